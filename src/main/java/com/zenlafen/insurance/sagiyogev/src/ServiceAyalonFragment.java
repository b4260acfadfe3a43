/*
 * Builds a fixed, grouped phone directory of service providers and shows it as a tappable list.
 * onCreate fills one ContactAdapter with section headers and contacts in display order.
 * onCreateView inflates a ListView, binds that adapter and registers the fragment as its click
 * listener. onItemClick checks the row type at the tapped position and opens only contact rows.
 * The adapter is the only state the methods share, so onCreate must run before the other two, and
 * the fragment lifecycle calls them in that order. The constructor only passes a tab icon and
 * title to the base class.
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
 * The fragment is its own item-click listener, so the click handler can reach mContacts directly
 * instead of going through a separate listener object.
 */
public class ServiceAyalonFragment extends ZenlafenFragment implements AdapterView.OnItemClickListener 
{
	/**
	 * Holds every row of the list: section headers and contacts mixed in one sequence. It is null
	 * until onCreate runs. onCreateView hands it to the ListView, and onItemClick reads it by
	 * position, so both depend on onCreate having filled it first.
	 */
	private ContactAdapter mContacts;
	
	/**
	 * Android rebuilds fragments through a public no-argument constructor, for example after a
	 * configuration change. Any setup placed here must therefore need no arguments, and it runs
	 * again on each rebuild.
	 */
	public ServiceAyalonFragment()
	{
		// Only resource ids are passed, so nothing here needs an attached activity or context. The
		// icon and title are resolved later, wherever the base class uses them.
		setIconTitle(R.drawable.tab_service, R.string.service_providers);
	}
	
