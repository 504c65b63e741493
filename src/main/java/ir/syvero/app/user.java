/*
 * Holds the current user's login state and profile fields as process-wide statics, with no usable
 * instance. _process_globals resets each field to empty, zero or false and creates a new,
 * uninitialized map; _set_user_info initializes that map on first use and stores one string value
 * per key.
 */
package ir.syvero.app;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

public class user {
    private static user mostCurrent = new user();
/**
 * The defaults here match what _process_globals assigns, except _user_info, which stays null until
 * _process_globals runs.
 */
public static boolean _user_is_logged = false;
public static int _user_id = 0;
public static String _user_name = "";
public static String _user_mobile = "";
public static String _user_password = "";
public static String _user_address = "";
public static String _user_email = "";
public static String _user_city = "";
public static String _user_region = "";
public static String _user_postal_code = "";
public static Map _user_info = null;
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
public ir.syvero.app.starter _starter = null;
public ir.syvero.app.handle_list_products_job_done _handle_list_products_job_done = null;
public ir.syvero.app.test _test = null;
public ir.syvero.app.imagedownloader _imagedownloader = null;
public ir.syvero.app.menuloader _menuloader = null;
public ir.syvero.app.app_funcs _app_funcs = null;
public ir.syvero.app.globalcache _globalcache = null;

    /**
     * Always throws, so callers cannot get an object for this module.
     */
    public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
_user_is_logged = false;
_user_id = 0;
_user_name = "";
_user_mobile = "";
_user_password = "";
_user_address = "";
_user_email = "";
_user_city = "";
_user_region = "";
_user_postal_code = "";
// The map is created but not initialized; _set_user_info checks IsInitialized before its first
// Put.
_user_info = new Map();
return "";
}
/**
 * Initializes the map on first use, then stores the value. Storing the same key twice keeps only
 * the later value, for example city "A" then "B" leaves "B".
 */
public static String  _set_user_info(BA _ba,String _key,String _val) throws Exception{
if (_user_info.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_user_info.Initialize();
 };
_user_info.Put(_key,_val);
return "";
}
}
