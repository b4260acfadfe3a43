/*
 * Shows a right-to-left HTML preview of a report, with each image placed below it from its local
 * file path. On send, it mails the report HTML with the images as attachments and closes. The
 * dialog shows itself at the end of construction.
 */
package com.zenlafen.insurance.sagiyogev.entities;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.zenlafen.insurance.sagiyogev.R;
import com.zenlafen.utilities.extensions.ZenlafenDialog;

import java.util.HashSet;

public class DialogPreview extends ZenlafenDialog
{

	public DialogPreview(final Context context, final String html, final HashSet<String> images)
	{
		super(context, R.layout.dialog_preview);

		WebView preview_wv = (WebView)findViewById(R.id.preview_wv);

		StringBuilder imagesHtml = new StringBuilder();

		imagesHtml.append("<div>");

		for (String path : images)
			imagesHtml.append("<img src=\"file://" + path + "\" style=\"max-height: 200px; max-height: 200px;\"><br><br>");

		imagesHtml.append("</div>");

		// The preview alone gets the inline image tags. The email body uses html by itself,
		// because the images travel as attachments.
		final String finalHtml = String.format("<html><body dir=\"rtl\">%s%s</body></html>", html, imagesHtml.toString());

		preview_wv.loadDataWithBaseURL("", finalHtml, "text/html", "UTF-8", "");

		findViewById(R.id.preview_btn_send).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				EmailHandler eh = new EmailHandler(getContext());
				eh.setFrom("report.sender@mail.example");
				eh.setHtml(html);
				eh.setSubject(getString(R.string.email_title_accident, getString(R.string.app_name)));
				eh.setTo(getString(R.string.email_to_accident));
				eh.addAttachments(images);
				eh.sendEmail();
				dismiss();
			}
		});

		// Shown from the constructor, so creating the object is enough to display it.
		show();
	}

}
