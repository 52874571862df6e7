/*
 * Runs a word puzzle as one Android activity on the B4A runtime: each level shows an image, and
 * the player spells its answer by tapping letter buttons into answer slots. The lifecycle
 * overrides forward to processBA, which raises events by name to the static underscore methods
 * (activity_create, img_click, lblh_click, t1_tick and so on). Activity_Create opens the database,
 * restores progress from the save table and builds the level grid through _levels; a grid tile
 * starts _bazi, a completed answer leads to _bord, and _ihome_click or back returns to the grid.
 * All progress lives in static fields shared by these handlers, and _savestate writes it back on
 * back presses, pause, exit and hint use. The ResumableSub classes are state machines whose resume
 * the runtime calls again after Sleep, WaitFor or an async dialog.
 */
package com.solrino.aftabe;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import sharedpref.Prefclass;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance that static handlers reach views through. onCreate and onResume set it, and
	 * onPause clears it unless dontPause is set, so it is null while the activity is paused;
	 * isAnyActivityVisible reports exactly that.
	 */
	public static main mostCurrent;
	/**
	 * Reset to false in every onCreate and set by WaitForLayout once the layout has a width, so
	 * afterFirstLayout runs once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised; afterFirstLayout
	 * clears it right after raising the event, so later instances get isFirst false.
	 */
	static boolean isFirst = true;
    /**
     * Guard for initializeProcessGlobals, making the process-wide SQL, timers and media player be
     * created once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object, built by the first onCreate in the process and reused by later
	 * instances; every event is raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime object, null from onCreate until afterFirstLayout; onResume uses that
	 * null to skip posting ResumeMessage during creation.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Menu items collected through addMenuItem before onCreateOptionsMenu turns them into real
     * menu entries; stays null when nothing was added.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing; a later onCreate finishes
     * it so only one instance stays, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process as paused.
     */
    public static boolean dontPause;
    /**
     * Process-wide database handle, opened once in Activity_Create on the copied file and checked
     * by _savestate before writing.
     */
    public static SQL _sql =null;
/**
 * One-second timer for the level in play: _bazi enables it, each t1 tick shrinks the time bar and
 * adds to the elapsed time, and a correct answer or an empty bar disables it.
 */
public static Timer _t1 =null;
/**
 * Drives the logo tilt: Activity_Create enables it with a 2000 ms interval, then _t2_tick
 * alternates between 600 ms and 15000 ms.
 */
public static Timer _t2 =null;
/**
 * Short click sound loaded from assets; handlers play it only while the "music" preference is
 * true.
 */
public static MediaPlayerWrapper _media1 =null;
/**
 * Counts rewarded-ad load events; _rad_receivead offers the reward dialog only when it is 1 or 4
 * before incrementing.
 */
public static int _radint = 0;
public static int _tabliqme = 0;
/**
 * Either 1 or 2; _t2_tick flips it to choose between tilting the logo and straightening it.
 */
public static int _splashb = 0;
/**
 * Page-arrow press counter; _limg_click and _rimg_click show an interstitial on a few listed
 * counts and then increment it. _adint2 and _adint3 do the same for tile taps and returns to the
 * grid.
 */
public static int _adint = 0;
public static int _adint2 = 0;
public static int _adint3 = 0;
/**
 * Number of filler letter buttons blanked so far in the current level; the hint stops removing
 * once it equals the size of _listhazf.
 */
public static int _maxhazf = 0;
/**
 * Index into _listhazf where the next removal hint starts; it advances by six per paid removal
 * even when fewer buttons were left to blank.
 */
public static int _imaxhazf = 0;
/**
 * Number of answer letters revealed by the hint, which is also the index of the next answer slot
 * and of the next entry in _listyekharf to use.
 */
public static int _maxyekharf = 0;
public static int _bazib = 0;
/**
 * True when the level in play was opened from an already-solved tile, so _bord neither advances
 * progress nor pays crystals.
 */
public static boolean _seenb = false;
/**
 * Height of the level grid panel, recorded by _levels; the back key and _ihome_click use it to put
 * the arrows, progress bar and page label back under the grid.
 */
public static int _hlevel = 0;
public static int _timebazi = 0;
// elapsed play time with its fractional part, _timebazi is its whole part
private static double _timebaziexact = 0;
/**
 * ID of the table1 row for the level in play; _bord writes the star rating to that row.
 */
public static int _shomarebazi = 0;
/**
 * The answer with its spaces removed, built in _bazi; _lblh_click compares the joined answer-slot
 * texts against it.
 */
public static String _j = "";
/**
 * Answer text read from table1 for the current level; its length decides the number of slots and
 * letter buttons that carry answer letters.
 */
public static String _javab = "";
/**
 * Page of twelve levels being viewed, shown as "<page>/92" and moved by the arrows; when it equals
 * _levelreside the current-level marker is drawn.
 */
public static int _clevel = 0;
/**
 * Loaded from save row 6 and written back there; the handlers shown here do not otherwise change
 * it.
 */
public static int _clevelreal = 0;
/**
 * One-based position, on the newest page, of the level to play next; _bord raises it on a first
 * solve and 13 means all twelve on that page are solved.
 */
public static int _cmarhale = 0;
/**
 * Number drawn on the current-level tile; it grows by one on each first solve.
 */
public static int _tlevel = 0;
/**
 * Crystal balance: earned in _bord and from rewarded ads, spent by the three hints, saved as row
 * 1.
 */
public static int _crystalint = 0;
/**
 * Row offset for the twelve-level page query; it moves by 12 together with _clevel, so page p uses
 * offset 12 × (p − 1) when both start consistent.
 */
public static int _offset = 0;
/**
 * Number of answer slots, that is the count of non-space characters in _javab; _lblh_click scans
 * exactly this many slots.
 */
public static int _javabint2 = 0;
/**
 * Newest unlocked page; _rimg_click moves freely up to it and raises it only when _cmarhale
 * reaches 13.
 */
public static int _levelreside = 0;
/**
 * The 32 letters filled in by _globals, used for filler letters on the letter buttons.
 */
public static String[] _horof = null;
public Common __c = null;
public Prefclass _asp = null;
/**
 * Child indices in _pnlhorof of buttons that got a filler letter (including the positions standing
 * for spaces in the answer); the removal hint blanks them in this order.
 */
public List _listhazf = null;
/**
 * Child indices in _pnlhorof of buttons holding the answer letters, in answer order, so entry k
 * holds the letter for answer slot k.
 */
public List _listyekharf = null;
public ProgressBarWrapper _prg2 = null;
public PanelWrapper _progp = null;
/**
 * The shrinking foreground of the time bar, drawn over the grey _progp; _bazi resets it to 90%x
 * and each t1 tick narrows it.
 */
public PanelWrapper _progp1 = null;
public PanelWrapper _pnllevel = null;
public PanelWrapper _pnl1 = null;
/**
 * Holds the 24 letter buttons; each button's tag starts as its own child index.
 */
public PanelWrapper _pnlhorof = null;
/**
 * Holds one slot per answer letter; each empty slot's tag is its own child index.
 */
public PanelWrapper _pnljavab = null;
public PanelWrapper _pnlhelp = null;
public ImageViewWrapper _limg = null;
public ImageViewWrapper _rimg = null;
/**
 * Scratch list of tags of empty answer slots, refilled on each non-empty letter tap.
 */
public List _lbljtag = null;
public LabelWrapper _lbllevel = null;
public ImageViewWrapper _crystal = null;
public ImageViewWrapper _music = null;
public LabelWrapper _lblcrystal = null;
/**
 * One drawable reused for nearly every image: each use calls Initialize with a new bitmap right
 * before setBackground, so that order must be kept.
 */
public BitmapDrawable _bd = null;
public PanelWrapper _splash = null;
public ImageViewWrapper _aftabe = null;
public AdViewWrapper.InterstitialAdWrapper _iad = null;
public AdViewWrapper _bannerad = null;
public AdViewWrapper.RewardedVideoAdWrapper _rad = null;
public starter _starter = null;

/**
 * Runs on each creation: sets this as mostCurrent, builds processBA once per process, installs an
 * empty BALayout and then waits for the first layout pass before any game event is raised.
 */
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// processBA is static and outlives instances, so only the first creation in the process
		// builds it and loads the event subs.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.solrino.aftabe", "com.solrino.aftabe.main");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Kept paused until afterFirstLayout or ResumeMessage clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		// WaitForLayout is posted after 5 ms only when startFromActivity returns true; otherwise
		// wl is passed to that helper to run.
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width, then fixes the layout params to the measured
	 * size and runs afterFirstLayout once; it gives up quietly when no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, and percentage sizes
			// computed now would be zero.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the measured size so later view additions do not change the layout size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Creates activityBA and the activity wrapper, runs the process globals and then _globals,
	 * raises activity_create and finally activity_resume. _globals resets every progress field
	 * before activity_create reloads them from the save table, so this order must stay.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while WaitForLayout was polling.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.solrino.aftabe", "com.solrino.aftabe.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets view id numbering for the views this instance will create.
        ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.solrino.aftabe.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run once per process; _globals runs for every instance and recreates all
        // view wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Handlers of activity_create may lead to a pause or a new instance, in which case this
		// one must not raise resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Reflection keeps this callable on API levels that lack invalidateOptionsMenu at compile
        // time; a failure is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button when an activity_actionbarhomeclick sub exists, lets an
	 * "oncreateoptionsmenu" hook take over, and otherwise adds one menu entry per collected item
	 * whose click raises "<event>_click".
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook returning true has built the menu itself.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false here tells Android to show no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // setShowAsAction exists from API 11, hence the reflection.
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased with the runtime locale because subs are looked up in
			// lower case.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
		processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
		return true;
	}
	 @Override
	 protected void onStart() {
		super.onStart();
        processBA.runHook("onstart", this, null);
	}
	 @Override
	 protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * Hooks first, then activity_keypress when that sub exists. Back on API 18 and later is
	 * answered true at once and handled in a posted runnable; other keys run the event directly
	 * and fall back to the default handling when it returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// Sub lookup is cached in the Boolean field after the first key press.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress and decides the outcome: null or true consumes the key, false with
	 * back finishes the activity, false with any other key passes it on. With the
	 * _activity_keypress here, back returns true, so it consumes back rather than finishing.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
        }
    /**
     * Skips everything if creation has not reached afterFirstLayout or another instance is
     * current; otherwise closes any message box, raises activity_pause (which saves progress), and
     * unless dontPause clears mostCurrent. An instance that is not finishing is remembered in
     * previousOne.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open dialogs are dismissed so they are not left attached to a paused window.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        // activity_pause runs _savestate here, so every pause writes the seven progress values.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an unfinished instance is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Sets this instance as current again; the resume event is posted rather than raised so it
     * runs after the lifecycle call returns, and only when creation has finished.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the resumed instance weakly and raises activity_resume only if that instance is still
     * mostCurrent when the post runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    // The log call between the checks cannot change mostCurrent, but the check guards the
		    // raise all the same.
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" sub, which is _globals here.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // One activity_permissionresult event per permission. Expects grantResults to have an entry
    // for every permission.
    for (int i = 0;i < permissions.length;i++) {
		Object[] o = new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
		
}

/**
 * True from onResume until onPause without dontPause, because mostCurrent is cleared there.
 */
public static boolean isAnyActivityVisible() {
return mostCurrent != null;}

