/*
 * Lists detail dialogs by the person name each one reports, right-aligned. When no name field is
 * filled, it falls back to a one-based number.
 */
package com.zenlafen.insurance.sagiyogev.entities;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class DetailsAdapter extends ArrayAdapter<DetailsDialog>
{

	private LayoutInflater mLayoutInflater;

	public DetailsAdapter(Context context)
	{
		super(context, android.R.layout.simple_list_item_1);
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		TextView tv = (TextView)mLayoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		String name = getItem(position).getName();
		// For example, the item at position 0 with no name shows "#1".
		if (name.isEmpty())
			name = "#" + (position + 1);
		tv.setText(name);
		tv.setGravity(Gravity.RIGHT);
		return tv;
	}

}
