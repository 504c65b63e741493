/*
 * Holds the app's global configuration as static fields: server and manufacturer hosts and the
 * URLs built from them, feature switches, text strings, colors, text sizes, typefaces and HTML
 * style strings. _process_globals assigns the values in one pass, so any field read before it runs
 * still holds its declared default (empty string, 0, false or null). Several fields are derived
 * from fields set earlier in that pass, so the order of its assignments matters. It creates the
 * security-question map uninitialized, and _populate_sec_questions fills that map later, once. The
 * two administration URL helpers and _user_wellcome work out their results on each call from the
 * current static state.
 */
package ir.syvero.app;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

public class settings {
	private static settings mostCurrent = new settings();
    /**
     * A code module has no object instance, so any request for one fails at once with a
     * RuntimeException.
     */
    public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
 /**
  * _process_globals splices this host between fixed pieces to form _main_url and _server_api_url.
  * Changing it afterward does not update those strings.
  */
 public static String _server_host = "";
public static String _main_url = "";
public static String _server_api_url = "";
public static int _caption_color = 0;
public static String _app_host = "";
public static String _manufacturer_host = "";
public static String _manufacturer_main_url = "";
public static String _manufacturer_api_url = "";
/**
 * _process_globals sets this flag to false. The host and key below are the inputs to the two
 * administration URL builders.
 */
public static boolean _administration_enabled = false;
public static String _administration_host = "";
public static String _administration_key = "";
public static String _administration_api_url(BA ba) throws Exception{
 return "https://"+ _administration_host+"/lib/"+ _administration_key+"/";
}
public static String _administration_site_url(BA ba) throws Exception{
 return "http://"+ _administration_host+"/";
}
public static boolean _galleries_list_inside_webview = false;
public static boolean _news_list_inside_webview = false;
public static String _mainmenu_style = "";
public static int _mainmenu_buttongravity = 0;
/**
 * Stays null until _process_globals fills it with four padding values in pixels.
 */
public static int[] _mainmenu_buttonpadding = null;
public static int _mainmenu_buttontextsize = 0;
public static String _app_name = "";
public static String _application_pagepretitle = "";
public static int _actionbar_backcolor = 0;
public static int _footer_backcolor = 0;
public static int _actionbar_textcolor = 0;
public static int _actionbar_textsize = 0;
public static int _globalspinner_backcolor = 0;
public static int _globalspinner_popupbackcolor = 0;
public static int _globalspinner_textcolor = 0;
public static int _globalspinner_popuptextcolor = 0;
public static String _globalspinner_allgroups = "";
public static String _net_connection_error = "";
public static String _content_info = "";
public static String _net_connection_error_title = "";
public static String _net_connection_error_message = "";
public static String _net_connection_error_icon = "";
public static String _net_connection_error_btn_exit = "";
public static String _net_connection_error_btn_return = "";
public static String _net_connection_error_btn_retry = "";
public static String _button_bg_src1 = "";
public static String _button_bg_src2 = "";
public static String _button_plus_src = "";
public static String _button_minus_src = "";
public static boolean _forced_login = false;
public static boolean _market_is_enabled = false;
public static boolean _login_enabled = false;
public static int _market_currency_ratio = 0;
public static String _market_currency_caption = "";
public static int _backcolor_danger = 0;
public static int _backcolor_success = 0;
public static int _backcolor_primary = 0;
public static int _backcolor_info = 0;
public static int _icon_textcolor = 0;
public static int _icon_textsize = 0;
/**
 * Both typeface wrappers start null and can only be used after _process_globals has created and
 * filled them.
 */
public static TypefaceWrapper _public_fontface = null;
public static int _basket_textcolor = 0;
public static TypefaceWrapper _basket_fontface = null;
public static int _basket_textsize = 0;
public static int _clv_backgroundcolor = 0;
public static int _clv_textcolor = 0;
public static int _clv_textsize = 0;
public static String _color_black_string = "";
public static String _color_black_code = "";
public static String _color_red_string = "";
public static String _color_green_string = "";
public static int _default_text_size = 0;
public static int _grey_color = 0;
public static int _default_success_backcolor = 0;
public static int _default_primary_backcolor = 0;
public static int _pricevalue_textsize = 0;
public static int _oldpricevalue_textsize = 0;
public static String _connection_test_job_name = "";
public static String _connection_test_uri = "";
public static String _connection_error_file = "";
public static String _message_text_style = "";
public static String _menu_text_style = "";
public static String _news_text_style = "";
public static String _article_text_style = "";
public static int _formslist_titlecolor = 0;
public static int _formslist_titletextsize = 0;
public static int _formslist_titlebackcolor = 0;
public static int _formslist_titlebackcolor2 = 0;
public static int _formlabel_textcolor = 0;
public static int _formtextbox_textcolor = 0;
public static int _formtextarea_textcolor = 0;
public static int _formlabel_backcolor = 0;
public static int _formtextbox_backcolor = 0;
public static int _formtextarea_backcolor = 0;
public static int _formfieldcaption_backcolor = 0;
public static int _formfiledcaption_textcolor = 0;
public static int _light_grey_color = 0;
public static int _formfieldpanel_backcolor = 0;
public static int _submenu_backcolor = 0;
public static int _submenu_textcolor = 0;
public static int _submenu_textsize = 0;
public static int _galleryimage_captiontextcolor = 0;
public static int _galleryimage_captiontextsize = 0;
public static int _gallerytitle_textcolor = 0;
public static int _gallerytitle_textsize = 0;
public static int _gallerytitle_backcolor = 0;
public static int _contextmenu_backcolor = 0;
public static int _contextmenu_userpanel_backcolor = 0;
public static int _contextmenu_itemspanel_backcolor = 0;
public static int _contextmenu_userlabel_textcolor = 0;
public static int _contextmenu_item_backcolor = 0;
/**
 * Fills _security_questions on the first call after _process_globals, which leaves the map
 * uninitialized. Later calls see IsInitialized return true and change nothing, so they add no
 * duplicates and keep any entries added elsewhere. If _process_globals runs again, it replaces the
 * map and the next call fills it again. The method always returns an empty string.
 */
public static String  _populate_sec_questions(BA ba) throws Exception{
 if (_security_questions.IsInitialized() == false) {
 _security_questions.Initialize();
// Five Persian-language question texts, keyed by the strings "10" to "14". A Map keeps one value
// per key, so each key must stay distinct.
_security_questions.Put("10","شماره شناسنامه شما چیست؟");
_security_questions.Put("11","کد ملی شما چیست؟");
_security_questions.Put("12","نام اولین معلم شما چیست؟");
_security_questions.Put("13","نام بهترین دوست شما چیست؟");
_security_questions.Put("14","اولین شماره تلفن منزل شما؟");
 }
return "";
}
public static Map _security_questions = null;
/**
 * Instance references to the runtime helper and to the app's other modules. The static code here
 * reads the user module directly and does not go through these fields.
 */
public Common __c = null;
public httputils2service _httputils2service = null;
public main _main = null;
public invoice _invoice = null;
public transport _transport = null;
public functions _functions = null;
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
public menuloader _menuloader = null;
public app_funcs _app_funcs = null;
public globalcache _globalcache = null;
public static String  _process_globals() throws Exception{
// Set first because the two URLs below embed it. The prefix and suffix pieces around it come from
// BA.__b calls.
_server_host = BA.__b(new byte[]{}, 266076);
// Joins prefix, host and suffix in that order. The result is a snapshot of the value, not a live
// link to _server_host.
_main_url = BA.__b(new byte[]{}, 992881)+_server_host+BA.__b(new byte[]{}, 155137);
_server_api_url = BA.__b(new byte[]{}, 885173)+_server_host+BA.__b(new byte[]{}, 928179);
_caption_color = Colors.RGB(0, 0, 0);
_app_host = BA.__b(new byte[]{}, 903662);
_manufacturer_host = BA.__b(new byte[]{}, 181221);
// Built the same way as the server URLs, and it needs _manufacturer_host to be assigned just
// before.
_manufacturer_main_url = BA.__b(new byte[]{}, 92832)+_manufacturer_host+BA.__b(new byte[]{}, 166584);
_manufacturer_api_url = BA.__b(new byte[]{}, 636987)+_manufacturer_host+BA.__b(new byte[]{}, 553074);
_administration_enabled = false;
_administration_host = BA.__b(new byte[]{}, 119553);
_administration_key = BA.__b(new byte[]{}, 53146);
_galleries_list_inside_webview = true;
_news_list_inside_webview = true;
_mainmenu_style = BA.__b(new byte[]{}, 721654);
// Bit.Or merges two gravity flags, so menu button content sits at the bottom and is centered
// horizontally.
_mainmenu_buttongravity = Bit.Or(Common.Gravity.BOTTOM, Common.Gravity.CENTER_HORIZONTAL);
// DipToCurrent scales 40 dip to pixels for the screen density, so at density 2.0 each side gets 80
// px of padding.
_mainmenu_buttonpadding = new int[]{Common.DipToCurrent(40), Common.DipToCurrent(40), Common.DipToCurrent(40),
        Common.DipToCurrent(40)};
_mainmenu_buttontextsize = 17;
_app_name = BA.__b(new byte[]{}, 383499);
_application_pagepretitle = BA.__b(new byte[]{}, 189510);
_actionbar_backcolor = Colors.RGB(255, 255, 255);
_footer_backcolor = Colors.RGB(7, 199, 70);
_actionbar_textcolor = Colors.RGB(80, 184, 72);
_actionbar_textsize = 15;
_globalspinner_backcolor = Colors.White;
_globalspinner_popupbackcolor = Colors.RGB(68, 68, 68);
_globalspinner_textcolor = Colors.Black;
_globalspinner_popuptextcolor = Colors.White;
_globalspinner_allgroups = BA.__b(new byte[]{}, 676520);
_net_connection_error = BA.__b(new byte[]{}, 853399);
_net_connection_error_title = BA.__b(new byte[]{}, 496027);
_net_connection_error_message = BA.__b(new byte[]{}, 242645);
_net_connection_error_icon = BA.__b(new byte[]{}, 81226);
_net_connection_error_btn_exit = BA.__b(new byte[]{}, 49754);
_net_connection_error_btn_return = BA.__b(new byte[]{}, 185916);
_net_connection_error_btn_retry = BA.__b(new byte[]{}, 62310);
_button_bg_src1 = BA.__b(new byte[]{}, 399742);
_button_bg_src2 = BA.__b(new byte[]{}, 265078);
_button_plus_src = BA.__b(new byte[]{}, 13120);
_button_minus_src = BA.__b(new byte[]{}, 406836);
_forced_login = false;
_market_is_enabled = false;
_login_enabled = false;
_market_currency_ratio = 10;
_market_currency_caption = BA.__b(new byte[]{}, 450775);
// ARGB with an alpha of 200 out of 255 gives about 78% opacity over a light tint. These four
// colors are reused by later assignments.
_backcolor_danger = Colors.ARGB(200, 255, 240, 240);
_backcolor_success = Colors.ARGB(200, 230, 255, 230);
_backcolor_primary = Colors.ARGB(200, 240, 240, 255);
_backcolor_info = Colors.ARGB(200, 230, 230, 230);
_icon_textcolor = Colors.LightGray;
_icon_textsize = 27;
// The wrapper has to be created before setObject can store the typeface loaded from the named
// asset file.
_public_fontface = new TypefaceWrapper();
_public_fontface.setObject(TypefaceWrapper.LoadFromAssets(BA.__b(new byte[]{}, 539811)));
_basket_textcolor = Colors.White;
_basket_fontface = new TypefaceWrapper();
_basket_fontface.setObject(TypefaceWrapper.DEFAULT_BOLD);
_basket_textsize = 20;
_clv_backgroundcolor = Colors.RGB(200, 200, 200);
_clv_textcolor = Colors.Black;
_clv_textsize = 18;
// NumberToString turns the color int into text. Colors.Black is 0xFF000000, which prints as
// -16777216, so the two black fields hold the same string.
_color_black_string = BA.NumberToString(Colors.Black);
_color_black_code = BA.NumberToString(Colors.Black);
_color_red_string = BA.NumberToString(Colors.Red);
_color_green_string = BA.NumberToString(Colors.Green);
_default_text_size = 16;
_grey_color = Colors.Gray;
// Copies the int value current at this point, so it has to come after _backcolor_success is set.
// Later changes to the source do not carry over.
_default_success_backcolor = _backcolor_success;
_default_primary_backcolor = _backcolor_primary;
_pricevalue_textsize = 18;
_oldpricevalue_textsize = 18;
_connection_test_job_name = BA.__b(new byte[]{}, 960296);
_connection_test_uri = BA.__b(new byte[]{}, 224437);
_connection_error_file = BA.__b(new byte[]{}, 760171);
// Each style string is several BA.__b pieces joined in sequence, so the order of the terms is the
// order of the text in the result.
_message_text_style = BA.__b(new byte[]{}, 739650)
        + BA.__b(new byte[]{}, 927152) + BA.__b(new byte[]{}, 366609) + BA.__b(new byte[]{}, 650162) + BA.__b(new byte[]{}, 541008) + BA.__b(new byte[]{}, 668689)
        + BA.__b(new byte[]{}, 526948)
        + BA.__b(new byte[]{}, 270021);
_menu_text_style = BA.__b(new byte[]{}, 951118)
        + BA.__b(new byte[]{}, 525231) + BA.__b(new byte[]{}, 901998) + BA.__b(new byte[]{}, 294430) + BA.__b(new byte[]{}, 745569) + BA.__b(new byte[]{}, 198917)
        + BA.__b(new byte[]{}, 238339)
        + BA.__b(new byte[]{}, 743807);
_news_text_style = BA.__b(new byte[]{}, 149034)
        + BA.__b(new byte[]{}, 750236) + BA.__b(new byte[]{}, 73911)
        + BA.__b(new byte[]{}, 75573) + BA.__b(new byte[]{}, 699256)
        + BA.__b(new byte[]{}, 865868) + BA.__b(new byte[]{}, 503920)
        + BA.__b(new byte[]{}, 916142);
_article_text_style = BA.__b(new byte[]{}, 685994)
        + BA.__b(new byte[]{}, 715807) + BA.__b(new byte[]{}, 60446) + BA.__b(new byte[]{}, 676690)
        + BA.__b(new byte[]{}, 328637) + BA.__b(new byte[]{}, 359380)
        + BA.__b(new byte[]{}, 920821) + BA.__b(new byte[]{}, 982002);
_formslist_titlecolor = Colors.Black;
_formslist_titletextsize = 17;
// Takes copies of the success and danger tints assigned earlier in this method, again as plain int
// values.
_formslist_titlebackcolor = _backcolor_success;
_formslist_titlebackcolor2 = _backcolor_danger;
_formlabel_textcolor = Colors.Black;
_formtextbox_textcolor = Colors.Black;
_formtextarea_textcolor = Colors.Black;
_formlabel_backcolor = Colors.White;
_formtextbox_backcolor = Colors.White;
_formtextarea_backcolor = Colors.White;
_formfieldcaption_backcolor = Colors.LightGray;
_formfiledcaption_textcolor = Colors.Black;
_light_grey_color = Colors.LightGray;
_formfieldpanel_backcolor = Colors.LightGray;
_submenu_backcolor = Colors.RGB(26, 210, 87);
_submenu_textcolor = Colors.White;
_submenu_textsize = 17;
_galleryimage_captiontextcolor = Colors.Black;
_galleryimage_captiontextsize = 18;
_gallerytitle_textcolor = Colors.Black;
_gallerytitle_textsize = 18;
_gallerytitle_backcolor = Colors.White;
_contextmenu_backcolor = Colors.White;
_contextmenu_userpanel_backcolor = Colors.Black;
_contextmenu_itemspanel_backcolor = Colors.LightGray;
_contextmenu_userlabel_textcolor = Colors.White;
_contextmenu_item_backcolor = Colors.White;
// A newly constructed Map is not initialized; _populate_sec_questions checks for that and then
// fills it. Running this method again throws away any entries already added.
_security_questions = new Map();
return "";
}
// Name of the logged-in user, or an empty string when nobody is logged in.
public static String  _user_wellcome(BA ba) throws Exception{
String s;
// Reads the login flag from the user module at call time, so the result follows the current
// session state.
if (user._user_is_logged) {
 // Reads the "name" entry from the user's info map. Adding an empty string makes the result a
 // String.
 s = BA.ObjectToString(user._user_info.Get("name"))+"";
} else {
 s = "";
}
return s;
}
}
