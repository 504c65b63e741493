/*
 * Runs as the Android start-up service that prepares the shared runtime before the rest of the app
 * uses it. The first onCreate in a process builds processBA, runs the process-global initializers
 * through main by reflection and registers this class's event subs. Later calls only attach this
 * instance, then raise service_create, whose handler opens the bundled SQLite database and starts
 * the background services. Start commands either run handleStart at once or are queued until
 * layouts are ready. mostCurrent, processBA and _database are static state shared with the other
 * modules.
 */
package ir.syvero.app;

import adr.stringfunctions.stringfunctions;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4a.sql.SQL;

import java.lang.reflect.Method;

public class starter extends Service {

    /**
     * Set in onCreate and cleared in onDestroy, so _application_error and _service_create reach
     * other modules through it and need the service to be alive.
     */
    static starter mostCurrent;
    private ServiceHelper _service;
    /**
     * Created once per process behind the null check in onCreate; a recreated service reuses it
     * along with its loaded subs.
     */
    public static BA processBA;

    /**
     * Static so every module shares one connection; it is only opened in _service_create, not in
     * _process_globals.
     */
    public static SQL _database = null;
    public static stringfunctions _str_func = null;
    public static StringUtils _str_utils = null;
    /**
     * Serves as both the asset file name and the internal-storage file name, so the copy and the
     * open in _service_create refer to the same file.
     */
    public static String _db_file_name = "";
    public Common __c = null;
    public httputils2service _httputils2service = null;
    public ir.syvero.app.main _main = null;
    public ir.syvero.app.invoice _invoice = null;
    public ir.syvero.app.transport _transport = null;
    public ir.syvero.app.functions _functions = null;
    public ir.syvero.app.settings _settings = null;
    public ir.syvero.app.gallery _gallery = null;
    public ir.syvero.app.home _home = null;
    public ir.syvero.app.admin_service _admin_service = null;
    public ir.syvero.app.html_doc _html_doc = null;
    public ir.syvero.app.iconnection_error _iconnection_error = null;
    public ir.syvero.app.check_server _check_server = null;
    public ir.syvero.app.submenu _submenu = null;
    public ir.syvero.app.activity_search _activity_search = null;
    public ir.syvero.app.admin_authenticate _admin_authenticate = null;
    public ir.syvero.app.admin_unreaded _admin_unreaded = null;
    public ir.syvero.app.app_upgrade _app_upgrade = null;
    public ir.syvero.app.article_list _article_list = null;
    public ir.syvero.app.basket _basket = null;
    public ir.syvero.app.browserx _browserx = null;
    public ir.syvero.app.change_password _change_password = null;
    public ir.syvero.app.contact_info _contact_info = null;
    public ir.syvero.app.context_menu _context_menu = null;
    public ir.syvero.app.dashboard _dashboard = null;
    public ir.syvero.app.epayment _epayment = null;
    public ir.syvero.app.form _form = null;
    public ir.syvero.app.forms _forms = null;
    public ir.syvero.app.galleries _galleries = null;
    public ir.syvero.app.ierror _ierror = null;
    public ir.syvero.app.inbox _inbox = null;
    public ir.syvero.app.last_errors _last_errors = null;
    public ir.syvero.app.list_orders _list_orders = null;
    public ir.syvero.app.list_products _list_products = null;
    public ir.syvero.app.login _login = null;
    public ir.syvero.app.news_list _news_list = null;
    public ir.syvero.app.pay_invoice _pay_invoice = null;
    public ir.syvero.app.pro_detail _pro_detail = null;
    public ir.syvero.app.product_category _product_category = null;
    public ir.syvero.app.profile _profile = null;
    public ir.syvero.app.register _register = null;
    public ir.syvero.app.reminder _reminder = null;
    public ir.syvero.app.select_properties _select_properties = null;
    public ir.syvero.app.userforms _userforms = null;
    public ir.syvero.app.handle_list_products_job_done _handle_list_products_job_done = null;
    public ir.syvero.app.test _test = null;
    public ir.syvero.app.imagedownloader _imagedownloader = null;
    public ir.syvero.app.user _user = null;
    public ir.syvero.app.menuloader _menuloader = null;
    public ir.syvero.app.app_funcs _app_funcs = null;
    public ir.syvero.app.globalcache _globalcache = null;

