/*
 * Shows a fixed list of service contacts that can be tapped. onCreate fills a ContactAdapter with
 * one section header followed by twenty contacts in five icon groups, each contact holding a
 * single phone ContactMean. onCreateView then binds that adapter to a ListView and registers the
 * fragment as the row click listener. Because onCreate runs before onCreateView, the adapter is
 * always built before the list uses it. onItemClick opens contact rows and skips the header.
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

/**
 * 
 * ServiceProvidersFragment shows a list of service provider contacts.
 * Every contact has its own name and a phone number;
 * clicking a contact opens it.
 */
public class ServiceProvidersFragment extends ZenlafenFragment implements AdapterView.OnItemClickListener
{

	/**
	 * Built once in onCreate and handed to every view this fragment inflates. It holds both header
	 * and contact rows, so list positions count the header too.
	 */
	private ContactAdapter mContacts;

	public ServiceProvidersFragment()
	{
		setIconTitle(R.drawable.tab_service, R.string.service_providers);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The adapter gets the activity as its context and ic_service_small, the same drawable
		// used by the first contact group.
		mContacts = new ContactAdapter(getActivity(), R.drawable.ic_service_small);
		// The single ContactSection is added first, so it sits at position 0 and every contact
		// follows it.
		mContacts.add(new ContactSection("\u05d4\u05e9\u05d9\u05e8\u05d5\u05ea\u05d9\u05dd \u05e9\u05dc\u05e0\u05d5"));
		// Each Contact takes a display name, an icon and a ContactMean array; every array here has
		// one PHONE entry. This entry starts a group of five that all use ic_service_small.
		mContacts.add(new Contact("\u05e9\u05e8\u05d5\u05ea\u05d9 \u05d3\u05e8\u05da \u05d5\u05d2\u05e8\u05d9\u05e8\u05d4 - \u05d0\u05d9\u05d9\u05dc\u05d5\u05df call", R.drawable.ic_service_small, new ContactMean[] { new ContactMean("1700727227", ContactMean.TYPE.PHONE) }));
		// The same number is used in several entries, such as this one, the next one and the first
		// ic_swe_small entry. Each entry still gets its own ContactMean object, so changing one
		// number does not change the others.
		mContacts.add(new Contact("\u05e9\u05e8\u05d5\u05ea\u05d9 \u05d3\u05e8\u05da \u05d5\u05d2\u05e8\u05d9\u05e8\u05d4 - \u05db\u05dc\u05dc - \u05e9\u05d2\u05e8\u05d9\u05e8", R.drawable.ic_service_small, new ContactMean[] { new ContactMean("03-5578888", ContactMean.TYPE.PHONE) }));
		mContacts.add(new Contact("\u05e9\u05e8\u05d5\u05ea\u05d9 \u05d3\u05e8\u05da \u05d5\u05d2\u05e8\u05d9\u05e8\u05d4 - \u05d1\u05d9\u05d8\u05d5\u05d7 \u05d7\u05e7\u05dc\u05d0\u05d9- \u05e9\u05d2\u05e8\u05d9\u05e8", R.drawable.ic_service_small, new ContactMean[] { new ContactMean("03-5578888", ContactMean.TYPE.PHONE) }));
		mContacts.add(new Contact("\u05e9\u05e8\u05d5\u05ea\u05d9 \u05d3\u05e8\u05da \u05d5\u05d2\u05e8\u05d9\u05e8\u05d4 - \u05d4\u05e4\u05e0\u05d9\u05e7\u05e1 - \u05d3\u05e8\u05db\u05d9\u05dd", R.drawable.ic_service_small, new ContactMean[] { new ContactMean("1700507800", ContactMean.TYPE.PHONE) }));
		mContacts.add(new Contact("\u05e9\u05e8\u05d5\u05ea\u05d9 \u05d3\u05e8\u05da \u05d5\u05d2\u05e8\u05d9\u05e8\u05d4 - \u05e9\u05d9\u05e8\u05d1\u05d9\u05d8 - \u05d6\u05d1\u05e8\u05d4", R.drawable.ic_service_small, new ContactMean[] { new ContactMean("03-5105070", ContactMean.TYPE.PHONE) }));

		// Starts the group of six contacts that use ic_swe_small.
		mContacts.add(new Contact("\u05d3\u05d9\u05e8\u05d4 - \u05e0\u05d6\u05e7\u05d9 \u05e6\u05e0\u05e8\u05ea \u05d0\u05d9\u05d9\u05dc\u05d5\u05df -(\u05d1\u05d9\u05ea \u05de\u05e9\u05d5\u05ea\u05e3) \u05e9.\u05db.\u05dc", R.drawable.ic_swe_small, new ContactMean[] { new ContactMean("03-5578888", ContactMean.TYPE.PHONE) }));
		mContacts.add(new Contact("\u05d3\u05d9\u05e8\u05d4 -\u05e0\u05d6\u05e7\u05d9 \u05e6\u05e0\u05e8\u05ea \u05d0\u05d9\u05d9\u05dc\u05d5\u05df - (\u05d1\u05d9\u05ea \u05e4\u05e8\u05d8\u05d9) \u05e4\u05e8\u05d9\u05d9\u05dd \u05e1\u05e8\u05d5\u05d5\u05d9\u05e1", R.drawable.ic_swe_small, new ContactMean[] { new ContactMean("1700500420", ContactMean.TYPE.PHONE) }));
		mContacts.add(new Contact("\u05d3\u05d9\u05e8\u05d4 - \u05e0\u05d6\u05e7\u05d9 \u05e6\u05e0\u05e8\u05ea \u05d0\u05d9\u05d9\u05dc\u05d5\u05df -\u05d1\u05d9\u05d8\u05d5\u05d7 \u05de\u05e9\u05db\u05e0\u05ea\u05d0 \u05d1\u05dc\u05d1\u05d3", R.drawable.ic_swe_small, new ContactMean[] { new ContactMean("03-5769238", ContactMean.TYPE.PHONE) }));
		mContacts.add(new Contact("\u05d3\u05d9\u05e8\u05d4 - \u05e0\u05d6\u05e7\u05d9 \u05e6\u05e0\u05e8\u05ea \u05db\u05dc\u05dc - \u05e4\u05de\u05d9 \u05e4\u05e8\u05d9\u05de\u05d9\u05d5\u05dd", R.drawable.ic_swe_small, new ContactMean[] { new ContactMean("03-9535656", ContactMean.TYPE.PHONE) }));
		mContacts.add(new Contact("\u05d3\u05d9\u05e8\u05d4 - \u05e0\u05d6\u05e7\u05d9 \u05e6\u05e0\u05e8\u05ea \u05d4\u05e4\u05e0\u05d9\u05e7\u05e1 - \u05d0\u05de\u05d9\u05e0\u05d5\u05ea \u05de\u05e7\u05d1\u05d5\u05e6\u05ea \u05e9\u05d7\u05e8", R.drawable.ic_swe_small, new ContactMean[] { new ContactMean("03-5769238", ContactMean.TYPE.PHONE) }));
		mContacts.add(new Contact("\u05d3\u05d9\u05e8\u05d4 - \u05e0\u05d6\u05e7\u05d9 \u05e6\u05e0\u05e8\u05ea \u05d4\u05e4\u05e0\u05d9\u05e7\u05e1 - \u05e4\u05e8\u05d9\u05d9\u05dd \u05e1\u05e8\u05d5\u05d5\u05d9\u05e1 ", R.drawable.ic_swe_small, new ContactMean[] { new ContactMean("1700500420", ContactMean.TYPE.PHONE) }));

		// Starts the group of three contacts that use ic_lightning_small.
		mContacts.add(new Contact("\u05d3\u05d9\u05e8\u05d4 - \u05ea\u05d9\u05e7\u05d5\u05df \u05de\u05db\u05e9\u05d9\u05e8\u05d9 \u05d7\u05e9\u05de\u05dc \u05d0\u05d9\u05d9\u05dc\u05d5\u05df - \u05e4\u05dc", R.drawable.ic_lightning_small, new ContactMean[] { new ContactMean("03-5727100", ContactMean.TYPE.PHONE) }));
		mContacts.add(new Contact("\u05d3\u05d9\u05e8\u05d4 - \u05ea\u05d9\u05e7\u05d5\u05df \u05de\u05db\u05e9\u05d9\u05e8\u05d9 \u05d7\u05e9\u05de\u05dc \u05db\u05dc\u05dc - \u05e4\u05dc", R.drawable.ic_lightning_small, new ContactMean[] { new ContactMean("03-5727100", ContactMean.TYPE.PHONE) }));
		mContacts.add(new Contact("\u05d3\u05d9\u05e8\u05d4 - \u05ea\u05d9\u05e7\u05d5\u05df \u05de\u05db\u05e9\u05d9\u05e8\u05d9 \u05d7\u05e9\u05de\u05dc \u05d4\u05e4\u05e0\u05d9\u05e7\u05e1 -\u05d4\u05db\u05dc fix", R.drawable.ic_lightning_small, new ContactMean[] { new ContactMean("1700707171", ContactMean.TYPE.PHONE) }));

		// Starts the group of four contacts that use ic_heart_small.
		mContacts.add(new Contact("\u05de\u05d5\u05e7\u05d3 \u05d1\u05e8\u05d9\u05d0\u05d5\u05ea \u05d0\u05d9\u05d9\u05dc\u05d5\u05df", R.drawable.ic_heart_small, new ContactMean[] { new ContactMean("1800352001", ContactMean.TYPE.PHONE) }));
		mContacts.add(new Contact("\u05de\u05d5\u05e7\u05d3 \u05d1\u05e8\u05d9\u05d0\u05d5\u05ea \u05d4\u05e8\u05d0\u05dc", R.drawable.ic_heart_small, new ContactMean[] { new ContactMean("03-7547010", ContactMean.TYPE.PHONE) }));
		mContacts.add(new Contact("\u05de\u05d5\u05e7\u05d3 \u05d1\u05e8\u05d9\u05d0\u05d5\u05ea \u05d4\u05e4\u05e0\u05d9\u05e7\u05e1", R.drawable.ic_heart_small, new ContactMean[] { new ContactMean("03-7332222", ContactMean.TYPE.PHONE) }));
		mContacts.add(new Contact("\u05de\u05d5\u05e7\u05d3 \u05d1\u05e8\u05d9\u05d0\u05d5\u05ea \u05de\u05d2\u05d3\u05dc", R.drawable.ic_heart_small, new ContactMean[] { new ContactMean("03-9201010", ContactMean.TYPE.PHONE) }));

		// The last group, two contacts with ic_door_small; with the header, the adapter holds
		// twenty-one rows.
		mContacts.add(new Contact("\u05e9\u05de\u05e9\u05d5\u05ea \u05d0\u05d9\u05dc\u05df \u05d6\u05d2\u05d2\u05d5\u05ea", R.drawable.ic_door_small, new ContactMean[] { new ContactMean("03-6534444", ContactMean.TYPE.PHONE) }));
		mContacts.add(new Contact("\u05e9\u05de\u05e9\u05d5\u05ea \u05d0\u05d5\u05d8\u05d5\u05d2\u05dc\u05e1", R.drawable.ic_door_small, new ContactMean[] { new ContactMean("03-6507777", ContactMean.TYPE.PHONE) }));

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root of the layout must be a ListView, or this cast throws a ClassCastException.
		ListView view = (ListView) inflater.inflate(R.layout.fragment_contact_list, container, false);
		view.setAdapter(mContacts);
		view.setOnItemClickListener(this);
		return view;
	}

	/**
	 * The position is used directly as the adapter index. Tapping position 0 hits the section
	 * header and is ignored, while position 1 opens the first contact. The cast to Contact relies
	 * on every row of type TYPE_CONTACT being a Contact.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id)
	{
		// Only contact rows open; section headers do nothing.
		if (mContacts.getItemViewType(position) == ContactItem.TYPE_CONTACT)
		{
			((Contact) mContacts.getItem(position)).open(getActivity());
		}
	}

}
