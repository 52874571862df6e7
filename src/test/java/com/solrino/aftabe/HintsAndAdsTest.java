/*
 * Drives level 1's help overlay, its three paid hints and the rewarded-video offer through the
 * real activity, checking main's crystal count, the crystal label, toasts and the latest alert
 * dialog. Each test starts from fresh statics. launchWithCrystals seeds a balance by writing save
 * row 1 between two simulated processes. playLevel1 must run before hint, since hint taps the help
 * button it stores. The ad tests follow rewarded loads and interstitial shows through the ad
 * objects' ready flags, idling so posted work can close an ad and reload it.
 */
package com.solrino.aftabe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.keywords.Common;

@RunWith(RobolectricTestRunner.class)
public class HintsAndAdsTest {
	/**
	 * These texts are compared verbatim with the latest toast, the offer box's title and the offer
	 * box's message.
	 */
	static final String TOO_FEW = "\u0627\u0644\u0645\u0627\u0633 \u06a9\u0627\u0641\u06cc \u0646\u062f\u0627\u0631\u06cc\u062f.";
	static final String OFFER_TITLE = "\u0627\u0641\u0632\u0627\u06cc\u0634 \u0627\u0644\u0645\u0627\u0633";
	static final String LOAD_OFFER = "\u0645\u06cc\u062a\u0648\u0646\u06cc \u0628\u0627 \u062f\u06cc\u062f\u0646 \u06cc\u0647 \u0648\u06cc\u062f\u0626\u0648 150 \u0627\u0644\u0645\u0627\u0633 \u062c\u0627\u06cc\u0632\u0647 \u0628\u06af\u06cc\u0631\u06cc";
	/**
	 * Neutral is the button that cancels the offer box; positive accepts it.
	 */
	static final int YES = AlertDialog.BUTTON_POSITIVE, CANCEL = AlertDialog.BUTTON_NEUTRAL;
	/**
	 * Set by playLevel1 and tapped by hint, so it only holds the current level's button once a
	 * level has been opened.
	 */
	View help;

	@Before
	public void newProcess() throws Exception {
		AppHost.newProcess();
	}

	/** The player leaves, the process ends, saved crystals are in save row 1; a new process reads them back. */
	static void launchWithCrystals(int crystals) throws Exception {
		// The first launch creates the database. Pausing and stopping it first lets the app's save
		// on pause run before the row is overwritten, so the written count is what the next launch
		// reads.
		AppHost.launch().pause().stop();
		AppHost.dbWrite("UPDATE save SET num = ? WHERE id = 1", crystals);
		// Only statics are reset; the database file stays, so the new launch loads the seeded
		// count.
		AppHost.newProcess();
		AppHost.launch();
	}

	/** Opens level 1 and keeps its help button, the last view _bazi adds. */
	void playLevel1() {
		AppHost.click(AppHost.tile("1g"));
		// The help button is the last child of _pnl1 right after the level opens.
		help = AppHost.children(main.mostCurrent._pnl1.getObject()).get(AppHost.children(main.mostCurrent._pnl1.getObject()).size() - 1);
	}

	/** Opens help and taps the hint image with this tag. */
	void hint(int tag) {
		AppHost.click(help);
		// Hint images carry Integer tags, so the boxed comparison finds them; a String-tagged view
		// never matches.
		for (View v : AppHost.children(card()))
			if (Integer.valueOf(tag).equals(v.getTag())) {
				AppHost.click(v);
				return;
			}
		throw new AssertionError("no hint " + tag);
	}

	static View card() {
		// The overlay's first child is the card that holds the hint images.
		return ((ViewGroup) main.mostCurrent._pnlhelp.getObject()).getChildAt(0);
	}

	static String crystalLabel() {
		return main.mostCurrent._lblcrystal.getText();
	}

