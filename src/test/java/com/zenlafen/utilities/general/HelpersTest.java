/*
 * Checks small helpers by example. RegEx returns matches, groups or URLs, and null when nothing
 * matches, the pattern is invalid or the input is null; Buffer receives the extracted value.
 * JavaUtils joins arrays into an array of the first one's component type, searches object and int
 * arrays, and copies lists whole or filtered by type. A SerializableCallback subclass survives a
 * serialize and deserialize round trip and reads arguments by index without throwing.
 */
package com.zenlafen.utilities.general;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * RegEx extraction with its Buffer, JavaUtils' arrays and lists, and SerializableCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest
{

	@Test
	public void regularExpressionsExtractStringsGroupsAndUrls()
	{
		// With the third argument set, "(a)(b)" on "ab" yields only "b", not the whole match. The
		// fourth argument ignores case, so "ab" finds "AB" only when it is set.
		assertEquals(Arrays.asList("1", "22"), RegEx.extractStrings("a1b22", "\\d+", false, false));
		assertEquals(Arrays.asList("b"), RegEx.extractStrings("ab", "(a)(b)", true, false));
		assertEquals(Arrays.asList("AB"), RegEx.extractStrings("xABx", "ab", false, true));
		assertNull(RegEx.extractStrings("xABx", "ab", false, false));
		// An unbalanced pattern gives null instead of throwing.
		assertNull(RegEx.extractStrings("text", "(", false, false));
		assertNull(RegEx.extractStrings(null, "a", false, false));

		Buffer buffer = new Buffer();
		// extractString returns the first match and also stores it in the buffer; extractGroup
		// returns the group, here 34 from w34.
		assertEquals("12", RegEx.extractString("v12 v34", "\\d+", false, buffer));
		assertEquals("12", buffer.getBuffer());
		assertEquals("34", RegEx.extractGroup("v12 w34", "w(\\d+)", false, buffer));
		assertEquals("34", buffer.getBuffer());
		// After clear, a failed extraction leaves the buffer null.
		buffer.clear();
		assertNull(RegEx.extractGroup("none", "w(\\d+)", false, buffer));
		assertTrue(buffer.isNull());
		assertEquals("12", RegEx.extractString("v12", "\\d+", false));

		// Schemes match in any case, including ftp and telnet, inside attributes and tags. Each
		// URL ends before a quote, tag, comma or space, while query characters such as ?, =, - and
		// + stay in it.
		assertEquals(Arrays.asList("https://a.example/p?q=1", "FTP://files.example/x", "telnet://host.example:23",
				"http://c.example/c?id=7-2+x=1", "https://d.example/agency"),
				RegEx.extractUrls("<a href=\"https://a.example/p?q=1\">x</a> and FTP://files.example/x or telnet://host.example:23"
						+ " <b>http://c.example/c?id=7-2+x=1</b>, https://d.example/agency, more"));
	}

	@Test
	public void arraysAreJoinedClonedAndSearched()
	{
		Number[] numbers = { 1.5, 2L };
		// The result is a Number[], the first array's type, not an Object[].
		Number[] joined = JavaUtils.ArrayAddAll(numbers, 3, 4);
		assertEquals(Number[].class, joined.getClass());
		assertArrayEquals(new Number[] { 1.5, 2L, 3, 4 }, joined);

		String[] words = { "a" };
		// A null first array yields a new array equal to the second; two nulls yield null.
		String[] copy = JavaUtils.ArrayAddAll(null, words);
		assertArrayEquals(words, copy);
		assertNotSame(words, copy);
		assertNull(JavaUtils.ArrayAddAll((String[]) null, (String[]) null));
		try
		{
			// The Object[] casts get past compile-time checks, and the test expects an
			// IllegalArgumentException when an Integer is joined onto a String array.
			JavaUtils.ArrayAddAll((Object[]) new String[] { "a" }, (Object[]) new Integer[] { 1 });
			throw new AssertionError("an Integer does not go into a String array");
		} catch (IllegalArgumentException expected)
		{
		}

		assertTrue(JavaUtils.ArrayContains(new String[] { "a", "b" }, "b"));
		// A null value is reported as not contained.
		assertFalse(JavaUtils.ArrayContains(new String[] { "a" }, null));
		assertTrue(JavaUtils.ArrayContains(new int[] { 1, 2 }, 2));
		assertFalse(JavaUtils.ArrayContains(new int[] { 1, 2 }, 3));
	}

	@Test
	public void listsAreCopiedWholeOrByExactType()
	{
		List<String> destination = new ArrayList<String>(Arrays.asList("old"));
		// With false, items are appended and the same destination list is returned; with true, the
		// destination is cleared first, as the next call shows.
		assertSame(destination, JavaUtils.copyListItems(Arrays.asList("x", "y"), destination, false));
		assertEquals(Arrays.asList("old", "x", "y"), destination);
		JavaUtils.copyListItems(Arrays.asList("z"), destination, true);
		assertEquals(Arrays.asList("z"), destination);
		// A null destination yields a new list; a null source returns null and leaves the
		// destination untouched.
		assertEquals(Arrays.asList("n"), JavaUtils.copyListItems(Arrays.asList("n"), null, false));
		assertNull(JavaUtils.copyListItems(null, destination, true));
		assertEquals(Arrays.asList("z"), destination);

		List<Object> mixed = Arrays.<Object>asList(1, "two", 3.0, "four");
		assertEquals(Arrays.asList("two", "four"), JavaUtils.copyListItemsFromSameType(mixed, null, String.class, false));
		// Integer and Double elements are not copied for Number.class, so the result is empty.
		assertEquals(Arrays.asList(), JavaUtils.copyListItemsFromSameType(mixed, null, Number.class, false));
	}

	static class Remember extends SerializableCallback
	{
		private static final long serialVersionUID = 1L;
		Object first;
		Object third;

		@Override
		public void result(Object... params)
		{
			// getObjectByIndex returns null past the end, for a null array and for a negative
			// index, as the test below checks.
			first = getObjectByIndex(params, 0);
			third = getObjectByIndex(params, 2);
		}
	}

	@Test
	public void serializableCallbackSurvivesSerializationAndReadsItsArgumentsSafely() throws Exception
	{
		// A round trip through ObjectSerializer, and the cast checks that the Remember subclass
		// comes back.
		Remember callback = (Remember) ObjectSerializer.deserialize(ObjectSerializer.serialize(new Remember()));
		callback.result("a", "b");
		assertEquals("a", callback.first);
		assertNull(callback.third);
		callback.result((Object[]) null);
		assertNull(callback.first);
		assertNull(callback.getObjectByIndex(new Object[] { "x" }, -1));
	}
}
