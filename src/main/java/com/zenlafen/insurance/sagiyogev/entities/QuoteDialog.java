/*
 * A price-quote request form: on send, it turns the selected insurance type and the typed contact
 * fields into an HTML section, emails it and closes. Close simply dismisses, and unlike the
 * other-accident form nothing is attached.
 */
package com.zenlafen.insurance.sagiyogev.entities;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.zenlafen.insurance.sagiyogev.R;
import com.zenlafen.insurance.sagiyogev.html.Row;
import com.zenlafen.insurance.sagiyogev.html.Section;
import com.zenlafen.insurance.sagiyogev.html.Table;
import com.zenlafen.utilities.extensions.ZenlafenDialog;

public class QuoteDialog extends ZenlafenDialog
{
	public QuoteDialog(Context context)
	{
		super(context, R.layout.dialog_quote);

		findViewById(R.id.af_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				EmailHandler eh = new EmailHandler(QuoteDialog.this.getContext());
				eh.setFrom("report@insurance-app.example");
				eh.setHtml(QuoteDialog.this.getHtml());
				eh.setSubject(getString(R.string.email_title_quote, getString(R.string.app_name)));
				eh.setTo(getString(R.string.email_to_quote));
				// The dialog is dismissed right after sendEmail returns. Callers build a new
				// instance for each request, so entries are not carried over.
				eh.sendEmail();
				QuoteDialog.this.dismiss();
			}
		});
		findViewById(R.id.af_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				QuoteDialog.this.dismiss();
			}
		});

	}

	/**
	 * Indices 0 to 5 fix the table order: insurance type first, then name, phone, email, address
	 * and notes. The table is filed under the price-quote string, inside a section titled by the
	 * form string.
	 */
	private String getHtml()
	{
		Section section = new Section(getString(R.string.price_quote_form));
		Table table = new Table();

		table.addRow(0, new Row(getString(R.string.insurance_type), getSelectedInsuranceType()));
		table.addRow(1, new Row(getString(R.string.full_name), getValue(R.id.dpq_edt_full_name)));
		table.addRow(2, new Row(getString(R.string.phone), getValue(R.id.dpq_edt_phone)));
		table.addRow(3, new Row(getString(R.string.email), getValue(R.id.dpq_edt_email)));
		table.addRow(4, new Row(getString(R.string.address), getValue(R.id.dpq_edt_address)));
		table.addRow(5, new Row(getString(R.string.notes), getValue(R.id.dpq_edt_notes)));

		section.addTable(getString(R.string.price_quote), table);

		return section.toString();
	}

	private String getValue(int resid)
	{
		EditText edt = (EditText) findViewById(resid);
		return edt.getText().toString();
	}

	private String getSelectedInsuranceType()
	{
		Spinner spn = (Spinner) findViewById(R.id.dpq_spn_insurance_type);
		return spn.getSelectedItem().toString();
	}
}