/**
 * Starts the startup state machine; resume runs synchronously until the first Sleep and then
 * returns control while the splash is shown.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Steps: ads and preferences, banner height by screen size, splash on the first run, database copy
 * and open, restoring progress from the save table, top-bar icons, the level grid through _levels,
 * and a font pass over the views. In resume, each continue moves to the next state at once, while
 * break leaves resume until the runtime calls it again.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
main parent;
boolean _firsttime;
int _height = 0;
ImageViewWrapper _splashimg = null;
ColorDrawable _cd = null;
SQL.CursorWrapper _cursor = null;
int _i = 0;
ConcreteViewWrapper _v = null;
LabelWrapper _lbl = null;
int lastRow;
BA.IterableList views;
int viewIndex;
int viewCount;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
break;

// Preferences use the name "lg"; the interstitial, rewarded and banner wrappers are set up here
// and each starts loading.
case 0:
this.state = 1;
main.mostCurrent._asp.initialize(main.processBA,"lg");
main.mostCurrent._iad.Initialize(main.mostCurrent.activityBA,"iad","<INTERSTITIAL_AD_UNIT_ID>");
main.mostCurrent._iad.LoadAd();
main.mostCurrent._rad.Initialize(main.mostCurrent.activityBA,"rad");
main.mostCurrent._rad.LoadAd("<REWARDED_AD_UNIT_ID>");
main.mostCurrent._bannerad.Initialize2(main.mostCurrent.activityBA,"BannerAd","<BANNER_AD_UNIT_ID>",AdViewWrapper.SIZE_SMART_BANNER);
_height = 0;
continue;

case 1:
// banner height depends on screen size and orientation
if (Common.GetDeviceLayoutValues(main.mostCurrent.activityBA).getApproximateScreenSize()<6.0) { 
this.state = 4;
}else {
this.state = 13;
}
continue;

// Width greater than height means landscape. On a screen under 6 inches a landscape banner is 30
// dip tall and a portrait one 45 dip; larger screens take 80 dip in state 13.
case 4:
if (Common.PerXToCurrent(100.0F,main.mostCurrent.activityBA)>Common.PerYToCurrent(100.0F,main.mostCurrent.activityBA)) { 
this.state = 6;
}else {
this.state = 8;
}
continue;

case 6:
this.state = 14;
_height = Common.DipToCurrent(30);
continue;

case 8:
this.state = 14;
_height = Common.DipToCurrent(45);
continue;

case 13:
this.state = 14;
_height = Common.DipToCurrent(80);
continue;

case 14:
this.state = 15;
// The banner sits at the bottom: top = 100%y − height. For a 1920 px tall portrait phone at
// density 3 the height is 135 px and the top is 1785 px.
main.mostCurrent._activity.AddView(main.mostCurrent._bannerad.getObject(),Common.DipToCurrent(0),Common.PerYToCurrent(100.0F,main.mostCurrent.activityBA)-_height,Common.PerXToCurrent(100.0F,main.mostCurrent.activityBA),_height);
main.mostCurrent._bannerad.LoadAd();
// Process-wide player, re-initialized and reloaded on each creation.
main._media1.Initialize();
main._media1.Load(File.getDirAssets(),"Menu Click 3.wav");
main._media1.setLooping(false);
continue;

case 15:
// The splash shows only when activity_create was raised with firsttime true.
this.state = 18;
if (_firsttime) { 
this.state = 17;
}
continue;

case 17:
// Created with a 2000 ms interval but not enabled until state 18.
main._t2.Initialize(main.processBA,"t2",2000L);
_splashimg = new ImageViewWrapper();
main.mostCurrent._splash.Initialize(main.mostCurrent.activityBA,"splash");
_splashimg.Initialize(main.mostCurrent.activityBA,"");
main.mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"splash.png").getObject());
main.mostCurrent._bd.setGravity(Gravity.FILL);
_splashimg.setBackground(main.mostCurrent._bd.getObject());
main.mostCurrent._splash.setColor(Color.BLACK);
main.mostCurrent._activity.AddView(main.mostCurrent._splash.getObject(),0,0,Common.PerXToCurrent(100.0F,main.mostCurrent.activityBA),Common.PerYToCurrent(100.0F,main.mostCurrent.activityBA));
// The logo is a square 60%x wide, 20%x from the left, with its top at 50%y − 30%x so it is
// centered vertically.
main.mostCurrent._splash.AddView(_splashimg.getObject(),Common.PerXToCurrent(20.0F,main.mostCurrent.activityBA),Common.PerYToCurrent(50.0F,main.mostCurrent.activityBA)-Common.PerXToCurrent(30.0F,main.mostCurrent.activityBA),Common.PerXToCurrent(60.0F,main.mostCurrent.activityBA),Common.PerXToCurrent(60.0F,main.mostCurrent.activityBA));
// Resumes this sub in state 60 after two seconds, which then removes the splash.
Common.Sleep(main.mostCurrent.activityBA,this,2000);
this.state = 60;
break;

case 60:
this.state = 18;
main.mostCurrent._splash.RemoveView();
continue;

case 18:
this.state = 22;
// Starts the logo tilt whether or not the splash ran.
main._t2.setEnabled(true);
// The bundled database is copied only when the internal copy is missing, so saved progress in that
// file survives restarts.
if (!File.Exists(File.getDirInternal(),"fa3_aftabe.db")) { 
File.Copy(File.getDirAssets(),"aftabe.db",File.getDirInternal(),"fa3_aftabe.db");
}
continue;

case 22:
this.state = 25;
// The handle is process-wide, so a later instance reuses the already open database.
if (!main._sql.IsInitialized()) { 
main._sql.Initialize(File.getDirInternal(),"fa3_aftabe.db",false);
}
continue;

case 25:
this.state = 26;
// Per-level lists that _bazi later clears and fills.
main.mostCurrent._listhazf.Initialize();
main.mostCurrent._listyekharf.Initialize();
// The per-level timer ticks every 1000 ms but is enabled only by _bazi.
main._t1.Initialize(main.processBA,"t1",1000L);
main.mostCurrent._prg2.Initialize(main.mostCurrent.activityBA,"prg2");
main.mostCurrent._progp.Initialize(main.mostCurrent.activityBA,"");
main.mostCurrent._progp1.Initialize(main.mostCurrent.activityBA,"");
_cd = new ColorDrawable();
// Grey rounded background for the time bar; the same ColorDrawable wrapper is then reinitialized
// for the foreground bar.
_cd.Initialize(Color.GRAY,Common.DipToCurrent(50));
main.mostCurrent._progp.setBackground(_cd.getObject());
_cd.Initialize(-16735302,Common.DipToCurrent(50));
main.mostCurrent._progp1.setBackground(_cd.getObject());
// Read synchronously; rows are matched by id, not by position.
_cursor = AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._sql.ExecQuery("SELECT * FROM save"));
continue;

case 26:
// An empty save table gives lastRow -1 and skips the loop.
lastRow = _cursor.getRowCount()-1;
_i = 0;
this.state = 61;
continue;

case 61:
this.state = 45;
// Walks the rows in order, leaving the loop for state 45 after the last one.
if (_i <= lastRow) this.state = 28;
continue;

case 62:
this.state = 61;
_i = _i + 1;
continue;

case 28:
this.state = 62;
_cursor.setPosition(_i);
// Save ids 1 to 7 map to indices 0 to 6, in the same order _savestate writes them. A row with id 4
// gives index 3 and fills _clevel; ids outside 1 to 7 are ignored and the field keeps its _globals
// default.
switch (BA.switchObjectToInt(_cursor.GetInt("id"),1,2,3,4,5,6,7)) {
case 0:
main._crystalint = _cursor.GetInt("num");
break;
case 1:
main._offset = _cursor.GetInt("num");
break;
case 2:
main._cmarhale = _cursor.GetInt("num");
break;
case 3:
main._clevel = _cursor.GetInt("num");
break;
case 4:
main._levelreside = _cursor.GetInt("num");
break;
case 5:
main._clevelreal = _cursor.GetInt("num");
break;
case 6:
main._tlevel = _cursor.GetInt("num");
break;
default:
break;
}
continue;

case 45:
this.state = 51;
// After the restore, the crystal icon, its counter and the music toggle icon are prepared.
_cursor.Close();
main.mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"crystal.png").getObject());
main.mostCurrent._crystal.Initialize(main.mostCurrent.activityBA,"crystal");
main.mostCurrent._crystal.setBackground(main.mostCurrent._bd.getObject());
main.mostCurrent._lblcrystal.Initialize(main.mostCurrent.activityBA,"crystal");
main.mostCurrent._lblcrystal.setGravity(Gravity.LEFT);
main.mostCurrent._lblcrystal.setColor(Color.TRANSPARENT);
main.mostCurrent._lblcrystal.setTextColor(-39246);
main.mostCurrent._lblcrystal.setTextSize(22.0F);
main.mostCurrent._lblcrystal.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
// The balance is shown with the digits converted by _en2fa.
main.mostCurrent._lblcrystal.setText(BA.ObjectToCharSequence(main._en2fa(BA.NumberToString(main._crystalint))));
main.mostCurrent._music.Initialize(main.mostCurrent.activityBA,"music");
// "music" defaults to true when the preference was never stored.
if (main.mostCurrent._asp.getsecurBoolean("music",true)) { 
main.mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"music.png").getObject());
}else {
main.mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"music2.png").getObject());
}
main.mostCurrent._music.setBackground(main.mostCurrent._bd.getObject());
continue;

case 51:
this.state = 52;
// Top bar: crystal icon at 4%x, counter label at 13%x with a top of −2%x so its large text lines
// up with the icon, music toggle at 89%x; all sizes are in %x so they scale with width.
main.mostCurrent._activity.AddView(main.mostCurrent._crystal.getObject(),Common.PerXToCurrent(4.0F,main.mostCurrent.activityBA),Common.PerXToCurrent(2.0F,main.mostCurrent.activityBA),Common.PerXToCurrent(7.0F,main.mostCurrent.activityBA),Common.PerXToCurrent(7.0F,main.mostCurrent.activityBA));
main.mostCurrent._activity.AddView(main.mostCurrent._lblcrystal.getObject(),Common.PerXToCurrent(13.0F,main.mostCurrent.activityBA),-Common.PerXToCurrent(2.0F,main.mostCurrent.activityBA),Common.PerXToCurrent(30.0F,main.mostCurrent.activityBA),Common.PerXToCurrent(14.0F,main.mostCurrent.activityBA));
main.mostCurrent._activity.AddView(main.mostCurrent._music.getObject(),Common.PerXToCurrent(89.0F,main.mostCurrent.activityBA),Common.PerXToCurrent(2.0F,main.mostCurrent.activityBA),Common.PerXToCurrent(8.0F,main.mostCurrent.activityBA),Common.PerXToCurrent(8.0F,main.mostCurrent.activityBA));
main.mostCurrent._lbljtag.Initialize();
main.mostCurrent._pnlhorof.Initialize(main.mostCurrent.activityBA,"");
main.mostCurrent._pnljavab.Initialize(main.mostCurrent.activityBA,"");
// _levels returns at its first WaitFor, so the grid, _pnl1 and the page label are added later,
// after state 52 has already scanned the views.
main._levels();
continue;

case 52:
// apply the custom font to every plain TextView
_v = new ConcreteViewWrapper();
// The scan covers the views already on the activity at this point: the banner, the top-bar icons
// and the crystal label.
views = main.mostCurrent._activity.GetAllViewsRecursive();
viewIndex = 0;
viewCount = views.getSize();
this.state = 63;
continue;

case 63:
this.state = -1;
if (viewIndex < viewCount) {
this.state = 64;
_v = AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), views.Get(viewIndex));
// Only views whose exact class is TextView get the asset font; subclasses such as buttons have
// another class name and keep theirs.
if (Common.GetType(_v.getObject()).equals("android.widget.TextView")) { 
_lbl = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), _v.getObject());
_lbl.setTypeface(TypefaceWrapper.LoadFromAssets("Estedad-Medium.ttf"));
}
}
continue;

case 64:
this.state = 63;
viewIndex++;
continue;

default:
continue;
            }
return;
        }
    }
}

// stores the current progress in the save table
private static void _savestate() throws Exception{
// Row IDs 1 to 7 follow the order Activity_Create reads them back. UPDATE only changes rows that
// exist; a missing row is not created. Before Activity_Create has opened the database (during the
// splash) there is nothing to save yet.
if (!_sql.IsInitialized()) return;
_sql.ExecNonQuery2("UPDATE save SET num = ? WHERE ID=1",Common.ArrayToList(new Object[]{_crystalint}));
_sql.ExecNonQuery2("UPDATE save SET num = ? WHERE ID=2",Common.ArrayToList(new Object[]{_offset}));
_sql.ExecNonQuery2("UPDATE save SET num = ? WHERE ID=3",Common.ArrayToList(new Object[]{_cmarhale}));
_sql.ExecNonQuery2("UPDATE save SET num = ? WHERE ID=4",Common.ArrayToList(new Object[]{_clevel}));
_sql.ExecNonQuery2("UPDATE save SET num = ? WHERE ID=5",Common.ArrayToList(new Object[]{_levelreside}));
_sql.ExecNonQuery2("UPDATE save SET num = ? WHERE ID=6",Common.ArrayToList(new Object[]{_clevelreal}));
_sql.ExecNonQuery2("UPDATE save SET num = ? WHERE ID=7",Common.ArrayToList(new Object[]{_tlevel}));
}

/**
 * Returning true consumes the key. Progress is saved first on every back press.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
// Back on the level screen returns to the grid, back on the result board goes through
// _ihome_click, and back on the grid asks to exit; every other key is left to the system by
// returning false.
if (_keycode==KeyEvent.KEYCODE_BACK) { 
_savestate();
// Same grid rebuild as _ihome_click but without _cadr, so the tiles keep the state they had when
// the level was opened.
if (_bazib==1) { 
// An interstitial is shown, if loaded, on counts 0, 2, 4, 6 and 8, that is every other return for
// the first nine; a new one is requested each time one is attempted.
if (_adint3==0 || _adint3==2 || _adint3==4 || _adint3==6 || _adint3==8) { 
if (mostCurrent._iad.getReady()) { 
mostCurrent._iad.Show();}
mostCurrent._iad.LoadAd();
}
_adint3 = _adint3+1;
// The letter and answer panels are emptied too so the next _bazi starts from no children, which
// keeps child indices equal to button and slot numbers.
mostCurrent._pnl1.RemoveAllViews();
mostCurrent._pnlhorof.RemoveAllViews();
mostCurrent._pnljavab.RemoveAllViews();
// The persisted grid panel and its controls are re-added with _hlevel, the grid height recorded by
// _levels.
mostCurrent._pnl1.AddView(mostCurrent._pnllevel.getObject(),Common.PerXToCurrent(1.5F,mostCurrent.activityBA),Common.PerYToCurrent(20.0F,mostCurrent.activityBA),Common.PerXToCurrent(97.0F,mostCurrent.activityBA),_hlevel);
mostCurrent._pnl1.AddView(mostCurrent._aftabe.getObject(),Common.PerXToCurrent(41.0F,mostCurrent.activityBA),Common.PerYToCurrent(7.0F,mostCurrent.activityBA),Common.PerXToCurrent(18.0F,mostCurrent.activityBA),Common.PerXToCurrent(18.0F,mostCurrent.activityBA));
mostCurrent._pnl1.AddView(mostCurrent._prg2.getObject(),Common.PerXToCurrent(20.0F,mostCurrent.activityBA),Common.PerYToCurrent(25.0F,mostCurrent.activityBA)+_hlevel,Common.PerXToCurrent(60.0F,mostCurrent.activityBA),Common.PerYToCurrent(5.0F,mostCurrent.activityBA));
mostCurrent._pnl1.AddView(mostCurrent._rimg.getObject(),Common.PerXToCurrent(85.0F,mostCurrent.activityBA),Common.PerYToCurrent(22.0F,mostCurrent.activityBA)+_hlevel,Common.PerXToCurrent(12.0F,mostCurrent.activityBA),Common.PerXToCurrent(12.0F,mostCurrent.activityBA));
mostCurrent._pnl1.AddView(mostCurrent._limg.getObject(),Common.PerXToCurrent(3.0F,mostCurrent.activityBA),Common.PerYToCurrent(22.0F,mostCurrent.activityBA)+_hlevel,Common.PerXToCurrent(12.0F,mostCurrent.activityBA),Common.PerXToCurrent(12.0F,mostCurrent.activityBA));
mostCurrent._pnl1.AddView(mostCurrent._lbllevel.getObject(),Common.PerXToCurrent(35.0F,mostCurrent.activityBA),Common.PerYToCurrent(21.0F,mostCurrent.activityBA)+_hlevel,Common.PerXToCurrent(30.0F,mostCurrent.activityBA),Common.PerYToCurrent(5.0F,mostCurrent.activityBA));
// Back in grid mode, so the next back press goes to _exit1.
_bazib = 0;
}else if (_bazib==2) { 
// Result board: going home also refreshes the tiles through _cadr and counts an ad step.
_ihome_click();
}else {
// Grid mode: the exit dialog also saves first.
_exit1();
}
return true;
}
// False lets the key reach the default handling.
return false;
}
/**
 * Every pause writes progress to the save table.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_savestate();
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Builds one level for table1 row _shomare: resets per-level counters, adds the answer slots, the
 * 24 letter buttons, the time bar, the image and the help icon, and starts the timer. _pnl1 must
 * have been emptied by the caller, since everything is added again.
 */