    /**
     * Returns the class rather than an instance; StartService in _service_create is given other
     * modules' getObject results in the same way.
     */
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Everything in this block runs only for the first instance in the process; later
        // instances skip straight to attaching themselves.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "", "ir.syvero.app.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // A failure here becomes a RuntimeException, so the service stops being created
                // instead of running with uninitialized globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Registers this class's methods so that raiseEvent and the htSubs lookup in
            // handleStart can find service_create, service_start and the other handlers.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A new helper is made for each instance, while processBA outlives it; processBA.service
        // points at this instance until onDestroy clears it.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "ir.syvero.app.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
		processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
		// Runs the start tasks that onStartCommand queued with addWaitForLayout.
		ServiceHelper.StarterHelper.runWaitForLayouts();
    }
	@Override
	public void onStart(Intent intent, int startId) {
		// The older start callback is routed through onStartCommand with zero flags and id, so
		// both paths share the same handling.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// If StarterHelper accepts the runnable, handleStart runs through it; the empty statement
    	// means nothing else is done in that case.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
				handleStart(intent);
			}}))
			;
		else {
			// The queued task raises service_create a second time before handling the start, then
			// removes itself from the wait list.
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// With START_NOT_STICKY, Android does not restart the service on its own after killing it.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
        // If no service_start sub was registered, the start is only logged. _service_start takes
        // one IntentWrapper, so the first branch wraps the intent for it.
        Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy **");
	    // The event is raised while processBA.service still points here; only afterwards is the
	    // reference cleared and the runtime marked paused.
	    processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
	    mostCurrent = null;
	    processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public IBinder onBind(Intent intent) {
		// No binding interface is offered, so the service can only be started, not bound.
		return null;
	}
/**
 * Forwards a broadcast to the starter service. The received intent rides along as the
 * b4a_internal_intent extra; a null intent starts the service without it.
 */
public static class starter_BR extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        BA.LogInfo("** Receiver (starter) OnReceive **");
        Intent in = new Intent(context, starter.class);
        if (intent != null)
            in.putExtra("b4a_internal_intent", intent);
        ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, BA.class);
    }
}
/**
 * Adds the error message to the last_errors list, creating the list on first use so the first
 * error is kept, and returns false.
 */
public static boolean _application_error(B4AException _error,String _stacktrace) throws Exception{
if (_error.IsInitialized()) {
_stacktrace = ("\u0645\u0634\u06a9\u0644\u06cc \u062f\u0631 \u0627\u062c\u0631\u0627\u06cc \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\n"+_error.getMessage()+"\n");
};
if (mostCurrent._last_errors._error_list .IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._last_errors._error_list .Initialize();};
mostCurrent._last_errors._error_list .Add(_error.getMessage());
return false;
}
public static String  _process_globals() throws Exception{
// Creates fresh, unopened helpers; nothing here touches storage.
_database = new SQL();
_str_func = new stringfunctions();
_str_utils = new StringUtils();
_db_file_name = BA.__b(new byte[]{}, 26357);
return "";
}
public static String  _service_create() throws Exception{
 // copy the bundled database out of the assets on first run
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_db_file_name)==anywheresoftware.b4a.keywords.Common.False) { 
String _data_path = "";
_data_path = anywheresoftware.b4a.keywords.Common.File.getDirAssets();
anywheresoftware.b4a.keywords.Common.File.Copy(_data_path,_db_file_name,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_db_file_name);
 };
// The check matters because service_create can be raised twice, once from onCreate and again from
// the queued start task.
if (_database.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_database.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_db_file_name,anywheresoftware.b4a.keywords.Common.False);
 };
// check_server is started on every create, whatever the settings below.
anywheresoftware.b4a.keywords.Common.StartService(processBA,mostCurrent._check_server.getObject());
// Admin startup happens only when the server host equals the manufacturer host and administration
// is enabled.
if ((mostCurrent._settings._server_host).equals(mostCurrent._settings._manufacturer_host) && mostCurrent._settings._administration_enabled==anywheresoftware.b4a.keywords.Common.True) { 
String _admin_domain = "";
// The two columns are read with separate single-result queries. If either is null, or reads "null"
// in any letter case (for example "NULL"), the admin service is not started.
_admin_domain = _database.ExecQuerySingleResult("select `admin_domain` from `member`");
String _admin_key = "";
_admin_key = _database.ExecQuerySingleResult("select `admin_key` from `member`");
if (_admin_domain!= null && _admin_key!= null && _admin_domain.toLowerCase().equals("null")==anywheresoftware.b4a.keywords.Common.False && _admin_key.toLowerCase().equals("null")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._settings._administration_host = _admin_domain;
mostCurrent._settings._administration_key = _admin_key;
anywheresoftware.b4a.keywords.Common.StartService(processBA,mostCurrent._admin_service.getObject());
 };
 };
return "";
}
/**
 * These three handlers are empty but still registered; service_start's parameter decides which
 * branch handleStart takes.
 */
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
}
