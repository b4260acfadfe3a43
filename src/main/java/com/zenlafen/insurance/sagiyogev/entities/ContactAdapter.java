/*
 * Shows a mixed list of contacts and section headers. getItemViewType reads each item's own type,
 * and getView inflates a different row layout for each type. A contact row shows its icon on the
 * right, or the adapter's default drawable when the icon is 0.
 */
package com.zenlafen.insurance.sagiyogev.entities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenlafen.insurance.sagiyogev.R;

public class ContactAdapter extends ArrayAdapter<ContactItem>
{

	private LayoutInflater mLayoutInflater;
	/**
	 * Fallback icon resource for contacts whose icon is 0.
	 */
	private int drawable;

	public ContactAdapter(Context context, int drawable)
	{
		super(context, android.R.layout.simple_list_item_1);
		this.drawable = drawable;
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// convertView is never reused, so a new row is inflated on every call.
		TextView tv = null;
		switch(getItemViewType(position))
		{
		case ContactItem.TYPE_CONTACT:
			tv = (TextView)mLayoutInflater.inflate(R.layout.contact_row, parent, false);
			Contact contact = (Contact)getItem(position);
			tv.setText(contact.toString());
			// Only the right-side drawable is set. For example, a contact built without an icon
			// has icon 0, so it shows the drawable passed to the constructor.
			tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, contact.getIcon() == 0 ? drawable : contact.getIcon(), 0);
			tv.setCompoundDrawablePadding(10);
			break;
		case ContactItem.TYPE_SECTION:
			tv = (TextView)mLayoutInflater.inflate(R.layout.contact_section, parent, false);
			ContactSection contactSection = (ContactSection)getItem(position);
			tv.setText(contactSection.toString());
			break;
		}
		return tv;
	}

	@Override
	public int getViewTypeCount()
	{
		// The two type constants are 0 and 1, and each item view type must be below this count.
		return 2;
	}

	@Override
	public int getItemViewType(int position)
	{
		return getItem(position).getType();
	}

}