public static String  _bazi(int _shomare) throws Exception{
// Hint counters restart for each level.
_maxhazf = 0;
_imaxhazf = 0;
_maxyekharf = 0;
mostCurrent._listhazf.Clear();
mostCurrent._listyekharf.Clear();
_shomarebazi = _shomare;
_timebazi = 0;
_timebaziexact = 0;
mostCurrent._pnlhorof.setColor(Color.TRANSPARENT);
mostCurrent._pnljavab.setColor(Color.TRANSPARENT);
ImageViewWrapper _img = new ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"");
// Images are chosen by id: ids below 313 load "level_(id−1).jpg", the rest "z_(id−312).jpg". Id 5
// loads level_4.jpg and id 320 loads z_8.jpg.
if (_shomare<313) { 
mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"level_"+BA.NumberToString(_shomare-1)+".jpg").getObject());
}else {
mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"z_"+BA.NumberToString(_shomare-312)+".jpg").getObject());
}
_img.setBackground(mostCurrent._bd.getObject());
// The row must exist, because position 0 is read without a row check.
SQL.CursorWrapper _curser = AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql.ExecQuery("SELECT * FROM table1 where ID ="+BA.NumberToString(_shomare)));
_curser.setPosition(0);
_javab = _curser.GetString("javab");
// The answer panel spans the width at 45%y and is 34%x tall.
mostCurrent._pnl1.AddView(mostCurrent._pnljavab.getObject(),0,Common.PerYToCurrent(45.0F,mostCurrent.activityBA),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerXToCurrent(34.0F,mostCurrent.activityBA));
int _x = Common.PerXToCurrent(87.0F,mostCurrent.activityBA);
int _y = 0;
_javabint2 = 0;
int _i = 0;
// answer slots, right to left; a space only leaves a gap
for (int _r = 0;_r <= _javab.length()-1 ;_r++) {
// Slots run right to left from 87%x, 11%x apart: 87, 76, 65, 54, 43, 32, 21 and 10%x, then −1%x
// wraps to a new row 11%x lower, giving eight slots per row.
if (_x<0) { 
_y = _y+Common.PerXToCurrent(11.0F,mostCurrent.activityBA);
_x = Common.PerXToCurrent(87.0F,mostCurrent.activityBA);
}
// A space moves x by 4%x without adding a view, so slot child indices count only letters.
if (_javab.charAt(_r)==BA.ObjectToChar(" ")) { 
_x = _x-Common.PerXToCurrent(4.0F,mostCurrent.activityBA);
}else {
_javabint2 = _javabint2+1;
LabelWrapper _lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"lblj");
_lbl.setGravity(Gravity.CENTER);
ColorDrawable _cd = new ColorDrawable();
_cd.Initialize2(Colors.ARGB(180,33,94,140),Common.DipToCurrent(5),Common.DipToCurrent(2),Color.LTGRAY);
_lbl.setBackground(_cd.getObject());
_lbl.setTextColor(Color.WHITE);
_lbl.setTextSize(12.0F);
_lbl.setTypeface(TypefaceWrapper.LoadFromAssets("Estedad-Medium.ttf"));
// The tag starts as the slot's own child index; moving letters in and out swaps it with a button
// index.
_lbl.setTag(_i);
mostCurrent._pnljavab.AddView(_lbl.getObject(),_x,_y,Common.PerXToCurrent(10.0F,mostCurrent.activityBA),Common.PerXToCurrent(10.0F,mostCurrent.activityBA));
_x = _x-Common.PerXToCurrent(11.0F,mostCurrent.activityBA);
_i = _i+1;
}
}
// The letter panel starts 2%y below the answer panel's 34%x height.
mostCurrent._pnl1.AddView(mostCurrent._pnlhorof.getObject(),0,Common.PerYToCurrent(47.0F,mostCurrent.activityBA)+Common.PerXToCurrent(34.0F,mostCurrent.activityBA),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerXToCurrent(34.0F,mostCurrent.activityBA));
_y = 0;
_x = Common.PerXToCurrent(87.0F,mostCurrent.activityBA);
// Buttons 12%x apart from 87%x: 87, 75, 63, 51, 39, 27, 15 and 3%x, then −9%x wraps, giving three
// rows of eight for the 24 buttons.
for (_i = 0;_i <= 23 ;_i++) {
if (_x<0) { 
_y = _y+Common.PerXToCurrent(12.0F,mostCurrent.activityBA);
_x = Common.PerXToCurrent(87.0F,mostCurrent.activityBA);
}
LabelWrapper _lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"lblh");
// Each button's tag starts as its own child index.
_lbl.setTag(_i);
_lbl.setGravity(Gravity.CENTER);
ColorDrawable _cd = new ColorDrawable();
_cd.Initialize2(Colors.ARGB(180,33,94,161),Common.DipToCurrent(5),Common.DipToCurrent(2),Color.LTGRAY);
_lbl.setBackground(_cd.getObject());
_lbl.setTextColor(Color.WHITE);
_lbl.setTextSize(14.0F);
_lbl.setTypeface(TypefaceWrapper.LoadFromAssets("Estedad-Medium.ttf"));
mostCurrent._pnlhorof.AddView(_lbl.getObject(),_x,_y,Common.PerXToCurrent(10.0F,mostCurrent.activityBA),Common.PerXToCurrent(10.0F,mostCurrent.activityBA));
_x = _x-Common.PerXToCurrent(12.0F,mostCurrent.activityBA);
}
// Distinct indices for filler letters, drawn from 0 to 30 because the stop value is exclusive; for
// a 5-letter answer that is 20 indices, one more than the 19 fillers used.
List _r1 = _getrndnonrepeatinglist(25-_javab.length(),0,31);
// A random order of all 24 button indices, used to scatter the answer letters.
List _r2 = _getrndnonrepeatinglist(24,0,24);
// _l2 runs one ahead of _r while answer characters remain, so the first branch applies exactly for
// _r below the answer length.
int _l2 = 1;
int _l1 = 0;
_j = "";
// the answer letters go to random buttons, the rest get random filler letters
for (int _r = 0;_r <= 23 ;_r++) {
// Button r2[_r] is filled at step _r. For answer "AB C" buttons r2[0] and r2[1] get A and B, r2[2]
// gets a random letter for the space and goes to _listhazf, r2[3] gets C, and the other 20 get
// fillers; _j becomes "ABC".
LabelWrapper _lab = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), mostCurrent._pnlhorof.GetView((int)(BA.ObjectToNumber(_r2.Get(_r)))).getObject());
if (_l2<=_javab.length()) { 
// A space position gets a random letter from indices 0 to 23 of _horof and counts as removable.
if (_javab.charAt(_r)==BA.ObjectToChar(" ")) { 
_lab.setText(BA.ObjectToCharSequence(_horof[Common.Rnd(0,24)]));
mostCurrent._listhazf.Add(_r2.Get(_r));
_l2 = _l2+1;
}else {
// _listyekharf gains entries in answer order, so entry k belongs to answer slot k.
_j = _j+BA.ObjectToString(_javab.charAt(_r));
_lab.setText(BA.ObjectToCharSequence(_javab.charAt(_r)));
mostCurrent._listyekharf.Add(_r2.Get(_r));
_l2 = _l2+1;
}
}else {
_lab.setText(BA.ObjectToCharSequence(_horof[(int) (BA.ObjectToNumber(_r1.Get(_l1)))]));
_l1 = _l1+1;
mostCurrent._listhazf.Add(_r2.Get(_r));
}
}
ImageViewWrapper _help = new ImageViewWrapper();
_help.Initialize(mostCurrent.activityBA,"help");
mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"help.png").getObject());
_help.setBackground(mostCurrent._bd.getObject());
// Restores the full 90%x width that t1 ticks shrink.
mostCurrent._progp1.setWidth(Common.PerXToCurrent(90.0F,mostCurrent.activityBA));
PanelWrapper _p = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
ColorDrawable _cd = new ColorDrawable();
_cd.Initialize2(Color.TRANSPARENT,Common.DipToCurrent(5),Common.DipToCurrent(7),Color.LTGRAY);
_p.setBackground(_cd.getObject());
mostCurrent._pnl1.AddView(mostCurrent._progp.getObject(),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.PerYToCurrent(43.0F,mostCurrent.activityBA),Common.PerXToCurrent(90.0F,mostCurrent.activityBA),Common.PerYToCurrent(1.0F,mostCurrent.activityBA));
mostCurrent._pnl1.AddView(mostCurrent._progp1.getObject(),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.PerYToCurrent(43.0F,mostCurrent.activityBA),Common.PerXToCurrent(90.0F,mostCurrent.activityBA),Common.PerYToCurrent(1.0F,mostCurrent.activityBA));
// The image fills the width between 12%x and the time bar, and the frame panel _p sits 1%x around
// it.
mostCurrent._pnl1.AddView(_img.getObject(),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.PerXToCurrent(12.0F,mostCurrent.activityBA),Common.PerXToCurrent(90.0F,mostCurrent.activityBA),mostCurrent._progp.getTop()-Common.PerXToCurrent(14.0F,mostCurrent.activityBA));
mostCurrent._pnl1.AddView(_p.getObject(),Common.PerXToCurrent(4.0F,mostCurrent.activityBA),Common.PerXToCurrent(11.0F,mostCurrent.activityBA),Common.PerXToCurrent(92.0F,mostCurrent.activityBA),mostCurrent._progp.getTop()-Common.PerXToCurrent(12.0F,mostCurrent.activityBA));
mostCurrent._pnl1.AddView(_help.getObject(),Common.PerXToCurrent(77.0F,mostCurrent.activityBA),Common.PerXToCurrent(2.0F,mostCurrent.activityBA),Common.PerXToCurrent(8.0F,mostCurrent.activityBA),Common.PerXToCurrent(8.0F,mostCurrent.activityBA));
// Starts timing the level; _t1_tick raises _timebazi.
_t1.setEnabled(true);
// Only the level with id 1145 shows this message box when opened.
if (_shomare==1145) { 
Common.MsgboxAsync(BA.ObjectToCharSequence("\u0634\u0645\u0627 \u0628\u0627\u06cc\u062f \u06cc\u0647 \u06a9\u0644\u0645\u0647 \u0628\u06cc \u0631\u0628\u0637 \u0631\u0648 \u0627\u0632 \u0631\u0648\u06cc \u0639\u06a9\u0633 \u0647\u0627 \u062d\u062f\u0633 \u0628\u0632\u0646\u06cc\u062f \u0648 \u062d\u0631\u0648\u0641 \u0631\u0648 \u0628\u0686\u06cc\u0646\u06cc\u062f...\u0645\u062b\u0644\u0627 \u062c\u0648\u0627\u0628 \u0627\u06cc\u0646 \u0645\u0631\u062d\u0644\u0647 \u0645\u06cc\u0634\u0647 \u06cc\u062e\u0686\u0627\u0644"),BA.ObjectToCharSequence("\u0631\u0627\u0647\u0646\u0645\u0627\u06cc\u06cc"),processBA);
}
return "";
}
/**
 * Shows the result board over the level: on a first solve it advances _cmarhale and _tlevel, pays
 * crystals by solving time and stores the star rating in table1; a replay only shows the answer.
 */
