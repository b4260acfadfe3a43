/*
 * Static helpers for an Android app: text marks, URL encoding and number parsing; span
 * highlighting; soft-keyboard control; date arithmetic and weekday ranges; device identifiers;
 * launching other apps through intents; dialogs; background blinking; fonts loaded from assets;
 * and view sizing. The class holds only constants, so each method works on its arguments alone.
 * Date helpers chain through Calendar conversions: getWeekDay goes through getWeekDayInt and
 * convertToWeekDay, and the WeekDay overload of isDateBetween converts with convertToWeekDayInt
 * before the int version runs. The font helpers recurse: setFontFromTagEx sends each view to
 * setFont or, for groups, to setFontFromTag or setFontFromTagIncludeAllSubViews, and these call
 * back into setFontFromTagEx.
 */
package com.zenlafen.utilities.general;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Holds only static members and the nested enums, so it is used without creating an instance.
 */
public class Util
{
        
    /**
     * Picks which URI scheme showOnMap builds; Other, and also a null value, fall through to a
     * generic geo: URI.
     */
    public enum NavigationApp
    {
        Waze,
        GoogleMaps,
        Other;
    }

    /**
     * Bi-directional text protection marks.
     */
    public static final String LTR_MARK_CHARACTER = "\u200E";
    public static final String RTL_MARK_CHARACTER = "\u200F";
    
    /**
     * Puts the right-to-left mark and a space before the text so that text starting with Latin or
     * neutral characters still lays out right-to-left. A null view is ignored. A null text is
     * joined by string concatenation and shows as the word null after the mark.
     */
    public static void setTextRTL(TextView tv, String text)
    {
        if (tv != null)
        {
            tv.setText(RTL_MARK_CHARACTER + " " + text);
        }
    }
    
    /**
     * JSONObject.quote wraps the value in double quotes and escapes quotes, backslashes and
     * control characters, so a"b becomes "a\"b".
     */
    public static String quoteJSonString(String string)
    {
        return JSONObject.quote(string);
    }
    
