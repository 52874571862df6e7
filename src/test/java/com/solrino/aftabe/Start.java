package com.solrino.aftabe;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app under Robolectric as Android does, past the splash, then prints the texts on the
 * screen and writes a screenshot to target/screen.png. Run on its own: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		AppHost.newProcess();
		AppHost.launch();
		View screen = main.mostCurrent.getWindow().getDecorView();
		System.out.println("== screen " + screen.getWidth() + "x" + screen.getHeight() + " ==");
		print(screen, "");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing())
			System.out.println("dialog: " + org.robolectric.Shadows.shadowOf(dialog).getMessage());
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/screen.png");
	}

	private static void print(View v, String indent) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		int[] at = new int[2];
		v.getLocationInWindow(at);
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println(indent + "text \"" + ((TextView) v).getText() + "\" at " + at[0] + "," + at[1]);
		else if (v.getTag() != null)
			System.out.println(indent + v.getClass().getSimpleName() + " tag " + v.getTag() + " at " + at[0] + "," + at[1]);
		if (v instanceof ViewGroup)
			for (View c : AppHost.children(v))
				print(c, indent);
	}
}
