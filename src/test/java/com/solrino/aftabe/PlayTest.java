/*
 * Plays single levels in native graphics mode, so the result board's text is really drawn and its
 * pixels can be compared with text drawn the same way. Each test starts from a fresh process
 * launched past the splash onto the level list. Levels are solved by typing the answer through the
 * letter buttons. The reward tier depends on the seconds idled before typing, while the countdown
 * bar loses one pixel per second.
 */
package com.solrino.aftabe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;

/** Native graphics: the board's text is really drawn, so its pixels can be compared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest {
	@Before
	public void newProcess() throws Exception {
		AppHost.newProcess();
		AppHost.launch();
	}

	@Test
	public void firstPlaySolvedLetterByLetterPaysAndUnlocksTheNextTile() throws Exception {
		AppHost.click(AppHost.tile("1g"));
		List<View> slots = AppHost.children(main.mostCurrent._pnljavab.getObject());
		// One letter fills only the first slot.
		AppHost.type("س");
		assertEquals("س", text(slots.get(0)));
		assertEquals("", text(slots.get(1)));
		AppHost.type("یب");
		// Finishing at once earns the top tier: the board draws its first line at size 25, 50
		// crystals are paid and seen is 4.
		assertDrawn("۵۰ الماس برنده شدی", 25);
		assertEquals("۵۰", main.mostCurrent._lblcrystal.getText());
		assertEquals(4, AppHost.dbInt("SELECT seen FROM table1 WHERE ID = ?", 1));
		AppHost.idle(3000);
		// The bar is still 288 wide 3 s later, so the countdown stopped when the level was solved.
		assertEquals("t1 stopped", 288, main.mostCurrent._progp1.getWidth());

		AppHost.click(AppHost.homeButton());
		List<View> list = AppHost.children(main.mostCurrent._pnllevel.getObject());
		View solved = AppHost.tile("1s");
		// A solved tile's star picture is the view right after it in the list.
		assertTrue(AppHost.shows(list.get(list.indexOf(solved) + 1), "3 stars.png"));
		assertTrue(AppHost.shows(AppHost.tile("2g"), "round.png"));
		// Level 2's number label has appeared on the list.
		assertTrue(list.stream().anyMatch(v -> v instanceof TextView && text(v).equals("۲")));
		assertEquals(50, main._crystalint);
		assertEquals("۵۰", main.mostCurrent._lblcrystal.getText());
	}

	@Test
	public void levelScreenShowsPictureSlotsLettersAndTimerThatStopsWhenEmpty() throws Exception {
		AppHost.solveCurrent(1);
		AppHost.click(AppHost.tile("2g"));
		List<View> screen = AppHost.children(main.mostCurrent._pnl1.getObject());
		// Level 2 shows the asset level_1.jpg, and its last child is the help button.
		assertTrue(screen.stream().anyMatch(v -> AppHost.shows(v, "level_1.jpg")));
		assertTrue(AppHost.shows(screen.get(screen.size() - 1), "help.png"));
		// "گل سرخ" at 320 px: slots 35 px apart from 278 px, leftwards; the space adds a 13 px gap
		List<Integer> lefts = new ArrayList<>();
		for (View v : AppHost.children(main.mostCurrent._pnljavab.getObject()))
			lefts.add(((BALayout.LayoutParams) v.getLayoutParams()).left);
		// 278 − 35 = 243, then 243 − 35 − 13 = 195 past the space, then 160 and 125.
		assertEquals(List.of(278, 243, 195, 160, 125), lefts);
		String letters = AppHost.letters();
		assertEquals(24, letters.length());
		for (char c : "گلسرخ".toCharArray())
			assertTrue(letters.indexOf(String.valueOf(c)) >= 0);

		assertEquals(288, main.mostCurrent._progp1.getWidth());
		AppHost.idle(1000);
		// The bar shrinks one pixel per second: 288 at opening, 287 after 1 s, 0 after 288 s.
		assertEquals(287, main.mostCurrent._progp1.getWidth());
		AppHost.idle(287_000);
		assertEquals(0, main.mostCurrent._progp1.getWidth());
		AppHost.idle(5000);
		// At zero the timer stops, so 5 s more change nothing. 288 ticks at 0.3 give 86.4,
		// truncated to 86.
		assertEquals(0, main.mostCurrent._progp1.getWidth());
		assertEquals(86, main._timebazi);
	}

	@Test
	public void wrongAnswerToastsAndSlotTapsSendLettersBackToTheirButtons() {
		AppHost.click(AppHost.tile("1g"));
		List<View> slots = AppHost.children(main.mostCurrent._pnljavab.getObject());
		String start = AppHost.letters();
		// The answer's letters in the wrong order fill every slot and toast, paying nothing.
		AppHost.type("بیس");
		assertEquals("اشتباهه!!!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, main._crystalint);
		// Tapping each filled slot sends its letter back, and the buttons return to their starting
		// order.
		for (View slot : slots)
			AppHost.click(slot);
		assertEquals("", text(slots.get(0)) + text(slots.get(1)) + text(slots.get(2)));
		assertEquals(start, AppHost.letters());
		// A second trip through slot 0 must also bring back the starting order.
		AppHost.type("س");
		AppHost.click(slots.get(0));
		assertEquals("tags restored by the first trip", start, AppHost.letters());
		AppHost.type(main._j);
		assertEquals(50, main._crystalint);
	}

	@Test
	public void lockedTileToastsAndSolvedTileReplaysForNothing() throws Exception {
		// A locked tile only toasts and leaves the list shown.
		AppHost.click(AppHost.tile("lo"));
		assertEquals("قفله!!", ShadowToast.getTextOfLatestToast());
		assertSame(main.mostCurrent._pnl1.getObject(), main.mostCurrent._pnllevel.getObject().getParent());

		AppHost.solveCurrent(1);
		AppHost.click(AppHost.tile("1s"));
		// Replaying a solved level draws a board at size 20 and pays nothing. The balance stays
		// 50, and level 3 stays locked, with no number label.
		AppHost.type(main._j);
		assertDrawn("تکراری بود جایزه ای نگرفتی", 20);
		assertEquals("۵۰", main.mostCurrent._lblcrystal.getText());
		AppHost.click(AppHost.homeButton());
		assertEquals(50, main._crystalint);
		AppHost.tile("2g");
		assertFalse(AppHost.children(main.mostCurrent._pnllevel.getObject()).stream()
				.anyMatch(v -> v instanceof TextView && text(v).equals("۳")));
	}

	@Test
	public void tiersChangeAt33And66TimeUnits() {
		// 0.3 per tick, truncated: 109 ticks 32, 110 ticks 33, 220 ticks 65, 221 ticks 66
		int[][] ticksCrystalsSeen = {{109, 50, 4}, {110, 35, 3}, {220, 35, 3}, {221, 20, 2}};
		// Running totals are 50, 85, 120, 140. Each solve plays the next current tile, so its row
		// is ID i + 1.
		int total = 0;
		for (int i = 0; i < 4; i++) {
			AppHost.solveCurrent(ticksCrystalsSeen[i][0]);
			total += ticksCrystalsSeen[i][1];
			assertEquals(total, main._crystalint);
			assertEquals(ticksCrystalsSeen[i][2], AppHost.dbInt("SELECT seen FROM table1 WHERE ID = ?", i + 1));
		}
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/** The board's pure white pixels are exactly those of line1 and the answer drawn as _bord draws them. */
	private static void assertDrawn(String line1, float size1) {
		// The board is the background bitmap of the home button's parent.
		Bitmap drawn = ((BitmapDrawable) ((View) AppHost.homeButton().getParent()).getBackground()).getBitmap();
		Bitmap expected = Bitmap.createBitmap(drawn.getWidth(), drawn.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(expected);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(TypefaceWrapper.LoadFromAssets("Estedad-Medium.ttf"));
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		// Both lines are centred at 40% of the width. The title sits at 20% of the height, and the
		// answer at 14 dip sits at 25%.
		int x = Common.PerXToCurrent(40, main.mostCurrent.activityBA);
		paint.setTextSize(size1 * Common.Density);
		canvas.drawText(line1, x, Common.PerYToCurrent(20, main.mostCurrent.activityBA), paint);
		paint.setTextSize(14 * Common.Density);
		canvas.drawText(main._javab, x, Common.PerYToCurrent(25, main.mostCurrent.activityBA), paint);
		int white = 0;
		for (int i = 0; i < drawn.getWidth(); i++)
			for (int j = 0; j < drawn.getHeight(); j++) {
				// Anti-aliased edges are not pure white, so only fully covered pixels are
				// compared, and those must match exactly.
				boolean w = expected.getPixel(i, j) == Color.WHITE;
				assertEquals(w, drawn.getPixel(i, j) == Color.WHITE);
				white += w ? 1 : 0;
			}
		// More than 50 white pixels are required, so a board with no text cannot pass.
		assertTrue(white > 50);
	}
}
