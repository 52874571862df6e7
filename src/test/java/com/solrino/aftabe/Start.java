package com.solrino.aftabe;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric as Android does, past the splash, then prints what the screen
 * shows and writes a screenshot to target/screen.png. Run on its own: mvn test -Dtest=Start
 * Optional -Dsteps="tap:X,Y tap:WORD wait:SECONDS back box:BUTTON ..." acts as a player would between
 * start and screenshot: a touch at X,Y or on the topmost view showing WORD (its text or tag), time
 * passing, the back key, a message box button (-1, -2, -3).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		AppHost.newProcess();
		AppHost.launch();
		for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
			View screen = main.mostCurrent.getWindow().getDecorView();
			String[] arg = step.split(":");
			if (arg[0].equals("tap")) {
				float[] xy = arg[1].matches("\\d+,\\d+") ? new float[] {Float.parseFloat(arg[1].split(",")[0]),
						Float.parseFloat(arg[1].split(",")[1])} : centre(screen, arg[1], null);
				long now = SystemClock.uptimeMillis();
				for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
					screen.dispatchTouchEvent(MotionEvent.obtain(now, now, action, xy[0], xy[1], 0));
				AppHost.idle(10);
			} else if (arg[0].equals("wait")) {
				AppHost.idle(Long.parseLong(arg[1]) * 1000);
			} else if (arg[0].equals("back")) {
				AppHost.key(KeyEvent.KEYCODE_BACK);
			} else if (arg[0].equals("box")) {
				AppHost.answer(Integer.parseInt(arg[1]));
			}
			if (!step.isEmpty())
				System.out.println("== after " + step + (ShadowToast.getLatestToast() == null ? "" : ", last toast: " + ShadowToast.getTextOfLatestToast()));
		}
		if (main.mostCurrent == null) {
			System.out.println("== the activity has closed ==");
			return;
		}
		View screen = main.mostCurrent.getWindow().getDecorView();
		System.out.println("== screen " + screen.getWidth() + "x" + screen.getHeight() + ", crystals " + main._crystalint + " ==");
		print(screen);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing())
			System.out.println("message box: " + org.robolectric.Shadows.shadowOf(dialog).getMessage() + " [box:-1 "
					+ dialog.getButton(-1).getText() + "] [box:-2 " + dialog.getButton(-2).getText() + "] [box:-3 "
					+ dialog.getButton(-3).getText() + "]");
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/screen.png");
	}

	/** The centre of the last drawn (topmost) shown view whose text or tag is word. */
	private static float[] centre(View v, String word, float[] found) {
		if (v.getVisibility() != View.VISIBLE)
			return found;
		if (word.equals(String.valueOf(v.getTag())) || v instanceof TextView && word.equals(((TextView) v).getText().toString())) {
			int[] at = new int[2];
			v.getLocationInWindow(at);
			found = new float[] {at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f};
		}
		if (v instanceof ViewGroup)
			for (View c : AppHost.children(v))
				found = centre(c, word, found);
		return found;
	}

	/** Texts and tappable views with the centre to tap them at. */
	private static void print(View v) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		int[] at = new int[2];
		v.getLocationInWindow(at);
		String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
		if (!text.isEmpty() || v.hasOnClickListeners())
			System.out.println((text.isEmpty() ? v.getClass().getSimpleName() : "\"" + text + "\"")
					+ (v.getTag() == null ? "" : " tag " + v.getTag()) + (v.hasOnClickListeners() ? " tap:" : " at ")
					+ (at[0] + v.getWidth() / 2) + "," + (at[1] + v.getHeight() / 2));
		if (v instanceof ViewGroup)
			for (View c : AppHost.children(v))
				print(c);
	}
}
