/*
 * A list entry with a name, an optional icon and any number of ways to reach it. open acts on a
 * single way straight away. With several ways, it shows a dialog whose rows are the text of each
 * way, and the user picks one.
 */
package com.zenlafen.insurance.sagiyogev.entities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zenlafen.insurance.sagiyogev.R;

public class Contact extends ContactItem
{

	private String name;
	private int icon;
	private ContactMean[] means;

	public Contact(String name, int icon, ContactMean ... means)
	{
		setName(name);
		setIcon(icon);
		this.means = means;
	}

	/**
	 * Leaves icon at 0, which ContactAdapter replaces with its default drawable.
	 */
	public Contact(String name, ContactMean ...means)
	{
		setName(name);
		this.means = means;
	}

	public String getName()
	{
		return name;
	}

	private void setName(String name)
	{
		this.name = name;
	}

	public int getIcon()
	{
		return icon;
	}

	private void setIcon(int icon)
	{
		this.icon = icon;
	}

	@Override
	public String toString()
	{
		return getName();
	}

	@Override
	int getType()
	{
		return TYPE_CONTACT;
	}

	public void open(final Context context)
	{
		// When no means are passed, the varargs parameter is an empty array, so open does nothing.
		if (means.length != 0)
		{
			if (means.length == 1)
				means[0].open(context);
			else
			{
				int i = 0;
				String[] items = new String[means.length];
				for (ContactMean mean : means)
					items[i++] = mean.toString();

				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(context.getString(R.string.contact_mean, getName()));
				builder.setItems(items, new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// which is the tapped row index. The rows were built in the same order as
						// means, so tapping the third row opens means[2].
						means[which].open(context);
					}

				});
				builder.setNeutralButton(R.string.cancel, null);
				builder.create().show();
			}
		}
	}
}