	static AlertDialog box() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void helpOverlayAndEachHintWithEnoughCrystals() throws Exception {
		launchWithCrystals(480);
		playLevel1();
		AppHost.click(help);
		View overlay = main.mostCurrent._pnlhelp.getObject();
		assertSame(main.mostCurrent._pnl1.getObject(), overlay.getParent());
		// The card's three children are the hint images tagged 1 to 3.
		assertEquals(3, AppHost.children(card()).size());
		// The overlay's last child closes it.
		AppHost.click(AppHost.children(overlay).get(AppHost.children(overlay).size() - 1));
		assertNull("close removes the overlay", overlay.getParent());

		for (int press = 1; press <= 4; press++) {
			hint(1);
			// Each removal hint costs 70 and drops up to 6 letters, but never the answer's.
			// Letters go 24 to 18, 12, 6, and then to 3, not 0, on the fourth press; crystals go
			// 480 to 410, 340, 270, 200. The overlay closes after every hint.
			assertEquals(24 - Math.min(6 * press, 21), AppHost.letters().length());
			assertEquals(String.valueOf(480 - 70 * press), crystalLabel());
			assertNull(main.mostCurrent._pnlhelp.getObject().getParent());
		}
		// Sorting both sides checks that the remaining buttons hold exactly the answer's letters,
		// in any order.
		char[] left = AppHost.letters().toCharArray(), answer = main._j.toCharArray();
		Arrays.sort(left);
		Arrays.sort(answer);
		assertEquals("only the answer letters stay", new String(answer), new String(left));
		// With nothing left to remove, the fifth press only toasts and charges nothing, so the
		// balance stays 200.
		hint(1);
		assertEquals("\u062d\u0630\u0641 \u0628\u06cc\u0634\u062a\u0631 \u0627\u0645\u06a9\u0627\u0646 \u067e\u0630\u06cc\u0631 \u0646\u06cc\u0633\u062a.", ShadowToast.getTextOfLatestToast());
		assertEquals(200, main._crystalint);

		// The reveal hint costs 50 (200 to 150). It fills the first slot with the answer's first
		// letter and takes that button away, leaving 2.
		hint(2);
		TextView slot0 = (TextView) AppHost.children(main.mostCurrent._pnljavab.getObject()).get(0);
		assertEquals(main._j.substring(0, 1), slot0.getText().toString());
		assertEquals(2, AppHost.letters().length());
		assertEquals("150", crystalLabel());

		// The third hint costs 150 and finishes the level (_bazib 2). The board then pays the
		// top-tier 50 and writes seen 4, so 150 − 150 + 50 = 50.
		hint(3);
		assertEquals(2, main._bazib);
		assertEquals("board paid on top of the 150 spent", 50, main._crystalint);
		assertEquals(4, AppHost.dbInt("SELECT seen FROM table1 WHERE ID = ?", 1));
	}

