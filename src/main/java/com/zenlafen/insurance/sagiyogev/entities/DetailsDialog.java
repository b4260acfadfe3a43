/*
 * Collects the text fields of whichever details form layout it was built with into a Table. It
 * tries every known field id, so a layout holding only some of them yields rows for those and null
 * rows for the rest. Each row is keyed by its index in the id list. getName reports the first
 * filled field among the insured, driver and witness names.
 */
package com.zenlafen.insurance.sagiyogev.entities;

import android.content.Context;
import android.widget.EditText;

import com.zenlafen.insurance.sagiyogev.R;
import com.zenlafen.insurance.sagiyogev.html.Row;
import com.zenlafen.insurance.sagiyogev.html.Table;

public class DetailsDialog extends InsuranceDialog
{

	/**
	 * The order here sets each row's key in populate, so reordering the ids changes the table
	 * keys.
	 */
	private int[] possibleFields = new int[] { R.id.dad_edt_event_description, R.id.dad_edt_damage_description,
			R.id.dad_edt_current_location, R.id.dad_edt_datetime,

			R.id.dpd_edt_insured_name, R.id.dpd_edt_insured_id, R.id.dpd_edt_phone, R.id.dpd_edt_license_id, R.id.dpd_edt_driver_name,
			R.id.dpd_edt_driver_id,

			R.id.dtp_edt_policy_owner, R.id.dtp_edt_car_license, R.id.dtp_edt_driver_name, R.id.dtp_edt_driver_id, R.id.dtp_edt_phone,
			R.id.dtp_edt_address, R.id.dtp_edt_insurance, R.id.dtp_edt_agent_name, R.id.dtp_edt_agent_phone,

			R.id.dew_edt_witness_name, R.id.dew_edt_witness_id, R.id.dew_edt_phone, R.id.dew_edt_address };

	public DetailsDialog(Context context, int layoutResID, OnDoneListener listener)
	{
		super(context, layoutResID, listener);
	}

	@Override
	public Table populate()
	{
		Table table = new Table();
		for (int i = 0; i < possibleFields.length; i++)
			table.addRow(i, getRow(possibleFields[i]));
		return table;
	}

	private EditText getEditText(int id)
	{
		return (EditText)findViewById(id);
	}

	private Row getRow(int id)
	{
		EditText edt = getEditText(id);
		// The label comes from the field's hint and the value from its text. An id absent from the
		// current layout gives null.
		return edt == null ? null : new Row(edt.getHint().toString(), edt.getText().toString());
	}

	private String getFirstValidContent(int... ids)
	{
		for (int id : ids)
		{
			EditText edt = (EditText)findViewById(id);
			// Empty and absent fields are skipped. If the insured name is empty and the driver
			// name is filled, the driver name wins. If all three are empty or absent, the result
			// is an empty string.
			if (edt != null && !edt.getText().toString().isEmpty())
				return edt.getText().toString();
		}
		return "";
	}

	public String getName()
	{
		return getFirstValidContent(R.id.dpd_edt_insured_name, R.id.dtp_edt_driver_name, R.id.dew_edt_witness_name);
	}
}
