/*
 * Converts a Serializable to Java serialization bytes and then to one-line Base64 text.
 * deserialize reverses both steps, so the text can be stored and read back as the same object
 * graph.
 */
package com.zenlafen.utilities.general;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Turns a Serializable into a String that SharedPreferences can hold, and back.
 */
public class ObjectSerializer {

	public static String serialize(Serializable object) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(object);
		// Closing flushes the object stream, so the byte array holds the whole object before it is
		// encoded.
		out.close();
		// NO_WRAP keeps the text on one line, and deserialize decodes with the same flag.
		return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
	}

	/**
	 * Null or empty text gives null.
	 */
	public static Object deserialize(String text) throws IOException, ClassNotFoundException {
		if (text == null || text.isEmpty()) {
			return null;
		}
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}
}