public static String  _bord() throws Exception{
// Progress moves only on the first solve of a level.
if (_seenb==false) { 
_cmarhale = _cmarhale+1;
_tlevel = _tlevel+1;}
// Board mode, so back and the home icon both go through _ihome_click.
_bazib = 2;
PanelWrapper _pnl = new PanelWrapper();
PanelWrapper _pnl2 = new PanelWrapper();
_pnl2.Initialize(mostCurrent.activityBA,"pnl2");
_pnl2.setColor(Colors.ARGB(180,0,0,0));
_pnl.Initialize(mostCurrent.activityBA,"");
ColorDrawable _cd = new ColorDrawable();
_cd.Initialize2(Colors.ARGB(180,33,140,161),Common.DipToCurrent(10),Common.DipToCurrent(10),Color.LTGRAY);
_pnl.setBackground(_cd.getObject());
ImageViewWrapper _img = new ImageViewWrapper();
ImageViewWrapper _home = new ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"");
_home.Initialize(mostCurrent.activityBA,"ihome");
mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"3 stars.png").getObject());
mostCurrent._bd.setGravity(Gravity.FILL);
// A translucent full-screen panel blocks taps on the level underneath.
mostCurrent._pnl1.AddView(_pnl2.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
_pnl2.AddView(_pnl.getObject(),Common.PerXToCurrent(10.0F,mostCurrent.activityBA),Common.PerYToCurrent(20.0F,mostCurrent.activityBA),Common.PerXToCurrent(80.0F,mostCurrent.activityBA),Common.PerYToCurrent(40.0F,mostCurrent.activityBA));
int _score;
String _scoretext;
int _stars;
// reward and star rating depend on the time taken
if (_timebazi<33) { 
// Tiers by whole seconds: up to 32 gives 50 crystals and seen 4, 33 to 65 gives 35 and 3, 66 to
// 100 gives 20 and 2, above 100 gives 10 and 1. At 40 seconds the board shows "2 stars.png" and
// pays 35; the top tier keeps "3 stars.png" loaded earlier.
_scoretext = BA.NumberToString(50);
_score = 50;
_stars = 4;
}else if (_timebazi>32 && _timebazi<66) { 
mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"2 stars.png").getObject());
_scoretext = BA.NumberToString(35);
_score = 35;
_stars = 3;
}else if (_timebazi>65 && _timebazi<101) { 
mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"1 stars.png").getObject());
_scoretext = BA.NumberToString(20);
_score = 20;
_stars = 2;
}else if (_timebazi>100) { 
mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"0 stars.png").getObject());
_scoretext = BA.NumberToString(10);
_score = 10;
_stars = 1;
}else {
_score = 0;
_scoretext = "";
_stars = 0;
}
// The stars value is written even on a replay, replacing the stored rating with the new time's
// rating.
_sql.ExecNonQuery2("UPDATE Table1 SET seen = ? WHERE ID="+BA.NumberToString(_shomarebazi),Common.ArrayToList(new Object[]{_stars}));
_img.setBackground(mostCurrent._bd.getObject());
mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"home.png").getObject());
_home.setBackground(mostCurrent._bd.getObject());
_pnl.AddView(_img.getObject(),Common.PerXToCurrent(15.0F,mostCurrent.activityBA),Common.PerYToCurrent(3.0F,mostCurrent.activityBA),Common.PerXToCurrent(50.0F,mostCurrent.activityBA),Common.PerYToCurrent(10.0F,mostCurrent.activityBA));
CanvasWrapper _c = new CanvasWrapper();
_c.Initialize(_pnl.getObject());
// Crystals are paid only on a first solve; the text is drawn straight onto the panel with a
// canvas.
if (_seenb==false) { 
_crystalint = _crystalint+_score;
_c.DrawText(mostCurrent.activityBA,_en2fa(_scoretext)+" \u0627\u0644\u0645\u0627\u0633 \u0628\u0631\u0646\u062f\u0647 \u0634\u062f\u06cc",Common.PerXToCurrent(40.0F,mostCurrent.activityBA),Common.PerYToCurrent(20.0F,mostCurrent.activityBA),TypefaceWrapper.LoadFromAssets("Estedad-Medium.ttf"),25.0F,Color.WHITE,Paint.Align.CENTER);
_c.DrawText(mostCurrent.activityBA,_javab,Common.PerXToCurrent(40.0F,mostCurrent.activityBA),Common.PerYToCurrent(25.0F,mostCurrent.activityBA),TypefaceWrapper.LoadFromAssets("Estedad-Medium.ttf"),14.0F,Color.WHITE,Paint.Align.CENTER);
}else {
_c.DrawText(mostCurrent.activityBA,"\u062a\u06a9\u0631\u0627\u0631\u06cc \u0628\u0648\u062f \u062c\u0627\u06cc\u0632\u0647 \u0627\u06cc \u0646\u06af\u0631\u0641\u062a\u06cc",Common.PerXToCurrent(40.0F,mostCurrent.activityBA),Common.PerYToCurrent(20.0F,mostCurrent.activityBA),TypefaceWrapper.LoadFromAssets("Estedad-Medium.ttf"),20.0F,Color.WHITE,Paint.Align.CENTER);
_c.DrawText(mostCurrent.activityBA,_javab,Common.PerXToCurrent(40.0F,mostCurrent.activityBA),Common.PerYToCurrent(25.0F,mostCurrent.activityBA),TypefaceWrapper.LoadFromAssets("Estedad-Medium.ttf"),14.0F,Color.WHITE,Paint.Align.CENTER);
}
// The balance label is refreshed either way, in converted digits.
mostCurrent._lblcrystal.setText(BA.ObjectToCharSequence(_en2fa(BA.NumberToString(_crystalint))));
_pnl.AddView(_home.getObject(),Common.PerXToCurrent(32.5F,mostCurrent.activityBA),Common.PerYToCurrent(30.0F,mostCurrent.activityBA),Common.PerXToCurrent(15.0F,mostCurrent.activityBA),Common.PerXToCurrent(15.0F,mostCurrent.activityBA));
// The panel is shrunk to end 3%y below the home icon.
_pnl.setHeight(_home.getTop()+_home.getHeight()+Common.PerYToCurrent(3.0F,mostCurrent.activityBA));
return "";
}
/**
 * Rebuilds the twelve tiles of the page at _offset after a page change or a return to the grid,
 * reusing the grid panel made by _levels.
 */
public static void  _cadr() throws Exception{
ResumableSub_cadr rsub = new ResumableSub_cadr(null);
rsub.resume(processBA, null);
}
/**
 * Same tile logic as the second half of ResumableSub_levels: async query, one tile per row, the
 * current-level marker, and grid mode at the end.
 */
public static class ResumableSub_cadr extends BA.ResumableSub {
public ResumableSub_cadr(main parent) {
this.parent = parent;
}
main parent;
int _l1 = 0;
int _height1 = 0;
int _h1 = 0;
Object _senderfilter = null;
boolean _success = false;
SQL.ResultSetWrapper _rs = null;
ImageViewWrapper _img = null;
ImageViewWrapper _img2 = null;
LabelWrapper _lblt = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
break;

case 0:
// The old tiles are removed first; rows wait for the query, so the grid is empty until it
// completes.
main.mostCurrent._pnllevel.RemoveAllViews();
_l1 = Common.PerXToCurrent(3.0F,main.mostCurrent.activityBA);
_height1 = Common.PerXToCurrent(20.75F,main.mostCurrent.activityBA);
_h1 = Common.PerYToCurrent(3.0F,main.mostCurrent.activityBA);
// Twelve rows starting at _offset; the offset is concatenated into the SQL text.
_senderfilter = main._sql.ExecQueryAsync(main.processBA,"SQL","SELECT * FROM table1  limit 12 offset "+BA.NumberToString(main._offset),AbsObjectWrapper.ConvertToWrapper(new List(), Common.Null));
// Resumes in state 36 with result[0] as the success flag and result[1] as the result set.
Common.WaitFor("sql_querycomplete", main.processBA, this, _senderfilter);
this.state = 36;
break;

case 36:
_success = (Boolean) result[0];
_rs = (SQL.ResultSetWrapper) result[1];
if (_success) { 
this.state = 4;
}else {
this.state = 34;
}
continue;

case 4:
this.state = 32;
if (_rs.NextRow()) {
this.state = 6;
}
continue;

case 6:
this.state = 18;
_img = new ImageViewWrapper();
_img2 = new ImageViewWrapper();
_img.Initialize(main.mostCurrent.activityBA,"img");
_img2.Initialize(main.mostCurrent.activityBA,"");
_img.setTag(BA.NumberToString(_rs.GetInt("ID"))+"s");
main.mostCurrent._pnllevel.AddView(_img.getObject(),_l1,_h1,Common.PerXToCurrent(20.75F,main.mostCurrent.activityBA),_height1);
// seen 0 is a lock tile tagged "lo"; seen 1 to 4 adds a star image inset 2%x and 2%y inside a
// "round.png" tile, for 0 to 3 stars. Any other value leaves the tile with whatever bitmap _bd
// held last.
switch (BA.switchObjectToInt(_rs.GetInt("seen"),0,1,2,3,4)) {
case 0:
_img.setTag("lo");
main.mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"lock.png").getObject());
break;
case 1:
main.mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"0 stars.png").getObject());
_img2.setBackground(main.mostCurrent._bd.getObject());
main.mostCurrent._pnllevel.AddView(_img2.getObject(),_l1+Common.PerXToCurrent(2.0F,main.mostCurrent.activityBA),_h1+Common.PerYToCurrent(2.0F,main.mostCurrent.activityBA),Common.PerXToCurrent(20.75F,main.mostCurrent.activityBA)-Common.PerXToCurrent(4.0F,main.mostCurrent.activityBA),_height1-Common.PerYToCurrent(5.0F,main.mostCurrent.activityBA));
main.mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"round.png").getObject());
break;
case 2:
main.mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"1 stars.png").getObject());
_img2.setBackground(main.mostCurrent._bd.getObject());
main.mostCurrent._pnllevel.AddView(_img2.getObject(),_l1+Common.PerXToCurrent(2.0F,main.mostCurrent.activityBA),_h1+Common.PerYToCurrent(2.0F,main.mostCurrent.activityBA),Common.PerXToCurrent(20.75F,main.mostCurrent.activityBA)-Common.PerXToCurrent(4.0F,main.mostCurrent.activityBA),_height1-Common.PerYToCurrent(5.0F,main.mostCurrent.activityBA));
main.mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"round.png").getObject());
break;
case 3:
main.mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"2 stars.png").getObject());
_img2.setBackground(main.mostCurrent._bd.getObject());
main.mostCurrent._pnllevel.AddView(_img2.getObject(),_l1+Common.PerXToCurrent(2.0F,main.mostCurrent.activityBA),_h1+Common.PerYToCurrent(2.0F,main.mostCurrent.activityBA),Common.PerXToCurrent(20.75F,main.mostCurrent.activityBA)-Common.PerXToCurrent(4.0F,main.mostCurrent.activityBA),_height1-Common.PerYToCurrent(5.0F,main.mostCurrent.activityBA));
main.mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"round.png").getObject());
break;
case 4:
main.mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"3 stars.png").getObject());
_img2.setBackground(main.mostCurrent._bd.getObject());
main.mostCurrent._pnllevel.AddView(_img2.getObject(),_l1+Common.PerXToCurrent(2.0F,main.mostCurrent.activityBA),_h1+Common.PerYToCurrent(2.0F,main.mostCurrent.activityBA),Common.PerXToCurrent(20.75F,main.mostCurrent.activityBA)-Common.PerXToCurrent(4.0F,main.mostCurrent.activityBA),_height1-Common.PerYToCurrent(5.0F,main.mostCurrent.activityBA));
main.mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"round.png").getObject());
break;
default:
break;
}
continue;

