/* Stand-in for the B4A runtime's TypefaceWrapper (not the real library): typefaces, fonts from the assets. */
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import java.util.HashMap;

import anywheresoftware.b4a.BA;

public class TypefaceWrapper {
	public static final Typeface DEFAULT_BOLD = Typeface.DEFAULT_BOLD;
	private static final HashMap<String, Typeface> loaded = new HashMap<String, Typeface>();

	public static Typeface LoadFromAssets(String fileName) {
		Typeface t = loaded.get(fileName);
		if (t == null)
			loaded.put(fileName, t = Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName));
		return t;
	}
}
