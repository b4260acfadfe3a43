/*
 * Wraps Android SharedPreferences in static save and get methods that share one process-wide
 * setup: the file name, the operating mode, a key prefix and whether writes are applied or
 * committed. Every call opens the preferences through getSharedPreferences, which reads the file
 * name and mode at call time, so setPreferencesFile and setOperatingMode only affect calls made
 * after them. Each save builds a fresh editor, puts one prefixed key, then applies or commits it.
 * Each get prefixes the key the same way, so values written under one version prefix are not found
 * after setVersion changes it. Serializable values are stored as strings produced by
 * ObjectSerializer.
 */
package com.zenlafen.utilities.general;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;
import java.util.Set;

public class SharedPreferencesUtil
{
	/**
	 * Prepended to every key by fixKey; the empty default leaves keys unchanged, while version
	 * "v2" and key "name" are stored as "v2name".
	 */
	private static String preferenceVersion = "";
	private static int operatingMode = Context.MODE_PRIVATE;
	
	/**
	 * Null means not yet resolved; the first getPreferencesFile call fills it from the application
	 * package name, and later calls reuse that value whatever context they pass.
	 */
	private static String preferencesFile = null;
	/**
	 * When true, every save method calls apply; when false, it calls commit.
	 */
	private static boolean commitAsynchronously = false;
	
	
	public static String getPreferencesFile(Context context)
	{
		// Resolved only once; calling setPreferencesFile(null) makes the next call resolve from
		// the package name again.
		if (preferencesFile == null)
		{
			preferencesFile = context.getApplicationContext().getPackageName();
		}
		return preferencesFile;
	}
	public static void setPreferencesFile(String preferencesFile)
	{
		SharedPreferencesUtil.preferencesFile = preferencesFile;
	}
	
	public static int getOperatingMode()
	{
		return operatingMode;
	}
	public static void setOperatingMode(int operatingMode)
	{
		SharedPreferencesUtil.operatingMode = operatingMode;
	}
	
	public static SharedPreferences getSharedPreferences(Context context)
	{
		// A fresh lookup on every call, so a file name or mode changed later redirects all later
		// reads and writes.
		return context.getSharedPreferences(getPreferencesFile(context), getOperatingMode());
	}
	
	
	/**
	 * You should set this property to prefix your keys. When the version changes the app will not be able to fetch the old values.
	 * @param aVer prefix put before every key
	 */
	public static void setVersion(String aVer) 
	{
		preferenceVersion = aVer;
	}
	public static String getVersion()
	{
		return preferenceVersion;
	}
	
	
	/**
	 * Asynchronous writes to preference file.
	 * 
	 * When set to "true" "SharedPreferences.Editor.apply()" is used for writing to the preferences file, otherwise "commit()". 
	 * 
	 * Default value: false
	 * @return the commitAsynchronously
	 */
	public static boolean isCommitAsynchronously()
	{
		return commitAsynchronously;
	}
	public static void setCommitAsynchronously(boolean commitAsynchronously)
	{
		SharedPreferencesUtil.commitAsynchronously = commitAsynchronously;
	}
	
	
	/**
	 * Creates a new editor instance.
	 * 
	 * @param context
	 *          {@link Context} to get preferences
	 * @return new instance {@link SharedPreferences.Editor}
	 */
	private static SharedPreferences.Editor newEditor(Context context)
	{
		SharedPreferences prefs = getSharedPreferences(context);
		return prefs.edit();
	}
	
	/**
	 * Prefixes the key with the preference version.
	 */
	private static String fixKey(String key)
	{
		// Plain concatenation with no separator, so prefix "a" with key "bc" and prefix "ab" with
		// key "c" both map to the stored key "abc".
		return preferenceVersion + key;
	}
	
	
	//################################################################//
	//	SAVE METHODS                                                  //
	//################################################################//
	
