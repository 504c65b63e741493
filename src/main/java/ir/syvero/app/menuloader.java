/*
 * An Android service that sets up a process-wide BA runtime and turns the JSON result of an HTTP
 * job into menu entries. When the service is created, it builds processBA once per process, runs
 * main's process globals, loads the sub table and raises service_create. Each start command goes
 * through the starter helper to handleStart, which raises service_start. When a job named
 * "list_menus" succeeds, _jobdone parses a JSON array and sends one map per entry to
 * menuCallbackTarget. If the job fails, it logs the error and shows a message box. The nested
 * receiver forwards broadcasts to the service.
 */
package ir.syvero.app;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.samples.httputils2.httpjob;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.reflect.Method;

public class menuloader extends Service {
    /**
     * Holds the running instance from onCreate until onDestroy; it is null at other times.
     */
    static menuloader mostCurrent;
	/**
	 * Shared by every instance in the process; later re-creations of the service reuse it instead
	 * of building a new one.
	 */
	public static BA processBA;
    // target that receives the "AddMenuItem" calls for each loaded menu entry
    public static Object menuCallbackTarget = null;
    private ServiceHelper _service;
    public Common __c = null;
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
    public dashboard _dashboard = null;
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
    public app_funcs _app_funcs = null;
    public globalcache _globalcache = null;

public static Class<?> getObject() {
		return menuloader.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in a process builds the BA. Any failure while reflectively
        // invoking main.initializeProcessGlobals is rethrown as a RuntimeException, which aborts
        // creation.
        if (processBA == null) {
			processBA = new BA(this, null, null, "ir.syvero.app", "ir.syvero.app.menuloader");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}	
            try {
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
				c.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Fills htSubs, which handleStart later checks for a service_start sub.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A new ServiceHelper is made for each instance, while processBA stays shared.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "ir.syvero.app.menuloader", processBA, _service, Common.Density);
		}
        // service_create is raised here only when the starter helper allows starting from create;
        // otherwise the deferred runnable in onStartCommand raises it.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (menuloader) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }

		@Override
	public void onStart(Intent intent, int startId) {
		// Legacy entry point; forwards to onStartCommand with zero flags and zero startId.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// When the helper returns false, the start is queued until layout waits finish. The queued
    	// runnable raises service_create before handleStart, then removes the wait.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
    		public void run() {
		        handleStart(intent);
    	}})) 
    			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
					public void run() {
						processBA.setActivityPaused(false);
						BA.LogInfo("** Service (menuloader) Create **");
						processBA.raiseEvent(null, "service_create");
						handleStart(intent);
						ServiceHelper.StarterHelper.removeWaitForLayout();
					}
				});	
		processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system will not recreate the service by itself after killing it.
		return Service.START_NOT_STICKY;
    }
    @Override
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
}
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (menuloader) Start **");
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The intent wrapper is passed only when the service_start sub declares a parameter.
    		// _service_start takes one, so it gets the wrapper.
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (menuloader) Destroy **");
		// service_destroy is raised before service and mostCurrent are cleared, so its handler
		// still sees both.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

/**
 * Hides the progress dialog first, whatever the job's outcome.
 */
public static String  _jobdone(httpjob _job) throws Exception{
Common.ProgressDialogHide();
if (_job._success) { 
String _json = _job._getstring();
JSONParser _parser = new JSONParser();
_parser.Initialize(_json);
// "list_menus" maps to case 0. Any other job name falls to default and is ignored, but the job is
// still released below.
switch (BA.switchObjectToInt(_job._jobname,"list_menus")) {
case 0: {
List _menus = _parser.NextArray();
{
// The upper bound is size minus one, so an empty array gives -1 and the loop body never runs.
final int limit6 = _menus.getSize()-1;
for (int _j = 0 ; _j <= limit6; _j++) {
Map _menuitem = new Map();
_menuitem.setObject((Map.MyMap)(_menus.Get(_j)));
// entries without a link are text items, http and https links are url items
String _item_type = BA.ObjectToString(_menuitem.Get("href"));
if ((_item_type).equals("null")) { 
_item_type = "::text::";};
if (_item_type.startsWith("http://") || _item_type.startsWith("https://")) { 
_item_type = "::url::";};
_item_type = _item_type.replace("::","");
Map _citem = new Map();
_citem.Initialize();
_citem.Put("type",_item_type);
// The raw href is stored, so text items keep their null href.
_citem.Put("href",_menuitem.Get("href"));
_citem.Put("content",_menuitem.Get("content"));
_citem.Put("caption",_menuitem.Get("caption"));
_citem.Put("id",_menuitem.Get("id"));
_citem.Put("time",_menuitem.Get("time"));
// Queues one delayed AddMenuItem call per entry, in array order, with the entry map and Null as
// arguments, on whatever menuCallbackTarget holds when the call is made.
Common.CallSubDelayed3(processBA,menuCallbackTarget,"AddMenuItem",_citem,Common.Null);
 }
};
 break; }
default:
 break;
}
;
 }else {
Common.Log(_job._errormessage);
Common.Msgbox(BA.ObjectToCharSequence("\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 . \u0644\u0637\u0641\u0627 \u0648\u0636\u0639\u06cc\u062a \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0686\u06a9 \u0646\u0645\u0627\u06cc\u06cc\u062f"),BA.ObjectToCharSequence("Error"),processBA);
 };
// The job is released on both the success and failure paths.
_job._release();
return "";
}
public static String  _process_globals() throws Exception{
// Resets the callback target to a new plain Object.
menuCallbackTarget = new Object();
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
return "";
}
	public static class menuloader_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (menuloader) OnReceive **");
			// A non-null broadcast intent is carried inside the start intent under the
			// "b4a_internal_intent" extra; a null one starts the service with no extra.
			Intent in = new Intent(context, menuloader.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
}
