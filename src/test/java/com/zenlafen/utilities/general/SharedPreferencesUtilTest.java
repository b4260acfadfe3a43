/*
 * Checks that SharedPreferencesUtil saves and reads each preference type under a key prefixed with
 * a static version string. By default it uses the preference file named after the package, and
 * another file can be set by name. The version, the file name and the async-commit switch are
 * static state shared by every test, so tearDown resets all three after each one. Serializable
 * values are stored as ObjectSerializer strings and read back through it; a missing or unreadable
 * value comes back as null.
 */
package com.zenlafen.utilities.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Typed saves and reads, under the version prefix, and Serializable values.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilTest
{
	private final Context context = RuntimeEnvironment.getApplication();

	@After
	public void tearDown()
	{
		// These static settings outlive a test; resetting them keeps one test's prefix, file or
		// commit mode from reaching the next.
		SharedPreferencesUtil.setVersion("");
		SharedPreferencesUtil.setPreferencesFile(null);
		SharedPreferencesUtil.setCommitAsynchronously(false);
	}

	@Test
	public void eachTypeIsSavedAndReadUnderTheVersionPrefix()
	{
		SharedPreferencesUtil.setVersion("v2");
		SharedPreferencesUtil.saveString(context, "s", "text");
		SharedPreferencesUtil.saveInt(context, "i", 7);
		// 1L << 40 is above the int range, so a value cut down to int anywhere would fail the
		// read.
		SharedPreferencesUtil.saveLong(context, "l", 1L << 40);
		SharedPreferencesUtil.saveFloat(context, "f", 1.5f);
		// Later saves use the asynchronous commit; the reads that follow still see them.
		SharedPreferencesUtil.setCommitAsynchronously(true);
		SharedPreferencesUtil.saveBoolean(context, "b", true);
		SharedPreferencesUtil.saveStringSet(context, "set", new HashSet<String>(Arrays.asList("a", "b")));

		assertEquals("text", SharedPreferencesUtil.getString(context, "s", "none"));
		assertEquals(7, SharedPreferencesUtil.getInt(context, "i", 0));
		assertEquals(1L << 40, SharedPreferencesUtil.getLong(context, "l", 0));
		assertEquals(1.5f, SharedPreferencesUtil.getFloat(context, "f", 0), 0);
		assertTrue(SharedPreferencesUtil.getBoolean(context, "b", false));
		assertEquals(new HashSet<String>(Arrays.asList("a", "b")), SharedPreferencesUtil.getStringSet(context, "set", null));
		// The stored key is the version followed by the key, so v2 and s give v2s, in the file
		// named after the package.
		assertEquals("text", context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("v2s", null));

		// Another version does not reach the old values; a wrong type gives the default.
		SharedPreferencesUtil.setVersion("v3");
		// Under v3 the lookup key is v3s, which was never written.
		assertEquals("none", SharedPreferencesUtil.getString(context, "s", "none"));
		SharedPreferencesUtil.setVersion("v2");
		// v2s holds a String, so the int read returns the default -1 instead of throwing.
		assertEquals(-1, SharedPreferencesUtil.getInt(context, "s", -1));

		// A null key gives null, 0 or false rather than the default.
		assertNull(SharedPreferencesUtil.getString(context, null, "none"));
		assertEquals(0, SharedPreferencesUtil.getInt(context, null, 5));
		assertEquals(0, SharedPreferencesUtil.getLong(context, null, 5));
		assertEquals(0f, SharedPreferencesUtil.getFloat(context, null, 5f), 0);
		assertFalse(SharedPreferencesUtil.getBoolean(context, null, true));
		assertNull(SharedPreferencesUtil.getStringSet(context, null, new HashSet<String>()));
	}

	@Test
	public void serializableValuesRoundTripAndClear() throws Exception
	{
		// From here values go to the file named other, so the raw string can be read there
		// directly.
		SharedPreferencesUtil.setPreferencesFile("other");
		ArrayList<String> value = new ArrayList<String>(Arrays.asList("x", "y"));
		SharedPreferencesUtil.saveSerializable(context, "list", value);
		assertEquals(value, SharedPreferencesUtil.getSerializable(context, "list"));
		// The raw string stored under list must deserialize back to an equal list.
		assertEquals(value, ObjectSerializer.deserialize(
				context.getSharedPreferences("other", Context.MODE_PRIVATE).getString("list", null)));

		SharedPreferencesUtil.clearSerializable(context, "list");
		assertNull(SharedPreferencesUtil.getSerializable(context, "list"));
		// Clearing removes the key itself, not just its value.
		assertFalse(context.getSharedPreferences("other", Context.MODE_PRIVATE).contains("list"));

		// A plain string that is not ObjectSerializer output reads as null rather than throwing,
		// and so does a null key.
		SharedPreferencesUtil.saveString(context, "broken", "not serialized");
		assertNull(SharedPreferencesUtil.getSerializable(context, "broken"));
		assertNull(SharedPreferencesUtil.getSerializable(context, null));
	}
}
