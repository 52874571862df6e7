/*
 * Stand-in for the B4A runtime's BA (not the real library): a module's subs looked up by name,
 * events raised to them and to ResumableSubs waiting in Sleep or WaitFor, and the conversions
 * that generated code calls.
 */
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static Context applicationContext;
	/** Shell (rapid debugger) mode is never on in this runtime. */
	public static boolean shellMode;
	/** The last exception caught by an asynchronous call, read by Common.LastException. */
	public static Throwable lastException;
	public final Context context;
	/** The activity of an activity BA, null for a process BA. */
	public final Activity activity;
	public final BALayout vg;
	public final String packageName;
	public final SharedProcessBA sharedProcessBA;
	private final BA processBA;
	private final HashMap<String, Method> htSubs = new HashMap<String, Method>();
	private final HashMap<String, ArrayList<Object[]>> waiting = new HashMap<String, ArrayList<Object[]>>();
	private final ArrayList<Object[]> resumeWhenActive = new ArrayList<Object[]>();
	private boolean activityPaused;
	private Object sender;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
	}

	public interface IterableList {
		int getSize();
		Object Get(int index);
	}

	/** A sub that can stop at Sleep or WaitFor; resume continues it at state. */
	public abstract static class ResumableSub {
		public int state;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	/** processBA is null for a process BA; an activity BA hands its events to its process BA. */
	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.processBA = processBA;
		this.packageName = packageName;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		applicationContext = context.getApplicationContext();
	}

	private BA proc() {
		return processBA == null ? this : processBA;
	}

	/** Maps each static method named _name to the sub "name" (lower case). */
	public void loadHtSubs(Class<?> module) {
		for (Method m : module.getDeclaredMethods()) {
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public boolean subExists(String sub) {
		return proc().htSubs.containsKey(sub.toLowerCase(cul));
	}

	/** A hook is a sub named after the callback; it takes over when it returns true. */
	public boolean runHook(String hook, Object target, Object[] args) {
		Method m = proc().htSubs.get(hook);
		return m != null && Boolean.TRUE.equals(invoke(m, args));
	}

	public void setActivityPaused(boolean paused) {
		BA p = proc();
		p.activityPaused = paused;
		if (!paused) {
			for (final Object[] r : p.resumeWhenActive)
				handler.post(() -> p.resumeSub((ResumableSub) r[0], (Object[]) r[1]));
			p.resumeWhenActive.clear();
		}
	}

	/** Continues rs now, or once the activity is active again. */
	public void resumeSub(ResumableSub rs, Object[] result) {
		BA p = proc();
		if (p.activityPaused) {
			p.resumeWhenActive.add(new Object[] {rs, result});
			return;
		}
		try {
			rs.resume(p, result);
		} catch (Exception e) {
			throw rethrow(e);
		}
	}

	/** rs waits for event; a non-null senderFilter only accepts that sender. */
	public void waitFor(String event, ResumableSub rs, Object senderFilter) {
		ArrayList<Object[]> list = proc().waiting.get(event);
		if (list == null)
			proc().waiting.put(event, list = new ArrayList<Object[]>());
		list.add(new Object[] {rs, senderFilter});
	}

	public Object getSender() {
		return proc().sender;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * Hands the event to the newest ResumableSub waiting for it, then calls the sub of that name and
	 * returns its result. While the activity is paused only allowDuringPause events reach the sub.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
			Object... params) {
		BA p = proc();
		if (p != this)
			return p.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissingSub, params);
		event = event.toLowerCase(cul);
		Object previous = this.sender;
		this.sender = sender;
		try {
			ArrayList<Object[]> list = waiting.get(event);
			for (int i = list == null ? -1 : list.size() - 1; i >= 0; i--) {
				Object filter = list.get(i)[1];
				if (filter == null || filter == sender) {
					resumeSub((ResumableSub) list.remove(i)[0], params);
					break;
				}
			}
			Method m = htSubs.get(event);
			if (m == null) {
				if (throwErrorIfMissingSub)
					throw new RuntimeException("Sub " + event + " was not found.");
				return null;
			}
			if (activityPaused && !allowDuringPause) {
				LogInfo("ignoring event: " + event);
				return null;
			}
			return invoke(m, params);
		} finally {
			this.sender = previous;
		}
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(() -> raiseEvent2(sender, false, event, false, params));
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
			final boolean throwErrorIfMissingSub, final Object[] params) {
		// Posted, so there is no caller left to throw to: an event without a sub goes unhandled.
		handler.post(() -> raiseEvent2(sender, false, event, false, params));
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogInfo("activity result " + requestCode + ": " + resultCode + " (no request is waiting)");
	}

	/** The activity a dialog or a started activity belongs to. */
	public Activity currentActivity() {
		BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		return activity != null ? activity : a == null ? null : a.activity;
	}

	private static Object invoke(Method m, Object[] params) {
		try {
			return m.invoke(null, params);
		} catch (InvocationTargetException e) {
			throw rethrow(e.getCause());
		} catch (IllegalAccessException e) {
			throw rethrow(e);
		}
	}

	private static RuntimeException rethrow(Throwable e) {
		return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return shellMode;
	}

	public static void LogInfo(String message) {
		Log.i("B4A", message);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static char ObjectToChar(Object o) {
		return o instanceof Character ? (Character) o : String.valueOf(o).charAt(0);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		return Double.parseDouble(String.valueOf(o));
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	public static String NumberToString(double value) {
		return value == (long) value ? Long.toString((long) value) : Double.toString(value);
	}

	/** The index of the first value equal to test (numbers by value), or -1. */
	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (test instanceof Number && values[i] instanceof Number
					? ((Number) test).doubleValue() == ((Number) values[i]).doubleValue()
					: values[i].equals(test))
				return i;
		}
		return -1;
	}
}
