/*
 * Fills each e-mailed form through Main as a user would, using MainDriver, and sends it to
 * MailServer's local SMTPS server, which each test starts and stops. Dialogs are found as
 * Robolectric's latest dialog. Camera and gallery results are faked by writing PNG files and
 * feeding results back to the activity. Each message is read back for sender, recipient, subject,
 * table cells and attachment names, and checked against the app's resources. One test checks that
 * a picture reaches only the form that asked for it.
 */
package com.zenlafen.insurance.sagiyogev.src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenlafen.insurance.sagiyogev.R;
import com.zenlafen.insurance.sagiyogev.entities.ImageDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The forms that are sent by e-mail, filled in from Main as a user does, and read back from the
 * mail server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportsTest
{
	/**
	 * A fresh server for every test, since JUnit makes a new instance of the class for each test
	 * method.
	 */
	private MailServer server = new MailServer();
	private Main main;

	/**
	 * The server is started first, and with it the default SSLContext that trusts its certificate,
	 * so both are in place before Main starts.
	 */
	@Before
	public void setUp() throws Exception
	{
		server.start();
		main = MainDriver.start();
	}

	@After
	public void tearDown()
	{
		server.stop();
	}

	/**
	 * Robolectric keeps the most recently shown dialog, so this is whatever the last click opened,
	 * or the earlier dialog if it opened none.
	 */
	private static Dialog shown()
	{
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Sets the text directly, with no key events and no looper run.
	 */
	private static void type(Dialog dialog, int id, String text)
	{
		((EditText) dialog.findViewById(id)).setText(text);
	}

	/**
	 * Idling the main looper runs what the click posted, such as a dialog being shown or a
	 * fragment transaction, before the test goes on.
	 */
	private static void click(Dialog dialog, int id)
	{
		dialog.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks Send, sees the progress dialog, and returns the toast shown when the send ends. */
	private static String send(Dialog dialog) throws Exception
	{
		// Dialog forms have af_send, while the preview dialog has preview_btn_send instead.
		dialog.findViewById(dialog.findViewById(R.id.af_send) != null ? R.id.af_send : R.id.preview_btn_send).performClick();
		// The click must already have put up a showing ProgressDialog, before any looper run.
		Dialog progress = shown();
		assertTrue(progress instanceof ProgressDialog);
		assertTrue(progress.isShowing());
		String toast = MailServer.awaitToast();
		// By the time the toast appears, the progress dialog has been dismissed.
		assertFalse(progress.isShowing());
		return toast;
	}

	private File image(String name, int color) throws Exception
	{
		// Written under the application's cache directory with the given name, which later shows
		// up as the attachment name.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		writeImage(file, color);
		return file;
	}

	private static void writeImage(File file, int color) throws Exception
	{
		// A 300 by 200 image is not square, so the square check in assertRoundThumbnail needs a
		// crop. cropCenter would take side 200 from x (300 - 200) / 2 = 50, y 0.
		Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so every pixel keeps the exact colour that the thumbnail checks compare
		// with.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/** Chooses the gallery in the shown image chooser and returns the file as the picked image. */
	private void pickFromGallery(File picked)
	{
		// Item 1 is the gallery in the chooser's camera-then-gallery list, and 16315 below is
		// REQUEST_GALLERY.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(16315, request.requestCode);
		assertEquals(Intent.ACTION_PICK, request.intent.getAction());
		// The picked image comes back as a file Uri in the result data, and Main hands the result
		// on to its screens.
		shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Chooses the camera in the shown image chooser; the camera writes a picture of the colour. */
	private void takePhoto(int color) throws Exception
	{
		// Item 0 is the camera, and 16314 below is REQUEST_CAMERA.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(16314, camera.requestCode);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The builder told the form this file Uri before starting the camera, so the form reads
		// the picture from it.
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals("file", output.getScheme());
		// The camera writes its picture to the file, and gives no data back.
		writeImage(new File(output.getPath()), color);
		// The result carries no data, so the form can only rely on the Uri it was told.
		shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The slot shows the picture as a round thumbnail: the colour inside, clear corners. */
	private static void assertRoundThumbnail(ImageView slot, int color)
	{
		Bitmap thumbnail = ((BitmapDrawable) slot.getDrawable()).getBitmap();
		// Equal sides show that the picture was cropped to a centred square.
		assertEquals(thumbnail.getWidth(), thumbnail.getHeight());
		// The centre keeps the exact colour, while the corner lies outside the inscribed circle
		// and is fully transparent.
		assertEquals(color, thumbnail.getPixel(thumbnail.getWidth() / 2, thumbnail.getHeight() / 2));
		assertEquals(0, Color.alpha(thumbnail.getPixel(0, 0)));
	}

	/** Fills the slot from the camera (red), then from the gallery (green, the named file). */
	private void photoFromCameraThenGallery(Dialog dialog, int slotId, String galleryName) throws Exception
	{
		ImageView slot = (ImageView) dialog.findViewById(slotId);
		click(dialog, slotId);
		takePhoto(Color.RED);
		assertRoundThumbnail(slot, Color.RED);
		// A second pick into the same slot replaces the first thumbnail.
		click(dialog, slotId);
		pickFromGallery(image(galleryName, Color.GREEN));
		assertRoundThumbnail(slot, Color.GREEN);
	}

	/**
	 * Tab 1 is Contact, the second entry of Main's screens, and its quote link opens the quote
	 * dialog.
	 */
	@Test
	public void priceQuoteIsMailedWithItsSixRowsInOrder() throws Exception
	{
		MainDriver.tap(main, 1);
		MainDriver.click(main, R.id.cf_txt_quote);
		Dialog quote = shown();
		((Spinner) quote.findViewById(R.id.dpq_spn_insurance_type)).setSelection(1);
		type(quote, R.id.dpq_edt_full_name, "דנה כהן");
		type(quote, R.id.dpq_edt_phone, "0501234567");
		type(quote, R.id.dpq_edt_email, "dana@mail.example");
		type(quote, R.id.dpq_edt_address, "רחוב הגפן 3");
		type(quote, R.id.dpq_edt_notes, "רכב חדש");

		// A successful send ends with the sent toast and closes the dialog.
		assertEquals(main.getString(R.string.sent), send(quote));
		assertFalse(quote.isShowing());

		MailServer.Mail mail = server.awaitMail();
		// The sender is fixed by the app. The recipient and subject come from string resources,
		// with the subject formatted with the app name.
		assertEquals("report@insurance-app.example", mail.from);
		assertEquals(main.getString(R.string.email_to_quote), mail.to);
		assertEquals(main.getString(R.string.email_title_quote, main.getString(R.string.app_name)), mail.subject);
		// The body opens with the form title as h2, then a table of six label and value rows,
		// which cells() flattens into twelve strings in row order.
		assertTrue(mail.html.startsWith("<h2>" + main.getString(R.string.price_quote_form) + "</h2>"));
		assertEquals(Arrays.asList(main.getString(R.string.insurance_type), main.getResources().getStringArray(R.array.insurance_types)[1],
				main.getString(R.string.full_name), "דנה כהן", main.getString(R.string.phone), "0501234567",
				main.getString(R.string.email), "dana@mail.example", main.getString(R.string.address), "רחוב הגפן 3",
				main.getString(R.string.notes), "רכב חדש"), mail.cells());
	}

	/**
	 * With the server stopped the connection fails. The progress dialog is still shown and
	 * dismissed, and the toast reports the error, though no field was filled.
	 */
	@Test
	public void priceQuoteTellsOfAnErrorWhenTheServerIsAbsent() throws Exception
	{
		server.stop();
		MainDriver.tap(main, 1);
		MainDriver.click(main, R.id.cf_txt_quote);
		assertEquals(main.getString(R.string.error_try_again), send(shown()));
	}

	@Test
	public void otherAccidentIsMailedWithItsPhotoAndCloseSendsNothing() throws Exception
	{
		// Tab 3 is the accident menu.
		MainDriver.tap(main, 3);
		MainDriver.click(main, R.id.cf_txt_other);
		Dialog other = shown();
		// After Close the latest dialog is still this one, so no progress dialog opened and
		// nothing was sent.
		click(other, R.id.af_close);
		assertFalse(other.isShowing());
		assertSame(other, shown());

		MainDriver.click(main, R.id.cf_txt_other);
		other = shown();
		type(other, R.id.doa_edt_full_name, "יוסי לוי");
		type(other, R.id.doa_edt_phone, "0527654321");
		type(other, R.id.doa_edt_email, "yossi@mail.example");
		((Spinner) other.findViewById(R.id.doa_spn_branch)).setSelection(2);
		type(other, R.id.doa_edt_notes, "נזילה במטבח");
		click(other, R.id.doa_img);
		// The picked file's name becomes the only attachment.
		pickFromGallery(image("water.png", Color.BLUE));

		assertEquals(main.getString(R.string.sent), send(other));
		MailServer.Mail mail = server.awaitMail();
		assertEquals(main.getString(R.string.email_to_accident), mail.to);
		assertEquals(main.getString(R.string.email_title_accident, main.getString(R.string.app_name)), mail.subject);
		assertEquals(Arrays.asList(main.getString(R.string.full_name), "יוסי לוי", main.getString(R.string.phone), "0527654321",
				main.getString(R.string.email), "yossi@mail.example", main.getString(R.string.branch),
				main.getResources().getStringArray(R.array.accident_branches)[2], main.getString(R.string.notes), "נזילה במטבח"),
				mail.cells());
		assertEquals(Arrays.asList("water.png"), mail.attachments);
		// Exactly one message arrived, so closing the first dialog sent nothing.
		assertEquals(1, server.count());
	}

	@Test
	public void photoComesFromTheCameraOrTheGalleryAsARoundThumbnail() throws Exception
	{
		MainDriver.tap(main, 3);
		MainDriver.click(main, R.id.cf_txt_other);
		Dialog other = shown();
		photoFromCameraThenGallery(other, R.id.doa_img, "green.png");
	}

	@Test
	public void carAccidentReportIsPreviewedAndMailedWithItsPictures() throws Exception
	{
		MainDriver.tap(main, 3);
		// The car row opens AccidentCarFragment in the tab's frame, over the accident menu.
		MainDriver.click(main, R.id.cf_txt_car);
		Fragment car = MainDriver.screen(main);
		assertEquals(AccidentCarFragment.class, car.getClass());

		MainDriver.click(main, R.id.af_txt_personal);
		Dialog personal = shown();
		type(personal, R.id.dpd_edt_insured_name, "רון אבן");
		type(personal, R.id.dpd_edt_license_id, "12-345-67");
		// af_ok closes each details dialog, and what was typed stays with the form, as the end of
		// the test checks.
		click(personal, R.id.af_ok);

		MainDriver.click(main, R.id.af_txt_accident);
		Dialog details = shown();
		type(details, R.id.dad_edt_event_description, "פגיעה מאחור");
		type(details, R.id.dad_edt_damage_description, "פגוש שבור");
		type(details, R.id.dad_edt_current_location, "מוסך העיר");
		type(details, R.id.dad_edt_datetime, "01/12/2026 08:30");
		click(details, R.id.af_ok);

		MainDriver.click(main, R.id.af_txt_third);
		Dialog third = shown();
		ListView thirdList = (ListView) third.findViewById(R.id.af_list);
		// The third-party list has four rows.
		assertEquals(4, thirdList.getAdapter().getCount());
		MainDriver.tapRow(thirdList, 0);
		type(shown(), R.id.dtp_edt_driver_name, "משה פרץ");
		type(shown(), R.id.dtp_edt_insurance, "חברה א");
		click(shown(), R.id.af_ok);
		// Row 1 is filled twice, and the second name replaces the first, which the preview must
		// not show.
		MainDriver.tapRow(thirdList, 1);
		type(shown(), R.id.dtp_edt_driver_name, "שרה גל");
		click(shown(), R.id.af_ok);
		MainDriver.tapRow(thirdList, 1);
		type(shown(), R.id.dtp_edt_driver_name, "דן גל");
		click(shown(), R.id.af_ok);
		// A filled row shows its driver name, while an untouched row shows its one-based number:
		// position 2 gives #3.
		assertEquals("משה פרץ", ((TextView) thirdList.getAdapter().getView(0, null, thirdList)).getText().toString());
		assertEquals("#3", ((TextView) thirdList.getAdapter().getView(2, null, thirdList)).getText().toString());
		click(third, R.id.af_ok);

		MainDriver.click(main, R.id.af_txt_wit);
		Dialog witnesses = shown();
		// Witnesses use the same af_list dialog layout.
		MainDriver.tapRow((ListView) witnesses.findViewById(R.id.af_list), 0);
		type(shown(), R.id.dew_edt_witness_name, "אבי רז");
		click(shown(), R.id.af_ok);
		click(witnesses, R.id.af_ok);

		MainDriver.click(main, R.id.af_txt_imgs);
		Dialog pictures = shown();
		click(pictures, R.id.dpi_img1);
		File front = image("front.png", Color.RED);
		pickFromGallery(front);
		// The label next to the second slot opens the chooser too, and the picture lands in
		// dpi_img2.
		click(pictures, R.id.dpi_txt2);
		File back = image("back.png", Color.GREEN);
		pickFromGallery(back);
		assertRoundThumbnail((ImageView) pictures.findViewById(R.id.dpi_img2), Color.GREEN);
		click(pictures, R.id.af_ok);

		MainDriver.click(main, R.id.af_btn_preview);
		Dialog preview = shown();
		// The preview is the HTML that the WebView last loaded with a base URL, read through
		// Robolectric's shadow.
		String page = shadowOf((WebView) preview.findViewById(R.id.preview_wv)).getLastLoadDataWithBaseURL().data;
		for (String part : new String[] { "<h1>" + main.getString(R.string.accident_form) + "</h1>",
				"<h2>" + main.getString(R.string.personal_details) + "</h2>", "רון אבן", "12-345-67",
				"<h2>" + main.getString(R.string.accident_details) + "</h2>", "פגיעה מאחור", "פגוש שבור", "מוסך העיר", "01/12/2026 08:30",
				"<h2>" + main.getString(R.string.third_party) + "</h2>", "משה פרץ", "חברה א", "דן גל",
				"<h2>" + main.getString(R.string.witnesses) + "</h2>", "אבי רז", "file://" + front.getPath(), "file://" + back.getPath() })
			assertTrue(part, page.contains(part));
		// The overwritten name of row 1 is gone.
		assertFalse(page.contains("שרה גל"));

		assertEquals(main.getString(R.string.sent), send(preview));
		MailServer.Mail mail = server.awaitMail();
		assertEquals(main.getString(R.string.email_to_accident), mail.to);
		assertEquals(main.getString(R.string.email_title_accident, main.getString(R.string.app_name)), mail.subject);
		// The mailed HTML appears verbatim inside the preview page.
		assertTrue(page.contains(mail.html));
		assertTrue(mail.html.contains("אבי רז") && mail.html.contains(main.getString(R.string.accident_details)) && mail.html.contains("מוסך העיר"));
		// Both pictures go as attachments named after their files, and their order is not checked.
		assertEquals(2, mail.attachments.size());
		assertTrue(mail.attachments.containsAll(Arrays.asList("front.png", "back.png")));

		// Back to the accident menu, then the car row again: the same form, as it was filled.
		assertEquals(AccidentFormFragment.class, MainDriver.back(main).getClass());
		MainDriver.click(main, R.id.cf_txt_car);
		// Reopening gives the same car fragment and the same personal dialog, with the name still
		// typed.
		assertSame(car, MainDriver.screen(main));
		MainDriver.click(main, R.id.af_txt_personal);
		assertSame(personal, shown());
		assertEquals("רון אבן", ((EditText) personal.findViewById(R.id.dpd_edt_insured_name)).getText().toString());
	}

	/**
	 * Main hands each activity result to every top-level screen, so each step checks that the
	 * picture reaches only the form that asked for it.
	 */
	@Test
	public void pictureReachesOnlyTheFormOnScreen() throws Exception
	{
		// The car form was opened and left, then a photo is picked in the other-accident dialog.
		MainDriver.tap(main, 3);
		MainDriver.click(main, R.id.cf_txt_car);
		MainDriver.back(main);
		MainDriver.click(main, R.id.cf_txt_other);
		Dialog other = shown();
		click(other, R.id.doa_img);
		pickFromGallery(image("blue.png", Color.BLUE));
		assertRoundThumbnail((ImageView) other.findViewById(R.id.doa_img), Color.BLUE);

		// The other-accident dialog was opened and closed, then the car form takes a photo.
		MainDriver.click(main, R.id.cf_txt_other);
		click(shown(), R.id.af_close);
		MainDriver.click(main, R.id.cf_txt_car);
		MainDriver.click(main, R.id.af_txt_imgs);
		Dialog pictures = shown();
		click(pictures, R.id.dpi_img1);
		takePhoto(Color.RED);
		assertRoundThumbnail((ImageView) pictures.findViewById(R.id.dpi_img1), Color.RED);
		click(pictures, R.id.af_ok);

		// The car form stays open on its tab while Home's form takes a photo, and the reverse.
		MainDriver.tap(main, 0);
		// Tab 3 is hidden, not removed, so the car form and its pictures dialog keep their state
		// while Home is shown.
		MainDriver.click(main, R.id.home_img_form);
		Dialog form = shown();
		click(form, R.id.dgf_img);
		pickFromGallery(image("home.png", Color.GREEN));
		assertRoundThumbnail((ImageView) form.findViewById(R.id.dgf_img), Color.GREEN);
		// The car's slot stays red and its dialog still holds one image, so the pick made from
		// Home did not reach it.
		assertRoundThumbnail((ImageView) pictures.findViewById(R.id.dpi_img1), Color.RED);
		assertEquals(1, ((ImageDialog) pictures).getImages().size());
		click(form, R.id.af_close);
		// Back on tab 3 the car form is still on screen, so its pictures button is reached without
		// reopening it.
		MainDriver.tap(main, 3);
		MainDriver.click(main, R.id.af_txt_imgs);
		click(pictures, R.id.dpi_img2);
		takePhoto(Color.BLUE);
		// Home's thumbnail stays green after the car form takes a blue photo.
		assertRoundThumbnail((ImageView) form.findViewById(R.id.dgf_img), Color.GREEN);
	}

	@Test
	public void generalFormIsMailedFromHomeWithItsPhoto() throws Exception
	{
		MainDriver.tap(main, 0);
		MainDriver.click(main, R.id.home_img_form);
		Dialog form = shown();
		type(form, R.id.dgf_edt_full_name, "נועה בר");
		type(form, R.id.dgf_edt_phone, "0541112233");
		type(form, R.id.dgf_edt_email, "noa@mail.example");
		((Spinner) form.findViewById(R.id.dgf_spn_request)).setSelection(3);
		// The gallery file replaces the camera photo, so form.png is the only attachment.
		photoFromCameraThenGallery(form, R.id.dgf_img, "form.png");

		assertEquals(main.getString(R.string.sent), send(form));
		MailServer.Mail mail = server.awaitMail();
		assertEquals(main.getString(R.string.email_to_forms), mail.to);
		assertEquals(main.getString(R.string.email_title_request, main.getString(R.string.app_name)), mail.subject);
		// Four label and value rows, with the request value taken from index 3 of request_types.
		assertEquals(Arrays.asList(main.getString(R.string.full_name), "נועה בר", main.getString(R.string.phone), "0541112233",
				main.getString(R.string.email), "noa@mail.example", main.getString(R.string.request),
				main.getResources().getStringArray(R.array.request_types)[3]), mail.cells());
		assertEquals(Arrays.asList("form.png"), mail.attachments);
	}
}