	public static void saveString(Context context, String key, String value)
	{
		SharedPreferences.Editor editor = newEditor(context);
		// A failing put is only printed; the editor is still applied or committed below, even with
		// nothing put.
		try
		{
			editor.putString(fixKey(key), value);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// Commit or apply
		if(commitAsynchronously)
		{
			editor.apply();
		}
		else
		{
			editor.commit();
		}
	}
	
	public static void saveInt(Context context, String key, int value)
	{
		SharedPreferences.Editor editor = newEditor(context);
		try
		{
			editor.putInt(fixKey(key), value);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// Commit or apply
		if(commitAsynchronously)
		{
			editor.apply();
		}
		else
		{
			editor.commit();
		}
	}
	
	public static void saveLong(Context context, String key, long value)
	{
		SharedPreferences.Editor editor = newEditor(context);
		try
		{
			editor.putLong(fixKey(key), value);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// Commit or apply
		if(commitAsynchronously)
		{
			editor.apply();
		}
		else
		{
			editor.commit();
		}
	}
	
	public static void saveFloat(Context context, String key, float value)
	{
		SharedPreferences.Editor editor = newEditor(context);
		try
		{
			editor.putFloat(fixKey(key), value);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// Commit or apply
		if(commitAsynchronously)
		{
			editor.apply();
		}
		else
		{
			editor.commit();
		}
	}
	
	public static void saveBoolean(Context context, String key, boolean value)
	{
		SharedPreferences.Editor editor = newEditor(context);
		try
		{
			editor.putBoolean(fixKey(key), value);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// Commit or apply
		if(commitAsynchronously)
		{
			editor.apply();
		}
		else
		{
			editor.commit();
		}
	}
	
	public static void saveStringSet(Context context, String key, Set<String> values)
	{
		SharedPreferences.Editor editor = newEditor(context);
		try
		{
			editor.putStringSet(fixKey(key), values);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// Commit or apply
		if(commitAsynchronously)
		{
			editor.apply();
		}
		else
		{
			editor.commit();
		}
	}
	
	public static void saveSerializable(Context context, String key, Serializable value)
	{
		SharedPreferences.Editor editor = newEditor(context);
		try
		{
			// A null string value makes SharedPreferences remove the key, which clearSerializable
			// relies on.
			if (value == null)
			{
				editor.putString(fixKey(key), null);
			}
			else
			{
				editor.putString(fixKey(key), ObjectSerializer.serialize(value));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// Commit or apply
		if(commitAsynchronously)
		{
			editor.apply();
		}
		else
		{
			editor.commit();
		}
	}
	
	public static void clearSerializable(Context context, String key)
	{
		saveSerializable(context, key, null);
	}
	
	
	//################################################################//
	//	GET METHODS                                                   //
	//################################################################//
	
	public static String getString(Context context, String key, String defaultValue)
	{
		String value = defaultValue;
		// A null key skips the lookup and returns null instead of defaultValue.
		if (key == null)
		{
			value = null;
		}
		else
		{
			SharedPreferences prefs = getSharedPreferences(context);
			// Any exception from the lookup, such as a ClassCastException when the key holds
			// another type, is swallowed and defaultValue is returned.
			try
			{
				value = prefs.getString(fixKey(key), defaultValue);
			}
			catch (Exception e)
			{
			}
		}
		return value;
	}
	
	public static int getInt(Context context, String key, int defaultValue)
	{
		int value = defaultValue;
		// A null key returns 0, not the default: getInt(ctx, null, 5) gives 0.
		if (key == null)
		{
			value = 0;
		}
		else
		{
			SharedPreferences prefs = getSharedPreferences(context);
			try
			{
				value = prefs.getInt(fixKey(key), defaultValue);
			}
			catch (Exception e)
			{
			}
		}
		return value;
	}
	
	public static long getLong(Context context, String key, long defaultValue)
	{
		long value = defaultValue;
		if (key == null)
		{
			// As in getInt, a null key yields 0 regardless of defaultValue.
			value = 0;
		}
		else
		{
			SharedPreferences prefs = getSharedPreferences(context);
			try
			{
				value = prefs.getLong(fixKey(key), defaultValue);
			}
			catch (Exception e)
			{
			}
		}
		return value;
	}
	
	public static float getFloat(Context context, String key, float defaultValue)
	{
		float value = defaultValue;
		if (key == null)
		{
			value = 0f;
		}
		else
		{
			SharedPreferences prefs = getSharedPreferences(context);
			try
			{
				value = prefs.getFloat(fixKey(key), defaultValue);
			}
			catch (Exception e)
			{
			}
		}
		return value;
	}
	
	public static boolean getBoolean(Context context, String key, boolean defaultValue)
	{
		boolean value = defaultValue;
		if (key == null)
		{
			// A null key yields false even when defaultValue is true.
			value = false;
		}
		else
		{
			SharedPreferences prefs = getSharedPreferences(context);
			try
			{
				value = prefs.getBoolean(fixKey(key), defaultValue);
			}
			catch (Exception e)
			{
			}
		}
		return value;
	}
	
	public static Set<String> getStringSet(Context context, String key, Set<String> defaultValue)
	{
		Set<String> value = defaultValue;
		if (key == null)
		{
			value = null;
		}
		else
		{
			SharedPreferences prefs = getSharedPreferences(context);
			try
			{
				value = prefs.getStringSet(fixKey(key), defaultValue);
			}
			catch (Exception e)
			{
			}
		}
		return value;
	}
	
	public static Object getSerializable(Context context, String key)
	{
		Object value = null;
		// A missing key passes null from getString into ObjectSerializer.deserialize; any
		// exception there leaves the result null.
		if (key != null) 
		{
			SharedPreferences prefs = getSharedPreferences(context);
			try
			{
				value = ObjectSerializer.deserialize(prefs.getString(fixKey(key), null));
			}
			catch (Exception e)
			{
			}
		}
		return value;
	}
	
}