    /**
     * The adapter is built here rather than in onCreateView. onCreateView can run several times
     * for one fragment instance, for example when the fragment returns from the back stack.
     * Building the adapter once and reusing it avoids re-adding all entries, which would otherwise
     * repeat every row.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) 
    {
	    // The superclass call must come first. Without it the framework throws, because a
	    // fragment's onCreate has to reach the base implementation.
	    super.onCreate(savedInstanceState);
	    
	    // getActivity() is non-null here because onCreate runs only after the fragment is
	    // attached. The small icon resource is supplied once for the whole adapter, not per
	    // contact.
	    mContacts = new ContactAdapter(getActivity(), R.drawable.ic_service_small);
	    
	    // Order of add calls defines the layout. Each ContactSection is added just before the
	    // contacts it heads, so a header and its entries form one group by position. With six
	    // headers and 125 contacts in total, positions run from 0 to 130. Position 0 is the first
	    // header, positions 1 to 5 are the first group's contacts, and position 6 is the second
	    // header.
	    mContacts.add(new ContactSection("מוסכי הסדר לקטנועים ואופנועים"));
	    // Each Contact takes an array of ContactMean entries. Every entry in this file gets a
	    // one-element array of type PHONE. Numbers are stored as strings, which keeps the leading
	    // zero and the dash that an integer would lose.
	    mContacts.add(new Contact("חיפה - מטרו חיפה", new ContactMean[] {new ContactMean("04-9115670", ContactMean.TYPE.PHONE)}));
	    // The backslash only escapes the quote inside the Java literal. The stored name holds a
	    // plain double-quote character, and the same applies to every escaped quote below.
	    mContacts.add(new Contact("כפ\"ס - מטרו מרכזי", new ContactMean[] {new ContactMean("03-6335615", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("רחובות - אופנועי סרוסי בע\"מ", new ContactMean[] {new ContactMean("08-9315585", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("ת\"א - מוטוצ'יק", new ContactMean[] {new ContactMean("03-6882176", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("ת\"א - מטרו תיקון תאונות", new ContactMean[] {new ContactMean("03-7294545", ContactMean.TYPE.PHONE)}));
	    
	    // A section can hold a single contact. Here the group spans exactly one position, so
	    // position 7 is its only contact and position 8 is the next header.
	    mContacts.add(new ContactSection("מוסכי שירות לטרקטורים"));
	    mContacts.add(new Contact("צור יגאל - קומסקו", new ContactMean[] {new ContactMean("09-7499300", ContactMean.TYPE.PHONE)}));
	    
	    // Header for the third group. Its four contacts follow directly after it, as for every
	    // group, since nothing sorts the rows after they are added.
	    mContacts.add(new ContactSection("מוסכי שירות למוניות"));
	    // A contact can appear in more than one section. This entry's name and number occur again
	    // under the later car-service header. Each add is a separate call, so the same business
	    // shows in each group it is listed under.
	    mContacts.add(new Contact("חיפה - מיכאל גולדברט", new ContactMean[] {new ContactMean("04-8411362", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("ירושלים - כלמוביל י-ם", new ContactMean[] {new ContactMean("02-6210604", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("ירושלים - נירגד", new ContactMean[] {new ContactMean("02-6799550", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("ת\"א - טיפטופ", new ContactMean[] {new ContactMean("03-5627665", ContactMean.TYPE.PHONE)}));
	    
	    // The largest group: 81 contacts from here to the next header. Within each group, entries
	    // are in the order written, which is the order the user sees.
	    mContacts.add(new ContactSection("מוסכי שירות רכב"));
	    mContacts.add(new Contact("אום אל פאחם - אסעד דעדוש", new ContactMean[] {new ContactMean("04-6311153", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("אילת - עמרם", new ContactMean[] {new ContactMean("08-6331289", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("אשדוד - טל שרותי רכב", new ContactMean[] {new ContactMean("08-8523655", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("אשדוד - קאר סנטר UMI", new ContactMean[] {new ContactMean("08-8527777", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("אשדוד - שגריר מרכזי שרות", new ContactMean[] {new ContactMean("08-8563343", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("אשקלון - האומן ג.מ ובניו בע\"מ", new ContactMean[] {new ContactMean("08-6757222", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("אשקלון - יחזקאל שלום ורחמים", new ContactMean[] {new ContactMean("08-6750561", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("באר שבע - המבריק", new ContactMean[] {new ContactMean("08-6274754", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("באר שבע - המומחה", new ContactMean[] {new ContactMean("08-6238208", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("באר שבע - מוסך אסולין כללי", new ContactMean[] {new ContactMean("08-6280358", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("באר שבע - מושיתו הפחח", new ContactMean[] {new ContactMean("08-6232965", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("באר שבע - פארק הרכב גבי", new ContactMean[] {new ContactMean("08-6900885", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("בית שאן - 2000", new ContactMean[] {new ContactMean("04-6587510", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("בני ברק - מוסך נע-אור", new ContactMean[] {new ContactMean("03-5701614", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("הרצליה - אסרף שרותי רכב 2000 בע״מ - סניףהרצליה.", new ContactMean[] {new ContactMean("08-9149999", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("חדרה - יאיר", new ContactMean[] {new ContactMean("04-6330824", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("חדרה - כהן מוטורס חדרה (אברהם) ( UMI )", new ContactMean[] {new ContactMean("04-6176555", ContactMean.TYPE.PHONE)}));
	    // Prefix lengths differ between numbers, as here with three digits before the dash instead
	    // of two. The string form keeps the number exactly as typed.
	    mContacts.add(new Contact("חולון - חולון מוטורס", new ContactMean[] {new ContactMean("057-7294301", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("חולון - מוסך נרקיס", new ContactMean[] {new ContactMean("03-5567953", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("חולון - קשת מילניום בע\"מ", new ContactMean[] {new ContactMean("03-5505024", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("חולון - שגריר מרכזי שרות", new ContactMean[] {new ContactMean("03-5588428", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("חיפה - אבני", new ContactMean[] {new ContactMean("04-8514504", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("חיפה - מיכאל גולדברט", new ContactMean[] {new ContactMean("04-8411362", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("חיפה- נשר - מוסך תל חנן", new ContactMean[] {new ContactMean("04-8213344", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("חיפה (נשר) - ירון - ( UMI -מטרה)", new ContactMean[] {new ContactMean("04-8210389", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("חיפה (קרית ביאליק) - דרייב אין שרותי פחחות", new ContactMean[] {new ContactMean("04-8777107", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("חיפה(קרית אתא) - עמיחי", new ContactMean[] {new ContactMean("04-8723182", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("חצור הגלילית - שער הגליל", new ContactMean[] {new ContactMean("04-6800264", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("טבריה - זהר", new ContactMean[] {new ContactMean("04-6724035", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("יהוד - לירון", new ContactMean[] {new ContactMean("03-5360163", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("ירושלים - אייל חי", new ContactMean[] {new ContactMean("02-6793444", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("ירושלים - מוסך אדיב", new ContactMean[] {new ContactMean("02-5380340", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("ירושלים - מוסך דודו כהן (2009) בע\"מ", new ContactMean[] {new ContactMean("02-5379995", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("ירושלים - ערן שרותי רכב", new ContactMean[] {new ContactMean("02-6793555", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("ירושלים - ש.י.ח שירותי רכב בע\"מ", new ContactMean[] {new ContactMean("02-6797988", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("ירושלים - שגריר מרכז שרות ירושלים", new ContactMean[] {new ContactMean("03-5578805", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("ירושלים - שמעון ברזילי", new ContactMean[] {new ContactMean("02-6499999", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("כפר סבא - צו שירותי מוסך בע\"מ", new ContactMean[] {new ContactMean("09-7654935", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("כרמיאל - אמון פחחות וצבע", new ContactMean[] {new ContactMean("04-9881008", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("כרמיאל - מוסך נעמה", new ContactMean[] {new ContactMean("04-9582997", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("כרמיאל - מרכז שירות יונדאי כרמיאל מוטורס", new ContactMean[] {new ContactMean("04-9983256", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("לוד - ס.ג.י.מ.", new ContactMean[] {new ContactMean("08-9214148", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("מודיעין - אסרף שירותי דרך בע\"מ", new ContactMean[] {new ContactMean("08-9149999", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("מודיעין - ח.מ גולד מוטורס (שילובים)", new ContactMean[] {new ContactMean("08-6889700", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("מנשיה זבדיה - שביט את עבד אל חלים", new ContactMean[] {new ContactMean("04-6514414", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("מעלות - האחים דיק", new ContactMean[] {new ContactMean("04-9572786", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("נהריה - מוסך מורג", new ContactMean[] {new ContactMean("04-9827308", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("נהריה - מוסך קובי דגן בע\"מ", new ContactMean[] {new ContactMean("04-9829129", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("נהריה - סופר צבע", new ContactMean[] {new ContactMean("04-9923757", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("נצרת - סרוג'י מוטורס", new ContactMean[] {new ContactMean("04-6461222", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("נצרת - ציפורי", new ContactMean[] {new ContactMean("04-6572222", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("נתיבות - מוסך פלוס בנתיבות בע\"מ", new ContactMean[] {new ContactMean("08-9943605", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("נתניה - אמיתי (רכב נתניה)", new ContactMean[] {new ContactMean("09-8600600", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("עכו - יונדאי", new ContactMean[] {new ContactMean("04-9551525", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("עפולה - מוני עפולה", new ContactMean[] {new ContactMean("04-6526526", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("עפולה - עפולה מוטורס", new ContactMean[] {new ContactMean("04-6093000", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("עפולה - פחחות המומחים עפולה", new ContactMean[] {new ContactMean("04-6363367", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("פתח תקוה - מוסך ש.ח.ר.", new ContactMean[] {new ContactMean("03-9317161", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("פתח תקוה - מוקד הרכב", new ContactMean[] {new ContactMean("03-9271927", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("פתח תקוה - מכשירי תנועה ומכוניות 2004 בע\"מ", new ContactMean[] {new ContactMean("03-9212308", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("פתח תקוה - סוברו מרכזי - יפנאוטו", new ContactMean[] {new ContactMean("09-9611000", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("צפת - רובין צפת", new ContactMean[] {new ContactMean("04-6970467", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("קבוץ אלונים - א שביט", new ContactMean[] {new ContactMean("04-9832744", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("קרית גת - נעים", new ContactMean[] {new ContactMean("08-6811345", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("קרית מלאכי - ר\"ן", new ContactMean[] {new ContactMean("08-8583666", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("קרית שמונה - האומן", new ContactMean[] {new ContactMean("04-6944264", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("קרית שמונה - החולה", new ContactMean[] {new ContactMean("04-6940574", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("ראשון לציון - אחים יזדי", new ContactMean[] {new ContactMean("03-9570000", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("ראשון לציון - הילוךשישיראשל\"צ בע\"מ", new ContactMean[] {new ContactMean("03-9692011", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("ראשון לציון - מרכז שירות מאיר", new ContactMean[] {new ContactMean("03-9433666", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("ראשון לציון - שמאי", new ContactMean[] {new ContactMean("03-9626459", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("רחובות - א.א. רחובות", new ContactMean[] {new ContactMean("08-9460336", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("רמלה - ג'ורג'", new ContactMean[] {new ContactMean("08-9250908", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("רמת השרון - אריה", new ContactMean[] {new ContactMean("03-6041084", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("רעננה - טרבינוביץ", new ContactMean[] {new ContactMean("09-7461425", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("רעננה - שגריר מרכזי שרות", new ContactMean[] {new ContactMean("09-7446814", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("תל אביב - מוסך הילוך שישי – יפו", new ContactMean[] {new ContactMean("03-6823898", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("תל אביב - מוקד הרכב", new ContactMean[] {new ContactMean("03-5620620", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("תל אביב - מעוז ישראל סרנג'ה", new ContactMean[] {new ContactMean("03-5616657", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("תל אביב - מרכז שרות יונדאי ת\"א", new ContactMean[] {new ContactMean("03-6956160", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("תל אביב - מתי מזרחי", new ContactMean[] {new ContactMean("03-5614566", ContactMean.TYPE.PHONE)}));

	    // Header for the fifth group, with four contacts. Its last entry repeats a name and number
	    // from the third group, for the same reason given above.
	    mContacts.add(new ContactSection("מוסכי שרות למשאיות ואוטובוסים"));
	    mContacts.add(new Contact("אשדוד - נועם קלינטון", new ContactMean[] {new ContactMean("08-8525600", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("גדרה - ב.ג.מ", new ContactMean[] {new ContactMean("08-8683366", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("יהוד - ד. לי אור", new ContactMean[] {new ContactMean("03-9102442", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("ירושלים - כלמוביל י-ם", new ContactMean[] {new ContactMean("02-6210604", ContactMean.TYPE.PHONE)}));
	    
	    // Header for the last group, which runs to the end of onCreate. Several entries here
	    // repeat ones already listed under the car-service header, sometimes with slightly
	    // different name text but the same number.
	    mContacts.add(new ContactSection("מוסכי שרות מורשי UMI"));
	    mContacts.add(new Contact("אשדוד - קאר סנטר ( UMI )", new ContactMean[] {new ContactMean("08-8527777", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("אשקלון - גלאון מוטורס", new ContactMean[] {new ContactMean("08-6750811", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("באר שבע - פורמולה 1", new ContactMean[] {new ContactMean("08-6231223", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("באר שבע - פחחות רכב דרום (מירו)", new ContactMean[] {new ContactMean("08-6900960", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("בני ברק - ד.ר וולמן - גבע", new ContactMean[] {new ContactMean("03-5707888", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("הרצליה - טובי ואמיר שרותי מוסך", new ContactMean[] {new ContactMean("09-9502969", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("חדרה - כהן מוטורס חדרה (אברהם) ( UMI )", new ContactMean[] {new ContactMean("04-6176555", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("חולון - כוכבי הרכב", new ContactMean[] {new ContactMean("03-5574100", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("חיפה - אוטוטו", new ContactMean[] {new ContactMean("04-8577710", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("חיפה - מרכז הצפון NCM", new ContactMean[] {new ContactMean("04-9915203", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("חיפה - קח\"ן מוטורס", new ContactMean[] {new ContactMean("04-8417418", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("חיפה (נשר) - ירון - ( UMI -מטרה)", new ContactMean[] {new ContactMean("04-8210389", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("יהוד - כפיר", new ContactMean[] {new ContactMean("03-5364004", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("ירושלים - סיגמא מוטורס", new ContactMean[] {new ContactMean("02-5658888", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("כפר סבא - פארק מוטורס בע\"מ", new ContactMean[] {new ContactMean("09-7680188", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("מודיעין - עוצמה", new ContactMean[] {new ContactMean("08-9757500", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("נהריה - ש. גוטמן", new ContactMean[] {new ContactMean("04-9920853", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("נצרת - סרוג'י מוטורס", new ContactMean[] {new ContactMean("04-6461222", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("נתניה - ארביב מוטורס", new ContactMean[] {new ContactMean("09-8823561", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("נתניה - חן מוטורס", new ContactMean[] {new ContactMean("09-8358145", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("עפולה - חלמיש", new ContactMean[] {new ContactMean("04-6591330", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("פתח תקוה - אמריקן אוטו", new ContactMean[] {new ContactMean("03-9042858", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("פתח תקוה - שגיא מוטורס סנטר", new ContactMean[] {new ContactMean("03-9284444", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("ראשון לציון - מרכזי UMI", new ContactMean[] {new ContactMean("03-9534400", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("ראשון לציון - ר.ח מוסך החוף", new ContactMean[] {new ContactMean("03-9427575", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("רחובות - אוטומוטורס", new ContactMean[] {new ContactMean("08-9365252", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("רמלה - אהרון לוי ובניו", new ContactMean[] {new ContactMean("08-9229407", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("תל אביב - פולץ", new ContactMean[] {new ContactMean("03-5626802", ContactMean.TYPE.PHONE)}));
	    mContacts.add(new Contact("תל אביב - צמרת", new ContactMean[] {new ContactMean("03-5622620", ContactMean.TYPE.PHONE)}));
	    // This is the last add call, so it sits at the final position, 130. No header follows it,
	    // and the group simply ends at the end of the adapter.
	    mContacts.add(new Contact("תל אביב - צנטרל", new ContactMean[] {new ContactMean("03-5617252", ContactMean.TYPE.PHONE)}));
	}
    
	/**
	 * The framework may call this more than once for one fragment instance. Each call inflates a
	 * new ListView but binds the same adapter built in onCreate.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// The cast needs the root of the layout to be a ListView, or it throws ClassCastException.
		// Passing container with attachToRoot false supplies layout parameters from the parent
		// without attaching the view. The fragment manager adds the returned view itself, and
		// attaching here as well would add it twice.
		ListView view = (ListView)inflater.inflate(R.layout.fragment_contact_list, container, false);
		// Binding the shared adapter means the list shows exactly the rows added in onCreate, in
		// that order.
		view.setAdapter(mContacts);
		// Registering this fragment sends every tap on the list to onItemClick below, including
		// taps on section header rows.
		view.setOnItemClickListener(this);
		return view;	
	}

	/**
	 * The position comes from the ListView and indexes the same adapter, so getItemViewType and
	 * getItem describe the tapped row. Checking the type before the cast avoids a
	 * ClassCastException on header rows, which are ContactSection objects, not Contact. For
	 * example, position 0 is the first header and is ignored. Position 1 is the first contact and
	 * is cast and opened. The activity from getActivity() is passed to Contact.open as its
	 * context, and what open does with it is decided in Contact.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) 
	{
		// Section headers are not clickable.
		if(mContacts.getItemViewType(position) == ContactItem.TYPE_CONTACT)
			((Contact)mContacts.getItem(position)).open(getActivity());
	}
}
