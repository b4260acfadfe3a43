/*
 * Builds a fixed in-memory list of service providers and shows it as a tappable list. Each entry
 * pairs a label (place name, a spaced dash, then provider name) with one contact means of type
 * PHONE. The list is filled once in onCreate into a ContactAdapter, which onCreateView then binds
 * to an inflated ListView, with this fragment as the click listener. Tapping a row of the contact
 * view type casts it back to Contact and hands it the hosting activity to open; the adapter field
 * is the only state the three lifecycle callbacks share.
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
import com.zenlafen.utilities.extensions.ZenlafenFragment;

/**
 * The fragment is also the item click listener of its own list. The click handler therefore reads
 * rows from the same adapter field the list is bound to, so a clicked position always refers to
 * the row that was displayed.
 */
public class ServicePhoenixFragment extends ZenlafenFragment implements  AdapterView.OnItemClickListener {

	/**
	 * Created per fragment instance in onCreate and null before that. It outlives any single view:
	 * onCreateView may run again after the view is destroyed, for example when the fragment
	 * returns from the back stack, and then rebinds this same adapter rather than rebuilding the
	 * list.
	 */
	private ContactAdapter mContacts;

	/**
	 * Android recreates fragments through their public no-argument constructor, so every instance
	 * passes through here, including one restored by the system. Setting the icon and title here
	 * means they are in place before any lifecycle callback runs.
	 */
	public ServicePhoenixFragment() {
		// Both arguments are resource ids, the tab drawable and the service providers string,
		// handed to the base class; how they are shown is left to ZenlafenFragment.
		setIconTitle(R.drawable.tab_service, R.string.service_providers);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The superclass call must come first, as the fragment lifecycle requires; omitting it
		// makes Android throw at runtime.
		super.onCreate(savedInstanceState);

		// A new adapter is made each time onCreate runs, so the entries below are never appended
		// twice to one adapter. The small service icon is given once to the adapter rather than to
		// each contact.
		mContacts = new ContactAdapter(getActivity(), R.drawable.ic_service_small);

		// Every entry follows one pattern: a display label, then a one-element ContactMean array
		// holding a single number typed PHONE. Numbers stay as formatted strings with area code
		// and dash, never parsed, so they reach Contact exactly as written here.
		mContacts.add(new Contact("אום אל-פחם - אבו שקרה",
				new ContactMean[]{new ContactMean("04-6311971", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("אום אל-פחם - מוסך אלמאנה",
				new ContactMean[]{new ContactMean("04-6110441", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("אור יהודה - ניסים ג'נח",
				new ContactMean[]{new ContactMean("03-5331377", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("אילת - מוסך ציון",
				new ContactMean[]{new ContactMean("08-6318477", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("אילת - מור יוסף",
				new ContactMean[]{new ContactMean("08-6378928", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("אשדוד - אוטוקאר",
				new ContactMean[]{new ContactMean("08-8528866", ContactMean.TYPE.PHONE)}));

		// The backslash-quote inside the label is a Java escape, so the displayed text contains a
		// literal double quote as part of the abbreviation.
		mContacts.add(new Contact("אשדוד - שגריר מערכות בע\"מ - כ.ש. אשדוד",
				new ContactMean[]{new ContactMean("08-8563343", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("אשקלון - יוסי את אהרון",
				new ContactMean[]{new ContactMean("08-6736607", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("אשקלון - יחזקאל",
				new ContactMean[]{new ContactMean("08-6750561", ContactMean.TYPE.PHONE)}));

		// Entries are added in alphabetical order of the place name, so several providers in one
		// place sit next to each other. Nothing in this method sorts, so a new provider keeps that
		// grouping only if it is inserted beside the others for its place.
		mContacts.add(new Contact("באר שבע - איחוד המוסכים",
				new ContactMean[]{new ContactMean("08-6651188", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("באר שבע - אסולין",
				new ContactMean[]{new ContactMean("08-6280358", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("באר שבע - מוסך מירו",
				new ContactMean[]{new ContactMean("08-6900960", ContactMean.TYPE.PHONE)}));

		// Parentheses and digits inside a label are display text only; nothing here extracts any
		// data from the label string.
		mContacts.add(new Contact("באר שבע - מוסך נ. גבי פחחות וצבע (1996) בע\"מ",
				new ContactMean[]{new ContactMean("08-6900885", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("באר שבע - מושיתו",
				new ContactMean[]{new ContactMean("08-6232965", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("בית שאן - מכון 2000",
				new ContactMean[]{new ContactMean("04-6587510", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("בית שמש - צמרת",
				new ContactMean[]{new ContactMean("02-9918782", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("בני ברק - א. עתידים מוסכים בע\"מ",
				new ContactMean[]{new ContactMean("03-5782226", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("בני ברק - מוסך י. שקד בע\"מ",
				new ContactMean[]{new ContactMean("03-5790348", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("בני ברק - מתי",
				new ContactMean[]{new ContactMean("03-5706564", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("בני ברק - פאוזי-יצחק דוד",
				new ContactMean[]{new ContactMean("03-5708966", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("בת ים - רמות 2002 מרכז שרותי רכב בע\"מ",
				new ContactMean[]{new ContactMean("03-5511552", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("דימונה - פרוספר דימונה בע\"מ",
				new ContactMean[]{new ContactMean("08-6558878", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("הרצלייה - סאן מוטורס בע\"מ",
				new ContactMean[]{new ContactMean("09-9549748", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("חדרה - א. ג מגוון לרכב",
				new ContactMean[]{new ContactMean("04-6346911", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("חדרה - אוטומטי קאר",
				new ContactMean[]{new ContactMean("04-6290231", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("חדרה - יאיר",
				new ContactMean[]{new ContactMean("04-6330824", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("חדרה - מוסך האחים תורג'י חדרה בע\"מ",
				new ContactMean[]{new ContactMean("04-6342451", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("חולון - קצב",
				new ContactMean[]{new ContactMean("03-5508621", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("חולון - שגריר מערכות - כ.ש. חולון",
				new ContactMean[]{new ContactMean("03-5588428", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("חולון - שילובים מוטורס (2012) בע\"מ",
				new ContactMean[]{new ContactMean("03-5590806", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("חיפה - אוטו טק בע\"מ",
				new ContactMean[]{new ContactMean("04-8415151", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("חיפה - חולי",
				new ContactMean[]{new ContactMean("04-8554111", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("חיפה - מוסך גזית (1996) בע\"מ",
				new ContactMean[]{new ContactMean("04-8724304", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("חיפה - מוסך נעמה בע\"מ",
				new ContactMean[]{new ContactMean("04-8517182", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("חיפה - מוסך שיא פוינט בע\"מ",
				new ContactMean[]{new ContactMean("04-8421017", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("חיפה - מוקד הרכב",
				new ContactMean[]{new ContactMean("04-8404219", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("חצור הגלילית - שער הגליל (2000) בע\"מ",
				new ContactMean[]{new ContactMean("04-6800264", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("טבריה - זוהר פחחות וצבע",
				new ContactMean[]{new ContactMean("04-6724035", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("טבריה - מוסך דורון מרכז שרות לרכב בע\"מ",
				new ContactMean[]{new ContactMean("04-6721403", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("טבריה - מימוניה (מורדי)",
				new ContactMean[]{new ContactMean("04-6721068", ContactMean.TYPE.PHONE)}));

		// The place name may itself contain spaces, as here; only the spaced dash separates place
		// from provider, and even that is a visual convention, not something the code splits on.
		mContacts.add(new Contact("טייבה במשולש - מוסך השלום 2000",
				new ContactMean[]{new ContactMean("09-7990127", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("טירת כרמל - ידי זהב - אומני הפח והצבע בע\"מ",
				new ContactMean[]{new ContactMean("04-8572304", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("יהוד - לירון בע\"מ",
				new ContactMean[]{new ContactMean("03-5363963", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("ירושלים - אדיב א.ארמוזה",
				new ContactMean[]{new ContactMean("02-5380340", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("ירושלים - אייל חי",
				new ContactMean[]{new ContactMean("02-6793444", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("ירושלים - ד\"ר פח וצבע ירושלים (1998) בע\"מ",
				new ContactMean[]{new ContactMean("02-6732272", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("ירושלים - זני-מרכז שרות ירושלים בע\"מ",
				new ContactMean[]{new ContactMean("02-6743333", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("ירושלים - מוסך מיטב",
				new ContactMean[]{new ContactMean("02-6513833", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("ירושלים - מוסך שיר",
				new ContactMean[]{new ContactMean("02-6729922", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("ירושלים - שני אומנים",
				new ContactMean[]{new ContactMean("02-6712347", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("כפר סבא - ארמון",
				new ContactMean[]{new ContactMean("09-7657010", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("כרמיאל - כרמיאל מוטורס",
				new ContactMean[]{new ContactMean("04-9983256", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("לוד - מונדיאל",
				new ContactMean[]{new ContactMean("08-9150665", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("מגדל העמק - מוסך אחים נעראני",
				new ContactMean[]{new ContactMean("04-6040986", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("מודיעין - אוטופיה מרכז שרות בע\"מ",
				new ContactMean[]{new ContactMean("08-9711111", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("מודיעין - מוסך בסון אילן מודיעין בע\"מ",
				new ContactMean[]{new ContactMean("08-9799970", ContactMean.TYPE.PHONE)}));

		// A hyphen without surrounding spaces belongs to the place name itself, which is why the
		// separator between place and provider is always written with spaces around it.
		mContacts.add(new Contact("מעלות-תרשיחא - אחים זיאדה",
				new ContactMean[]{new ContactMean("04-9977689", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("נהרייה - סופר צבע נהריה בע\"מ",
				new ContactMean[]{new ContactMean("04-9923757", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("נצרת - ענק הרכב",
				new ContactMean[]{new ContactMean("04-6552212", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("נצרת עילית - טנוס מוטורס בע\"מ",
				new ContactMean[]{new ContactMean("04-6460333", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("נשר - שיא סוכנויות רכב שחודה 2000 בע\"מ",
				new ContactMean[]{new ContactMean("04-8202024", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("נתיבות - ד.א. מוסך פלוס בנתיבות בע\"מ",
				new ContactMean[]{new ContactMean("08-9943605", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("נתניה - החברים",
				new ContactMean[]{new ContactMean("09-8617740", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("נתניה - מוסך העוגן בע\"מ",
				new ContactMean[]{new ContactMean("09-8323360", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("נתניה - מוסכי שיא נתניה בע\"מ",
				new ContactMean[]{new ContactMean("09-8821550", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("נתניה - עתיד שרותי רכב בע\"מ",
				new ContactMean[]{new ContactMean("09-8870914", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("נתניה - רינת",
				new ContactMean[]{new ContactMean("09-8621705", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("עין המפרץ - עין המפרץ",
				new ContactMean[]{new ContactMean("04-9852245", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("עכו - פטין",
				new ContactMean[]{new ContactMean("04-9916571", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("עפולה - הרצל",
				new ContactMean[]{new ContactMean("04-6401650", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("עפולה - טהר",
				new ContactMean[]{new ContactMean("04-6528282", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("עראבה - משגב",
				new ContactMean[]{new ContactMean("04-6743185", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("פתח תקווה - ד\"ר פח וצבע פתח תקוה בע\"מ",
				new ContactMean[]{new ContactMean("03-9224822", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("פתח תקווה - מוסך שיר",
				new ContactMean[]{new ContactMean("03-9114000", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("פתח תקווה - שחק א.ב. מוסכים בע\"מ",
				new ContactMean[]{new ContactMean("03-9242820", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("צפת - רובין",
				new ContactMean[]{new ContactMean("04-6970467", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("קצרין - ג.ש.ר. גולן שרותי רכב",
				new ContactMean[]{new ContactMean("04-6850551", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("קריית אתא - מוסך הנוצץ (ש.ר)1995 בע\"מ",
				new ContactMean[]{new ContactMean("04-8727013", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("קריית אתא - עמיחי",
				new ContactMean[]{new ContactMean("04-8729522", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("קריית ביאליק - מוסך ישראל שליין ובניו בע\"מ",
				new ContactMean[]{new ContactMean("04-8761438", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("קריית גת - גיורא",
				new ContactMean[]{new ContactMean("08-6883725", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("קריית גת - פרץ אבי - מוסך עדי",
				new ContactMean[]{new ContactMean("08-6811513", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("קריית מלאכי - מוסך רן",
				new ContactMean[]{new ContactMean("08-8583666", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("קריית שמונה - מוסך סופר רכב בע\"מ",
				new ContactMean[]{new ContactMean("04-6941462", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("ראשון לציון - גולי",
				new ContactMean[]{new ContactMean("03-9659395", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("ראשון לציון - דודי קאר",
				new ContactMean[]{new ContactMean("03-9665557", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("ראשון לציון - דרך נס בע\"מ",
				new ContactMean[]{new ContactMean("03-9520777", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("רחובות - ד\"ר פח וצבע - קרני אור רחובות בע\"מ",
				new ContactMean[]{new ContactMean("08-9999201", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("רחובות - נבעה",
				new ContactMean[]{new ContactMean("08-9470578", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("רמלה - ג'ורג'",
				new ContactMean[]{new ContactMean("08-9250908", ContactMean.TYPE.PHONE)}));

		// This entry and the next carry the same phone number under different labels. Nothing in
		// this method compares or merges entries, so both are added as separate contacts with
		// identical numbers.
		mContacts.add(new Contact("רמת השרון - מוסך אריה (מאז 1962)",
				new ContactMean[]{new ContactMean("03-6041084", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("רמת השרון - מוסך שרות אריה (ניסים ובניו) בע\"מ",
				new ContactMean[]{new ContactMean("03-6041084", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("רעננה - גרשון שרותי פחחות",
				new ContactMean[]{new ContactMean("09-7411838", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("רעננה - ד\"ר פח וצבע רעננה בע\"מ",
				new ContactMean[]{new ContactMean("09-7412124", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("רעננה - שגריר מערכות - כ.ש. רעננה",
				new ContactMean[]{new ContactMean("09-7446814", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("שדרות - מוסך לוק",
				new ContactMean[]{new ContactMean("08-6899072", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("תל אביב-יפו - אלי כהן",
				new ContactMean[]{new ContactMean("03-6828298", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("תל אביב-יפו - ב.ג. מוסכים (2000) בע\"מ",
				new ContactMean[]{new ContactMean("03-5374011", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("תל אביב-יפו - ד\"ר פח וצבע בע\"מ",
				new ContactMean[]{new ContactMean("03-6878811", ContactMean.TYPE.PHONE)}));

		// This is the only number in the list with a three-digit prefix. Because numbers are plain
		// strings, the longer prefix needs no special handling in this method.
		mContacts.add(new Contact("תל אביב-יפו - דרכים מרכזי שרות לרכב בע\"מ",
				new ContactMean[]{new ContactMean("077-3019400", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("תל אביב-יפו - יהודה ויאיר",
				new ContactMean[]{new ContactMean("03-5621778", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("תל אביב-יפו - מוסך אלימלך הוד בע\"מ",
				new ContactMean[]{new ContactMean("03-5620628", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("תל אביב-יפו - מוסך ח.ח. יפו בע\"מ",
				new ContactMean[]{new ContactMean("03-6832268", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("תל אביב-יפו - מוסך סבנה חן פחחות בע\"מ",
				new ContactMean[]{new ContactMean("03-5188151", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("תל אביב-יפו - מוסך עמל בע\"מ",
				new ContactMean[]{new ContactMean("03-5622256", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("תל אביב-יפו - מרכז שרות יונדאי תל אביב בע\"מ",
				new ContactMean[]{new ContactMean("03-6956160", ContactMean.TYPE.PHONE)}));

		mContacts.add(new Contact("תל אביב-יפו - סביון",
				new ContactMean[]{new ContactMean("03-5622220", ContactMean.TYPE.PHONE)}));

		// This is the last entry, so the adapter holds the contacts added above in that order. No
		// other row types are added by this method.
		mContacts.add(new Contact("תל אביב-יפו - ענבר",
				new ContactMean[]{new ContactMean("03-6246266", ContactMean.TYPE.PHONE)}));
	}

	/**
	 * Android may call this several times during one fragment's life while onCreate runs once.
	 * That is why it only builds the view and binds the existing adapter instead of filling the
	 * list.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view to the
		// container itself; passing true would return the container instead of the list. The cast
		// requires the layout's root element to be a ListView, otherwise a ClassCastException is
		// thrown here.
		ListView view = (ListView) inflater.inflate(R.layout.fragment_contact_list, container, false);

		// The adapter built in onCreate is bound directly. onCreate always precedes onCreateView
		// in the fragment lifecycle, so mContacts is non-null at this point.
		view.setAdapter(mContacts);
		// Registering the fragment itself routes each tap to onItemClick below, together with the
		// tapped row's position in this adapter.
		view.setOnItemClickListener(this);

		// The returned list becomes the fragment's root view, which the framework adds to the
		// container.
		return view;
	}

	/**
	 * The position comes from the ListView bound to mContacts, so getItemViewType and getItem
	 * below refer to the same row. Taps on rows of any other view type fall through the check and
	 * do nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// only contact rows can be opened
		if (mContacts.getItemViewType(position) == ContactItem.TYPE_CONTACT) {
			// getItem returns Object, so the cast is what recovers the Contact. It is reached only
			// for rows that the adapter reports as TYPE_CONTACT.
			Contact contact = (Contact) mContacts.getItem(position);
			// The hosting activity is passed as the context for opening the contact; what opening
			// means for its phone entry is decided inside Contact.open.
			contact.open(getActivity());
		}
	}
}
