/*
 * A contact menu with two entries. One pushes a new ContactListFragment into the parent fragment's
 * frame and adds it to the back stack, and the other opens a fresh quote request dialog.
 */
package com.zenlafen.insurance.sagiyogev.src;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlafen.insurance.sagiyogev.R;
import com.zenlafen.insurance.sagiyogev.entities.QuoteDialog;
import com.zenlafen.utilities.extensions.ZenlafenFragment;

public class ContactFragment extends ZenlafenFragment
{
	public ContactFragment() {}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_contact, container, false);

		view.findViewById(R.id.cf_txt_contact).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// Requires a parent fragment with the frame container, and a new list fragment is
				// built on every tap.
				FragmentTransaction ft = getParentFragment().getChildFragmentManager().beginTransaction();
				ft.replace(R.id.frame, new ContactListFragment()).addToBackStack("").commit();
			}
		});
		view.findViewById(R.id.cf_txt_quote).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// A new instance is built each time, so the quote form always opens empty.
				new QuoteDialog(getActivity()).show();
			}
		});

		return view;
	}
}
