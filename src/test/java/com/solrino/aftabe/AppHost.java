package com.solrino.aftabe;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import anywheresoftware.b4a.objects.ServiceHelper;

/** The host's part, as Android does it: a new process, the launch, the starter service, time passing. */
final class AppHost {
	private AppHost() {
	}

	/** Fresh statics as in a new process; the app's files stay. */
	static void newProcess() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		for (Class<?> c : new Class<?>[] {main.class, ServiceHelper.StarterHelper.class}) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
					f.setAccessible(true);
					f.set(null, Array.get(Array.newInstance(f.getType(), 1), 0));
				}
			}
		}
		main.isFirst = true;
	}

	/** Starts main as the launcher does, starts the starter service it asks for, and waits past the splash. */
	static ActivityController<main> launch() {
		ActivityController<main> c = start();
		idle(2100);
		return c;
	}

	/** Starts main and the starter service; the splash is left showing. */
	static ActivityController<main> start() {
		ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		if (service != null)
			Robolectric.buildService(starter.class, service).create().startCommand(0, 1);
		idle(10);
		return c;
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Clicks the view and lets posted work run. */
	static void click(View v) {
		v.performClick();
		idle(10);
	}

	static ArrayList<View> children(View parent) {
		ArrayList<View> all = new ArrayList<>();
		for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++)
			all.add(((ViewGroup) parent).getChildAt(i));
		return all;
	}

	/** The tile of the current page with this tag ("lo" gives the first locked one). */
	static View tile(String tag) {
		for (View v : children(main.mostCurrent._pnllevel.getObject()))
			if (tag.equals(v.getTag()))
				return v;
		throw new AssertionError("no tile " + tag);
	}

	/** Taps, for each letter in turn, a letter button that shows it. */
	static void type(String letters) {
		for (char c : letters.toCharArray()) {
			View button = null;
			for (View v : children(main.mostCurrent._pnlhorof.getObject()))
				if (button == null && ((TextView) v).getText().toString().equals(String.valueOf(c)))
					button = v;
			click(button);
		}
	}

	/** The letters on the 24 letter buttons, in button order. */
	static String letters() {
		StringBuilder all = new StringBuilder();
		for (View v : children(main.mostCurrent._pnlhorof.getObject()))
			all.append(((TextView) v).getText());
		return all.toString();
	}

	/** Plays the current level of the list to the result board and back home, at the given seconds. */
	static void solveCurrent(int seconds) {
		for (View v : children(main.mostCurrent._pnllevel.getObject()))
			if (String.valueOf(v.getTag()).endsWith("g")) {
				click(v);
				idle(seconds * 1000L);
				type(main._j);
				click(homeButton());
				return;
			}
		throw new AssertionError("no current tile");
	}

	/** The home button of the result board. */
	static View homeButton() {
		View board = children(main.mostCurrent._pnl1.getObject()).get(children(main.mostCurrent._pnl1.getObject()).size() - 1);
		ViewGroup card = (ViewGroup) ((ViewGroup) board).getChildAt(0);
		return card.getChildAt(card.getChildCount() - 1);
	}

	static void key(int keyCode) {
		main.mostCurrent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		main.mostCurrent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		idle(10);
	}

	/** Presses a button of the message box on top (AlertDialog.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL). */
	static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle(10);
	}

	/** True when the view's background is this asset picture (drawn in native graphics mode). */
	static boolean shows(View v, String asset) {
		try (InputStream in = v.getContext().getAssets().open(asset)) {
			return v.getBackground() instanceof BitmapDrawable
					&& ((BitmapDrawable) v.getBackground()).getBitmap().sameAs(BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** The app's own copy of the database, opened beside the app's connection. */
	static SQLiteDatabase appDb() {
		return SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getFileStreamPath("fa3_aftabe.db").getPath(), null, 0);
	}

	/** Writes to the app's own copy of the database, as the app's files stand. */
	static void dbWrite(String statement, Object... args) {
		try (SQLiteDatabase db = appDb()) {
			db.execSQL(statement, args);
		}
	}

	/** A number read from the app's own copy of the database. */
	static int dbInt(String query, Object... args) {
		try (SQLiteDatabase db = appDb(); Cursor c = db.rawQuery(query, Arrays.stream(args).map(String::valueOf).toArray(String[]::new))) {
			c.moveToFirst();
			return c.getInt(0);
		}
	}
}
