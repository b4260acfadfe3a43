package com.zenlafen.utilities.general;

/**
 * The look of a tab's text: an asset font path (null or empty keeps the current typeface), a
 * colour, and a size in the given TypedValue unit.
 */
public class FontBundle {

	private String fontPath;
	private int color;
	private int sizeUnit;
	private float size;

	public FontBundle(String fontPath, int color, int sizeUnit, float size) {
		this.fontPath = fontPath;
		this.color = color;
		this.sizeUnit = sizeUnit;
		this.size = size;
	}

	public String getFontPath() {
		return fontPath;
	}

	public int getColor() {
		return color;
	}

	public int getSizeUnit() {
		return sizeUnit;
	}

	public float getSize() {
		return size;
	}
}
