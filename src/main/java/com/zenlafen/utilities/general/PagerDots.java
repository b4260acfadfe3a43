/*
 * Builds a row of page-indicator dots inside a LinearLayout and restyles them as the selected page
 * changes. prepareDots creates one TextView per page, styles each through setDotsTextOn or
 * setDotsTextOff, and keeps the views in dotsText along with layout and count. setPosition later
 * walks those same views to move the highlight. A dot is either a text character with its own
 * color, size and typeface for the on and off states, or an image that uses a drawable resource as
 * its background.
 */
package com.zenlafen.utilities.general;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PagerDots {


	private String textDotOn = ".";
	private String textDotOff = ".";
	private int textSizeOn = 35;
	private int textSizeOff = 35;
	/**
	 * Size in pixels of each dot view in Image mode; text dots wrap their content instead.
	 */
	private int imageWidth = 30;
	private int imageHeight = 30;
	private int textColorOff = Color.GRAY;
	private int textColorOn = Color.WHITE;
	private int typefaceStyleOn = Typeface.BOLD;
	private int typefaceStyleOff = Typeface.NORMAL;
	/**
	 * Indexes whose selected dot uses drawableOnIdSpecial instead of drawableOnId; null means no
	 * dot is special.
	 */
	private int[] specialIndexes = null;
	private int drawableOnIdSpecial = -1;
	/**
	 * Drawable resource ids, where a negative value means none is set; the dot then falls back to
	 * text styling even in Image mode.
	 */
	private int drawableOnId = -1;
	private int drawableOffId = -1;
	private int paddingTop = 0;
	private int paddingBottom = 0;
	private int paddingLeft = 0;
	private int paddingRight = 0;
	private int marginTop = 0;
	private int marginBottom = 0;
	private int marginLeft = 0;
	private int marginRight = 0;


	/**
	 * One view per page, filled by prepareDots; setPosition indexes into it from 0 up to count.
	 */
	private TextView[] dotsText = null;
	private LinearLayout layout = null;
	private int count = 0;
	private int selectedIndex = -1;
	private DotsType dotsType = DotsType.Text;


	public enum DotsType {
		Text,
		Image
	}


	public PagerDots() {
	}


	/**
	 * In Image mode with a drawable set, only the background changes, and a special index picks
	 * drawableOnIdSpecial: with specialIndexes {0, 3} and index 3 selected, dot 3 gets the special
	 * drawable. Otherwise the text, color, typeface and size are applied, with the size in scaled
	 * pixels through TextView.setTextSize.
	 */
	private void setDotsTextOn(int index) {
		if (dotsType == DotsType.Image && drawableOnId >= 0) {
			if (specialIndexes != null && drawableOnIdSpecial >= 0 && JavaUtils.ArrayContains(specialIndexes, index)) {
				dotsText[index].setBackgroundResource(drawableOnIdSpecial);
			}
			else {
				dotsText[index].setBackgroundResource(drawableOnId);
			}
		}
		else {
			dotsText[index].setTextColor(textColorOn);
			dotsText[index].setTypeface(null, typefaceStyleOn);
			dotsText[index].setText(textDotOn);
			dotsText[index].setTextSize(textSizeOn);
		}
	}


	/**
	 * There is no special variant for the off state, so a special index shows drawableOffId like
	 * any other dot.
	 */
	private void setDotsTextOff(int index) {
		if (dotsType == DotsType.Image && drawableOffId >= 0) {
			dotsText[index].setBackgroundResource(drawableOffId);
		}
		else {
			dotsText[index].setTextColor(textColorOff);
			dotsText[index].setTypeface(null, typefaceStyleOff);
			dotsText[index].setText(textDotOff);
			dotsText[index].setTextSize(textSizeOff);
		}
	}


	/**
	 * Replaces any children of layout with count new dots and highlights selectIndex; an index
	 * outside 0..count-1 leaves every dot off. With a null layout the dots are still built and
	 * stored but never attached, and a count of 0 just clears the layout.
	 */
	public void prepareDots(Context context, LinearLayout layout, int count, int selectIndex, DotsType type) {
		dotsType = type;
		dotsText = new TextView[count];
		this.layout = layout;
		this.count = count;
		selectedIndex = selectIndex;

		if (layout != null) {
			layout.removeAllViews();
		}

		for (int i = 0; i < count; i++) {
			dotsText[i] = new TextView(context);

			if (i == selectIndex) {
				setDotsTextOn(i);
			}
			else {
				setDotsTextOff(i);
			}

			LinearLayout.LayoutParams params;
			if (type == DotsType.Image) {
				params = new LinearLayout.LayoutParams(imageWidth, imageHeight);
			}
			else {
				params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			}

			// Size, gravity, padding and margins are set only here, so changing them later takes
			// another prepareDots call, while on and off styles are reapplied by setPosition.
			dotsText[i].setLayoutParams(params);
			dotsText[i].setGravity(Gravity.CENTER);
			dotsText[i].setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
			if (layout != null) {
				layout.addView(dotsText[i]);
			}
		}
	}


	/**
	 * Restyles every dot, not just the old and new ones, so on and off style changes made since
	 * prepareDots also take effect; an out-of-range index turns all dots off.
	 */
	public void setPosition(int index) {
		for (int i = 0; i < count; i++) {
			if (i == index) {
				setDotsTextOn(i);
			}
			else {
				setDotsTextOff(i);
			}
		}
	}


	/**
	 * Detaches the dots from the layout but keeps dotsText and count.
	 */
	public void removeAll() {
		if (layout != null) {
			layout.removeAllViews();
		}
	}



	// ====================================	Accessors


	public LinearLayout getLayout() {
		return layout;
	}


	public void setLayout(LinearLayout layout) {
		this.layout = layout;
	}


	public void setCount(int count) {
		this.count = count;
	}


	public int getPaddingTop() {
		return paddingTop;
	}


	public void setPaddingTop(int paddingTop) {
		this.paddingTop = paddingTop;
	}


	public int getPaddingBottom() {
		return paddingBottom;
	}


	public void setPaddingBottom(int paddingBottom) {
		this.paddingBottom = paddingBottom;
	}


	public int getPaddingLeft() {
		return paddingLeft;
	}


	public void setPaddingLeft(int paddingLeft) {
		this.paddingLeft = paddingLeft;
	}


	public int getPaddingRight() {
		return paddingRight;
	}


	public void setPaddingRight(int paddingRight) {
		this.paddingRight = paddingRight;
	}


	public int getDrawableOnId() {
		return drawableOnId;
	}


	public void setDrawableOnId(int drawableOnId) {
		this.drawableOnId = drawableOnId;
	}


	public int getDrawableOffId() {
		return drawableOffId;
	}


	public void setDrawableOffId(int drawableOffId) {
		this.drawableOffId = drawableOffId;
	}


	public int getImageWidth() {
		return imageWidth;
	}


	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}


	public int getImageHeight() {
		return imageHeight;
	}


	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}


	public int getMarginTop() {
		return marginTop;
	}


	public void setMarginTop(int marginTop) {
		this.marginTop = marginTop;
	}


	public int getMarginBottom() {
		return marginBottom;
	}


	public void setMarginBottom(int marginBottom) {
		this.marginBottom = marginBottom;
	}


	public int getMarginLeft() {
		return marginLeft;
	}


	public void setMarginLeft(int marginLeft) {
		this.marginLeft = marginLeft;
	}


	public int getMarginRight() {
		return marginRight;
	}


	public void setMarginRight(int marginRight) {
		this.marginRight = marginRight;
	}


	public int getDrawableOnIdSpecial() {
		return drawableOnIdSpecial;
	}


	public void setDrawableOnIdSpecial(int drawableOnIdSpecial) {
		this.drawableOnIdSpecial = drawableOnIdSpecial;
	}


	public int[] getSpecialIndexes() {
		return specialIndexes;
	}


	public void setSpecialIndexes(int[] specialIndexes) {
		this.specialIndexes = specialIndexes;
	}
}
