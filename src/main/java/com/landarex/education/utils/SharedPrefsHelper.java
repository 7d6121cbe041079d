/*
 * Thin wrapper over private SharedPreferences files of the application context, with the file and
 * key named on each call. One shared instance is created on the first getInstance call. Writes use
 * commit, which blocks until the data is stored and reports success.
 */
package com.landarex.education.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.landarex.education.base.BaseAplication;

public class SharedPrefsHelper {
	private Context context;
	private static SharedPrefsHelper instance = null;
	public static SharedPrefsHelper getInstance(){
		if (instance == null) {
			instance = new SharedPrefsHelper();
		}
		return instance;
	}

	public SharedPrefsHelper(){
		this.context = BaseAplication.getInstance();
	}

	public boolean putString(String name, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		return editor.commit();
	}

	public String getString(String name, String key, String defaultValue) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, defaultValue);
	}

	public boolean removeKey(String name, String key) {
		boolean result = false;
		SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		if (sharedPreferences.contains(key)) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.remove(key);
			// Opens an editor only when the key exists, so an absent key returns false.
			result = editor.commit();
		}
		return result;
	}

	public boolean clearPreferences(String name) {
		// Reports true whatever commit returns.
		context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
		return true;
	}

}
