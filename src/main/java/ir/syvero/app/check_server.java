/*
 * Runs a background service that polls the server every 30 seconds for new messages and posts a
 * notification for the first one not yet read. A broadcast receiver can start the service, and the
 * first creation sets up a process-wide BA context. The lifecycle callbacks raise service_create,
 * service_start and service_destroy, which enable and disable the timer. Each timerx_tick sends a
 * query request whose result arrives in _jobdone and then _messages_received. The static handlers
 * reach other modules through mostCurrent, so they rely on a created instance. The list of read
 * message ids is kept in the starter module's database.
 */
package ir.syvero.app;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class check_server extends  android.app.Service{
	/**
	 * Wraps any incoming broadcast intent as an extra on a start intent for the service, so the
	 * start handler can receive it.
	 */
	public static class check_server_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (check_server) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, check_server.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the static subs read module references through it.
     */
    static check_server mostCurrent;
	/**
	 * Shared by every instance in the process and built only by the first onCreate.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return check_server.class;
	}
	@Override
	public void onCreate() {
        
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "ir.syvero.app", "ir.syvero.app.check_server");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // The app's process globals are set up through main before the sub table is
                // loaded; if that method cannot be found or run, creation fails with a
                // RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "ir.syvero.app.check_server", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
            
        }
        // service_create is raised here only when the starter helper allows it; otherwise the
        // deferred task in onStartCommand raises it.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (check_server) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
		
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy start callback is routed through onStartCommand so both paths behave the
		// same.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper returns true, handleStart runs through the given runnable. When it
    	// returns false, the start is queued until layout is ready, and that task raises
    	// service_create, handles the start, then clears the wait.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (check_server) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky: Android does not recreate the service with a null intent after killing it.
		return android.app.Service.START_NOT_STICKY;
    }
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (check_server) Start **");
        // service_start is raised only if such a sub exists, and with the wrapped intent only when
        // that sub declares a parameter.
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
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
        BA.LogInfo("** Service (check_server) Destroy **");
		// service_destroy stops the polling timer before mostCurrent is cleared.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {return null;}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Static, so a single timer belongs to the process rather than to one service instance.
 */
public static anywheresoftware.b4a.objects.Timer _timer = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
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
public ir.syvero.app.starter _starter = null;
public ir.syvero.app.handle_list_products_job_done _handle_list_products_job_done = null;
public ir.syvero.app.test _test = null;
public ir.syvero.app.imagedownloader _imagedownloader = null;
public ir.syvero.app.user _user = null;
public ir.syvero.app.menuloader _menuloader = null;
public ir.syvero.app.app_funcs _app_funcs = null;
public ir.syvero.app.globalcache _globalcache = null;
public static int _timer_index = 0;
/**
 * Completion handler for requests sent with this service as target. Results are routed by job
 * name, failures are only logged with the connection error text from settings, and the job is
 * released on both paths.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_job._success) { 
if ((_job._jobname).equals("get_last_messages")) { 
_messages_received(_job._getstring());
 };
 }else {
anywheresoftware.b4a.keywords.Common.Log(mostCurrent._settings._net_connection_error);
};
_job._release();
return "";
}
public static String  _messages_received(String _data) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _messages = null;
String _qe = "";
anywheresoftware.b4a.objects.collections.List _readeds = null;
anywheresoftware.b4a.objects.collections.Map _item = null;
String _caption = "";
String _body = "";
String _id = "";
int _i = 0;
int limit = 0;
int step = 0;
barxdroid.NotificationBuilder.NotificationBuilder _builder = null;
// Invalid JSON is ignored, so no message is marked read and no notification appears.
if (mostCurrent._functions._is_valid_json(processBA,_data)) { 
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_data);
// ids of the messages already shown are stored comma-separated
try { _qe = "select `readed_messages` from `member`";
_qe = mostCurrent._starter._database.ExecQuerySingleResult(_qe);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)));
// A failed query counts as no messages read yet.
_qe = "";
 };
_readeds = new anywheresoftware.b4a.objects.collections.List();
_readeds.Initialize();
if (_qe != null && (_qe).equals("") == false) { 
// The stored list is split on commas, and ids are compared as strings, which is why each item's id
// goes through ObjectToString.
_readeds = mostCurrent._starter._str_func._split(_qe,",");
 };
_messages = _parser.NextArray();
_caption = "";
_body = "";
_i = 0;
limit = _messages.getSize()-1;
step = 1;
for (;_i <= limit ;_i = _i + step ) {
_item = new anywheresoftware.b4a.objects.collections.Map();
_item.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_messages.Get(_i)));
_id = BA.ObjectToString(_item.Get("id"));
// The read list is not refreshed inside the loop. Example: stored "3,5" and response ids 7, 5, 6:
// message 7 supplies caption and body, 7 and 6 are marked read, and 5 is skipped.
if (_readeds.IndexOf(_id)==-1) { 
// only the first unread message is shown in the notification
if ((_caption).equals("")) { 
_caption = BA.ObjectToString(_item.Get("caption"));
_body = BA.ObjectToString(_item.Get("content_text"));
 };
mostCurrent._functions._set_message_readed(processBA,_id);
 };
 }
};
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(_readeds));
// An empty caption means no unread message supplied text, so nothing is built; a first unread
// message with an empty caption lets a later one supply the text.
if ((_caption).equals("") == false) { 
_builder = new barxdroid.NotificationBuilder.NotificationBuilder();
_builder.Initialize(processBA);
// Both the action and the notification itself open the inbox activity.
_builder.AddAction(processBA,"icon",_caption,_body,mostCurrent._inbox.getObject());
_builder.setContentTitle(_caption);
_builder.setContentText(_body);
_builder.setContentInfo(mostCurrent._settings._content_info);
_builder.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_builder.setCustomSound(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True));
_builder.setActivity(processBA,mostCurrent._inbox.getObject());
_builder.setSmallIcon("icon");
_builder.setLargeIcon(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png",anywheresoftware.b4a.keywords.Common.DipToCurrent(100),anywheresoftware.b4a.keywords.Common.DipToCurrent(100),anywheresoftware.b4a.keywords.Common.True).getObject());
// The sum of two random draws gives an id between 200000 and 1799998, so a new notification
// normally gets its own id instead of replacing an earlier one.
_builder.Notify(processBA,anywheresoftware.b4a.keywords.Common.Rnd(100000,900000)+anywheresoftware.b4a.keywords.Common.Rnd(100000,900000));
 };
return "";
}
/**
 * Runs once per process; it creates the timer and resets the tick counter.
 */
public static String  _process_globals() throws Exception{
_timer = new anywheresoftware.b4a.objects.Timer();
_timer_index = 0;
return "";
}
public static String  _service_create() throws Exception{
// poll the server for new messages every 30 seconds
_timer.Initialize(processBA,"timerx",30000);
_timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _service_destroy() throws Exception{
_timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _timerx_tick() throws Exception{
String _qe = "";
if (mostCurrent._functions._isconnected(processBA)) { 
// The @href placeholder is replaced with the message marker, asking for the ten newest matching
// menu rows; the reply reaches _jobdone under the name get_last_messages.
_qe = "select * from `app_menu` where `href`='@href' order by `id` desc limit 10";
_qe = _qe.replace("@href","::message::");
mostCurrent._functions._sendrequest(processBA,_qe,"get_last_messages","read.php",check_server.getObject());
 };
// Counts every tick, including those skipped while offline.
_timer_index = _timer_index+1;
return "";
}
}
