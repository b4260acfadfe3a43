/*
 * Drives ShareUtil's sharing helpers inside a Robolectric activity and reads back each intent they
 * start, one at a time, from the shadow's queue of started activities. Most helpers wrap their
 * intent in a chooser, so chosen() checks the chooser and unwraps it; intents sent straight to one
 * app are read with next(). The Twitter test turns on activity checking and registers fake
 * handlers in the shadow package manager, so only intents those filters accept can start. The
 * app-info test registers two text-sharing handlers and checks which one is picked. A null context
 * makes the helpers return false or null instead of throwing.
 */
package com.zenlafen.utilities.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/**
 * Sharing intents, with their fallbacks when no app takes them.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareUtilTest
{
	private Activity app;

	@Before
	public void setUp()
	{
		// Built fresh before each test, so the queue of started intents starts empty.
		app = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Removes and returns the oldest intent started on the activity, or null when none is left;
	 * each call consumes one.
	 */
	private Intent next()
	{
		return shadowOf(app).getNextStartedActivity();
	}

	/** The intent inside a chooser, after checking the chooser's title. */
	private Intent chosen(String title)
	{
		Intent chooser = next();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The real share intent is carried as the chooser's EXTRA_INTENT.
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void textAndHtmlAreSharedThroughAChooserOrToOneApp()
	{
		// The four-argument form goes through a chooser titled by its last argument and sets both
		// the subject and text extras.
		assertTrue(ShareUtil.shareTextContent(app, "subject", "hello", "Share"));
		Intent text = chosen("Share");
		assertEquals(Intent.ACTION_SEND, text.getAction());
		assertEquals("text/plain", text.getType());
		assertEquals("hello", text.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("subject", text.getStringExtra(Intent.EXTRA_SUBJECT));

		// With a target app and false, the intent is started directly, with no chooser, and its
		// package is set; the empty subject is not added as an extra.
		assertTrue(ShareUtil.shareTextContent(app, "", "hi", "Share", ShareUtil.SharingApp.WHATSAPP, false));
		Intent whatsapp = next();
		assertEquals("com.whatsapp", whatsapp.getPackage());
		assertFalse(whatsapp.hasExtra(Intent.EXTRA_SUBJECT));

		// The HTML share still goes through a chooser, but the inner intent names an explicit
		// component for the target app.
		assertTrue(ShareUtil.shareHtmlContent(app, "s", "<b>x</b>", "Share", ShareUtil.SharingApp.FACEBOOK));
		Intent html = chosen("Share");
		assertEquals("text/html", html.getType());
		assertEquals(new ComponentName("com.facebook.katana", "com.facebook.katana.ShareLinkActivity"), html.getComponent());

		// A null context returns false rather than throwing.
		assertFalse(ShareUtil.shareTextContent(null, "s", "t", "Share"));
	}

	@Test
	public void imagesMailAndSmsGetTheirIntents()
	{
		Uri image = Uri.parse("file:///pictures/a.jpg");
		// One image is sent as ACTION_SEND with a JPEG type and its URI in EXTRA_STREAM.
		assertTrue(ShareUtil.shareImageContent(app, "s", image, "Images"));
		Intent one = chosen("Images");
		assertEquals("image/jpeg", one.getType());
		assertEquals(image, one.getParcelableExtra(Intent.EXTRA_STREAM));

		ArrayList<Uri> images = new ArrayList<Uri>(Arrays.asList(image, Uri.parse("file:///pictures/b.jpg")));
		// A list switches to ACTION_SEND_MULTIPLE, with the whole list in EXTRA_STREAM.
		assertTrue(ShareUtil.shareImagesContent(app, "s", images, "Images"));
		Intent many = chosen("Images");
		assertEquals(Intent.ACTION_SEND_MULTIPLE, many.getAction());
		assertEquals(images, many.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
		assertFalse(ShareUtil.shareImageContent(null, "s", image, "Images"));

		// With a recipient and true, the body is HTML turned into a Spanned, the address is the
		// first EXTRA_EMAIL entry, and the type is message/rfc822.
		ShareUtil.shareByMail(app, "to@mail.example", "subject", "<b>bold</b>", "Mail", true);
		Intent html = chosen("Mail");
		assertEquals("message/rfc822", html.getType());
		assertEquals("to@mail.example", html.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertTrue(html.getCharSequenceExtra(Intent.EXTRA_TEXT) instanceof Spanned);
		// The overload without a recipient, given false, sends the body as plain text and sets no
		// EXTRA_EMAIL.
		ShareUtil.shareByMail(app, "subject", "plain", "Mail", false);
		Intent plain = chosen("Mail");
		assertEquals("text/plain", plain.getType());
		assertFalse(plain.hasExtra(Intent.EXTRA_EMAIL));
		assertEquals("plain", plain.getStringExtra(Intent.EXTRA_TEXT));

		// SMS skips the chooser: it is an ACTION_SENDTO on an smsto: URI, with the body under the
		// sms_body extra.
		ShareUtil.sedSmsIntent(app, "0501234567", "body");
		Intent sms = next();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:0501234567", sms.getDataString());
		assertEquals("body", sms.getStringExtra("sms_body"));
		// A null number still starts the intent, with a bare smsto: URI.
		ShareUtil.sedSmsIntent(app, null, "body");
		assertEquals("smsto:", next().getDataString());
	}

	@Test
	public void twitterFallsBackToTheOldComposerThenTheBrowser() throws Exception
	{
		// From here, starting an intent that nothing resolves throws; the only handler registered
		// takes https VIEW intents.
		shadowOf(app.getApplication()).checkActivities(true);
		IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
		browser.addDataScheme("https");
		browser.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("browser", "browser.Main"));
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("browser", "browser.Main"), browser);

		// With false and no app to take the share, it returns false and starts nothing.
		assertFalse(ShareUtil.shareTwitter(app, "hi there\nyou", "Tweet", false));
		assertNull(next());

		// With true it opens the web composer instead. The space and newline both become %20, '#'
		// becomes %23 and '&' becomes %26. It still returns false, since no app took the share.
		assertFalse(ShareUtil.shareTwitter(app, "hi there\nyou #a&b", "Tweet", true));
		assertEquals("https://mobile.twitter.com/compose/tweet?tweet[text]=hi%20there%20you%20%23a%26b", next().getDataString());

		// Registering this activity for text/plain sends lets the app path succeed, so the call
		// returns true and the intent names that component.
		ComponentName old = new ComponentName("com.twitter.android", "com.twitter.android.PostActivity");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(old);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(old, new IntentFilter(Intent.ACTION_SEND, "text/plain"));
		assertTrue(ShareUtil.shareTwitter(app, "hi", "Tweet", true));
		assertEquals(old, next().getComponent());
	}

	@Test
	public void shareAppInfoIsTheMatchingHandlerOrTheLast() throws Exception
	{
		// Two text/plain ACTION_SEND handlers; only the first one's class name contains
		// ShareActivity.
		ComponentName first = new ComponentName("one", "one.ShareActivity");
		ComponentName last = new ComponentName("two", "two.PostActivity");
		for (ComponentName name : new ComponentName[] { first, last })
		{
			shadowOf(app.getPackageManager()).addActivityIfNotPresent(name);
			shadowOf(app.getPackageManager()).addIntentFilterForActivity(name, new IntentFilter(Intent.ACTION_SEND, "text/plain"));
		}
		ResolveInfo share = ShareUtil.getShareAppInfo(app, "ShareActivity");
		assertEquals("one.ShareActivity", share.activityInfo.name);
		// When no handler matches the given name, the last resolved one is returned, here
		// two.PostActivity; a null context gives null.
		assertEquals("two.PostActivity", ShareUtil.getShareAppInfo(app, "Nothing").activityInfo.name);
		assertNull(ShareUtil.getShareAppInfo(null, "x"));
	}
}