case 18:
this.state = 27;
// on the newest page the current level is marked with its number
if (!(main._levelreside>main._clevel)) { 
// getPosition is zero-based within the page, so _cmarhale 3 marks the third tile with tag "<id>g"
// and draws _tlevel on it.
if (main._cmarhale==_rs.getPosition()+1) { 
_img.setTag(BA.NumberToString(_rs.GetInt("ID"))+"g");
main.mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"round.png").getObject());
_lblt = new LabelWrapper();
_lblt.Initialize(main.mostCurrent.activityBA,"");
_lblt.setGravity(Gravity.CENTER);
_lblt.setColor(Color.TRANSPARENT);
_lblt.setTextColor(Color.WHITE);
_lblt.setTextSize(32.0F);
_lblt.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_lblt.setText(BA.ObjectToCharSequence(main._en2fa(BA.NumberToString(main._tlevel))));
main.mostCurrent._pnllevel.AddView(_lblt.getObject(),_l1,_h1,Common.PerXToCurrent(20.75F,main.mostCurrent.activityBA),_height1);
}
}
continue;

case 27:
this.state = 4;
_img.setBackground(main.mostCurrent._bd.getObject());
// Tiles step 23.5%x from 3%x: 3, 26.5, 50 and 73.5%x; 97%x exceeds 90%x and wraps, giving four
// tiles per row and three rows for twelve.
_l1 = _l1+Common.PerXToCurrent(23.5F,main.mostCurrent.activityBA);
if (_l1>Common.PerXToCurrent(90.0F,main.mostCurrent.activityBA)) { 
_h1 = _h1+_height1+Common.PerYToCurrent(3.0F,main.mostCurrent.activityBA);
_l1 = Common.PerXToCurrent(3.0F,main.mostCurrent.activityBA);
}
continue;

case 32:
this.state = 35;
_rs.Close();
// Page label as "<page>/92" in converted digits.
main.mostCurrent._lbllevel.setText(BA.ObjectToCharSequence(main._en2fa(BA.NumberToString(main._clevel)+"/92")));
continue;

case 34:
this.state = 35;
Common.LogImpl("4852034",BA.ObjectToString(Common.LastException(main.mostCurrent.activityBA)),0);
continue;

case 35:
this.state = -1;
// Grid mode is set only after the query completes or fails.
main._bazib = 0;
continue;

default:
continue;
            }
return;
        }
    }
}
/**
 * Plays the click, offers a rewarded video in a dialog and shows it if one is loaded, otherwise
 * shows a message; the crystals are added later by _rad_rewarded.
 */
public static void  _crystal_click() throws Exception{
ResumableSub_crystal_Click rsub = new ResumableSub_crystal_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_crystal_Click extends BA.ResumableSub {
public ResumableSub_crystal_Click(main parent) {
this.parent = parent;
}
main parent;
CanvasWrapper.BitmapWrapper _b = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
break;

case 0:
if (main.mostCurrent._asp.getsecurBoolean("music",true)) { 
main._media1.Play();
}
_b = new CanvasWrapper.BitmapWrapper();
_b.Initialize(File.getDirAssets(),"crystal.png");
// The dialog shows the crystal icon; the positive button text "reward ad" and the cancel text are
// the choices.
Common.Msgbox2Async(BA.ObjectToCharSequence("\u0648\u06cc\u062f\u0626\u0648 \u0631\u0648 \u06a9\u0627\u0645\u0644 \u062a\u0645\u0627\u0634\u0627 \u06a9\u0646\u06cc\u062f \u0648 150 \u0627\u0644\u0645\u0627\u0633 \u062c\u0627\u06cc\u0632\u0647 \u0628\u06af\u06cc\u0631\u06cc\u062f."),BA.ObjectToCharSequence("\u0627\u0641\u0632\u0627\u06cc\u0634 \u0627\u0644\u0645\u0627\u0633"),"reward ad","\u0644\u063a\u0648","",_b,main.processBA,false);
// Resumes in state 17 with the pressed button in result[0].
Common.WaitFor("msgbox_result", main.processBA, this, null);
this.state = 17;
break;

case 17:
_result = (Integer) result[0];
this.state = 16;
// the neutral button is the cancel one
if (_result==DialogInterface.BUTTON_POSITIVE) { 
if (main.mostCurrent._rad.getReady()) { 
main.mostCurrent._rad.Show();
main.mostCurrent._rad.LoadAd("<REWARDED_AD_UNIT_ID>");
}else {
Common.MsgboxAsync(BA.ObjectToCharSequence("\u0628\u0631\u0627\u06cc \u062f\u06cc\u062f\u0646 \u0648\u06cc\u062f\u0626\u0648 \u062c\u0627\u06cc\u0632\u0647 \u0627\u06cc \u0628\u0627\u06cc\u062f \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0648\u0635\u0644 \u0634\u0648\u06cc\u062f \u0648 \u0627\u0632 \u0641\u06cc\u0644\u062a\u0631\u0634\u06a9\u0646 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0646\u06cc\u062f."),BA.ObjectToCharSequence("\u0646\u0634\u062f"),main.processBA);
}
}else if (_result==DialogInterface.BUTTON_NEUTRAL) { 
// Cancel leaves resume directly and skips the reload in state 16.
break;
}
continue;

case 16:
this.state = -1;
// Positive and negative both end here and request another rewarded ad.
main.mostCurrent._rad.LoadAd("<REWARDED_AD_UNIT_ID>");
continue;

default:
continue;
            }
return;
        }
    }
}
/**
 * Empty; query results reach ResumableSub_levels and ResumableSub_cadr through their WaitFor
 * calls.
 */
public static void  _sql_querycomplete(boolean _success,SQL.ResultSetWrapper _results) throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Saves progress, then asks in a three-button dialog whether to exit, cancel or rate the app.
 */
public static void  _exit1() throws Exception{
ResumableSub_exit1 rsub = new ResumableSub_exit1(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_exit1 extends BA.ResumableSub {
public ResumableSub_exit1(main parent) {
this.parent = parent;
}
main parent;
int _result = 0;
IntentWrapper _market = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
break;

case 0:
// Saved before the dialog so a finish right after it keeps the latest progress.
main._savestate();
Common.Msgbox2Async(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0628\u0627 5 \u0633\u062a\u0627\u0631\u0647 \u062f\u0627\u062f\u0646 \u0628\u0647 \u0628\u0627\u0632\u06cc \u0645\u0627\u0631\u0648 \u062d\u0645\u0627\u06cc\u062a \u06a9\u0646\u06cc\u062f."),BA.ObjectToCharSequence("\u062e\u0631\u0648\u062c"),"\u062e\u0631\u0648\u062c","\u0644\u063a\u0648","\u0627\u0645\u062a\u06cc\u0627\u0632 \u062f\u0627\u062f\u0646",AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), Common.Null),main.processBA,false);
Common.WaitFor("msgbox_result", main.processBA, this, null);
this.state = 9;
break;

case 9:
_result = (Integer) result[0];
this.state = -1;
// the positive button exits, the negative one opens the store page for rating
if (_result==DialogInterface.BUTTON_POSITIVE) { 
main.mostCurrent._activity.Finish();
}else if (_result==DialogInterface.BUTTON_NEGATIVE) { 
// Opens a view intent for the store page built from this app's package name.
_market = new IntentWrapper();
_market.Initialize(Intent.ACTION_VIEW,"https://play.google.com/store/apps/details?id="+B4AApplication.getPackageName());
Common.StartActivity(main.processBA,_market.getObject());
}
continue;

default:
continue;
            }
return;
        }
    }
}
/**
 * Digits are replaced one value at a time; the replacements are not latin digits, so later passes
 * cannot change earlier results. "12/92" keeps its slash and gets four converted digits.
 */
public static String  _en2fa(String _str) throws Exception{
// replaces latin digits with persian digits
for (int _i = 0;_i <= 9 ;_i++) {
_str = _str.replace(BA.NumberToString(_i),"\u06f0\u06f1\u06f2\u06f3\u06f4\u06f5\u06f6\u06f7\u06f8\u06f9".substring(_i,_i+1));
}
return _str;
}
/**
 * Closes the help overlay; _himg_click also removes it after any hint choice.
 */
public static String  _exithelp_click() throws Exception{
if (mostCurrent._asp.getsecurBoolean("music",true)) { 
_media1.Play();}
mostCurrent._pnlhelp.RemoveView();
return "";
}
/**
 * Returns count distinct integers in random order from start to stop − 1, by drawing and removing
 * from a pool. With count 3, start 0 and stop 5 the pool is 0 to 4 and three of them come back.
 * When stop − start is less than count, the list is returned empty.
 */
public static List  _getrndnonrepeatinglist(int _count,int _start,int _stop) throws Exception{
List _rv = new List();
List _rv0 = new List();
int _i1 = 0;
_rv.Initialize();
if (_stop-_start>=_count) { 
_rv0.Initialize();
for (int _i = _start;_i <= _stop-1 ;_i++) {
_rv0.Add(_i);
}
for (int _i = 0;_i <= _count-1 ;_i++) {
// Rnd's upper bound is exclusive, so the index stays inside the shrinking pool.
_i1 = Common.Rnd(0,_rv0.getSize());
_rv.Add(_rv0.Get(_i1));
_rv0.RemoveAt(_i1);
}
}
return _rv;
}
/**
 * Resets every per-instance field and creates fresh wrappers for all views. It runs before
 * activity_create on every instance, so progress values here are only defaults until the save
 * table is read.
 */
public static String  _globals() throws Exception{
mostCurrent._asp = new Prefclass();
_radint = 0;
_tabliqme = 0;
_splashb = 1;
_adint = 0;
_adint2 = 0;
_adint3 = 0;
_maxhazf = 0;
_imaxhazf = 0;
_maxyekharf = 0;
mostCurrent._listhazf = new List();
mostCurrent._listyekharf = new List();
// 2 = result board, 1 = level, 0 = level list
_bazib = 0;
_seenb = false;
mostCurrent._prg2 = new ProgressBarWrapper();
mostCurrent._progp = new PanelWrapper();
mostCurrent._progp1 = new PanelWrapper();
_hlevel = 0;
_timebazi = 0;
_shomarebazi = 0;
_j = "";
_javab = "";
mostCurrent._pnllevel = new PanelWrapper();
mostCurrent._pnl1 = new PanelWrapper();
mostCurrent._pnlhorof = new PanelWrapper();
mostCurrent._pnljavab = new PanelWrapper();
mostCurrent._pnlhelp = new PanelWrapper();
mostCurrent._limg = new ImageViewWrapper();
mostCurrent._rimg = new ImageViewWrapper();
_clevel = 0;
_clevelreal = 0;
_cmarhale = 0;
_tlevel = 0;
_crystalint = 0;
_offset = 0;
_javabint2 = 0;
// Defaults to page 1 as the newest unlocked page, while the other progress fields default to 0.
_levelreside = 1;
mostCurrent._lbljtag = new List();
mostCurrent._lbllevel = new LabelWrapper();
mostCurrent._crystal = new ImageViewWrapper();
mostCurrent._music = new ImageViewWrapper();
mostCurrent._lblcrystal = new LabelWrapper();
mostCurrent._bd = new BitmapDrawable();
mostCurrent._splash = new PanelWrapper();
mostCurrent._aftabe = new ImageViewWrapper();
mostCurrent._iad = new AdViewWrapper.InterstitialAdWrapper();
mostCurrent._bannerad = new AdViewWrapper();
mostCurrent._rad = new AdViewWrapper.RewardedVideoAdWrapper();
// Letter pool for filler buttons; _bazi uses indices 0 to 30 for fillers and 0 to 23 for space
// positions.
_horof = new String[]{"\u0627","\u0628","\u067e","\u062a","\u062b","\u062c","\u0686","\u062d","\u062e","\u062f","\u0630","\u0631","\u0632","\u0698","\u0633","\u0634","\u0635","\u0636","\u0637","\u0638","\u0639","\u063a","\u0641","\u0642","\u06a9","\u06af","\u0644","\u0645","\u0646","\u0648","\u0647","\u06cc"};
return "";
}
/**
 * Opens the help overlay with three hint images tagged 1, 2 and 3, whose taps go to _himg_click,
 * and a close icon handled by _exithelp_click.
 */
