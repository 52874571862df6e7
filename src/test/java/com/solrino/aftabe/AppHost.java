package com.solrino.aftabe;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
		ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		if (service != null)
			Robolectric.buildService(starter.class, service).create().startCommand(0, 1);
		idle(2100);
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
}
