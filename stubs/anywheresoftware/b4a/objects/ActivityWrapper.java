/* Stand-in for the B4A runtime's ActivityWrapper (not the real library): the activity's root layout. */
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class ActivityWrapper extends PanelWrapper {
	private BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		reinitializeForShell(ba, eventName);
	}

	public void reinitializeForShell(BA ba, String eventName) {
		this.ba = ba;
		setObject(ba.vg);
	}

	/** Every view below the activity, parents before their children. */
	public List GetAllViewsRecursive() {
		List all = new List();
		all.Initialize();
		addChildren(getObject(), all);
		return all;
	}

	private static void addChildren(ViewGroup group, List all) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			all.Add(v);
			if (v instanceof ViewGroup)
				addChildren((ViewGroup) v, all);
		}
	}

	public void Finish() {
		ba.activity.finish();
	}
}