public static String  _help_click() throws Exception{
if (mostCurrent._asp.getsecurBoolean("music",true)) { 
_media1.Play();}
PanelWrapper _pnl = new PanelWrapper();
// The overlay wrapper is field-held so _exithelp_click and _himg_click can remove it.
mostCurrent._pnlhelp.Initialize(mostCurrent.activityBA,"pnl2");
mostCurrent._pnlhelp.setColor(Colors.ARGB(180,0,0,0));
_pnl.Initialize(mostCurrent.activityBA,"");
ColorDrawable _cd = new ColorDrawable();
_cd.Initialize2(Colors.ARGB(180,33,140,161),Common.DipToCurrent(10),Common.DipToCurrent(10),Color.LTGRAY);
_pnl.setBackground(_cd.getObject());
mostCurrent._pnl1.AddView(mostCurrent._pnlhelp.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
mostCurrent._pnlhelp.AddView(_pnl.getObject(),Common.PerXToCurrent(10.0F,mostCurrent.activityBA),Common.PerYToCurrent(20.0F,mostCurrent.activityBA),Common.PerXToCurrent(80.0F,mostCurrent.activityBA),Common.PerYToCurrent(40.0F,mostCurrent.activityBA));
int _y = Common.PerXToCurrent(5.0F,mostCurrent.activityBA);
// Images are 11%y tall and start 5%x down; each next top adds 11%y plus 1%x.
for (int _i = 1;_i <= 3 ;_i++) {
ImageViewWrapper _img = new ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"himg");
_img.setTag(_i);
mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"h"+BA.NumberToString(_i)+".png").getObject());
_img.setBackground(mostCurrent._bd.getObject());
_pnl.AddView(_img.getObject(),Common.PerXToCurrent(4.0F,mostCurrent.activityBA),_y,Common.PerXToCurrent(72.0F,mostCurrent.activityBA),Common.PerYToCurrent(11.0F,mostCurrent.activityBA));
_y = Common.PerXToCurrent(1.0F,mostCurrent.activityBA)+_y+Common.PerYToCurrent(11.0F,mostCurrent.activityBA);
}
// After three images the panel ends 5%x below the last one.
_pnl.setHeight(Common.PerXToCurrent(5.0F,mostCurrent.activityBA)+_y);
ImageViewWrapper _exit = new ImageViewWrapper();
_exit.Initialize(mostCurrent.activityBA,"exithelp");
mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"zarb.png").getObject());
_exit.setBackground(mostCurrent._bd.getObject());
// The close icon sits over the panel's upper right corner at 75%x and 15%y.
mostCurrent._pnlhelp.AddView(_exit.getObject(),Common.PerXToCurrent(75.0F,mostCurrent.activityBA),Common.PerYToCurrent(15.0F,mostCurrent.activityBA),Common.PerXToCurrent(13.0F,mostCurrent.activityBA),Common.PerXToCurrent(13.0F,mostCurrent.activityBA));
return "";
}
/**
 * Applies the hint picked by tag: 1 blanks filler buttons for 70 crystals, 2 reveals the next
 * answer letter for 50, 3 solves the level for 150. Without enough crystals it shows a message and
 * offers a rewarded video; any choice closes the help overlay.
 */
public static String  _himg_click() throws Exception{
// Progress is saved before crystals are spent.
_savestate();
if (mostCurrent._asp.getsecurBoolean("music",true)) { 
_media1.Play();}
ConcreteViewWrapper _v = AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), Common.Sender(mostCurrent.activityBA));
// Tags 1, 2 and 3 map to cases 0, 1 and 2.
switch (BA.switchObjectToInt(_v.getTag(),1,2,3)) {
case 0: {
// remove up to six wrong letters for 70 crystals
if (_crystalint>69) { 
// Possible only while some filler button is still lettered.
if (_maxhazf<mostCurrent._listhazf.getSize()) { 
// Up to six entries from _imaxhazf. With 19 fillers the first three uses blank entries 0 to 17,
// the fourth blanks entry 18 and skips the rest once _maxhazf reaches 19, and a fifth shows the
// toast.
for (int _i = _imaxhazf;_i <= _imaxhazf+5 ;_i++) {
if (_maxhazf<mostCurrent._listhazf.getSize()) { 
LabelWrapper _lb = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), mostCurrent._pnlhorof.GetView((int)(BA.ObjectToNumber(mostCurrent._listhazf.Get(_i)))).getObject());
_lb.setText(BA.ObjectToCharSequence(""));
_maxhazf = _maxhazf+1;
}
}
// Advances by six even when fewer buttons were blanked.
_imaxhazf = _imaxhazf+6;
_crystalint = _crystalint-70;
mostCurrent._lblcrystal.setText(BA.ObjectToCharSequence(_crystalint));
}else {
Common.ToastMessageShow(BA.ObjectToCharSequence("\u062d\u0630\u0641 \u0628\u06cc\u0634\u062a\u0631 \u0627\u0645\u06a9\u0627\u0646 \u067e\u0630\u06cc\u0631 \u0646\u06cc\u0633\u062a."),false);
}
}else {
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u0644\u0645\u0627\u0633 \u06a9\u0627\u0641\u06cc \u0646\u062f\u0627\u0631\u06cc\u062f."),false);
_crystal_click();
}
break; }
case 1: {
// reveal one answer letter for 50 crystals
if (_crystalint>49) { 
// Stops one short of the answer length, so for a four-letter answer three letters can be revealed.
if (_maxyekharf<mostCurrent._listyekharf.getSize()-1) { 
// Blanks the button holding the next answer letter and writes that letter into answer slot
// _maxyekharf. Spaces have no slot; the last letter is left to the player.
LabelWrapper _lb = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), mostCurrent._pnlhorof.GetView((int)(BA.ObjectToNumber(mostCurrent._listyekharf.Get(_maxyekharf)))).getObject());
// The letter is read from the button before it is blanked.
String _hazf = _lb.getText();
_lb.setText(BA.ObjectToCharSequence(""));
_lb = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), mostCurrent._pnljavab.GetView(_maxyekharf).getObject());
_lb.setText(BA.ObjectToCharSequence(_hazf));
_maxyekharf = _maxyekharf+1;
_crystalint = _crystalint-50;
mostCurrent._lblcrystal.setText(BA.ObjectToCharSequence(_crystalint));
}else {
Common.ToastMessageShow(BA.ObjectToCharSequence("\u06a9\u0645\u06a9 \u0628\u06cc\u0634\u062a\u0631 \u0627\u0645\u06a9\u0627\u0646 \u067e\u0630\u06cc\u0631 \u0646\u06cc\u0633\u062a."),false);
}
}else {
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u0644\u0645\u0627\u0633 \u06a9\u0627\u0641\u06cc \u0646\u062f\u0627\u0631\u06cc\u062f."),false);
_crystal_click();
}
break; }
case 2: {
// solve the level for 150 crystals
if (_crystalint>149) { 
_crystalint = _crystalint-150;
mostCurrent._lblcrystal.setText(BA.ObjectToCharSequence(_crystalint));
// _bord runs with the usual first-solve rules, so an unsolved level still advances progress and
// pays its time-based crystals.
_bord();
}else {
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u0644\u0645\u0627\u0633 \u06a9\u0627\u0641\u06cc \u0646\u062f\u0627\u0631\u06cc\u062f."),false);
_crystal_click();
}
break; }
default:
break;
}
// Closes the overlay whether the hint ran or not.
mostCurrent._pnlhelp.RemoveView();
return "";
}
/**
 * Requests the next interstitial as soon as one is closed.
 */
public static String  _iad_adclosed() throws Exception{
mostCurrent._iad.LoadAd();
return "";
}
/**
 * Leaves the result board or level for the grid: optional interstitial, empties the level panels,
 * re-adds the grid controls at _hlevel, and refreshes the tiles with _cadr so new stars and the
 * next current level appear.
 */
public static String  _ihome_click() throws Exception{
_tabliqme = _tabliqme+1;
if (mostCurrent._asp.getsecurBoolean("music",true)) { 
_media1.Play();}
// Interstitial on counts 0, 2, 4, 6, 8 and 10; the counter is shared with the back key path.
if (_adint3==0 || _adint3==2 || _adint3==4 || _adint3==6 || _adint3==8 || _adint3==10) { 
if (mostCurrent._iad.getReady()) { 
mostCurrent._iad.Show();}
mostCurrent._iad.LoadAd();
}
_adint3 = _adint3+1;
// Letter and answer panels are emptied so the next level starts with no leftover children.
mostCurrent._pnl1.RemoveAllViews();
mostCurrent._pnlhorof.RemoveAllViews();
mostCurrent._pnljavab.RemoveAllViews();
mostCurrent._pnl1.AddView(mostCurrent._pnllevel.getObject(),Common.PerXToCurrent(1.5F,mostCurrent.activityBA),Common.PerYToCurrent(20.0F,mostCurrent.activityBA),Common.PerXToCurrent(97.0F,mostCurrent.activityBA),_hlevel);
mostCurrent._pnl1.AddView(mostCurrent._aftabe.getObject(),Common.PerXToCurrent(41.0F,mostCurrent.activityBA),Common.PerYToCurrent(7.0F,mostCurrent.activityBA),Common.PerXToCurrent(18.0F,mostCurrent.activityBA),Common.PerXToCurrent(18.0F,mostCurrent.activityBA));
mostCurrent._pnl1.AddView(mostCurrent._prg2.getObject(),Common.PerXToCurrent(20.0F,mostCurrent.activityBA),Common.PerYToCurrent(25.0F,mostCurrent.activityBA)+_hlevel,Common.PerXToCurrent(60.0F,mostCurrent.activityBA),Common.PerYToCurrent(5.0F,mostCurrent.activityBA));
mostCurrent._pnl1.AddView(mostCurrent._rimg.getObject(),Common.PerXToCurrent(85.0F,mostCurrent.activityBA),Common.PerYToCurrent(22.0F,mostCurrent.activityBA)+_hlevel,Common.PerXToCurrent(12.0F,mostCurrent.activityBA),Common.PerXToCurrent(12.0F,mostCurrent.activityBA));
mostCurrent._pnl1.AddView(mostCurrent._limg.getObject(),Common.PerXToCurrent(3.0F,mostCurrent.activityBA),Common.PerYToCurrent(22.0F,mostCurrent.activityBA)+_hlevel,Common.PerXToCurrent(12.0F,mostCurrent.activityBA),Common.PerXToCurrent(12.0F,mostCurrent.activityBA));
mostCurrent._pnl1.AddView(mostCurrent._lbllevel.getObject(),Common.PerXToCurrent(35.0F,mostCurrent.activityBA),Common.PerYToCurrent(21.0F,mostCurrent.activityBA)+_hlevel,Common.PerXToCurrent(30.0F,mostCurrent.activityBA),Common.PerYToCurrent(5.0F,mostCurrent.activityBA));
_cadr();
return "";
}
/**
 * Opens a level from a grid tile, showing an interstitial on tap counts 0, 3 and 6.
 */
public static String  _img_click() throws Exception{
if (mostCurrent._asp.getsecurBoolean("music",true)) { 
_media1.Play();}
if (_adint2==0 || _adint2==3 || _adint2==6) { 
if (mostCurrent._iad.getReady()) { 
mostCurrent._iad.Show();}
mostCurrent._iad.LoadAd();
}
_adint2 = _adint2+1;
ConcreteViewWrapper _v = AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), Common.Sender(mostCurrent.activityBA));
// tag: "lo" locked, "<id>s" already solved, "<id>g" current level
String _der = BA.ObjectToString(_v.getTag());
// "lo" is checked first; a locked tile only shows a message.
if (_der.contains("o")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0642\u0641\u0644\u0647!!"),false);
}else if(_der.contains("s")) { 
mostCurrent._pnl1.RemoveAllViews();
_seenb = true;
_bazib = 1;
// "<id>s" opens a solved level as a replay and "<id>g" opens the current one; the id is the tag
// with its letter removed, so tag "37s" plays row 37.
_bazi((int)(Double.parseDouble(_der.replace("s",""))));
}else if(_der.contains("g")) { 
mostCurrent._pnl1.RemoveAllViews();
_seenb = false;
_bazib = 1;
_bazi((int)(Double.parseDouble(_der.replace("g",""))));
}
return "";
}
/**
 * Moves a tapped letter button's letter into the first empty answer slot and checks the answer
 * when that filled the last empty slot.
 */
