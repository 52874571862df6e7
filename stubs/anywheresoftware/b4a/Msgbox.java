/*
 * Stand-in for the B4A runtime's Msgbox (not the real library): the async message boxes, their
 * result raised as msgbox_result, and closing them when the activity pauses.
 */
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import java.util.ArrayList;

public class Msgbox {
	/** Set by dismiss; the activity clears it. */
	public static boolean isDismissing;
	private static final ArrayList<DialogInterface> open = new ArrayList<DialogInterface>();

	/**
	 * Shows a box whose buttons raise msgbox_result on ba: positive -1, negative -2, cancel -3 (also
	 * when cancelled). A button with empty text is left out.
	 */
	public static Object showAsync(CharSequence message, CharSequence title, String positive, String cancel,
			String negative, Bitmap icon, final BA ba, boolean cancelable) {
		Activity activity = ba.currentActivity();
		DialogInterface.OnClickListener click = (d, which) -> result(ba, d, which);
		AlertDialog.Builder b = new AlertDialog.Builder(activity).setMessage(message).setTitle(title)
				.setCancelable(cancelable).setOnCancelListener(d -> result(ba, d, DialogInterface.BUTTON_NEUTRAL))
				.setOnDismissListener(open::remove);
		if (positive.length() > 0)
			b.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			b.setNegativeButton(negative, click);
		if (icon != null)
			b.setIcon(new android.graphics.drawable.BitmapDrawable(activity.getResources(), icon));
		AlertDialog dialog = b.show();
		open.add(dialog);
		return dialog;
	}

	private static void result(BA ba, DialogInterface dialog, int which) {
		ba.raiseEvent2(dialog, true, "msgbox_result", false, which);
	}

	/** Closes every open box; with cancel each raises its cancel result, so no sub keeps waiting for it. */
	public static void dismiss(boolean cancel) {
		isDismissing = true;
		for (DialogInterface d : new ArrayList<DialogInterface>(open)) {
			if (cancel)
				d.cancel();
			else
				d.dismiss();
		}
		open.clear();
	}
}
