package com.zenlafen.insurance.sagiyogev.src;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.icegreen.greenmail.util.DummySSLServerSocketFactory;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.BodyPart;
import jakarta.mail.Message;
import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.internet.MimeMessage;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.robolectric.shadows.ShadowToast;

/**
 * The stand-in for smtp.googlemail.com: GreenMail's SMTPS server on 127.0.0.1:465 (the tests'
 * hosts file points the name there), trusted through its own certificate. GreenMail's server
 * enables cipher suites that Conscrypt refuses, so its tests run with the JDK's TLS
 * (ConscryptMode.OFF).
 */
public class MailServer
{
	private final GreenMail greenMail = new GreenMail(new ServerSetup(465, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS));

	public void start() throws Exception
	{
		KeyStore keyStore = ((DummySSLServerSocketFactory) DummySSLServerSocketFactory.getDefault()).getKeyStore();
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trust.init(keyStore);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(null, trust.getTrustManagers(), null);
		SSLContext.setDefault(context);

		greenMail.setUser("YOUR_SMTP_USERNAME", "YOUR_SMTP_PASSWORD");
		greenMail.start();
	}

	public void stop()
	{
		greenMail.stop();
	}

	public int count()
	{
		return greenMail.getReceivedMessages().length;
	}

	/** Runs the main looper until the send's toast shows, and returns its text. */
	public static String awaitToast() throws InterruptedException
	{
		for (int i = 0; i < 1000 && ShadowToast.getTextOfLatestToast() == null; i++)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	/** Waits for the one message that the send delivered. */
	public Mail awaitMail() throws Exception
	{
		assertTrue(greenMail.waitForIncomingEmail(10000, 1));
		return new Mail(greenMail.getReceivedMessages()[0]);
	}

	public static class Mail
	{
		public final String from;
		public final String to;
		public final String subject;
		public String html;
		public final List<String> attachments = new ArrayList<String>();

		Mail(MimeMessage message) throws Exception
		{
			from = message.getFrom()[0].toString();
			to = message.getRecipients(Message.RecipientType.TO)[0].toString();
			subject = message.getSubject();
			read(message);
		}

		private void read(Part part) throws Exception
		{
			if (part.getContent() instanceof Multipart)
			{
				Multipart multipart = (Multipart) part.getContent();
				for (int i = 0; i < multipart.getCount(); i++)
				{
					BodyPart child = multipart.getBodyPart(i);
					read(child);
				}
			}
			else if (Part.ATTACHMENT.equalsIgnoreCase(part.getDisposition()))
				attachments.add(part.getFileName());
			else if (part.isMimeType("text/html"))
				html = part.getContent().toString();
		}

		/** The texts of the HTML's table cells, in order: label, value, label, value... */
		public List<String> cells()
		{
			List<String> cells = new ArrayList<String>();
			Matcher m = Pattern.compile("<td[^>]*>(.*?)</td>").matcher(html);
			while (m.find())
				cells.add(m.group(1));
			return cells;
		}
	}
}
