/*
 * Builds one HTML email step by step through setters, then sends it on a background task and
 * reports the outcome in a toast. Each setter catches its own EmailException and only prints it. A
 * bad address or attachment is therefore skipped and sending still goes ahead, and callers learn
 * of failure only through the final toast.
 */
package com.zenlafen.insurance.sagiyogev.entities;

import android.content.Context;
import android.widget.Toast;

import com.zenlafen.insurance.sagiyogev.R;
import com.zenlafen.utilities.extensions.ZenlafenAsyncTask;

import java.io.File;
import java.util.HashSet;

import org.apache.commons.mail.DefaultAuthenticator;
import org.apache.commons.mail.Email;
import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.HtmlEmail;

public class EmailHandler
{

	private HtmlEmail email = new HtmlEmail();
	private Context mContext;

	public EmailHandler(Context context)
	{
		mContext = context;
		email.setHostName("smtp.googlemail.com");
		// Port 465 goes with SSL from the moment of connection, rather than upgrading a plain
		// connection.
		email.setSmtpPort(465);
		email.setAuthenticator(new DefaultAuthenticator("YOUR_SMTP_USERNAME", "YOUR_SMTP_PASSWORD"));
		email.setSSLOnConnect(true);
		// UTF-8 lets non-Latin subject and body text encode correctly.
		email.setCharset("utf-8");
	}

	public void setTo(String to)
	{
		try
		{
			email.addTo(to);
		} catch (EmailException e)
		{
			e.printStackTrace();
		}
	}

	public void setSubject(String subject)
	{
		email.setSubject(subject);
	}

	public void setFrom(String from)
	{
		try
		{
			email.setFrom(from);
		} catch (EmailException e)
		{
			e.printStackTrace();
		}
	}

	public void setHtml(String html)
	{
		try
		{
			email.setHtmlMsg(html);
		} catch (EmailException e)
		{
			e.printStackTrace();
		}
	}

	public void addAttachments(String... images)
	{
		// Each path is attached on its own, so one failing file does not stop the rest.
		for (String path : images)
			try
			{
				email.attach(new File(path));
			} catch (EmailException e)
			{
				e.printStackTrace();
			}
	}

	public void addAttachments(HashSet<String> images)
	{
		for (String path : images)
			try
			{
				email.attach(new File(path));
			} catch (EmailException e)
			{
				e.printStackTrace();
			}
	}

	public void sendEmail()
	{
		// Call this after every setter, because the background task works on this same email
		// object.
		new SendEmail(mContext).execute(email);
	}

	private class SendEmail extends ZenlafenAsyncTask<Email, Void, String>
	{

		public SendEmail(Context context)
		{
			super(context, R.string.sending);
		}

		@Override
		protected String doInBackground(Email ... params)
		{
			String s;
			try
			{
				// send returns the message id on success. A null id marks failure for
				// onPostExecute.
				s = params[0].send();
			} catch (Exception e)
			{
				e.printStackTrace();
				s = null;
			}
			return s;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			// Picks the sent or retry message depending on whether a message id came back.
			Toast.makeText(mContext, result != null ? R.string.sent : R.string.error_try_again, Toast.LENGTH_LONG).show();
		}
	}

}