public static String  _lblh_click() throws Exception{
if (mostCurrent._asp.getsecurBoolean("music",true)) { 
_media1.Play();}
LabelWrapper _lb = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), Common.Sender(mostCurrent.activityBA));
// A blanked button does nothing and leaves _lbljtag as the last tap left it.
if (!_lb.getText().equals("")) { 
mostCurrent._lbljtag.Clear();
// An empty slot's tag is its own index, so the collected tags are slot indices.
for (int _i = 0;_i <= _javabint2-1 ;_i++) {
LabelWrapper _slot = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), mostCurrent._pnljavab.GetView(_i).getObject());
if (_slot.getText().equals("")) { 
mostCurrent._lbljtag.Add(_slot.getTag());}
}
// move the letter to the first empty answer slot and swap the tags
if (mostCurrent._lbljtag.getSize()>0) { 
// After the move the slot holds the button's index and the button holds the slot's index;
// _lblj_click swaps them back, so each filled slot knows where its letter came from.
LabelWrapper _slot = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), mostCurrent._pnljavab.GetView((int)(BA.ObjectToNumber(mostCurrent._lbljtag.Get(0)))).getObject());
_slot.setText(BA.ObjectToCharSequence(_lb.getText()));
_lb.setText(BA.ObjectToCharSequence(""));
int _tagh = (int) (BA.ObjectToNumber(_slot.getTag()));
_slot.setTag(_lb.getTag());
_lb.setTag(_tagh);
}
}
// One empty slot before the move means this tap filled the last one. For answer "AB C", filling
// the third slot joins the slot texts to "ABC" and compares it with _j.
if (mostCurrent._lbljtag.getSize()==1) { 
String _yekharf = "";
for (int _i = 0;_i <= _javabint2-1 ;_i++) {
_yekharf = _yekharf+AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), mostCurrent._pnljavab.GetView(_i).getObject()).getText();
}
// A match stops the timer before _bord reads the elapsed time.
if (_yekharf.equals(_j)) { 
_t1.setEnabled(false);
_bord();
}else {
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u0634\u062a\u0628\u0627\u0647\u0647!!!"),false);
}
}
return "";
}
/**
 * Sends a tapped answer slot's letter back to the button named by the slot's tag and swaps the
 * tags back, so the slot is empty with its own index again.
 */
public static String  _lblj_click() throws Exception{
if (mostCurrent._asp.getsecurBoolean("music",true)) { 
_media1.Play();}
LabelWrapper _lb = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), Common.Sender(mostCurrent.activityBA));
// send the letter back to the letter button it came from
if (!_lb.getText().equals("")) { 
// The slot's tag is the child index of the button its letter came from.
LabelWrapper _lb2 = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), mostCurrent._pnlhorof.GetView((int)(BA.ObjectToNumber(_lb.getTag()))).getObject());
int _tagh = (int) (BA.ObjectToNumber(_lb2.getTag()));
_lb2.setTag(_lb.getTag());
_lb.setTag(_tagh);
_lb2.setText(BA.ObjectToCharSequence(_lb.getText()));
_lb.setText(BA.ObjectToCharSequence(""));
}
return "";
}
/**
 * Builds the level grid once per instance: reads save rows 3 to 7, loads the background, creates
 * the grid panel and its tiles from an async query, then assembles _pnl1 with the page controls
 * and adds it to the activity.
 */
public static void  _levels() throws Exception{
ResumableSub_levels rsub = new ResumableSub_levels(null);
rsub.resume(processBA, null);
}
/**
 * States 20 to 43 repeat the tile logic of ResumableSub_cadr; state 51 adds the arrows, progress
 * bar and page label below the grid and records the grid height in _hlevel.
 */
public static class ResumableSub_levels extends BA.ResumableSub {
public ResumableSub_levels(main parent) {
this.parent = parent;
}
main parent;
SQL.CursorWrapper _cursor = null;
int _i = 0;
ColorDrawable _cd = null;
int _l1 = 0;
int _height1 = 0;
int _h1 = 0;
Object _senderfilter = null;
boolean _success = false;
SQL.ResultSetWrapper _rs = null;
ImageViewWrapper _img = null;
ImageViewWrapper _img2 = null;
LabelWrapper _lblt = null;
int lastRow;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
break;

case 0:
this.state = 52;
// Reads the save table again; this sub starts before Activity_Create closes its own cursor.
_cursor = AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._sql.ExecQuery("SELECT * FROM save"));
lastRow = _cursor.getRowCount()-1;
_i = 0;
continue;

case 52:
this.state = 16;
if (_i <= lastRow) this.state = 3;
continue;

case 53:
this.state = 52;
_i = _i + 1;
continue;

case 3:
this.state = 53;
_cursor.setPosition(_i);
// Ids 3 to 7 map to indices 0 to 4: _cmarhale, _clevel, _levelreside, _clevelreal and _tlevel; ids
// 1 and 2 are skipped.
switch (BA.switchObjectToInt(_cursor.GetInt("id"),3,4,5,6,7)) {
case 0:
main._cmarhale = _cursor.GetInt("num");
break;
case 1:
main._clevel = _cursor.GetInt("num");
break;
case 2:
main._levelreside = _cursor.GetInt("num");
break;
case 3:
main._clevelreal = _cursor.GetInt("num");
break;
case 4:
main._tlevel = _cursor.GetInt("num");
break;
default:
break;
}
continue;

case 16:
_cursor.Close();
main.mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"back.jpg").getObject());
main.mostCurrent._activity.setBackground(main.mostCurrent._bd.getObject());
_cd = new ColorDrawable();
_cd.Initialize2(Colors.ARGB(180,33,94,161),Common.DipToCurrent(10),Common.DipToCurrent(5),Color.LTGRAY);
// The grid panel is initialized once here; _cadr later only clears and refills it.
main.mostCurrent._pnllevel.Initialize(main.mostCurrent.activityBA,"");
main.mostCurrent._pnllevel.setBackground(_cd.getObject());
_l1 = Common.PerXToCurrent(3.0F,main.mostCurrent.activityBA);
_height1 = Common.PerXToCurrent(20.75F,main.mostCurrent.activityBA);
_h1 = Common.PerYToCurrent(3.0F,main.mostCurrent.activityBA);
// Same twelve-row page query as _cadr, resuming in state 54.
_senderfilter = main._sql.ExecQueryAsync(main.processBA,"SQL","SELECT * FROM table1  limit 12 OFFSET "+BA.NumberToString(main._offset),AbsObjectWrapper.ConvertToWrapper(new List(), Common.Null));
Common.WaitFor("sql_querycomplete", main.processBA, this, _senderfilter);
this.state = 54;
break;

case 54:
_success = (Boolean) result[0];
_rs = (SQL.ResultSetWrapper) result[1];
if (_success) { 
this.state = 20;
}else {
this.state = 50;
}
continue;

case 20:
this.state = 48;
if (_rs.NextRow()) {
this.state = 22;
}
continue;

case 22:
this.state = 34;
_img = new ImageViewWrapper();
_img2 = new ImageViewWrapper();
_img.Initialize(main.mostCurrent.activityBA,"img");
_img2.Initialize(main.mostCurrent.activityBA,"");
_img.setTag(BA.NumberToString(_rs.GetInt("ID"))+"s");
main.mostCurrent._pnllevel.AddView(_img.getObject(),_l1,_h1,Common.PerXToCurrent(20.75F,main.mostCurrent.activityBA),_height1);
// Lock tiles get tag "lo"; tags "<id>s" stay on solved ones, and state 34 may turn one into
// "<id>g".
switch (BA.switchObjectToInt(_rs.GetInt("seen"),0,1,2,3,4)) {
case 0:
main.mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"lock.png").getObject());
_img.setTag("lo");
break;
case 1:
main.mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"0 stars.png").getObject());
_img2.setBackground(main.mostCurrent._bd.getObject());
main.mostCurrent._pnllevel.AddView(_img2.getObject(),_l1+Common.PerXToCurrent(2.0F,main.mostCurrent.activityBA),_h1+Common.PerYToCurrent(2.0F,main.mostCurrent.activityBA),Common.PerXToCurrent(20.75F,main.mostCurrent.activityBA)-Common.PerXToCurrent(4.0F,main.mostCurrent.activityBA),_height1-Common.PerYToCurrent(5.0F,main.mostCurrent.activityBA));
main.mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"round.png").getObject());
break;
case 2:
main.mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"1 stars.png").getObject());
_img2.setBackground(main.mostCurrent._bd.getObject());
main.mostCurrent._pnllevel.AddView(_img2.getObject(),_l1+Common.PerXToCurrent(2.0F,main.mostCurrent.activityBA),_h1+Common.PerYToCurrent(2.0F,main.mostCurrent.activityBA),Common.PerXToCurrent(20.75F,main.mostCurrent.activityBA)-Common.PerXToCurrent(4.0F,main.mostCurrent.activityBA),_height1-Common.PerYToCurrent(5.0F,main.mostCurrent.activityBA));
main.mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"round.png").getObject());
break;
case 3:
main.mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"2 stars.png").getObject());
_img2.setBackground(main.mostCurrent._bd.getObject());
main.mostCurrent._pnllevel.AddView(_img2.getObject(),_l1+Common.PerXToCurrent(2.0F,main.mostCurrent.activityBA),_h1+Common.PerYToCurrent(2.0F,main.mostCurrent.activityBA),Common.PerXToCurrent(20.75F,main.mostCurrent.activityBA)-Common.PerXToCurrent(4.0F,main.mostCurrent.activityBA),_height1-Common.PerYToCurrent(5.0F,main.mostCurrent.activityBA));
main.mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"round.png").getObject());
break;
case 4:
main.mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"3 stars.png").getObject());
_img2.setBackground(main.mostCurrent._bd.getObject());
main.mostCurrent._pnllevel.AddView(_img2.getObject(),_l1+Common.PerXToCurrent(2.0F,main.mostCurrent.activityBA),_h1+Common.PerYToCurrent(2.0F,main.mostCurrent.activityBA),Common.PerXToCurrent(20.75F,main.mostCurrent.activityBA)-Common.PerXToCurrent(4.0F,main.mostCurrent.activityBA),_height1-Common.PerYToCurrent(5.0F,main.mostCurrent.activityBA));
main.mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"round.png").getObject());
break;
default:
break;
}
continue;

case 34:
this.state = 43;
if (!(main._levelreside>main._clevel)) { 
// Marks the current level only when the page shown is the newest unlocked one.
if (main._cmarhale==_rs.getPosition()+1) { 
_img.setTag(BA.NumberToString(_rs.GetInt("ID"))+"g");
main.mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"round.png").getObject());
_lblt = new LabelWrapper();
_lblt.Initialize(main.mostCurrent.activityBA,"");
_lblt.setGravity(Gravity.CENTER);
_lblt.setColor(Color.TRANSPARENT);
_lblt.setTextColor(Color.WHITE);
_lblt.setTextSize(32.0F);
_lblt.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_lblt.setText(BA.ObjectToCharSequence(main._en2fa(BA.NumberToString(main._tlevel))));
main.mostCurrent._pnllevel.AddView(_lblt.getObject(),_l1,_h1,Common.PerXToCurrent(20.75F,main.mostCurrent.activityBA),_height1);
}
}
continue;

case 43:
this.state = 20;
_img.setBackground(main.mostCurrent._bd.getObject());
// Same four-per-row layout as _cadr; the wrap after the twelfth tile leaves _h1 at 3%y + 3 ×
// (20.75%x + 3%y), so the panel height covers three rows and margins.
_l1 = _l1+Common.PerXToCurrent(23.5F,main.mostCurrent.activityBA);
if (_l1>Common.PerXToCurrent(90.0F,main.mostCurrent.activityBA)) { 
_h1 = _h1+_height1+Common.PerYToCurrent(3.0F,main.mostCurrent.activityBA);
_l1 = Common.PerXToCurrent(3.0F,main.mostCurrent.activityBA);
}
continue;

case 48:
this.state = 51;
_rs.Close();
continue;

case 50:
this.state = 51;
Common.LogImpl("4786521",BA.ObjectToString(Common.LastException(main.mostCurrent.activityBA)),0);
continue;

