/*
 * Launches Android share, mail and SMS intents and, for most share paths, reports whether an
 * activity was started. Text and HTML shares build their intent with newShareIntent and end in
 * shareContent, which can pin the intent to one package or component and then either opens a
 * chooser or starts the target directly. SharingApp bundles the package, activity class and web
 * post URL used to target specific apps. shareTwitter tries two components in turn and can fall
 * back to a web URL.
 */
package com.zenlafen.utilities.general;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Html;

import java.util.ArrayList;
import java.util.List;

public class ShareUtil {

    /**
     * Null fields mean no target, so UNDEFINED yields an untargeted share; postUrl is a format
     * string whose %s receives the encoded message.
     */
    public static enum SharingApp {
        UNDEFINED(null, null, null),
        WHATSAPP("com.whatsapp", null, null),
        FACEBOOK("com.facebook.katana", "com.facebook.katana.ShareLinkActivity", null),
        TWITTER_OLD("com.twitter.android", "com.twitter.android.PostActivity", "https://mobile.twitter.com/compose/tweet?tweet[text]=%s"),
        TWITTER("com.twitter.android", "com.twitter.android.composer.ComposerActivity", "https://mobile.twitter.com/compose/tweet?tweet[text]=%s");

        private final String packageName;
        private final String className;
        private final String postUrl;
        SharingApp(String packageName, String className, String postUrl) {
            this.packageName = packageName;
            this.className = className;
            this.postUrl = postUrl;
        }

        public String getPackageName() { return this.packageName; }
        public String getClassName() { return this.className; }
        public String getPostUrl() { return this.postUrl; }
    }


    /**
     * The subject extra is added only for a non-empty subject, so passing "" or null leaves it
     * out.
     */
    public static Intent newShareIntent(Context context, String action, String type, String subject) {
        Intent ret = new Intent();
        ret.setAction(action);
        if (subject != null && !subject.equals("")) {
            ret.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        ret.setType(type);
        return ret;
    }


    /**
     * Returns true only when startActivity did not throw. A package and class together set an
     * explicit component, a package alone limits resolution to that package, and a class without a
     * package is ignored. Without choseActivity the intent is started directly, so a target that
     * is not installed raises ActivityNotFoundException and the result is false.
     */
    public static boolean shareContent(Context context, String mimeType, String subject, String text, String title, String targetPackage, String targetClass, boolean choseActivity) {
        boolean ret = false;
        if (context != null) {
            Intent intent = newShareIntent(context, Intent.ACTION_SEND, mimeType, subject);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            if (targetPackage != null && targetClass != null) {
                intent.setClassName(targetPackage, targetClass);
            }
            else if (targetPackage != null) {
                intent.setPackage(targetPackage);
            }
            try {
                if (choseActivity) {
                    context.startActivity(Intent.createChooser(intent, title));
                }
                else {
                    context.startActivity(intent);
                }
                ret = true;
            } catch (ActivityNotFoundException ex) {
                // Nothing to do
            }
            catch (Exception e) { } // Nothing to do
        }
        return ret;
    }

    /**
     * Overloads that omit choseActivity default it to true and show a chooser.
     */
    public static boolean shareContent(Context context, String mimeType, String subject, String text, String title, String targetPackage, String targetClass) {
        return shareContent(context, mimeType, subject, text, title, targetPackage, targetClass, true);
    }

    public static boolean shareTextContent(Context context, String subject, String text, String title, String targetPackage, String targetClass, boolean choseActivity) {
        return shareContent(context, "text/plain", subject, text, title, targetPackage, targetClass, choseActivity);
    }

    public static boolean shareTextContent(Context context, String subject, String text, String title, String targetPackage, String targetClass) {
        return shareTextContent(context, subject, text, title, targetPackage, targetClass, true);
    }

    /**
     * A SharingApp supplies both package and class, so a constant with both set launches that
     * exact component.
     */
    public static boolean shareTextContent(Context context, String subject, String text, String title, SharingApp targetApp, boolean choseActivity) {
        return shareTextContent(context, subject, text, title, targetApp.getPackageName(), targetApp.getClassName(), choseActivity);
    }

    public static boolean shareTextContent(Context context, String subject, String text, String title, SharingApp targetApp) {
        return shareTextContent(context, subject, text, title, targetApp, true);
    }

    public static boolean shareTextContent(Context context, String subject, String text, String title) {
        return shareTextContent(context, subject, text, title, null, null);
    }


    /**
     * The markup is sent unchanged in EXTRA_TEXT with type text/html, always through a chooser.
     */
    public static boolean shareHtmlContent(Context context, String subject, String htmlText, String title, String targetPackage, String targetClass) {
        return shareContent(context, "text/html", subject, htmlText, title, targetPackage, targetClass);
    }

    public static boolean shareHtmlContent(Context context, String subject, String htmlText, String title, SharingApp targetApp) {
        return shareHtmlContent(context, subject, htmlText, title, targetApp.getPackageName(), targetApp.getClassName());
    }

    public static boolean shareHtmlContent(Context context, String subject, String htmlText, String title) {
        return shareHtmlContent(context, subject, htmlText, title, null, null);
    }

    /**
     * Sends one image URI as EXTRA_STREAM with type image/jpeg through a chooser; any exception,
     * including one from a null context, yields false.
     */
    public static boolean shareImageContent(Context context, String subject, Uri path, String title) {
        boolean ret = false;
        try {
            Intent intent = newShareIntent(context, Intent.ACTION_SEND, "image/jpeg", subject);
            intent.putExtra(Intent.EXTRA_STREAM, path);
            context.startActivity(Intent.createChooser(intent, title));
            ret = true;
        }
        catch (Exception e) { }
        return ret;
    }

    public static boolean shareImagesContent(Context context, String subject, ArrayList<Uri> pathsList, String title) {
        boolean ret = false;
        try {
            Intent intent = newShareIntent(context, Intent.ACTION_SEND_MULTIPLE, "image/*", subject);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, pathsList);
            context.startActivity(Intent.createChooser(intent, title));
            ret = true;
        }
        catch (Exception e) { }
        return ret;
    }

