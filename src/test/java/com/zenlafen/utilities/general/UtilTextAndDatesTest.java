/*
 * Checks Util's self-contained helpers for text, numbers and dates, run under Robolectric so
 * TextView and span classes work. The helper date() builds dates in the default time zone from a
 * 1-based month. The tests cover RTL marking, JSON quoting, URL encoding, integer splitting,
 * number extraction and formatting, and keyword and word highlighting as spans. They also cover
 * time differences per unit, date formatting, parsing, field reads and arithmetic, and whether a
 * date falls in a weekly range that may wrap past the end of the week.
 */
package com.zenlafen.utilities.general;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Util's text, number and date helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilTextAndDatesTest
{

	private static Date date(int year, int month, int day, int hour, int minute)
	{
		// GregorianCalendar months start at 0, hence month - 1; date(2026, 12, 16, 15, 7) is 16
		// Dec 2026 at 15:07 local time.
		return new GregorianCalendar(year, month - 1, day, hour, minute).getTime();
	}

	@Test
	public void textAndNumbersAreMarkedQuotedEncodedSplitAndFormatted()
	{
		TextView tv = new TextView(RuntimeEnvironment.getApplication());
		Util.setTextRTL(tv, "(1)");
		// The mark is put in front with a space, so (1) becomes the mark, a space, then (1).
		assertEquals(Util.RTL_MARK_CHARACTER + " (1)", tv.getText().toString());
		// A null view is ignored without throwing.
		Util.setTextRTL(null, "x");

		// The inner quote is escaped and the whole result is wrapped in quotes.
		assertEquals("\"a\\\"b\"", Util.quoteJSonString("a\"b"));

		// Form encoding in UTF-8: space becomes +, & becomes %26 and the non-ASCII letter becomes
		// its escaped bytes; null strings and null views give an empty string.
		assertEquals("a+b%26%D7%A9", Util.encodeUTF8("a b&ש"));
		assertEquals("", Util.encodeUTF8((String) null));
		assertEquals("", Util.encodeUTF8((TextView) null));
		assertEquals("", Util.encodeUTF8((EditText) null));
		assertEquals("a+b", Util.encodeUTF8(tvWith("a b")));

		// Items are trimmed, and a non-number becomes 0 instead of being dropped, so positions are
		// kept.
		assertArrayEquals(new int[] { 1, 0, 3 }, Util.splitIntegers("1, x ,3", ","));
		// Blank input or a null separator gives null.
		assertNull(Util.splitIntegers("  ", ","));
		assertNull(Util.splitIntegers("1,2", null));

		// The number is pulled out of the surrounding words with its sign; text with no number, or
		// null, gives 0.
		assertEquals(-12.5, Util.getDoubleValue("price -12.50 NIS"), 0);
		assertEquals(750, Util.getDoubleValue("Deductible 750 ILS"), 0);
		assertEquals(0, Util.getDoubleValue("none"), 0);
		assertEquals(0, Util.getDoubleValue(null), 0);

		// The pattern is applied as given: 1234.5 becomes 1,234.50.
		assertEquals("1,234.50", Util.formatNumber(1234.5, "#,##0.00"));
	}

	private static TextView tvWith(String text)
	{
		TextView tv = new TextView(RuntimeEnvironment.getApplication());
		tv.setText(text);
		return tv;
	}

	@Test
	public void keywordsAreHighlightedAtTheirFirstOccurrence()
	{
		TextView tv = tvWith("a cat and a dog and a cat");
		// The keywords are split on the space and each is marked once. The text has cat at 2, dog
		// at 12, and cat again at 22, so the second cat stays plain. With these flags the marks
		// include bold and underline.
		Util.highlightKeywords(tv, "cat dog", " ", Color.RED, null, true, false, true);
		Spanned text = (Spanned) tv.getText();

		ForegroundColorSpan[] colors = text.getSpans(0, text.length(), ForegroundColorSpan.class);
		assertEquals(2, colors.length);
		assertEquals(2, text.getSpanStart(text.getSpans(0, 5, ForegroundColorSpan.class)[0]));
		// Nothing from index 20 on is colored, which leaves the second cat unmarked.
		assertEquals(0, text.getSpans(20, text.length(), ForegroundColorSpan.class).length);
		assertEquals(Typeface.BOLD, text.getSpans(0, 5, StyleSpan.class)[0].getStyle());
		assertEquals(2, text.getSpans(0, text.length(), UnderlineSpan.class).length);

		// Of the two ands, at 6 and at 16, only the one at 16 is marked with 10 as the last
		// argument. Its bold and italic combine into BOLD_ITALIC, and the foreground span count
		// stays at 2.
		Util.highlightWord(tv, "and", null, Color.YELLOW, true, true, false, 10);
		Spanned after = (Spanned) tv.getText();
		StyleSpan style = after.getSpans(16, 19, StyleSpan.class)[0];
		assertEquals(16, after.getSpanStart(style));
		assertEquals(Typeface.BOLD_ITALIC, style.getStyle());
		assertEquals(2, after.getSpans(0, after.length(), ForegroundColorSpan.class).length);
	}

	@Test
	public void timeDifferencesFollowTheirUnits()
	{
		Date start = date(2026, 1, 1, 0, 0);
		// 90061000 ms is 1 day, 1 hour, 1 minute and 1 second, so each unit other than
		// milliseconds reads 1: the part within that unit, not the total.
		Date later = new Date(start.getTime() + 90061000L);
		assertEquals(90061000L, Util.getTimeDiffernce(later, start, Util.TimeUnit.Milliseconds));
		assertEquals(1, Util.getTimeDiffernce(later, start, Util.TimeUnit.Seconds));
		assertEquals(1, Util.getTimeDiffernce(later, start, Util.TimeUnit.Minutes));
		assertEquals(1, Util.getTimeDiffernce(later, start, Util.TimeUnit.Hours));
		assertEquals(1, Util.getTimeDiffernce(later, start, Util.TimeUnit.Days));
		// Months and years count calendar steps: 1 Jan to 3 Mar is 2 months, and 2026-01-01 to
		// 2028-01-02 is 2 years.
		assertEquals(2, Util.getTimeDiffernce(date(2026, 3, 3, 0, 0), start, Util.TimeUnit.Months));
		assertEquals(2, Util.getTimeDiffernce(date(2028, 1, 2, 0, 0), start, Util.TimeUnit.Years));
		Date before = new Date(start.getTime() - 90000L);
		// Going 90 s back gives -1 minute; the extra true makes it positive.
		assertEquals(-1, Util.getTimeDiffernce(before, start, Util.TimeUnit.Minutes));
		assertEquals(1, Util.getTimeDiffernce(before, start, Util.TimeUnit.Minutes, true));
		// A null date gives 0.
		assertEquals(0, Util.getTimeDiffernce(null, start, Util.TimeUnit.Days));
	}

	@Test
	public void datesAreFormattedParsedAndTakenApart()
	{
		Date date = date(2026, 12, 16, 15, 7);
		assertEquals("2026-12-16 15:07", Util.formatDate(date, "yyyy-MM-dd HH:mm"));
		// A null date formats as an empty string.
		assertEquals("", Util.formatDate(null, "yyyy"));
		Date now = new Date();
		// A date on the current day uses the second pattern and any other day the first; the
		// quoted patterns print fixed words, so the chosen branch shows.
		assertEquals("today", Util.formatDate(now, "'general'", "'today'"));
		assertEquals("general", Util.formatDate(Util.addToDate(now, Calendar.DAY_OF_MONTH, -3), "'general'", "'today'"));
		assertEquals("general", Util.formatDate(Util.addToDate(Util.newDateNow(true), Calendar.DAY_OF_MONTH, 1), "'general'", "'today'"));

		// The text is parsed with the given pattern; text that doesn't match, or null, gives null.
		assertEquals(date, Util.newDate("16 Dec 2026 15:07", "dd MMM yyyy HH:mm"));
		assertNull(Util.newDate("not a date", "dd MMM yyyy"));
		assertNull(Util.newDate(null, "dd MMM yyyy"));

		// newDateNow(true, true) lands on the first day of the month at hour 0.
		Date first = Util.newDateNow(true, true);
		assertEquals(1, Util.getDayOfMonthInt(first));
		assertEquals(0, Util.getHour24Int(first));

		assertEquals(7, Util.getMinuteInt(date));
		// 15:07 reads as 3 on the 12-hour clock and 15 on the 24-hour one, and 16 Dec 2026 is a
		// Wednesday.
		assertEquals(3, Util.getHourInt(date));
		assertEquals(15, Util.getHour24Int(date));
		assertEquals(Calendar.WEDNESDAY, Util.getWeekDayInt(date));
		assertEquals(Util.WeekDay.Wednesday, Util.getWeekDay(date));
		// WeekDay maps to the Calendar constants; an out-of-range number such as 99 maps to
		// Sunday.
		assertEquals(Calendar.SATURDAY, Util.convertToWeekDayInt(Util.WeekDay.Saturday));
		assertEquals(Util.WeekDay.Sunday, Util.convertToWeekDay(99));
		assertEquals(12, Util.getMonthInt(date));
		assertEquals(16, Util.getDayOfMonthInt(date));
		assertEquals(2026, Util.getYearInt(date));

		// Adding a month to 31 Jan clamps to the last day of February, which is the 28th in 2026.
		assertEquals(date(2026, 2, 28, 0, 0), Util.addToDate(date(2026, 1, 31, 0, 0), Calendar.MONTH, 1));
		// The next and previous month keep the day and time, even across a year boundary.
		assertEquals(date(2027, 1, 16, 15, 7), Util.getNextMonthDate(date));
		assertEquals(date(2026, 11, 16, 15, 7), Util.getPrevMonthDate(date));
	}

	@Test
	public void weekRangesMayWrapTheWeekEnd()
	{
		// Friday 09:00 to Monday 08:00; 2026-12-18 is a Friday.
		assertTrue(Util.isDateBetween(date(2026, 12, 18, 9, 0), Util.WeekDay.Friday, 9, 0, Util.WeekDay.Monday, 8, 0));
		// 08:59 on Friday is just before the start.
		assertFalse(Util.isDateBetween(date(2026, 12, 18, 8, 59), Util.WeekDay.Friday, 9, 0, Util.WeekDay.Monday, 8, 0));
		// Saturday lies inside the span that wraps past the end of the week.
		assertTrue(Util.isDateBetween(date(2026, 12, 19, 3, 0), Util.WeekDay.Friday, 9, 0, Util.WeekDay.Monday, 8, 0));
		// The end, 08:00 Monday, is included, just as the 09:00 start is; 08:01 is not.
		assertTrue(Util.isDateBetween(date(2026, 12, 21, 8, 0), Util.WeekDay.Friday, 9, 0, Util.WeekDay.Monday, 8, 0));
		assertFalse(Util.isDateBetween(date(2026, 12, 21, 8, 1), Util.WeekDay.Friday, 9, 0, Util.WeekDay.Monday, 8, 0));
		// Tuesday lies outside the wrapped span, while Sunday below lies inside it.
		assertFalse(Util.isDateBetween(date(2026, 12, 22, 12, 0), Util.WeekDay.Friday, 9, 0, Util.WeekDay.Monday, 8, 0));
		assertTrue(Util.isDateBetween(date(2026, 12, 20, 12, 0), Util.WeekDay.Friday, 9, 0, Util.WeekDay.Monday, 8, 0));
		// Ranges inside one week: the days after their end are outside.
		assertTrue(Util.isDateBetween(date(2026, 12, 22, 12, 0), Calendar.MONDAY, 9, 0, Calendar.WEDNESDAY, 17, 0));
		// Thursday is past the Wednesday 17:00 end.
		assertFalse(Util.isDateBetween(date(2026, 12, 24, 12, 0), Calendar.MONDAY, 9, 0, Calendar.WEDNESDAY, 17, 0));
		// Friday and Saturday fall outside a range from Sunday to Thursday.
		assertFalse(Util.isDateBetween(date(2026, 12, 18, 10, 0), Util.WeekDay.Sunday, 8, 0, Util.WeekDay.Thursday, 17, 0));
		assertFalse(Util.isDateBetween(date(2026, 12, 19, 12, 0), Util.WeekDay.Sunday, 8, 0, Util.WeekDay.Thursday, 17, 0));
	}
}