case 51:
this.state = -1;
// Runs after the query whether it succeeded or failed, so the frame exists even without tiles.
main.mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"left.png").getObject());
main.mostCurrent._limg.Initialize(main.mostCurrent.activityBA,"limg");
main.mostCurrent._rimg.Initialize(main.mostCurrent.activityBA,"rimg");
main.mostCurrent._limg.setBackground(main.mostCurrent._bd.getObject());
main.mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"right.png").getObject());
main.mostCurrent._rimg.setBackground(main.mostCurrent._bd.getObject());
// Starts at 1 every time the grid is built; the arrows then move it by one per page.
main.mostCurrent._prg2.setProgress(1);
main.mostCurrent._lbllevel.Initialize(main.mostCurrent.activityBA,"");
main.mostCurrent._lbllevel.setGravity(Gravity.CENTER);
main.mostCurrent._lbllevel.setColor(Color.TRANSPARENT);
main.mostCurrent._lbllevel.setTextColor(Color.WHITE);
main.mostCurrent._lbllevel.setTextSize(16.0F);
main.mostCurrent._lbllevel.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
main.mostCurrent._lbllevel.setText(BA.ObjectToCharSequence(main._en2fa(BA.NumberToString(main._clevel)+"/92")));
main.mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"splash.png").getObject());
main.mostCurrent._aftabe.Initialize(main.mostCurrent.activityBA,"");
main.mostCurrent._aftabe.setBackground(main.mostCurrent._bd.getObject());
main.mostCurrent._pnl1.Initialize(main.mostCurrent.activityBA,"");
main.mostCurrent._pnl1.setColor(Color.TRANSPARENT);
// The grid panel's height is the final _h1, and the other controls are placed _h1 below their base
// positions.
main.mostCurrent._pnl1.AddView(main.mostCurrent._pnllevel.getObject(),Common.PerXToCurrent(1.5F,main.mostCurrent.activityBA),Common.PerYToCurrent(20.0F,main.mostCurrent.activityBA),Common.PerXToCurrent(97.0F,main.mostCurrent.activityBA),_h1);
main.mostCurrent._pnl1.AddView(main.mostCurrent._aftabe.getObject(),Common.PerXToCurrent(41.0F,main.mostCurrent.activityBA),Common.PerYToCurrent(7.0F,main.mostCurrent.activityBA),Common.PerXToCurrent(18.0F,main.mostCurrent.activityBA),Common.PerXToCurrent(18.0F,main.mostCurrent.activityBA));
main.mostCurrent._pnl1.AddView(main.mostCurrent._prg2.getObject(),Common.PerXToCurrent(20.0F,main.mostCurrent.activityBA),Common.PerYToCurrent(25.0F,main.mostCurrent.activityBA)+_h1,Common.PerXToCurrent(60.0F,main.mostCurrent.activityBA),Common.PerYToCurrent(5.0F,main.mostCurrent.activityBA));
main.mostCurrent._pnl1.AddView(main.mostCurrent._rimg.getObject(),Common.PerXToCurrent(85.0F,main.mostCurrent.activityBA),Common.PerYToCurrent(22.0F,main.mostCurrent.activityBA)+_h1,Common.PerXToCurrent(12.0F,main.mostCurrent.activityBA),Common.PerXToCurrent(12.0F,main.mostCurrent.activityBA));
main.mostCurrent._pnl1.AddView(main.mostCurrent._limg.getObject(),Common.PerXToCurrent(3.0F,main.mostCurrent.activityBA),Common.PerYToCurrent(22.0F,main.mostCurrent.activityBA)+_h1,Common.PerXToCurrent(12.0F,main.mostCurrent.activityBA),Common.PerXToCurrent(12.0F,main.mostCurrent.activityBA));
main.mostCurrent._pnl1.AddView(main.mostCurrent._lbllevel.getObject(),Common.PerXToCurrent(35.0F,main.mostCurrent.activityBA),Common.PerYToCurrent(21.0F,main.mostCurrent.activityBA)+_h1,Common.PerXToCurrent(30.0F,main.mostCurrent.activityBA),Common.PerYToCurrent(5.0F,main.mostCurrent.activityBA));
// Stored for the back key and _ihome_click, which re-add the same views at these positions.
main._hlevel = _h1;
// Added last, so it covers the full screen above the views already on the activity.
main.mostCurrent._activity.AddView(main.mostCurrent._pnl1.getObject(),0,0,Common.PerXToCurrent(100.0F,main.mostCurrent.activityBA),Common.PerYToCurrent(100.0F,main.mostCurrent.activityBA));
continue;

default:
continue;
            }
return;
        }
    }
}
/**
 * Moves one page back while the page is above 1, shifting the query offset by 12 and refreshing
 * tiles; interstitial counts here are 0, 2, 4, 6 and 10.
 */
public static String  _limg_click() throws Exception{
if (mostCurrent._asp.getsecurBoolean("music",true)) { 
_media1.Play();}
if (_clevel>1) { 
_clevel = _clevel-1;
_offset = _offset-12;
_cadr();
// Rounded, so each step back takes 1 off as each step forward adds 1.
mostCurrent._prg2.setProgress((int) Math.round(mostCurrent._prg2.getProgress()-1.09));
if (_adint==0 || _adint==2 || _adint==4 || _adint==6 || _adint==10) { 
if (mostCurrent._iad.getReady()) { 
mostCurrent._iad.Show();}
mostCurrent._iad.LoadAd();
}
_adint = _adint+1;
}
return "";
}
/**
 * Toggles the stored "music" flag and its icon; the click sound plays when turning it off, because
 * the flag is read before it changes.
 */
public static String  _music_click() throws Exception{
if (mostCurrent._asp.getsecurBoolean("music",true)) { 
_media1.Play();
mostCurrent._asp.savesecurBoolean("music",false);
mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"music2.png").getObject());
mostCurrent._music.setBackground(mostCurrent._bd.getObject());
}else {
mostCurrent._asp.savesecurBoolean("music",true);
mostCurrent._bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"music.png").getObject());
mostCurrent._music.setBackground(mostCurrent._bd.getObject());
}
return "";
}
/**
 * Runs the process globals of this activity and of starter once per process; any exception is
 * rethrown unchecked.
 */
public static void initializeProcessGlobals() {
    if (!processGlobalsRun) {
        processGlobalsRun = true;
        try {
            _process_globals();
            starter._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
/**
 * Creates the process-wide database handle, both timers and the media player, which later
 * instances reuse.
 */
public static String  _process_globals() throws Exception{
_sql = new SQL();
_t1 = new Timer();
_t2 = new Timer();
_media1 = new MediaPlayerWrapper();
return "";
}
/**
 * Requests the next rewarded video whenever one is closed.
 */
public static String  _rad_adclosed() throws Exception{
mostCurrent._rad.LoadAd("<REWARDED_AD_UNIT_ID>");
return "";
}
/**
 * On each loaded rewarded video, offers the reward in a dialog when _radint is 1 or 4, then counts
 * the load.
 */
public static void  _rad_receivead() throws Exception{
ResumableSub_rad_ReceiveAd rsub = new ResumableSub_rad_ReceiveAd(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_rad_ReceiveAd extends BA.ResumableSub {
public ResumableSub_rad_ReceiveAd(main parent) {
this.parent = parent;
}
main parent;
CanvasWrapper.BitmapWrapper _b = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
break;

case 0:
// Other counts go straight to state 8.
this.state = 8;
// the reward offer is only shown on the 2nd and 5th loaded ad
if (main._radint==1 || main._radint==4) { 
this.state = 3;
}
continue;

case 3:
_b = new CanvasWrapper.BitmapWrapper();
_b.Initialize(File.getDirAssets(),"crystal.png");
Common.Msgbox2Async(BA.ObjectToCharSequence("\u0645\u06cc\u062a\u0648\u0646\u06cc \u0628\u0627 \u062f\u06cc\u062f\u0646 \u06cc\u0647 \u0648\u06cc\u062f\u0626\u0648 150 \u0627\u0644\u0645\u0627\u0633 \u062c\u0627\u06cc\u0632\u0647 \u0628\u06af\u06cc\u0631\u06cc"),BA.ObjectToCharSequence("150 \u0627\u0644\u0645\u0627\u0633 \u062c\u0627\u06cc\u0632\u0647"),"\u06af\u0631\u0641\u062a\u0646 \u0627\u0644\u0645\u0627\u0633","\u0644\u063a\u0648","",_b,main.processBA,false);
Common.WaitFor("msgbox_result", main.processBA, this, null);
this.state = 9;
break;

case 9:
this.state = 8;
_result = (Integer) result[0];
// Only the positive button shows the ad; the counter still moves for every choice.
if (_result==DialogInterface.BUTTON_POSITIVE) { 
main.mostCurrent._rad.Show();
main.mostCurrent._rad.LoadAd("<REWARDED_AD_UNIT_ID>");
}
continue;

case 8:
this.state = -1;
// Counts every received ad, so the offers appear on the second and fifth loads.
main._radint = main._radint+1;
continue;

default:
continue;
            }
return;
        }
    }
}
/**
 * Adds 150 crystals for a watched video and shows the balance in plain digits.
 */
public static String  _rad_rewarded(Object _reward) throws Exception{
_crystalint = _crystalint+150;
mostCurrent._lblcrystal.setText(BA.ObjectToCharSequence(_crystalint));
Common.ToastMessageShow(BA.ObjectToCharSequence("150 \u0627\u0644\u0645\u0627\u0633 \u062c\u0627\u06cc\u0632\u0647 \u0627\u0636\u0627\u0641\u0647 \u0634\u062f."),false);
return "";
}
/**
 * Moves forward a page. Below the newest page it only moves; on the newest page it unlocks the
 * next one once all twelve levels are solved, otherwise it shows a message unless this is page 92.
 */
public static String  _rimg_click() throws Exception{
if (mostCurrent._asp.getsecurBoolean("music",true)) { 
_media1.Play();}
// Viewing an older page: next page and refresh, interstitial on even counts 0 to 10.
if (_levelreside>_clevel) { 
_clevel = _clevel+1;
_offset = _offset+12;
_cadr();
mostCurrent._prg2.setProgress((int) (mostCurrent._prg2.getProgress()+1.09));
if (_adint==0 || _adint==2 || _adint==4 || _adint==6 || _adint==8 || _adint==10) { 
if (mostCurrent._iad.getReady()) { 
mostCurrent._iad.Show();}
mostCurrent._iad.LoadAd();
}
_adint = _adint+1;
}else if (_levelreside==_clevel) { 
// the next page unlocks once all 12 levels of this one are solved
if (_cmarhale==13) { 
if (_adint==0 || _adint==2 || _adint==4 || _adint==6 || _adint==8 || _adint==10) { 
if (mostCurrent._iad.getReady()) { 
mostCurrent._iad.Show();}
mostCurrent._iad.LoadAd();
}
_adint = _adint+1;
// Unlock: page 5 of 5 with _cmarhale 13 becomes page 6 of 6 with _cmarhale 1 and the offset 12
// higher; the first tile there becomes the current level.
_cmarhale = 1;
_clevel = _clevel+1;
_levelreside = _levelreside+1;
_offset = _offset+12;
_cadr();
mostCurrent._prg2.setProgress((int) (mostCurrent._prg2.getProgress()+1.09));
}else if (_clevel!=92) { 
// This message box appears when the newest page still has unsolved levels.
Common.MsgboxAsync(BA.ObjectToCharSequence("\u0647\u0646\u0648\u0632 12 \u0645\u0631\u062d\u0644\u0647 \u0627\u06cc\u0646 \u0635\u0641\u062d\u0647 \u062a\u0645\u0648\u0645 \u0646\u0634\u062f\u0647"),BA.ObjectToCharSequence("\u06a9\u062c\u0627\u061f\u061f!!"),processBA);
}
}
return "";
}
/**
 * Calls View.setRotation by reflection with the angle in degrees about the view's center.
 */
public static String  _rotateview(ConcreteViewWrapper _target,float _degrees) throws Exception{
JavaObject _jo = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _target.getObject());
_jo.RunMethod("setRotation",new Object[]{_degrees});
return "";
}
/**
 * Empty handler.
 */
public static String  _spalsh_click() throws Exception{
return "";
}
/**
 * Each one-second tick removes 0.27%x from the 90%x bar and adds 0.3 to the exact time, so the bar
 * empties after roughly 333 ticks.
 */
public static String  _t1_tick() throws Exception{
mostCurrent._progp1.setWidth(mostCurrent._progp1.getWidth()-Common.PerXToCurrent(0.27F,mostCurrent.activityBA));
_timebaziexact = _timebaziexact+0.3;
// The whole part is what _bord compares; 250 ticks give an exact time near 75, so 75 and the
// 20-crystal tier.
_timebazi = (int) (_timebaziexact);
// Below 0.3%x the timer stops, freezing _timebazi for _bord.
if (mostCurrent._progp1.getWidth()<Common.PerXToCurrent(0.3F,mostCurrent.activityBA)) { 
_t1.setEnabled(false);
}
return "";
}
/**
 * Driven by _t2, first firing 2 s after Activity_Create enables it.
 */
public static String  _t2_tick() throws Exception{
// tilts the logo briefly, then waits before the next tilt
switch (_splashb) {
case 1: {
_splashb = 2;
_rotateview(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), mostCurrent._aftabe.getObject()),-45.0F);
// Tilted to −45 degrees for 600 ms, then held straight for 15 s before the next tilt.
_t2.setInterval(600L);
break; }
case 2: {
_splashb = 1;
_rotateview(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), mostCurrent._aftabe.getObject()),0.0F);
_t2.setInterval(15000L);
break; }
default:
break;
}
return "";
}
}