	@Test
	public void revealLeavesTheLastLetterOfAnAnswerWithTwoSpaces() throws Exception {
		launchWithCrystals(480);
		// The answer is rewritten in the app's database before the level opens, so level 1 loads
		// the spaced answer.
		AppHost.dbWrite("UPDATE table1 SET javab = ? WHERE ID = ?", "\u0622\u0628 \u0648 \u06af\u0644", 1);
		playLevel1();
		// Six reveals: the first four charge 50 each (480 − 200 = 280). The fifth and sixth only
		// toast, because the fifth and last letter is never revealed.
		for (int press = 1; press <= 6; press++)
			hint(2);
		StringBuilder slots = new StringBuilder();
		for (View v : AppHost.children(main.mostCurrent._pnljavab.getObject()))
			slots.append(((TextView) v).getText());
		assertEquals("the last of five letters is left to the player", main._j.substring(0, 4), slots.toString());
		assertEquals(280, main._crystalint);
		assertEquals("\u06a9\u0645\u06a9 \u0628\u06cc\u0634\u062a\u0631 \u0627\u0645\u06a9\u0627\u0646 \u067e\u0630\u06cc\u0631 \u0646\u06cc\u0633\u062a.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void hintsWithoutCrystalsToastAndOpenTheOffer() {
		// A plain launch starts with 0 crystals, too few for any hint.
		AppHost.launch();
		playLevel1();
		// Each of the three hints fails the same way: a toast, then the offer box. Cancelling it
		// leaves the letters, the level state and the balance unchanged.
		for (int tag = 1; tag <= 3; tag++) {
			hint(tag);
			assertEquals(TOO_FEW, ShadowToast.getTextOfLatestToast());
			assertTrue(box().isShowing());
			assertEquals(OFFER_TITLE, Shadows.shadowOf(box()).getTitle().toString());
			AppHost.answer(CANCEL);
			assertEquals(24, AppHost.letters().length());
			assertEquals(1, main._bazib);
		}
		assertEquals(0, main._crystalint);
	}

	@Test
	public void offerCancelledLeavesAcceptedPays150AfterTheAd() {
		AppHost.launch();
		main m = main.mostCurrent;
		// The crystal label opens the same offer as a failed hint.
		AppHost.click(m._lblcrystal.getObject());
		AlertDialog offer = box();
		assertEquals(OFFER_TITLE, Shadows.shadowOf(offer).getTitle().toString());
		assertNotNull("crystal picture", ((ImageView) offer.findViewById(android.R.id.icon)).getDrawable());
		AppHost.answer(CANCEL);
		assertFalse(offer.isShowing());
		assertEquals(0, main._crystalint);
		assertTrue(m._rad.getReady());

		// The crystal image opens a new offer box instead of reusing the cancelled one.
		AppHost.click(m._crystal.getObject());
		assertNotSame(offer, box());
		box().getButton(YES).performClick();
		// performClick only posts the dialog's click. Running one task shows the ad without yet
		// running the reward callback; the following idle delivers it.
		shadowOf(Looper.getMainLooper()).runOneTask(); // the dialog's click message
		assertFalse("the ad is shown", m._rad.getReady());
		assertEquals("rewarded only once the ad network calls back", 0, main._crystalint);
		AppHost.idle(10);
		assertEquals(150, main._crystalint);
		assertEquals("150", crystalLabel());
		assertEquals("150 \u0627\u0644\u0645\u0627\u0633 \u062c\u0627\u06cc\u0632\u0647 \u0627\u0636\u0627\u0641\u0647 \u0634\u062f.", ShadowToast.getTextOfLatestToast());
		assertTrue("the next ad is loaded", m._rad.getReady());
	}

	@Test
	public void secondAndFifthRewardedLoadOfferTheVideo() {
		// Rewarded loads are counted from the one made at create. The offer box follows the 2nd
		// and 5th loads, not the 1st, 3rd or 4th.
		AppHost.launch(); // load 1 at create: no offer
		assertNull(box());
		main m = main.mostCurrent;
		AppHost.click(m._crystal.getObject());
		AppHost.answer(YES); // ad shown, load 2
		AlertDialog second = box();
		assertEquals(LOAD_OFFER, Shadows.shadowOf(second).getMessage().toString());
		AppHost.answer(YES); // the offer shows the ad too, load 3
		// Two rewards of 150 each.
		assertEquals(300, main._crystalint);
		// The latest box is still the one for load 2, so load 3 opened none.
		assertSame("one box for load 2, none for load 3", second, box());
		AppHost.click(m._crystal.getObject());
		AppHost.answer(YES); // load 4
		// The latest box is the accepted, now dismissed offer, so load 4 opened none.
		assertFalse(box().isShowing());
		AppHost.click(m._crystal.getObject());
		AppHost.answer(YES); // load 5
		assertEquals(LOAD_OFFER, Shadows.shadowOf(box()).getMessage().toString());
		assertTrue(box().isShowing());
		// Four rewards: 4 × 150 = 600.
		assertEquals(600, main._crystalint);
	}

	@Test
	public void interstitialShownAtCountedTapsThenReloadedAndBannerAtTheBottom() {
		AppHost.launch();
		main m = main.mostCurrent;
		TextView banner = m._bannerad.getObject();
		assertEquals("AD", banner.getText().toString());
		// The banner is 45 dip tall and ends at its parent's bottom edge.
		assertEquals(Common.DipToCurrent(45), banner.getHeight());
		assertEquals(((View) banner.getParent()).getHeight(), banner.getBottom());

		assertTrue("loaded at create", m._iad.getReady());
		// performClick without idling checks the ready flag before posted work runs. The first
		// tile tap shows the interstitial, and the idle lets it close and reload.
		AppHost.tile("1g").performClick(); // 1st tile tap counts
		assertFalse(m._iad.getReady());
		AppHost.idle(10);
		assertTrue("closed and reloaded", m._iad.getReady());
		AppHost.key(android.view.KeyEvent.KEYCODE_BACK); // 1st back counts too
		assertTrue(m._iad.getReady());
		// The second tile tap leaves the ad ready at once, so nothing was shown.
		AppHost.tile("1g").performClick(); // 2nd tile tap does not
		assertTrue(m._iad.getReady());
	}
}
