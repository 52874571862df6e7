/*
 * Stand-in for the B4A runtime's ServiceHelper (not the real library): the start of the app's
 * starter service, before which the activity waits.
 */
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		private static boolean started;
		private static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();

		/**
		 * True when the starter service already runs. Else starts it and returns false; whenStarted
		 * then runs once the service has started.
		 */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable whenStarted,
				boolean fromService) {
			if (started)
				return true;
			waiting.add(whenStarted);
			activity.startService(new Intent().setClassName(activity, processBA.packageName + ".starter"));
			return false;
		}

		/** Called by the starter service once it has started. */
		public static void starterStarted() {
			started = true;
			for (Runnable r : waiting)
				BA.handler.post(r);
			waiting.clear();
		}
	}
}
