/*
 * Pins down APIHandler's lenient JSON getters, which return the default for a missing key, a wrong
 * type, an out-of-range index or a null array. It also covers the ParserJson family, which turns
 * JSON into lists of models. PeopleParser shows the subclass contract: newItemInstance makes an
 * empty item, setProperties fills it from the element at an index, and toInt falls back on bad
 * numbers. A bad element propagates as JSONException unless ignoring is turned on, in which case
 * that element is dropped.
 */
package com.zenlafen.utilities.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Lenient JSON reads (APIHandler's getters) and parsing into models (ParserJson and its kin).
 */
@RunWith(RobolectricTestRunner.class)
public class JsonParsingTest
{

	@Test
	public void gettersReturnValuesOrTheDefault() throws Exception
	{
		// The values are chosen to test coercion: i is fractional, l exceeds the int range, and b
		// is a padded upper-case string.
		JSONObject object = new JSONObject("{\"s\":\"text\",\"d\":2.5,\"i\":3.7,\"l\":12345678901,\"b\":\" TRUE \",\"f\":false,"
				+ "\"a\":[1],\"o\":{\"k\":1}}");
		JSONArray array = new JSONArray().put(object).put(5);

		assertEquals("text", APIHandler.getStringFromJSonObject(object, "s", "none"));
		assertEquals("none", APIHandler.getStringFromJSonObject(object, "missing", "none"));
		assertEquals(2.5, APIHandler.getDoubleFromJSonObject(object, "d", 0), 0);
		// 3.7 truncates to 3, while a non-numeric string gives the default -1.
		assertEquals(3, APIHandler.getIntFromJSonObject(object, "i", 0));
		assertEquals(-1, APIHandler.getIntFromJSonObject(object, "s", -1));
		assertEquals(12345678901L, APIHandler.getLongFromJSonObject(object, "l", 0));
		// " TRUE " reads as true. "text" gives the default, here true.
		assertTrue(APIHandler.getBooleanFromJSonObject(object, "b", false));
		assertFalse(APIHandler.getBooleanFromJSonObject(object, "f", true));
		assertTrue(APIHandler.getBooleanFromJSonObject(object, "s", true));
		assertEquals(1, APIHandler.getJSonArrayFromJSonObject(object, "a", null).length());
		// An object asked for as an array gives the default rather than a conversion.
		assertNull(APIHandler.getJSonArrayFromJSonObject(object, "o", null));
		assertEquals(1, APIHandler.getJSonObjectFromJSonObject(object, "o", null).getInt("k"));

		assertEquals("text", APIHandler.getStringFromJSonArray(array, 0, "s", "none"));
		// Element 1 is the number 5, not an object, so the key lookup falls back; index 9 is past
		// the end.
		assertEquals("none", APIHandler.getStringFromJSonArray(array, 1, "s", "none"));
		assertEquals("none", APIHandler.getStringFromJSonArray(array, 9, "s", "none"));
		assertEquals("none", APIHandler.getStringFromJSonArray(null, 0, "s", "none"));
		assertEquals(2.5, APIHandler.getDoubleFromJSonArray(array, 0, "d", 0), 0);
		assertEquals(3, APIHandler.getIntFromJSonArray(array, 0, "i", 0));
		assertEquals(7, APIHandler.getLongFromJSonArray(array, 1, "l", 7));
		assertTrue(APIHandler.getBooleanFromJSonArray(array, 0, "b", false));
		assertFalse(APIHandler.getBooleanFromJSonArray(array, 1, "b", false));
		assertEquals(1, APIHandler.getJSonArrayFromJSonArray(array, 0, "a", null).length());
		assertEquals(1, APIHandler.getJSonObjectFromJSonArray(array, 0, "o", null).getInt("k"));
		assertNull(APIHandler.getJSonObjectFromJSonArray(array, 0, "a", null));
	}

	@Test
	public void dictionaryRootTurnsIntoAnArray()
	{
		// After trimming, outer braces become brackets and a bracketed root is kept as is; empty
		// stays empty and null stays null.
		assertEquals("[1,2]", APIHandler.changeJSonDictionaryStringToArray(" {1,2} "));
		assertEquals("[1]", APIHandler.changeJSonDictionaryStringToArray(" [1] "));
		assertEquals("", APIHandler.changeJSonDictionaryStringToArray(""));
		assertNull(APIHandler.changeJSonDictionaryStringToArray(null));
	}

	static class Person
	{
		String name;
		int age;
	}

	static class PeopleParser extends ParserJsonArray<Person>
	{
		PeopleParser() { super(null); }

		@Override
		protected Person newItemInstance() { return new Person(); }

		@Override
		protected void setProperties(Person item, JSONArray data, int index) throws Exception
		{
			JSONObject element = data.getJSONObject(index);
			item.name = element.getString("name");
			// "old" is not a number, so toInt returns the fallback -1.
			item.age = toInt(element.optString("age"), -1);
		}
	}

	@Test
	public void parsersReadArraysAndObjectsIntoModels() throws Exception
	{
		PeopleParser parser = new PeopleParser();
		List<Person> people = parser.parse(new JSONArray("[{\"name\":\"a\",\"age\":\"30\"},{\"name\":\"b\",\"age\":\"old\"}]"));
		assertEquals(2, people.size());
		assertEquals(30, people.get(0).age);
		assertEquals(-1, people.get(1).age);

		// A single object parses into a one-item list.
		List<Person> one = parser.parse(new JSONObject("{\"name\":\"c\"}"));
		assertEquals("c", one.get(0).name);

		// Unparsable text and an empty array both give null, not an empty list.
		assertNull(parser.parse("not json"));
		assertNull(parser.parse(new JSONArray()));
	}

	@Test
	public void parsingErrorsThrowUnlessIgnored() throws Exception
	{
		PeopleParser parser = new PeopleParser();
		JSONArray mixed = new JSONArray("[{\"name\":\"a\"},{\"other\":1},{\"name\":\"c\"}]");
		try
		{
			// The middle element has no name, so getString throws and the whole parse fails.
			parser.parse(mixed);
			throw new AssertionError("a bad element throws");
		} catch (JSONException expected)
		{
		}
		parser.setIgnoreParsingErrors(true);
		// Ignoring errors skips the bad element, leaving a and c, with c at index 1.
		List<Person> people = parser.parse(mixed);
		assertEquals(2, people.size());
		assertEquals("c", people.get(1).name);

		ParserJsonArrayString strings = new ParserJsonArrayString(null);
		// Non-string elements come back as their string form, so 1 becomes "1".
		assertEquals(Arrays.asList("x", "1"), strings.parse(new JSONArray("[\"x\",1]")));
		assertSame(Parser.APIFormat.JSON_ARRAY, strings.getAPIFormat());
	}

	@Test
	public void numberConversionsFallBack()
	{
		PeopleParser parser = new PeopleParser();
		// Leading zeros parse, trailing letters reject the whole string, floats accept exponent
		// notation, and null falls back.
		assertEquals(7, parser.toInt("007", 0));
		assertEquals(0, parser.toInt("12a", 0));
		assertEquals(1000f, parser.toFloat("1e3", 0f), 0);
		assertEquals(-1f, parser.toFloat(null, -1f), 0);
		assertEquals(2.5, parser.toDouble("2.5", 0), 0);
		assertEquals(9.0, parser.toDouble("x", 9.0), 0);
	}
}
