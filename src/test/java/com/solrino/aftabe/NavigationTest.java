/*
 * Drives page switching, the back key, the exit box, the music switch, restarts and lifecycle
 * callbacks, with native graphics so background pictures can be compared. Pages unlock as
 * solveCurrent finishes levels, and the level label and progress bar show the current page.
 * Several tests end one process with newProcess, which clears statics but keeps the app's files,
 * so anything that survives must have been stored in those files.
 */
package com.solrino.aftabe;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_NEUTRAL;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NavigationTest {
	@Before
	public void newProcess() throws Exception {
		AppHost.newProcess();
	}

	private static String label() {
		return main.mostCurrent._lbllevel.getText();
	}

	private static String dialogText() {
		// String.valueOf turns a dialog with no message into the text "null" instead of throwing.
		return String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void rightArrowUnlocksNextPageOnlyAfterTwelveSolvedLevels() {
		AppHost.launch();
		main m = main.mostCurrent;
		// On page 1 the left arrow changes neither the label nor the progress bar.
		AppHost.click(m._limg.getObject());
		assertEquals("left does nothing on page 1", "\u06f1/\u06f9\u06f2", label());
		assertEquals(1, m._prg2.getObject().getProgress());
		// Before twelve levels are solved, the right arrow only opens a box whose message mentions
		// 12. Confirming it keeps page 1.
		AppHost.click(m._rimg.getObject());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(dialogText(), dialogText().contains("12"));
		AppHost.answer(BUTTON_POSITIVE);
		assertEquals("\u06f1/\u06f9\u06f2", label());
		// tile throws when no tile has the tag, so calling it asserts that level 1 is still
		// current.
		AppHost.tile("1g");

		// Twelve solves finish page 1. The right arrow then moves to page 2, with tile 13 current
		// and its number label as the page's second child.
		for (int i = 0; i < 12; i++)
			AppHost.solveCurrent(5);
		AppHost.click(m._rimg.getObject());
		assertEquals("\u06f2/\u06f9\u06f2", label());
		assertEquals(2, m._prg2.getObject().getProgress());
		AppHost.tile("13g");
		assertEquals("\u06f1\u06f3", ((TextView) AppHost.children(m._pnllevel.getObject()).get(1)).getText().toString());

		AppHost.click(m._limg.getObject());
		assertEquals("\u06f1/\u06f9\u06f2", label());
		assertEquals(1, m._prg2.getObject().getProgress());
		// Back on page 1, level 12 shows as solved, and the right arrow now moves without the box.
		AppHost.tile("12s");
		AppHost.click(m._rimg.getObject());
		assertEquals("\u06f2/\u06f9\u06f2", label());
		assertEquals(2, m._prg2.getObject().getProgress());
		AppHost.tile("13g");
	}

	@Test
	public void backLeavesLevelActsAsHomeOnBoardAndAsksOnList() {
		AppHost.launch();
		main m = main.mostCurrent;
		AppHost.click(AppHost.tile("1g"));
		// While playing, the letter panel hangs on _pnl1. Back detaches it and shows the list with
		// level 1 still current.
		assertSame(m._pnl1.getObject(), m._pnlhorof.getObject().getParent());
		AppHost.key(KeyEvent.KEYCODE_BACK);
		assertNull(m._pnlhorof.getObject().getParent());
		assertSame(m._pnl1.getObject(), m._pnllevel.getObject().getParent());
		AppHost.tile("1g");

		AppHost.click(AppHost.tile("1g"));
		AppHost.type(main._j);
		// Typing the answer leaves _bazib at 2, the result board. Back then acts as home: level 2
		// becomes current, level 1 shows solved, _bazib returns to 0, and the 50 crystals are
		// saved to save row 1.
		assertEquals(2, main._bazib);
		AppHost.key(KeyEvent.KEYCODE_BACK);
		AppHost.tile("2g");
		AppHost.tile("1s");
		assertEquals(0, main._bazib);
		assertEquals("back saves", 50, AppHost.dbInt("SELECT num FROM save WHERE id = ?", 1));

		// Back on the list opens the exit box without finishing the activity.
		AppHost.key(KeyEvent.KEYCODE_BACK);
		assertTrue(dialogText(), dialogText().contains("\u0633\u062a\u0627\u0631\u0647"));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(m.isFinishing());
	}

	@Test
	public void exitBoxExitFinishesRateOpensStorePageCancelStays() {
		AppHost.launch();
		main m = main.mostCurrent;
		AppHost.key(KeyEvent.KEYCODE_BACK);
		// Neutral dismisses the box without finishing or starting anything.
		AppHost.answer(BUTTON_NEUTRAL);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(m.isFinishing());
		assertNull(Shadows.shadowOf(m).getNextStartedActivity());

		AppHost.key(KeyEvent.KEYCODE_BACK);
		// Negative starts a view intent for the app's store page and stays open; positive
		// finishes.
		AppHost.answer(BUTTON_NEGATIVE);
		Intent rate = Shadows.shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.solrino.aftabe", rate.getDataString());
		assertFalse(m.isFinishing());

		AppHost.key(KeyEvent.KEYCODE_BACK);
		AppHost.answer(BUTTON_POSITIVE);
		assertTrue(m.isFinishing());
	}

	@Test
	public void musicIconSwitchesPreferenceAndClickSound() throws Exception {
		ActivityController<main> c = AppHost.launch();
		main m = main.mostCurrent;
		// music.png is the icon while sound is on.
		assertTrue(AppHost.shows(m._music.getObject(), "music.png"));
		AppHost.click(m._limg.getObject());
		// newProcess gives every sound a 100 ms length, so the 200 ms idles let one click sound
		// end before the next check.
		assertTrue("click sound while on", main._media1.getObject().isPlaying());
		AppHost.idle(200);
		AppHost.click(m._music.getObject());
		assertTrue(AppHost.shows(m._music.getObject(), "music2.png"));
		AppHost.idle(200);
		AppHost.click(m._limg.getObject());
		assertFalse("no click sound while off", main._media1.getObject().isPlaying());

		// The switch is still off after a new process, so it was kept in the app's files. Turning
		// it on again brings the click sound back.
		c.pause().stop().destroy();
		AppHost.newProcess();
		AppHost.launch();
		m = main.mostCurrent;
		assertTrue(AppHost.shows(m._music.getObject(), "music2.png"));
		AppHost.click(m._limg.getObject());
		assertFalse(main._media1.getObject().isPlaying());
		AppHost.click(m._music.getObject());
		assertTrue(AppHost.shows(m._music.getObject(), "music.png"));
		AppHost.click(m._limg.getObject());
		assertTrue(main._media1.getObject().isPlaying());
	}

	@Test
	public void progressIsRestoredAfterNewProcessStart() throws Exception {
		ActivityController<main> c = AppHost.launch();
		for (int i = 0; i < 12; i++)
			AppHost.solveCurrent(5);
		AppHost.click(main.mostCurrent._rimg.getObject());
		AppHost.solveCurrent(5);
		// Thirteen solves at 50 each make 650. The seven values are compared as one string, so a
		// mismatch shows them all.
		int[] before = {main._crystalint, main._offset, main._cmarhale, main._clevel, main._levelreside, main._clevelreal, main._tlevel};
		assertEquals("[650, 12, 2, 2, 2, 1, 14]", java.util.Arrays.toString(before));

		c.pause().stop().destroy();
		AppHost.newProcess();
		AppHost.launch();
		int[] after = {main._crystalint, main._offset, main._cmarhale, main._clevel, main._levelreside, main._clevelreal, main._tlevel};
		// The new process must restore every value, the page 2 label, tile 14 as current and the
		// crystal label.
		assertEquals(java.util.Arrays.toString(before), java.util.Arrays.toString(after));
		assertEquals("\u06f2/\u06f9\u06f2", label());
		AppHost.tile("14g");
		AppHost.tile("13s");
		assertEquals("\u06f6\u06f5\u06f0", main.mostCurrent._lblcrystal.getText());
	}

	@Test
	public void secondCreateFinishesOlderOneWithoutSplashAndKeepsProgress() {
		ActivityController<main> c = AppHost.launch();
		AppHost.solveCurrent(5);
		main old = main.mostCurrent;
		Object processBA = main.processBA;
		c.pause().stop();
		// A second activity built while the first is stopped finishes the first. processBA stays
		// the same instance, no splash is made, and level 2 and the 50 crystals carry over.
		ActivityController<main> c2 = Robolectric.buildActivity(main.class).setup();
		AppHost.idle(100);
		assertTrue(old.isFinishing());
		assertSame(c2.get(), main.mostCurrent);
		assertSame(processBA, main.processBA);
		assertNull(main.mostCurrent._splash.getObject());
		AppHost.tile("2g");
		assertEquals("\u06f5\u06f0", main.mostCurrent._lblcrystal.getText());
	}

	@Test
	public void activityCallbacksRunThroughTheStubs() throws Exception {
		ActivityController<main> c = AppHost.launch();
		main m = main.mostCurrent;
		// Back opens the exit box so the pause can be seen closing it.
		AppHost.key(KeyEvent.KEYCODE_BACK);
		c.pause();
		assertFalse("a pause closes the box", ShadowAlertDialog.getLatestAlertDialog().isShowing());
		c.resume();
		AppHost.idle(10);
		assertFalse(m.isFinishing());
		m.onWindowFocusChanged(true);
		// The remaining callbacks are called directly. A volume key is not consumed, and the
		// options menu has no items but can still be prepared.
		assertFalse(m.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP)));
		c.newIntent(new Intent("x"));
		m.onActivityResult(1, 0, null);
		m.onRequestPermissionsResult(1, new String[] {"p"}, new int[] {0});
		assertFalse("no menu items", m.onCreateOptionsMenu(new RoboMenu(m)));
		assertTrue(m.onPrepareOptionsMenu(new RoboMenu(m)));
		AppHost.idle(10);
		// A tile tap after all these calls still opens level 1, setting _bazib to 1.
		AppHost.click(AppHost.tile("1g"));
		assertEquals("events run after the resume", 1, main._bazib);
	}
}
