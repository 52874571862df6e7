package com.solrino.aftabe;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * The starter service: Android starts it before main's first layout (main's onCreate asks for it
 * through ServiceHelper.StarterHelper), and main goes on once it has started. It has no process
 * globals of its own.
 */
public class starter extends Service {
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		ServiceHelper.StarterHelper.starterStarted();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