    /**
     * Form-URL-encodes with UTF-8, so a space becomes + and other reserved or non-ASCII characters
     * become %XX bytes; for example, "a b&c" becomes "a+b%26c". Null gives "". UTF-8 support is
     * required on every Java platform, so the catch only leaves "" in theory.
     */
    public static String encodeUTF8(String string)
    {
        String result = "";
        try
        {
            if (string == null)
            {
                result = "";
            }
            else
            {
                result = URLEncoder.encode(string, "UTF-8");
            }
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        
        return result;
    }
    
    /**
     * Encodes the view's current text; a null view gives "".
     */
    public static String encodeUTF8(TextView tv)
    {
        String result = "";
        if (tv == null)
        {
            return result;
        }
        else
        {
            return encodeUTF8(tv.getText().toString());
        }
    }
    
    /**
     * Same as the TextView overload, for an EditText; a null view gives "".
     */
    public static String encodeUTF8(EditText edit)
    {
        String result = "";
        if (edit == null)
        {
            return result;
        }
        else
        {
            return encodeUTF8(edit.getText().toString());
        }
    }
    
    /**
     * The delimiter is a regular expression, so characters such as | or . must be escaped. Each
     * part is trimmed and parsed, and a part that does not parse becomes 0: "1, x ,3" split on ","
     * gives {1,0,3}. String.split drops trailing empty parts, so "1,2," gives {1,2}. Null or blank
     * input, or a null delimiter, returns null rather than an empty array.
     */
    public static int[] splitIntegers(String input,String delimiter)
    {
        int[] result = null;
        
        if (input != null && delimiter != null && !input.trim().isEmpty())
        {
            String[] parts = input.split(delimiter);
            if (parts != null)
            {
                result = new int[parts.length];
                for (int i = 0; i < parts.length; i++)
                {
                    String str = parts[i].trim();
                    try
                    {
                        result[i] = Integer.parseInt(str);
                    }
                    catch (NumberFormatException e)
                    {
                        result[i] = 0;
                    }
                }
            }
        }
        
        return result;
    }
    
    public static double getDoubleValue(String input)
    {
        double result = 0;
        if (input != null && !input.isEmpty())
        {
            // Parses whatever RegEx.extractString returns for a signed decimal pattern. The
            // pattern needs at least one digit before any decimal point. A null or empty input, no
            // match, or a parse failure all leave the result at 0.
            String tst = RegEx.extractString(input, "-?[0-9]+(\\.[0-9]*)?", false);
            if (tst != null && !tst.isEmpty())
            {
                try
                {
                    result = Double.parseDouble(tst);
                }
                catch (Exception e)
                {
                }
            }
        }
        
        return result;
    }
    
    public static String formatNumber(double number, String pattern)
    {
        // DecimalFormat uses the default locale's separators; for example, 1234.5 with "#,##0.00"
        // gives "1,234.50" in an English locale.
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(number);
    }
    
    public static void highlightKeywords(TextView tv,String keywords,String keywordSeparator,Integer foreColor,Integer backColor,boolean bold,boolean italic,boolean underline)
    {
        if (keywords != null)
        {
            // The separator is a regular expression. Each keyword is highlighted only at its first
            // occurrence, since start is 0. Empty pieces are skipped by highlightWord's length
            // check.
            String[] arr = keywords.split(keywordSeparator);
            if (arr != null)
            {
                for(String str : arr)
                {
                    highlightWord(tv, str, foreColor, backColor, bold, italic, underline, 0);
                }
            }
        }
    }
    
    /**
     * Styles only the first occurrence of word at or after start. For example, in "hello world",
     * the word "o" with start 5 is found at index 7, and the span covers 7 to 8. A null view, a
     * null text, or an empty word does nothing.
     */
    public static void highlightWord(TextView tv,String word,Integer foreColor,Integer backColor,boolean bold,boolean italic,boolean underline,int start)
    {
        if (tv != null && tv.getText() != null && word != null && word.length() >=1)
        {
            int index = tv.getText().toString().indexOf(word,start);
            if (index > -1)
            {
                Spannable span;
                // If the text is already a SpannableString the spans go straight onto it;
                // otherwise a new SpannableString is built from the text, and it is set back on
                // the view at the end.
                if (tv.getText() instanceof SpannableString )
                {
                    span = (Spannable)tv.getText();
                }
                else
                {
                    span = new SpannableString (tv.getText());                    
                }
                int spanStart = index;
                int spanEnd = index + word.length();
                
                // With exclusive-exclusive spans, text inserted at either edge of the word does
                // not take on the styling.
                int spanFlag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
                                                
                if (foreColor != null)
                {
                    span.setSpan(new ForegroundColorSpan(foreColor),spanStart, spanEnd, spanFlag);
                }
                if (backColor != null)
                {
                    span.setSpan(new BackgroundColorSpan(backColor),spanStart, spanEnd, spanFlag);
                }
                // When both bold and italic are set, a single BOLD_ITALIC span is used instead of
                // two separate style spans.
                if (bold && italic)
                {
                    span.setSpan(new StyleSpan(Typeface.BOLD_ITALIC),spanStart, spanEnd, spanFlag);
                }
                else
                {
                    if (bold)
                    {
                        span.setSpan(new StyleSpan(Typeface.BOLD),spanStart, spanEnd, spanFlag);
                    }
                    if (italic)
                    {
                        span.setSpan(new StyleSpan(Typeface.ITALIC),spanStart, spanEnd, spanFlag);
                    }
                }
                if (underline)
                {
                    span.setSpan(new UnderlineSpan(),spanStart, spanEnd, spanFlag);
                }
                tv.setText(span);
            }
        }
    }
    
    /**
     * Hides the keyboard for the window that owns the given token. The activity must not be null,
     * because its system service is read directly.
     */
    public static void hideKeyboard(Activity activity,IBinder windowToken)
    {
           InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
           imm.hideSoftInputFromWindow(windowToken, 0);
    }
    
    public static void hideKeyboard(Activity activity)
    {
        // Unlike the overload above, this changes the window's soft-input mode and does not ask
        // the input method manager to hide the keyboard.
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
    
    /**
     * Replaces any focus listener already on the view. The posted runnable asks for the keyboard
     * with SHOW_IMPLICIT and swallows any exception it raises.
     */
    public static void setViewListenerToShowKeyboardOnFocus(final View view,boolean requestFocusNow)
    {
        if (view != null)
        {
            view.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                     
                public void onFocusChange(final View focusedView, boolean hasFocus)
                {
                    //Keyboard shows only after a delay
                    focusedView.post(new Runnable() {
            
                      public void run()
                      {
                          try
                          {
                              if (focusedView.getContext() != null)
                              {
                                  Object obj = focusedView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                  if (obj instanceof InputMethodManager)
                                  {
                                      InputMethodManager imm =(InputMethodManager) obj;
                                      imm.showSoftInput(focusedView, InputMethodManager.SHOW_IMPLICIT);
                                  }
                              }
                          }
                          catch (Exception e)
                          {
                          }
                      }
                    });
                }
            });
            
            // Focus is requested after the listener is installed, so this focus change also goes
            // through the listener.
            if (requestFocusNow)
            {
                view.requestFocus();
            }
        }
    }
    
    public enum TimeUnit
    {
        Milliseconds,
        Seconds,
        Minutes,
        Hours,
        Days,
        Months,
        Years
    }
    
