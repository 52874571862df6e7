/*
 * Checks what a cold launch creates and shows. The database file appears only once main is set up,
 * the splash is detached after two seconds, and the first page lists twelve tiles with only the
 * first playable. Other tests cover leaving during the splash and the logo's repeating tilt.
 */
package com.solrino.aftabe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Before
	public void newProcess() throws Exception {
		AppHost.newProcess();
	}

	@Test
	public void launchShowsSplashThenFirstPageWithFirstLevelCurrent() {
		File db = new File(RuntimeEnvironment.getApplication().getFilesDir(), "fa3_aftabe.db");
		// Building without setup runs no lifecycle, so the database does not exist yet.
		org.robolectric.Robolectric.buildActivity(main.class); // nothing runs before the launch
		assertFalse(db.exists());
		AppHost.launch();
		main m = main.mostCurrent;
		assertNotNull(m._splash.getObject());
		assertTrue("splash removed after 2 s", m._splash.getObject().getParent() == null);
		assertTrue(db.exists());

		ArrayList<View> tiles = new ArrayList<>();
		TextView number = null;
		for (View v : AppHost.children(m._pnllevel.getObject())) {
			// Tagged ImageViews are tiles; the page's TextView is its number label.
			if (v instanceof ImageView && v.getTag() != null)
				tiles.add(v);
			else if (v instanceof TextView)
				number = (TextView) v;
		}
		assertEquals(12, tiles.size());
		assertEquals("1g", tiles.get(0).getTag());
		for (View t : tiles.subList(1, 12))
			assertEquals("lo", t.getTag());
		assertEquals("\u06f1", number.getText().toString());
		assertEquals("\u06f1/\u06f9\u06f2", m._lbllevel.getText());
		assertEquals("\u06f0", m._lblcrystal.getText());
		// assertSame requires the label to hold the very instance LoadFromAssets returns for this
		// font.
		assertSame(TypefaceWrapper.LoadFromAssets("Estedad-Medium.ttf"), m._lblcrystal.getObject().getTypeface());
		assertSame(m._activity.getObject(), m._pnl1.getObject().getParent());
		assertSame(m._pnl1.getObject(), m._aftabe.getObject().getParent());
	}

	@Test
	public void backAndLeavingDuringTheSplashThenTheListOnReturn() {
		ActivityController<main> c = AppHost.start();
		// Back during the splash opens the exit box; neutral dismisses it and stays.
		AppHost.key(KeyEvent.KEYCODE_BACK);
		AppHost.answer(AlertDialog.BUTTON_NEUTRAL);
		c.pause().stop();
		// The splash delay runs out while the activity is stopped, and the list is shown on
		// return.
		AppHost.idle(2100);
		c.restart().resume();
		AppHost.idle(10);
		assertEquals("1g", AppHost.tile("1g").getTag());
		c.pause();
		// The pause writes 1 into save row 3.
		assertEquals(1, AppHost.dbInt("SELECT num FROM save WHERE id = ?", 3));
	}

	@Test
	public void logoTiltsEveryFifteenSeconds() {
		AppHost.launch();
		View logo = main.mostCurrent._aftabe.getObject();
		// Sample points: upright just after launch, −45 two seconds later, upright 600 ms on,
		// still upright 14.9 s further, then tilted again 100 ms after that.
		assertEquals(0f, logo.getRotation(), 0);
		AppHost.idle(2000);
		assertEquals(-45f, logo.getRotation(), 0);
		AppHost.idle(600);
		assertEquals(0f, logo.getRotation(), 0);
		AppHost.idle(14900);
		assertEquals(0f, logo.getRotation(), 0);
		AppHost.idle(100);
		assertEquals(-45f, logo.getRotation(), 0);
	}
}
