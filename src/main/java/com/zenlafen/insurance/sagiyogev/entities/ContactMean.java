/*
 * One way to reach a contact: phone, fax or email, holding its text and acting on it. Email starts
 * a send, and fax shows the number in a dialog. Phone opens the dialer, or shows the number in a
 * dialog when the device lacks telephony.
 */
package com.zenlafen.insurance.sagiyogev.entities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import com.zenlafen.insurance.sagiyogev.R;
import com.zenlafen.utilities.IntentUtilities;

public class ContactMean
{

	public enum TYPE
	{
		PHONE, FAX, EMAIL
	}

	private String data;
	private TYPE type;

	public ContactMean(String data, TYPE type)
	{
		this.data = data;
		this.type = type;
	}

	public void open(Context context)
	{
		switch (type)
		{
		case EMAIL:
			IntentUtilities.sendEmail(context, "", data);
			break;
		case FAX:
			showDialogWithData(context, R.string.fax);
			break;
		case PHONE:
			// Devices without telephony cannot dial, so they get the number shown in a dialog
			// instead.
			if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY))
				IntentUtilities.openDialer(context, data);
			else
				showDialogWithData(context, R.string.phone);
			break;
		}
	}

	private void showDialogWithData(Context context, int titleId)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(titleId);
		builder.setMessage(data);
		builder.setNeutralButton(R.string.approve, null);
		builder.create().show();
	}

	@Override
	public String toString()
	{
		// Also serves as the row label in Contact's chooser dialog.
		return data;
	}

}