    public enum WeekDay
    {
        Sunday,
        Monday,
        Tuesday,
        Wednesday,
        Thursday,
        Friday,
        Saturday
    }
            
        
    /**
     * Takes d1 minus d2 in milliseconds. Seconds, Minutes and Hours keep only the part inside the
     * next larger unit, while Days, Months and Years are totals; a month counts as 30 days and a
     * year as 365. For example, 90,061,000 ms (1 day 1 h 1 min 1 s) gives Seconds 1, Minutes 1,
     * Hours 1 and Days 1. Java division and % keep the sign, so results are negative when d1 is
     * earlier, unless isAbstract takes the absolute value. A null date gives 0.
     */
    public static long getTimeDiffernce(Date d1, Date d2, TimeUnit unit,boolean isAbstract)
    {
        long diff = 0;
        if (d1 != null && d2 != null)
        {
            diff = d1.getTime() - d2.getTime();
                
            switch (unit)
            {
                case Seconds:
                    diff = (diff / 1000) % 60;
                    break;                            
                case Minutes:
                    diff = (diff / (60 * 1000)) % 60;
                    break;                    
                case Hours:
                    diff = (diff / (60 * 60 * 1000)) % 24;
                    break;                    
                case Days:
                    diff = (diff / (24 * 60 * 60 * 1000));
                    break;
                case Months:
                    diff = (diff / (24 * 60 * 60 * 1000)/30);
                    break;
                case Years:
                    diff = (diff / (24 * 60 * 60 * 1000)/365);
                    break;
                case Milliseconds:
                default:
                    break;
            } 
            if (isAbstract)
            {
                diff = Math.abs(diff);
            }
        }
        return diff;
    }
    
    /**
     * Keeps the sign of the difference.
     */
    public static long getTimeDiffernce(Date d1, Date d2, TimeUnit unit)
    {
        return getTimeDiffernce(d1,d2, unit, false);
    }
    
    public static String formatDate(Date date,String format)
    {
        String result = "";
        if (date == null)
        {
            result = "";
        }
        else
        {
            // A new SimpleDateFormat is built on each call, in the default locale; a null date
            // gives "".
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            result = sdf.format(date);
        }
        
        return result;
    }
    
