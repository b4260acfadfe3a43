/*
 * Lists each branch's phone and mail contacts under a header for that branch, and opens a tapped
 * contact through its own open method. The adapter is filled once in onCreate and bound to the
 * list in each onCreateView.
 */
package com.zenlafen.insurance.sagiyogev.src;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenlafen.insurance.sagiyogev.R;
import com.zenlafen.insurance.sagiyogev.entities.Contact;
import com.zenlafen.insurance.sagiyogev.entities.ContactAdapter;
import com.zenlafen.insurance.sagiyogev.entities.ContactItem;
import com.zenlafen.insurance.sagiyogev.entities.ContactMean;
import com.zenlafen.insurance.sagiyogev.entities.ContactSection;
import com.zenlafen.utilities.extensions.ZenlafenFragment;

public class ContactListFragment extends ZenlafenFragment implements AdapterView.OnItemClickListener
{
	/**
	 * Holds headers and contacts in display order, and getItemViewType tells them apart.
	 */
	private ContactAdapter mContacts;

	public ContactListFragment() {}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Built in onCreate rather than onCreateView, so a recreated view reuses the same filled
		// adapter.
		mContacts = new ContactAdapter(getActivity(), R.drawable.ic_contact_small);

		// Each header is followed by that branch's contacts, and each contact here carries one
		// ContactMean typed PHONE or EMAIL.
		mContacts.add(new ContactSection("סניף ראשי"));
		mContacts.add(new Contact("חייג לסניף", new ContactMean[] { new ContactMean("035550100", ContactMean.TYPE.PHONE) }));
		mContacts.add(new Contact("שלח דואר", new ContactMean[] { new ContactMean("main@branch.example", ContactMean.TYPE.EMAIL) }));
		mContacts.add(new ContactSection("סניף חיפה והצפון"));
		mContacts.add(new Contact("חייג לסניף", new ContactMean[] { new ContactMean("035550200", ContactMean.TYPE.PHONE) }));
		mContacts.add(new Contact("שלח דואר", new ContactMean[] { new ContactMean("north@branch.example", ContactMean.TYPE.EMAIL) }));
		mContacts.add(new ContactSection("סניף ירושלים"));
		mContacts.add(new Contact("חייג לסניף", new ContactMean[] { new ContactMean("035550300", ContactMean.TYPE.PHONE) }));
		mContacts.add(new Contact("שלח דואר", new ContactMean[] { new ContactMean("jerusalem@branch.example", ContactMean.TYPE.EMAIL) }));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The layout's root must be a ListView, since it is cast and used directly as the list.
		ListView view = (ListView) inflater.inflate(R.layout.fragment_contact_list, container, false);
		view.setAdapter(mContacts);
		view.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id)
	{
		// Only contact rows open; section headers do nothing.
		if (mContacts.getItemViewType(position) == ContactItem.TYPE_CONTACT)
			((Contact) mContacts.getItem(position)).open(getActivity());
	}
}
