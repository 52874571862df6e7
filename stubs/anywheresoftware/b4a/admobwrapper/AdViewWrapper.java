/*
 * Plain stand-in for the ad network's B4A wrapper (not the real library, no network, no ad unit is
 * looked up): a banner is a grey "AD" label; a load makes a full-screen ad ready and a show raises
 * its events, each posted to the main looper as an ad network's callbacks would be.
 */
package anywheresoftware.b4a.admobwrapper;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<TextView> {
	public static final Object SIZE_SMART_BANNER = "SMART_BANNER";
	private FullScreenAd events = new FullScreenAd();

	@Override
	protected TextView newView(Context context) {
		TextView v = new TextView(context);
		v.setBackgroundColor(Color.LTGRAY);
		v.setTextColor(Color.BLACK);
		v.setGravity(Gravity.CENTER);
		return v;
	}

	public void Initialize2(BA ba, String eventName, String adUnitId, Object adSize) {
		Initialize(ba, eventName);
		events.init(ba, eventName);
	}

	/** Shows the placeholder text and raises <event>_receivead. */
	public void LoadAd() {
		getObject().setText("AD");
		events.load();
	}

	static class FullScreenAd {
		private BA ba;
		private String event;
		private boolean ready;
		private boolean loading;

		void init(BA ba, String eventName) {
			this.ba = ba;
			this.event = eventName.toLowerCase(BA.cul);
		}

		/** As an ad network does, a load asked for while one is still on its way is dropped. */
		void load() {
			if (loading)
				return;
			loading = true;
			BA.handler.post(() -> {
				loading = false;
				ready = true;
				ba.raiseEvent(this, event + "_receivead");
			});
		}

		public boolean getReady() {
			return ready;
		}

		/** A shown ad is used up; the user closes it at once (a rewarded one is watched to the end). */
		void show(final boolean rewarded) {
			if (!ready)
				return;
			ready = false;
			BA.handler.post(() -> {
				if (rewarded)
					ba.raiseEvent(this, event + "_rewarded", (Object) null);
				ba.raiseEvent(this, event + "_adclosed");
			});
		}
	}

	public static class InterstitialAdWrapper extends FullScreenAd {
		public void Initialize(BA ba, String eventName, String adUnitId) {
			init(ba, eventName);
		}

		public void LoadAd() {
			load();
		}

		public void Show() {
			show(false);
		}
	}

	public static class RewardedVideoAdWrapper extends FullScreenAd {
		public void Initialize(BA ba, String eventName) {
			init(ba, eventName);
		}

		public void LoadAd(String adUnitId) {
			load();
		}

		public void Show() {
			show(true);
		}
	}
}
