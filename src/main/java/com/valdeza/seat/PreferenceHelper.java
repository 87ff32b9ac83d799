/*
 * Lazily created singleton that reads and writes strings, longs and booleans in one private
 * SharedPreferences file.
 */
package com.valdeza.seat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 快捷读取和修改Preference
 *
 */
public class PreferenceHelper {
	private static PreferenceHelper instance = null;
	/**
	 * Set when the class first loads. ISATApplication.onCreate must already have run; otherwise
	 * getInstance() returns null and class initialization fails.
	 */
	private static SharedPreferences prefs = ISATApplication.getInstance().getAppContext().getSharedPreferences("SATCeCePreferences", Context.MODE_PRIVATE);

	private PreferenceHelper() {

	}

	public static PreferenceHelper getInstance() {
		// Not synchronized. Since prefs is static, any instance reads and writes the same file.
		if (instance == null) {
			instance = new PreferenceHelper();
		}
		return instance;
	}

	public String getString(String key) {
		// Returns null when the key is absent.
		return prefs.getString(key, null);
	}

	public String getStringWithDefault(String key,String def) {
		return prefs.getString(key, def);
	}

	public long getLong(String key, long def) {
		return prefs.getLong(key, def);
	}

	public boolean getBoolean(String key, boolean def) {
		return prefs.getBoolean(key, def);
	}

	public void putString(String key, String value) {
		// commit writes synchronously and blocks the calling thread until the value is saved.
		prefs.edit().putString(key, value).commit();
	}

	public void putLong(String key, long value) {
		prefs.edit().putLong(key, value).commit();
	}

	public void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

}
