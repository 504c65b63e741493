/*
 * Runs a dashboard screen. Android lifecycle callbacks are passed to B4A event subs through a
 * process-wide BA, and views are built only after the first layout pass gives the root a real
 * size. _activity_create places a header, footer, user panel and a scrolling list of eight menu
 * rows. Each row's button carries its item map as a tag, and a resumable click sub matches the
 * tag's name, finishes this screen, sets the target's returnActivity and starts the target. Static
 * mostCurrent tracks the live instance, and callbacks and posted runnables check it so that stale
 * instances do nothing.
 */
package ir.syvero.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class dashboard extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. The static subs reach every view and
	 * the activity BA through it, so they work only while it points at a live instance.
	 */
	public static dashboard mostCurrent;
	/**
	 * Reset to false in each onCreate and set by WaitForLayout once the root has a width. It stops
	 * afterFirstLayout from running twice for one layout pass.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as FirstTime and cleared after that event, so it is true only for
	 * the first creation in this process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate in the process and reused by every later instance. Later
	 * instances finish an older paused one instead of building a new processBA.
	 */
	public static BA processBA;
	/**
	 * Per-instance and created only in afterFirstLayout. onResume reads null here as "views not
	 * built yet" and leaves the resume event to afterFirstLayout.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that paused without finishing. The next onCreate finishes it if it is
     * still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Activity started by the back key in _activity_keypress. _process_globals sets it to a plain
     * Object.
     */
    public static Object returnActivity = null;
    /**
     * Null until the first key event, then caches whether activity_keypress exists so the sub
     * table is looked up only once.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public PanelWrapper _pnl_user = null;
public LabelWrapper _lbluser = null;
public customlistview _clv_menus = null;
public httputils2service _httputils2service = null;
public main _main = null;
public invoice _invoice = null;
public transport _transport = null;
public functions _functions = null;
public settings _settings = null;
public gallery _gallery = null;
public home _home = null;
public admin_service _admin_service = null;
public html_doc _html_doc = null;
public iconnection_error _iconnection_error = null;
public check_server _check_server = null;
public submenu _submenu = null;
public activity_search _activity_search = null;
public admin_authenticate _admin_authenticate = null;
public admin_unreaded _admin_unreaded = null;
public app_upgrade _app_upgrade = null;
public article_list _article_list = null;
public basket _basket = null;
public browserx _browserx = null;
public change_password _change_password = null;
public contact_info _contact_info = null;
public context_menu _context_menu = null;
public epayment _epayment = null;
public form _form = null;
public forms _forms = null;
public galleries _galleries = null;
public ierror _ierror = null;
public inbox _inbox = null;
public last_errors _last_errors = null;
public list_orders _list_orders = null;
public list_products _list_products = null;
public login _login = null;
public news_list _news_list = null;
public pay_invoice _pay_invoice = null;
public pro_detail _pro_detail = null;
public product_category _product_category = null;
public profile _profile = null;
public register _register = null;
public reminder _reminder = null;
public select_properties _select_properties = null;
public userforms _userforms = null;
public starter _starter = null;
public handle_list_products_job_done _handle_list_products_job_done = null;
public test _test = null;
public imagedownloader _imagedownloader = null;
public user _user = null;
public menuloader _menuloader = null;
public app_funcs _app_funcs = null;
public globalcache _globalcache = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        // The first instance builds processBA and loads its sub table. Any later one instead
        // finishes the instance left in previousOne.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "ir.syvero.app", "ir.syvero.app.dashboard");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (dashboard).");
                previous.finish();
            }
        }
        // Stays paused until afterFirstLayout or a ResumeMessage sets it false.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // no title bar
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Clears the shared activity BA, so no event reaches an older instance's BA before
        // afterFirstLayout installs this one.
        processBA.sharedProcessBA.activityBA = null;
        // Android rejects requestFeature once content is set, so the no-title request above must
        // stay before setContentView.
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // waitForLayout is handed to the starter service helper. The 5 ms layout poll is posted
        // here only when that call returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have become current while the layout was pending; this one then
        // builds nothing.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "ir.syvero.app", "ir.syvero.app.dashboard");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first creation and CREATE hands the BAs to
        // the shell before the wrapper is rebound.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "ir.syvero.app.dashboard", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // _activity_create uses _pnl_user, _lbluser and _clv_menus, which _globals creates, so
        // both globals steps must run before activity_create.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (dashboard) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create runs screen code. If mostCurrent no longer points here afterwards, the
        // resume step is skipped.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (dashboard) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu on API 11 and above, now that menu items may have been added
        // during create. Reflection keeps the call off older APIs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler sub for it exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over building the menu. With no items, false is returned
        // and no menu shows.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu}))
            return true;
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                try {
                    if (bmi.addToBar) {
                        // It is set through reflection because the
                        // method exists only from API 11.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The listener appends _click, so an item whose event name is "MnuAbout" raises
            // "mnuabout_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button is consumed here and routed to its sub; other items go to the framework.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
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
        // Focus changes are raised only when the sub exists, which saves an event dispatch
        // otherwise.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Class token that StartActivity uses and that other screens store in their returnActivity to
     * come back here.
     */
    public static Class<?> getObject() {
        return dashboard.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hook is offered the key first. Then, if activity_keypress exists, back on API 18 and
        // above is posted and consumed at once, while other keys run the sub synchronously and
        // fall through to super only if it returns false.
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // back key is handled later on newer devices
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            } else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // A null or true result consumes the key; only an explicit false reaches super.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it instead of the one that created
        // the activity.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing is raised if the layout never finished, since _activity is still null, or if a
        // newer instance is current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        // UserClosed is isFinishing, so a back-key finish reports true and a rotation or app
        // switch reports false.
        BA.LogInfo("** Activity (dashboard) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so that a recreated instance can
        // finish it later.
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

    @Override
    public void onResume() {
        super.onResume();
        // After the first creation activityBA exists and the resume event is posted. On first
        // creation afterFirstLayout raises it itself, so it is not raised twice.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to processBA first. The hook receives only the request and result codes, not
        // the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the globals event, which runs _globals and creates fresh view wrappers for this
        // instance.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // permissions and grantResults are parallel arrays, so index i pairs a name with its
        // result. For two permissions with the second denied, the events carry (first, true) then
        // (second, false).
        for (int i = 0; i < permissions.length; i++) {
            // One activity_permissionresult event is
            // raised per permission, each carrying its name and a granted flag.
            Object[] o = new Object[]{permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

/**
 * Calls initializeProcessGlobals on the package's main class by reflection. Any failure, including
 * a missing class, is rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

/**
 * Loads the layout, then sizes every piece from screen percentages. On a 1000×2000 screen the user
 * panel gets left 20, width 960, top 180+20=200 and height 380.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("layout_dashboard",mostCurrent.activityBA);
// The asset background is scaled to the full screen size, 100% of width and height.
mostCurrent._activity.SetBackgroundImageNew(Common.LoadBitmapResize(File.getDirAssets(),"back.jpg",Common.PerXToCurrent(100.0f,mostCurrent.activityBA),Common.PerYToCurrent(100.0f,mostCurrent.activityBA),false).getObject());
// page header
Map _header_options = new Map();
_header_options.Initialize();
// The header caption is the shared page pretitle followed by a fixed caption.
_header_options.Put("caption",settings._application_pagepretitle+"\u062f\u0627\u0634\u0628\u0648\u0631\u062f");
PanelWrapper _header = functions._create_header(mostCurrent.activityBA,_header_options);
mostCurrent._activity.AddView(_header.getObject(),0,0,_header.getWidth(),_header.getHeight());
// page footer
PanelWrapper _footer = functions._create_footer(mostCurrent.activityBA,(Map)AbsObjectWrapper.ConvertToWrapper(new Map(),Common.Null));
// The footer's top is at 91% of the height, which is 1820 on a 2000-pixel screen.
mostCurrent._activity.AddView(_footer.getObject(),0,Common.PerYToCurrent(91.0f,mostCurrent.activityBA),_footer.getWidth(),_footer.getHeight());
mostCurrent._pnl_user.setLeft(Common.PerXToCurrent(2.0f,mostCurrent.activityBA));
mostCurrent._pnl_user.setWidth(Common.PerXToCurrent(96.0f,mostCurrent.activityBA));
mostCurrent._pnl_user.setTop(Common.PerYToCurrent(9.0f,mostCurrent.activityBA)+Common.PerXToCurrent(2.0f,mostCurrent.activityBA));
mostCurrent._pnl_user.setHeight(Common.PerYToCurrent(19.0f,mostCurrent.activityBA));
mostCurrent._pnl_user.setColor(settings._contextmenu_userpanel_backcolor);
mostCurrent._clv_menus._asview().setLeft(Common.PerXToCurrent(2.0f,mostCurrent.activityBA));
mostCurrent._clv_menus._asview().setWidth(Common.PerXToCurrent(96.0f,mostCurrent.activityBA));
// The list starts where the user panel ends, as reported by _get_bottom.
mostCurrent._clv_menus._asview().setTop(functions._get_bottom(mostCurrent.activityBA,(ConcreteViewWrapper)AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),mostCurrent._pnl_user.getObject())));
// the menu list fills the space between the user panel and the footer
mostCurrent._clv_menus._asview().setHeight(Common.PerYToCurrent(100.0f,mostCurrent.activityBA)-mostCurrent._clv_menus._asview().getTop()-_footer.getHeight());
mostCurrent._clv_menus._asview().setColor(settings._contextmenu_itemspanel_backcolor);
// A label 30% wide starting at 35% leaves 35% on each side, so it sits centred.
mostCurrent._lbluser.setWidth(Common.PerXToCurrent(30.0f,mostCurrent.activityBA));
mostCurrent._lbluser.setLeft(Common.PerXToCurrent(35.0f,mostCurrent.activityBA));
mostCurrent._lbluser.setGravity(Common.Gravity.CENTER);
mostCurrent._lbluser.setText(BA.ObjectToCharSequence(settings._user_wellcome(mostCurrent.activityBA)));
mostCurrent._lbluser.setTextColor(settings._contextmenu_userlabel_textcolor);
// Rows are added only after the list has its final size.
_load_dashboard();
return "";
}
/**
 * Back finishes and starts returnActivity. Menu finishes and opens context_menu with this screen
 * as its return target. Any other key returns false, so HandleKeyDelayed lets the framework handle
 * it.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode == Common.KeyCodes.KEYCODE_BACK) {
mostCurrent._activity.Finish();
Common.StartActivity(processBA,returnActivity);
}else if (_keycode == Common.KeyCodes.KEYCODE_MENU) {
mostCurrent._activity.Finish();
context_menu.returnActivity = getObject();
Common.StartActivity(processBA,context_menu.getObject());
}else {
return false;
}
return true;
}
/**
 * The pause and resume handlers do nothing beyond returning.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Starts the click state machine at state 0. It runs until it finishes or pauses on the logout
 * sleep.
 */
public static void  _btn_item_click() throws Exception{
new ResumableSub_btn_item_click(null).resume(processBA, null);
}
public static String  _btnbrowse_click() throws Exception{
// Opens the main site in a browser without finishing this screen.
Common.StartActivity(processBA,Phone.PhoneIntents.OpenBrowser(settings._main_url));
return "";
}
public static String  _btncontact_click() throws Exception{
// Opens the contact menu from globalcache, with this class as the screen to return to.
functions._open_menu(mostCurrent.activityBA,globalcache._mnu_contact,getObject());
return "";
}
public static String  _btnhome_click() throws Exception{
// Each navigation handler sets the target's returnActivity to this class, finishes this screen and
// starts the target.
home.returnActivity = getObject();
mostCurrent._activity.Finish();
Common.StartActivity(processBA,home.getObject());
return "";
}
public static String  _btnmenu_click() throws Exception{
mostCurrent._activity.Finish();
context_menu.returnActivity = getObject();
Common.StartActivity(processBA,context_menu.getObject());
return "";
}
public static String  _btnsearch_click() throws Exception{
mostCurrent._activity.Finish();
activity_search.returnActivity = getObject();
Common.StartActivity(processBA,activity_search.getObject());
return "";
}
public static String  _btnshop_click() throws Exception{
mostCurrent._activity.Finish();
basket.returnActivity = getObject();
Common.StartActivity(processBA,basket.getObject());
return "";
}
public static String  _finish() throws Exception{
// Finishes only the current instance; mostCurrent must be set.
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers per instance; the layout load in _activity_create binds them to its views.
mostCurrent._pnl_user = new PanelWrapper();
mostCurrent._lbluser = new LabelWrapper();
mostCurrent._clv_menus = new customlistview();
return "";
}
/**
 * Builds eight item maps. "name" is what the click sub matches, "img" is an asset file name and
 * "caption" is the button text.
 */
public static String  _load_dashboard() throws Exception{
List _items = new List();
_items.Initialize();
Map _item = new Map();
_item.Initialize();
_item.Put("name","order_list");
_item.Put("img","dash_invoice.png");
_item.Put("caption","\u0635\u0648\u0631\u062a \u062d\u0633\u0627\u0628 \u0647\u0627");
_items.Add(_item.getObject());
_item = new Map();
_item.Initialize();
_item.Put("name","userforms");
_item.Put("img","dash_userforms.png");
_item.Put("caption","\u0641\u0631\u0645\u0647\u0627\u06cc \u067e\u0631 \u0634\u062f\u0647");
_items.Add(_item.getObject());
_item = new Map();
_item.Initialize();
_item.Put("name","basket");
_item.Put("img","dash_basket.png");
_item.Put("caption","\u0633\u0628\u062f \u062e\u0631\u06cc\u062f");
_items.Add(_item.getObject());
_item = new Map();
_item.Initialize();
_item.Put("name","profile");
_item.Put("img","dash_profile.png");
_item.Put("caption","\u0645\u0634\u062e\u0635\u0627\u062a");
_items.Add(_item.getObject());
_item = new Map();
_item.Initialize();
_item.Put("name","user_informations");
_item.Put("img","dash_user_informations.png");
_item.Put("caption","\u0628\u0627\u0646\u06a9 \u0627\u0637\u0644\u0627\u0639\u0627\u062a");
_items.Add(_item.getObject());
_item = new Map();
_item.Initialize();
_item.Put("name","user_ceremonies");
_item.Put("img","dash_user_ceremonies.png");
_item.Put("caption","\u0644\u06cc\u0633\u062a \u0645\u0631\u0627\u0633\u0645\u0627\u062a");
_items.Add(_item.getObject());
_item = new Map();
_item.Initialize();
_item.Put("caption","\u062a\u063a\u06cc\u06cc\u0631 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631");
_item.Put("img","dash_password.png");
_item.Put("name","password");
_items.Add(_item.getObject());
_item = new Map();
_item.Initialize();
_item.Put("caption","\u062e\u0631\u0648\u062c");
_item.Put("img","dash_logout.png");
_item.Put("name","logout");
_items.Add(_item.getObject());
// With an empty list _last is -1 and the loop body never runs.
final int _last = _items.getSize()-1;
for (int _i = 0; _i <= _last; _i++) {
Map _entry = new Map();
_entry.setObject((Map.MyMap)_items.Get(_i));
PanelWrapper _pnl = new PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"pnl_item");
// Each row panel is 92% wide and 10% tall. On a 1000×2000 screen that is 920×200.
_pnl.setWidth(Common.PerXToCurrent(92.0f,mostCurrent.activityBA));
_pnl.setHeight(Common.PerYToCurrent(10.0f,mostCurrent.activityBA));
_pnl.setLeft(Common.DipToCurrent(0));
_pnl.setColor(settings._contextmenu_item_backcolor);
ImageViewWrapper _img = new ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"img_item");
// The icon is a square 10% of the height on each side, so 200×200 on that screen.
_img.setWidth(Common.PerYToCurrent(10.0f,mostCurrent.activityBA));
_img.setHeight(Common.PerYToCurrent(10.0f,mostCurrent.activityBA));
_img.setLeft(Common.PerXToCurrent(100.0f,mostCurrent.activityBA)-Common.PerYToCurrent(12.0f,mostCurrent.activityBA));
_img.SetBackgroundImageNew(Common.LoadBitmapResize(File.getDirAssets(),BA.ObjectToString(_entry.Get("img")),_img.getWidth(),_img.getHeight(),true).getObject());
ButtonWrapper _btn = new ButtonWrapper();
_btn.Initialize(mostCurrent.activityBA,"btn_item");
// the item map tells btn_item_click which entry was pressed
_btn.setTag(_entry.getObject());
_btn.setText(BA.ObjectToCharSequence(_entry.Get("caption")));
_btn.setGravity(Bit.Or(Common.Gravity.RIGHT,Common.Gravity.CENTER_VERTICAL));
_btn.setTextColor(Common.Colors.Black);
_btn.setColor(Common.Colors.Transparent);
_btn.setHeight(Common.PerYToCurrent(10.0f,mostCurrent.activityBA));
// The button spans the width minus 15% of the height, 1000−300=700, leaving room for the icon on
// the right.
_btn.setWidth(Common.PerXToCurrent(100.0f,mostCurrent.activityBA)-Common.PerYToCurrent(15.0f,mostCurrent.activityBA));
_btn.setLeft(Common.DipToCurrent(0));
_pnl.AddView(_btn.getObject(),0,0,_btn.getWidth(),_btn.getHeight());
// The icon is placed at 100%x−14%y, 1000−280=720, so it ends at 920, the panel's right edge.
_pnl.AddView(_img.getObject(),Common.PerXToCurrent(100.0f,mostCurrent.activityBA)-Common.PerYToCurrent(14.0f,mostCurrent.activityBA),0,_img.getWidth(),_img.getHeight());
// Each row is added with a height of 10%y and its item map as the list value.
mostCurrent._clv_menus._add(_pnl,Common.PerYToCurrent(10.0f,mostCurrent.activityBA),_entry.getObject());
}
return "";
}
public static String  _process_globals() throws Exception{
// Resets returnActivity to a plain Object for the process.
returnActivity = new Object();
return "";
}

/**
 * Each case sets the next state and breaks, so the loop keeps running until state -1 returns. The
 * name checks run in sequence, and at most one branch matches. Tapping "profile" goes
 * 0→1→4→6→7→20→23→26→29→32→35→-1.
 */
public static class ResumableSub_btn_item_click extends BA.ResumableSub {
ButtonWrapper _b = null;
Map _tag = null;
String _mess = "";
String _pos = "";
String _no = "";
int _res = 0;
WebViewWrapper _wb = null;
dashboard parent;

public ResumableSub_btn_item_click(dashboard parent) {
this.parent = parent;
}

@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
switch (state) {
case -1:
return;
case 0:
state = 1;
_b = new ButtonWrapper();
// The sender is the pressed button, and its tag is the item map set in _load_dashboard.
_b.setObject((Button)Common.Sender(dashboard.mostCurrent.activityBA));
_tag = new Map();
_tag.setObject((Map.MyMap)_b.getTag());
break;
case 1:
state = 4;
// A non-matching name skips to the next check's state; a match enters the action state first.
if (_tag.Get("name").equals("password")) {
state = 3;
}
break;
case 3:
state = 4;
dashboard.mostCurrent._activity.Finish();
change_password.returnActivity = dashboard.getObject();
Common.StartActivity(dashboard.processBA,change_password.getObject());
break;
case 4:
state = 7;
if (_tag.Get("name").equals("profile")) {
state = 6;
}
break;
case 6:
state = 7;
dashboard.mostCurrent._activity.Finish();
profile.returnActivity = dashboard.getObject();
profile._mode = "normal";
Common.StartActivity(dashboard.processBA,profile.getObject());
break;
case 7:
state = 20;
if (_tag.Get("name").equals("logout")) {
state = 9;
}
break;
case 9:
state = 10;
_mess = "\u0622\u06cc\u0627 \u0645\u06cc\u062e\u0648\u0627\u0647\u06cc\u062f \u0627\u0632 \u0627\u06a9\u0627\u0646\u062a \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0627\u0631\u062c \u0634\u0648\u06cc\u062f\u061f";
_pos = "\u0628\u0644\u0647";
_no = "\u062e\u06cc\u0631 ";
// Modal confirm with a positive and a negative button. Any answer other than POSITIVE skips the
// logout steps and goes to state 19.
_res = Common.Msgbox2(BA.ObjectToCharSequence(_mess),BA.ObjectToCharSequence(""),_pos,"",_no,(Bitmap)Common.Null,dashboard.mostCurrent.activityBA);
break;
case 10:
state = 19;
if (_res == Common.DialogResponse.POSITIVE) {
state = 12;
}
break;
case 12:
state = 13;
Common.ProgressDialogShow(dashboard.mostCurrent.activityBA,BA.ObjectToCharSequence("\u067e\u0627\u06a9 \u0633\u0627\u0632\u06cc \u062d\u0627\u0641\u0638\u0647"));
// Sets logged_in to 0 on every row of member, then clears the in-memory login flag and user info.
starter._database.ExecQuerySingleResult2("update `member` set `logged_in`=?",new String[]{BA.NumberToString(0)});
user._user_is_logged = false;
user._user_info.Clear();
// end the session on the server as well
_wb = new WebViewWrapper();
_wb.Initialize(dashboard.mostCurrent.activityBA,"");
// A hidden web view requests the exit URL. The sub then sleeps 2000 ms and resumes through state
// 36 into state 13.
_wb.LoadUrl(settings._main_url+"m/login/exit");
Common.Sleep(dashboard.mostCurrent.activityBA,this,2000);
state = 36;
// Returning here ends this run of resume; the sleep calls resume again later with state already
// 36.
return;
case 13:
state = 18;
// When forced login is on, the app exits; otherwise the main activity starts.
if (settings._forced_login) {
state = 15;
}else {
state = 17;
}
break;
case 15:
state = 18;
dashboard.mostCurrent._activity.Finish();
Common.ExitApplication();
break;
case 17:
state = 18;
dashboard.mostCurrent._activity.Finish();
Common.StartActivity(dashboard.processBA,main.getObject());
break;
case 18:
state = 19;
break;
case 19:
state = 20;
break;
case 20:
state = 23;
if (_tag.Get("name").equals("order_list")) {
state = 22;
}
break;
case 22:
state = 23;
dashboard.mostCurrent._activity.Finish();
list_orders.returnActivity = dashboard.getObject();
Common.StartActivity(dashboard.processBA,list_orders.getObject());
break;
case 23:
state = 26;
if (_tag.Get("name").equals("userforms")) {
state = 25;
}
break;
case 25:
state = 26;
dashboard.mostCurrent._activity.Finish();
userforms.returnActivity = dashboard.getObject();
Common.StartActivity(dashboard.processBA,userforms.getObject());
break;
case 26:
state = 29;
if (_tag.Get("name").equals("user_ceremonies")) {
state = 28;
}
break;
case 28:
state = 29;
dashboard.mostCurrent._activity.Finish();
browserx.returnActivity = dashboard.getObject();
// browserx is pointed at a path under the main site before it starts; the information item below
// does the same with another path.
browserx._page_url = settings._main_url+"m/dashboard/ceremonies";
dashboard.mostCurrent._activity.Finish();
Common.StartActivity(dashboard.processBA,browserx.getObject());
break;
case 29:
state = 32;
if (_tag.Get("name").equals("user_informations")) {
state = 31;
}
break;
case 31:
state = 32;
dashboard.mostCurrent._activity.Finish();
browserx.returnActivity = dashboard.getObject();
browserx._page_url = settings._main_url+"m/dashboard/information";
dashboard.mostCurrent._activity.Finish();
Common.StartActivity(dashboard.processBA,browserx.getObject());
break;
case 32:
state = 35;
if (_tag.Get("name").equals("basket")) {
state = 34;
}
break;
case 34:
state = 35;
dashboard.mostCurrent._activity.Finish();
basket.returnActivity = dashboard.getObject();
Common.StartActivity(dashboard.processBA,basket.getObject());
break;
case 35:
// After the last check, -1 makes the next loop pass return.
state = -1;
break;
case 36:
// resumed after the sleep
state = 13;
break;
default:
break;
}
}
}
}

    /**
     * Posted from onResume. The weak reference does not keep the activity alive, and run does
     * nothing if another instance became current meanwhile.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (dashboard) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

    /**
     * runDirectly returns true when the key was consumed: a null or true sub result, or back after
     * a false result, which finishes the activity. When posted, the result is dropped.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    /**
     * Raises the item's click event from the UI thread, with the item title as the sender.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the root layout has a nonzero width. It then pins the layout params
     * to the measured size, sets the flag and runs afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
}
