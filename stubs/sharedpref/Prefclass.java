/* Stand-in for the sharedpref Prefclass library (not the real library): settings kept in SharedPreferences. */
package sharedpref;

import android.content.Context;
import android.content.SharedPreferences;

import anywheresoftware.b4a.BA;

public class Prefclass {
	private SharedPreferences prefs;

	public void initialize(BA ba, String name) {
		prefs = ba.context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public boolean getsecurBoolean(String key, boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}

	public void savesecurBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}
}