    /**
     * Queries activities that accept a plain-text ACTION_SEND and returns the first one whose
     * activity class name contains nameContains; a null context returns null.
     */
    public static ResolveInfo getShareAppInfo(Context context, String nameContains) {
        if (context != null) {
            ResolveInfo ret = null;
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "share text");

            List activityList = context.getPackageManager().queryIntentActivities(intent, 0);
            for (int i = 0, l = activityList.size(); i < l; i++) {
                ret = (ResolveInfo) activityList.get(i);
                if (ret.activityInfo.name.contains(nameContains)) {
                    return ret;
                }
            }

            return ret;
        }
        else {
            return null;
        }
    }

    /**
     * The subject is put again after newShareIntent, so it is present even when empty. For HTML
     * the body is converted with Html.fromHtml; otherwise setType replaces the rfc822 type with
     * text/plain. Exceptions from startActivity reach the caller.
     */
    public static void shareByMail(Context context, String to, String subject, String body, String title, boolean isHTML) {
        final Intent intent = newShareIntent(context, Intent.ACTION_SEND, "message/rfc822", subject);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (to != null) { intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to}); }
        if (isHTML) {
            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("" + body));
        }
        else {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        context.startActivity(Intent.createChooser(intent, title));
    }

    public static void shareByMail(Context context, String subject, String body, String title, boolean isHTML) {
        shareByMail(context, null, subject, body, title, isHTML);
    }

    /**
     * A null number gives a bare smsto: URI, which leaves the recipient to the user; nothing
     * happens for a null context.
     */
    public static void sedSmsIntent(Context context, String number, String text) {
        if (context != null) {
            Uri uri = Uri.parse("smsto:" + (number == null ? "" : number));
            Intent it = new Intent(Intent.ACTION_SENDTO, uri);
            it.putExtra("sms_body", text);
            context.startActivity(it);
        }
    }

    /**
     * Tries the TWITTER component, then TWITTER_OLD, each started without a chooser; the empty
     * subject is never attached. The browser is opened only when both attempts fail and
     * useBrowserIfNotInstalled is set, and the result stays false even then.
     */
    public static boolean shareTwitter(Context context, String message, String title, boolean useBrowserIfNotInstalled) {
        boolean ret = false;
        if (context != null) {
            SharingApp app = SharingApp.TWITTER;
            ret = shareContent(context, "text/plain", "", message, title, app.getPackageName(), app.getClassName(), false);
            if (!ret) {
                app = SharingApp.TWITTER_OLD;
                ret = shareContent(context, "text/plain", "", message, title, app.getPackageName(), app.getClassName(), false);
            }

            if (!ret && useBrowserIfNotInstalled) {
                Intent browserIntent = new Intent();
                browserIntent.putExtra(Intent.EXTRA_TEXT, message);
                browserIntent.setAction(Intent.ACTION_VIEW);
                // Newlines become spaces and the text is URL-encoded. For example, "hi there\nyou #a"
                // becomes "hi%20there%20you%20%23a".
                String text = message != null ? Uri.encode(message.replace("\n", " ")) : message;
                // This startActivity has no try block, so a failure here reaches the caller.
                browserIntent.setData(Uri.parse(String.format(SharingApp.TWITTER.getPostUrl(), text)));
                context.startActivity(browserIntent);
            }
        }
        return ret;
    }

}