    public static String formatDate(Date date,String generalFormat,String todayFormat)
    {
        String result = "";
        if (date == null)
        {
            result = "";
        }
        else
        {
            // One Calendar first reads today's day of month, then is reset to the given date to
            // read its day.
            Calendar calendar = Calendar.getInstance();
            Date now =  calendar.getTime();
            int dayToday = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.setTime(date);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            
            // daysDiff is absolute, so the first test below passes only when the two moments are
            // less than 24 hours apart, and the day-of-month comparison then decides. Example: now
            // is 10:00 on the 15th. A date at 09:00 on the 15th gives diff 0 and 15 == 15, so
            // todayFormat applies. A date at 23:00 on the 14th, or 01:00 on the 16th, gives diff 0
            // but another day, so generalFormat applies.
            long daysDiff = getTimeDiffernce(date,now,TimeUnit.Days,true);
            if (daysDiff <= 0 && (daysDiff != 0 || dayToday == day))
            {
                result = formatDate(date, todayFormat);
            }
            else
            {
                result = formatDate(date, generalFormat);
            }
        }
        
        return result;
    }
    
    
    /**
     * A null string or format gives null, and so does a parse failure after its stack trace is
     * printed. DateFormat.parse reads from the start of the string and may ignore trailing text.
     */
    public static Date newDate(String dateStr,String fromFormat,Locale locale)
    {
        Date result = null;
        if (dateStr != null && fromFormat != null)
        {
            try
            {
                result = new SimpleDateFormat(fromFormat,locale).parse(dateStr);
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
        }
            
        return result;
    }
        
    public static Date newDate(String dateStr,String fromFormat)
    {
        // The English locale lets English month and day names parse whatever the device locale is.
        return newDate(dateStr, fromFormat,Locale.ENGLISH);
    }
    
    public static Date newDateNow(boolean resetTime,boolean resetDayOfMonth)
    {
        // Starts from the current time in the default time zone.
        Calendar calendar = new GregorianCalendar();
        if (resetTime)
        {
            // Hour, minute and second are zeroed, but the milliseconds are not, so the result
            // keeps the current millisecond.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
        }
        if (resetDayOfMonth)
        {
            // Moves to the first day of the current month; the time of day is kept unless
            // resetTime is also set.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTime();
    }
    
    public static Date newDateNow(boolean resetTime)
    {
        return newDateNow(resetTime, false);
    }
    
    public static Date newDateNow()
    {
        return newDateNow(false);
    }
        
    public static int getMinuteInt(Date date)
    {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        
        return c.get(Calendar.MINUTE);
    }
    
    public static int getHourInt(Date date)
    {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        
        // Calendar.HOUR is the 12-hour field from 0 to 11, so noon and midnight both give 0; use
        // getHour24Int for 0 to 23.
        return c.get(Calendar.HOUR);
    }
    
    public static int getHour24Int(Date date)
    {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        
        return c.get(Calendar.HOUR_OF_DAY);
    }
    
    public static int getWeekDayInt(Date date)
    {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        
        // Returns Calendar's numbering, from 1 for Sunday to 7 for Saturday.
        return c.get(Calendar.DAY_OF_WEEK);
    }
    
     public static WeekDay getWeekDay(Date date)
    {
        int dayOfWeek = getWeekDayInt(date);
        
        return convertToWeekDay(dayOfWeek);
    }
     
    /**
     * Maps to Calendar's 1 to 7 constants. A null argument throws NullPointerException at the
     * switch.
     */
    public static int convertToWeekDayInt(WeekDay dayOfWeek)
    {
        int result;
        switch (dayOfWeek)
        {
            default:
            case Sunday:
                result = Calendar.SUNDAY;
                break;
            case Monday:
                result = Calendar.MONDAY;
                break;
            case Tuesday:
                result = Calendar.TUESDAY;
                break;
            case Wednesday:
                result = Calendar.WEDNESDAY;
                break;
            case Thursday:
                result = Calendar.THURSDAY;
                break;
            case Friday:
                result = Calendar.FRIDAY;
                break;
            case Saturday:
                result = Calendar.SATURDAY;
                break;
        }
        return result;
    }
     
    /**
     * Any value outside Calendar.SUNDAY to Calendar.SATURDAY falls to the default case and maps to
     * Sunday.
     */
    public static WeekDay convertToWeekDay(int dayOfWeek)
    {
        WeekDay result;
        switch (dayOfWeek)
        {
            default:
            case Calendar.SUNDAY:
                result = WeekDay.Sunday;
                break;
            case Calendar.MONDAY:
                result = WeekDay.Monday;
                break;
            case Calendar.TUESDAY:
                result = WeekDay.Tuesday;
                break;
            case Calendar.WEDNESDAY:
                result = WeekDay.Wednesday;
                break;
            case Calendar.THURSDAY:
                result = WeekDay.Thursday;
                break;
            case Calendar.FRIDAY:
                result = WeekDay.Friday;
                break;
            case Calendar.SATURDAY:
                result = WeekDay.Saturday;
                break;
        }
        return result;
    }
    
    /**
     * Days use Calendar's 1 to 7 numbering. On fromDay, only the start time is checked, and on
     * toDay, only the end time. For example, with a range from Monday (2) 09:30 to Wednesday (4)
     * 17:00, Monday 09:45 passes the first test by its minute, and Tuesday (3) at any hour passes
     * the later test because 2 < 3 < 4.
     */
    public static boolean isDateBetween(Date date,int fromDay,int from24hour,int fromMinute,int toDay,int to24Hour,int toMinute)
    {
        boolean result = false;
        
        int nowDay = getWeekDayInt(date);
        int nowHour = getHour24Int(date);
        int nowMinute = getMinuteInt(date);
        
        if ((nowDay == fromDay && nowHour == from24hour && nowMinute >= fromMinute)
        || (nowDay == fromDay && nowHour > from24hour)
        || (nowDay == toDay && nowHour == to24Hour && nowMinute <= toMinute)
        || (nowDay == toDay && nowHour < to24Hour))
        {
            result = true;
        }
        else
        {
            //The specified time range span the end of the week:
            int toAdd = 0;
            // Example: a range from Friday (6) to Monday (2). toDay < fromDay raises the upper
            // bound to 9 and moves the days before Monday a week on, so Saturday (7) and Sunday
            // (8) lie between 6 and 9.
            if (toDay < fromDay)
            {
                toAdd = 7;
                if (nowDay < toDay)
                    nowDay += 7;
            }        
            
            
            // The comparison is strict, so fromDay and toDay themselves are decided only by the
            // hour and minute tests above.
            if (nowDay > fromDay && nowDay < (toDay + toAdd))
            {
                result = true;
            }
        }
        return result;
    }
    
    public static boolean isDateBetween(Date date,WeekDay fromDay,int from24hour,int fromMinute,WeekDay toDay,int to24Hour,int toMinute)
    {
        // Converts the enums to Calendar day numbers so the int overload can compare them.
        int day1 = convertToWeekDayInt(fromDay);
        int day2 = convertToWeekDayInt(toDay);
        return isDateBetween(date,day1,from24hour,fromMinute,day2,to24Hour,toMinute);
    }        
    
    public static int getMonthInt(Date date)
    {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        
        // Calendar.MONTH is zero-based, so 1 is added to make January 1.
        return c.get(Calendar.MONTH) + 1;
    }
    
    public static int getDayOfMonthInt(Date date)
    {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        
        return c.get(Calendar.DAY_OF_MONTH);
    }
    
    public static int getYearInt(Date date)
    {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        
        return c.get(Calendar.YEAR);
    }    
    
    
    /**
     * field is a Calendar field constant. Calendar.add carries into larger fields and clamps the
     * day of month, so January 31 plus one MONTH gives the last day of February.
     */
    public static Date addToDate(Date date,int field,int value)
    {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(field, value);
        
        return c.getTime();
    }
    
    public static Date getNextMonthDate(Date date)
    {
        return addToDate(date, Calendar.MONTH, 1);
    }
    
    public static Date getPrevMonthDate(Date date)
    {
        return addToDate(date, Calendar.MONTH, -1);
    }
    
            
    /*
     * Logs the SHA hash of each signature of the package.
     */
    public static void logMyHashKey(Context mContext)
    {
        if (mContext != null)
        {
            try
            {
                // Looks up a fixed package name rather than the context's own package, so it only
                // finds signatures when that package is installed.
                PackageInfo info = mContext.getPackageManager().getPackageInfo(
                           "com.opentech.calcalist",
                           PackageManager.GET_SIGNATURES);
                for (Signature signature : info.signatures)
                {
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    // The SHA digest of each signature is Base64-encoded with flags 0 (DEFAULT),
                    // which adds a line break at the end, and is then logged at error level.
                    String hash = new String(Base64.encode(md.digest(), 0));
                    Log.e("HASH: hash key", hash);
                }
            }
            catch (PackageManager.NameNotFoundException e)
            {
                Log.e("HASH: name not found", e.toString());
            }
            catch (NoSuchAlgorithmException e)
            {
                Log.e("HASH: no such an algorithm", e.toString());
            }
            catch (Exception e)
            {
                Log.e("HASH: exception", e.toString());
            }
        }
    }
    
    /**
     * Returns null when the context is null, when the telephony service is missing, or when any
     * exception is raised, for example a refused phone-state permission.
     */
    public static String getImei(Context mContext)
    {
        String result = null;
        if (mContext != null)
        {
            try
            {
                TelephonyManager mngr = (TelephonyManager) mContext
                           .getSystemService(Context.TELEPHONY_SERVICE);
                if (mngr != null)
                {
                    result = mngr.getDeviceId();
                }
            }
            catch (Exception e)
            {
            }
            
        }
        
        return result;
    }
    
    public static String getDeviceId(Context mContext)
    {
        return getImei(mContext);
    }
    
    public static String getAndroidId(Context mContext)
    {
        String result = null;
        if (mContext != null)
        {
            try
            {
                // Any exception from the settings lookup leaves the result null.
                result = Settings.Secure.getString(mContext.getContentResolver(),
                           Settings.Secure.ANDROID_ID);
            }
            catch (Exception e)
            {
            }
        }
        
        return result;
    }
    
    /**
     * The context is not null-checked, but a null context, a missing service or missing connection
     * info throws inside the try and yields null.
     */
    public static String getWifiMacAddress(Context mContext)
    {
        String result = null;
        try
        {
            WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            result = wm.getConnectionInfo().getMacAddress();
        }
        catch (Exception e)
        {
        }
        
        return result;
    }
    
    
    /**
     * ACTION_CALL starts the call directly instead of opening the dialer, which needs the call
     * permission. The number is trimmed before use. If the start fails, the exception message is
     * shown as a short toast.
     */
    public static void dialNumber(Context mContext,String number)
    {
        if (mContext != null && number != null && !number.isEmpty())
        {
            String uri = "tel:" + number.trim();
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse(uri));
            try
            {
                mContext.startActivity(intent);
            }
            catch (Exception e)
            {
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    public static void openPdf(Context mContext,String path)
    {
        if (mContext != null && path != null && !path.isEmpty())
        {
            try
            {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                File file = new File(path);
                Uri uri = Uri.fromFile(file);
                intent.setDataAndType(uri, "application/pdf");
                // NO_HISTORY keeps the viewer activity out of the back stack once the user leaves
                // it. Any failure, including having no PDF viewer, is silently ignored.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                mContext.startActivity(intent);
            }
            catch (Exception e)
            {
            }
        }        
    }
    
    
    /**
     * Returns true only when startActivity returns normally. Only ActivityNotFoundException is
     * caught, so other exceptions, such as the one Uri.parse throws on null, reach the caller.
     */
    public static boolean openUri(Context mContext,String uriString)
    {
        boolean result = false;
        if (mContext != null)
        {
            try
            {
                Uri uri = Uri.parse(uriString);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);
                result = true;
            }
            catch (ActivityNotFoundException ex)
            {
            }
        }
        
        return result;
    }
        
    
    /**
     * Null or empty URLs are ignored, and any exception from starting the activity is swallowed.
     */
    public static void openURL(Context mContext,String url)
    {
        if (mContext != null && url != null && !url.isEmpty())
        {
            try
            {
                Intent intent=new Intent(android.content.Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                mContext.startActivity(intent);
            }
            catch (Exception e)
            {
            }
        }        
    }    
    
    
    public static void openMail(Context mContext,String mailTo,String subject,String body,String dialogTitle)
    {
        if (mContext != null)
        {
            // Sends through a chooser titled dialogTitle to a single recipient. No exception is
            // caught here.
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("plain/text");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {mailTo});
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
            mContext.startActivity(Intent.createChooser(emailIntent,dialogTitle));
        }        
    }

    /**
     * The dialog is always built but shown only when the context is an Activity that is not
     * finishing; otherwise nothing appears. Exceptions from show are swallowed.
     */
    public static void alertDialog(Context mContext,String title, String message,String okText,android.content.DialogInterface.OnClickListener callbackOk)
    {
        if (mContext != null)
        {
            AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
            // Setting Dialog Title
            alertDialog.setTitle(title);
    
            // Setting Dialog Message
            alertDialog.setMessage(message);
    
    
            // Setting OK Button
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, okText, callbackOk);
    
            // Showing Alert Message
            if (mContext instanceof Activity && !((Activity)mContext).isFinishing())
            {
                try
                {
                    alertDialog.show();
                }
                catch (Exception e)
                {
                }
            }
        }
    }
    
    public static void alertDialog(Context mContext,String title, String message,String okText)
    {
        // The listener does nothing, so pressing the button only closes the dialog.
        alertDialog(mContext,title, message, okText,new android.content.DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {
                     

               }
        });
    }    
        
    /**
     * The view's background must be a ColorDrawable, or the cast throws. If the view already shows
     * blinkColor, for example in the middle of a blink, the call does nothing.
     */
    public static void blinkView(final View view,final long oneBlinkInMilliseconds,final int blinkColor,final int blinkCount,boolean requestFocus)
    {
        if (((ColorDrawable)view.getBackground()).getColor() != blinkColor)
        {
            // A background thread sleeps between steps and publishes alternating flags, and the UI
            // thread applies the matching color. For example, with blinkCount 4 the view shows
            // blink, original, blink, original, each for blinkTime ms, and onPostExecute then sets
            // the original color again.
            class BlinkTask extends AsyncTask<Void, Boolean, Void>
            {
                private View view;
                private long blinkTime;
                private int blinkColor;
                private int originalColor;
                private int blinkCount;
                private boolean swap;
                
                public BlinkTask(View view,long blinkTime,int blinkColor,int blinkCount) 
                {
                    // Store given params as members,
                    this.view = view;
                    this.blinkTime = blinkTime;
                    this.blinkColor = blinkColor;
                    this.blinkCount = blinkCount;
                    swap = false;
                    // The original color is captured when the task is built, before any blink
                    // color is applied, so the restore always returns to it.
                    originalColor  = ((ColorDrawable)view.getBackground()).getColor();
                }
        
                @Override
                protected Void doInBackground(Void... params)
                {
                    try
                    {
                        swap = false;
                        for (int i = 0; i < blinkCount; i++)
                        {
                            swap = !swap;
                            publishProgress(swap);
                            Thread.sleep(blinkTime);
                        }
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                    return null;
                }
                
                @Override
                protected void onProgressUpdate(Boolean... values)
                {
                    super.onProgressUpdate(values);
                    if (values[0])
                    {
                        view.setBackgroundColor(blinkColor);
                    }
                    else
                    {
                        view.setBackgroundColor(originalColor);
                    }
                }
        
                @Override
                protected void onPostExecute(Void result)
                {
                    super.onPostExecute(result);
                    view.setBackgroundColor(originalColor);
                }
            }        
            
            BlinkTask task = new BlinkTask(view, oneBlinkInMilliseconds, blinkColor, blinkCount);
            task.execute();
            if (requestFocus)
            {
                view.setFocusable(true);
                view.requestFocus();
            }
        }
    }

    public static String getAppMarketLink(String packageName)
    {
        return "market://details?id=" + packageName;
    }
    
    public static String getAppWebMarketLink(String packageName)
    {
        return "http://play.google.com/store/apps/details?id=" + packageName;
    }    

    public static String getAppMarketLink(Context context)
    {
        return (context == null ? null : getAppMarketLink(context.getPackageName()));
    }
    
    public static String getAppWebMarketLink(Context context)
    {
        return (context == null ? null : getAppWebMarketLink(context.getPackageName()));
    }
    
    public static void openAppPageInMarket(Context mContext,String packageName)
    {
        if (mContext != null)
        {
            try
            {
                 // If the fallback start also fails, that exception reaches the caller.
                 mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getAppMarketLink(packageName))));
            }
            catch (ActivityNotFoundException ex)
            {
                // No market app: fall back to the web store page
                mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                           Uri.parse(getAppWebMarketLink(packageName))));
            }
        }        
    } 
    
    public static void openAppPageInMarket(Context mContext)
    {
        if (mContext != null)
        {
            final String appPackageName = mContext.getPackageName();
            openAppPageInMarket(mContext,appPackageName);
        }        
    }
    
    public static boolean showOnMap(Context mContext,String address,double latitude,double longitude,int  zoom,boolean navigate,NavigationApp navApp)
    {
        boolean result = false; 
        if (mContext == null)
        {
            return result;
        }
        
        String encodedAddress = address;
        if (encodedAddress != null && !encodedAddress.isEmpty())
        {
            try
            {
                encodedAddress = URLEncoder.encode(encodedAddress,"UTF-8");
            }
            catch (UnsupportedEncodingException e)
            {
                encodedAddress = encodedAddress.replaceFirst(" ", "%20");
            }
        }
        
        String uriString = null;
        if (navApp == NavigationApp.Waze)
        {
            if (encodedAddress != null && !encodedAddress.isEmpty())
            {
                uriString = "waze://?q=" + encodedAddress;
            }
            else
            {
                uriString = "waze://?ll=" + latitude + "," + longitude;
            }
            if (navigate)
            {
                uriString += "&navigate=yes";
            }
            // For Waze, zoom is added only when it is positive; the other schemes always include
            // it.
            if (zoom > 0)
            {
                uriString += "&z=" + zoom;
            }
        }
        else
        if (navApp == NavigationApp.GoogleMaps)
        {
            if (encodedAddress != null && !encodedAddress.isEmpty())
            {
                uriString = "google.navigation:q=" + encodedAddress + "&z=" + zoom;            
            }
            else
            {
                uriString = "google.navigation:q=" + latitude + "," + longitude + "&z=" + zoom;
            }
        }
        else
        //Any Other APP
        {
            if (encodedAddress != null && !encodedAddress.isEmpty())
            {
                // The label in parentheses uses the raw address, while the q parameter uses the
                // encoded form.
                uriString = "geo:0,0" + "(" + address + ")" + "?q=" + encodedAddress + "&z=" + zoom;            
            }
            else
            {
                uriString = "geo:" + latitude + "," + longitude + "?z=" + zoom;
            }            
        }
        
        if (uriString == null || uriString.isEmpty())
        {
            return result;
        }
        
        try
        {
            Uri uri = Uri.parse(uriString);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(intent);
            result = true;
        }
        catch (ActivityNotFoundException ex)
        {
        }        

        return result;
    }
    
    public static void openLocationSettings(Activity activity,int requestCode)
    {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS); 
        
        // A requestCode of 0 or more goes through startActivityForResult, so the activity's
        // onActivityResult receives it; a negative value just opens the settings screen.
        if (requestCode > -1)
        {
            activity.startActivityForResult(intent, requestCode); 
        }
        else
        {
            activity.startActivity(intent);
        }        
    }
    
    /**
     * Loads the asset font once per call and applies it to each non-null argument. Any failure,
     * such as a missing asset, is swallowed and leaves every typeface as it was.
     */
    public static void setFont(Context mContext,String assetsFontName, Paint... objects)
    {
        if (mContext != null)
        {
            try
            {                
                Typeface tf = Typeface.createFromAsset(mContext.getAssets(), assetsFontName);
                for (Paint obj:objects)
                {
                    if (obj != null)
                    {
                        obj.setTypeface(tf);
                    }
                }
            }
            catch (Exception ex)
            {
            }
        }
    }
    
    /**
     * Same as the Paint overload, for TextViews.
     */
    public static void setFont(Context mContext,String assetsFontName, TextView... textViews)
    {
        if (mContext != null)
        {
            try
            {                
                Typeface tf = Typeface.createFromAsset(mContext.getAssets(), assetsFontName);
                for (TextView obj:textViews)
                {
                    if (obj != null)
                    {
                        obj.setTypeface(tf);
                    }
                }
            }
            catch (Exception ex)
            {
            }
        }
    }
    
    /**
     * Same as the Paint overload, for Buttons.
     */
    public static void setFont(Context mContext,String assetsFontName, Button... buttons)
    {
        if (mContext != null)
        {
            try
            {                
                Typeface tf = Typeface.createFromAsset(mContext.getAssets(), assetsFontName);
                for (Button obj:buttons)
                {
                    if (obj != null)
                    {
                        obj.setTypeface(tf);
                    }
                }
            }
            catch (Exception ex)
            {
            }
        }
    }
    
    /**
     * Same as the Paint overload, for EditTexts.
     */
    public static void setFont(Context mContext,String assetsFontName, EditText... editViews)
    {
        if (mContext != null)
        {
            try
            {                
                Typeface tf = Typeface.createFromAsset(mContext.getAssets(), assetsFontName);
                for (EditText obj:editViews)
                {
                    if (obj != null)
                    {
                        obj.setTypeface(tf);
                    }
                }
            }
            catch (Exception ex)
            {
            }
        }
    }    
        
    /**
     * Controls how far setFontFromTagEx goes into ViewGroups: not at all, direct children only, or
     * the whole subtree.
     */
    public enum ChildViewSeekLevel
    {
        IgnoreChildren,
        FirstLevelChildren,
        AllLevelsChildren
    }
    
    /**
     * The view's tag, converted with toString, is the asset path of the font. Arguments that are
     * null or not Views are skipped. A ViewGroup enters even without a tag when children are to be
     * searched, and its children are then handled according to subViewsLevel.
     */
    public static void setFontFromTagEx(Context context,ChildViewSeekLevel subViewsLevel, Object... views)
    {
        if (context != null)
        {
            for (Object obj:views)
            {
                View view = null;
                if (obj instanceof View)
                {
                    view = (View)obj;
                }
                if (view != null)
                {
                    Object font = view.getTag();
                    if (font != null || (subViewsLevel != ChildViewSeekLevel.IgnoreChildren && view instanceof ViewGroup))
                    {
                        if (view instanceof TextView)
                        {
                            Util.setFont(context, font.toString(), (TextView)view);
                        }
                        else
                        if (view instanceof EditText)
                        {
                            Util.setFont(context, font.toString(), (EditText)view);
                        }
                        else
                        if (view instanceof Button)
                        {
                            Util.setFont(context, font.toString(), (Button)view);
                        }
                        else
                        if (view instanceof ViewGroup)
                        {
                            switch(subViewsLevel)
                            {
                                case FirstLevelChildren:
                                    Util.setFontFromTag(context, (ViewGroup)view);
                                    break;
                                case AllLevelsChildren:
                                    Util.setFontFromTagIncludeAllSubViews(context, (ViewGroup)view);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }

    
    public static void setFontFromTag(Context mContext,Object... views)
    {
        setFontFromTagEx(mContext, ChildViewSeekLevel.IgnoreChildren, views);
    }
    
    public static void setFontFromTag(Context mContext,ViewGroup parent)
    {
       if (mContext != null && parent != null)
       {           
            for (int i = 0; i < parent.getChildCount(); i++)
            {
                // getChildAt returns a View, so this picks the varargs overload, which styles only
                // that child and goes no deeper.
                Util.setFontFromTag(mContext, parent.getChildAt(i));
            }
       }
    }
    
    public static void setFontFromTagIncludeAllSubViews(Context mContext,View view)
    {
       if (mContext != null && view != null)
       {
           // The static type is View, so this goes to the varargs overload and styles only this
           // view; the loop below then walks its children depth-first.
           Util.setFontFromTag(mContext,view);
           if (view instanceof ViewGroup)
           {
               ViewGroup parent = (ViewGroup)view;
                for (int i = 0; i < parent.getChildCount(); i++)
                {
                    Util.setFontFromTagIncludeAllSubViews(mContext, parent.getChildAt(i));
                }                       
           }
       }
    }    

    public static void setHeightWithRespectToWidth(Context context,View view,int width,double ratio)
    {
        if (context != null)
        {
            // The height is width times ratio, truncated; for example, 1080 × 0.5625 = 607.5 gives
            // 607. The view must already have layout params. requestLayout is not called here, so
            // the new height shows on the next layout pass.
            int height = (int)(width * ratio);
            view.getLayoutParams().height = height;
        }
    }    
    
    public static void setHeightWithRespectToDisplayWidthDiv2(Context context,View view,double ratio,int widthOffset)
    {
        if (context != null)
        {
            final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Half the screen width plus the offset; for example, 1080 px with offset -20 gives
            // 520.
            int width = (int)(((double)metrics.widthPixels / 2) + widthOffset);
            setHeightWithRespectToWidth(context, view, width, ratio);
        }
    }    
    
    public static void setHeightWithRespectToDisplayWidth(Context context,View view,double ratio,int widthOffset)
    {
        if (context != null)
        {
            final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // The full screen width in pixels plus the offset is used as the width.
            int width = (metrics.widthPixels + widthOffset);
            setHeightWithRespectToWidth(context, view, width, ratio);
        }
    }    
    
    public static void setHeightWithRespectToDisplayWidth(Context context,View view,double ratio)
    {
        if (context != null)
        {
            setHeightWithRespectToDisplayWidth(context, view, ratio, 0);
        }
    }    
        
    
    public static int toPixels(Context context,int dp)
    {
        int result = 0;
        if (context == null)
        {
            return result;
        }
        
        final float scale = context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels by density, rounding half up for positive values; for example, 10
        // dp at density 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26.
        result = (int) (dp * scale + 0.5f);
        return result;
    }    
    
    public static void hideSearchViewMagnifyIcon(Context context,SearchView searchView)
    {
        UiDesign.hideSearchViewMagnifyIcon(context, searchView);
    }

    /**
     * These cast helpers return null when the view is null or of another type. Subclasses pass, so
     * a Button is returned by castToTextView and an ImageButton by castToImageView.
     */
    public static TextView castToTextView(View view)
    {
        TextView result = null;
        if (view instanceof TextView)
        {
            result = (TextView)view;
        }
        
        return result;
    }
          
    public static Button castToButton(View view)
    {
        Button result = null;
        if (view instanceof Button)
        {
            result = (Button)view;
        }
        
        return result;
    }    
    
    public static ImageView castToImageView(View view)
    {
        ImageView result = null;
        if (view instanceof ImageView)
        {
            result = (ImageView)view;
        }
        
        return result;
    }    
    
    public static ImageButton castToImageButton(View view)
    {
        ImageButton result = null;
        if (view instanceof ImageButton)
        {
            result = (ImageButton)view;
        }
        
        return result;
    }    
    
}
