/*
 * Sizes a label's text to the largest value, in half-point steps up to about 80, at which the text
 * still fits the label's bounds. An instance is set up by _initialize, which runs _class_globals
 * to create the canvas, label and string measurer. _designercreateview then attaches the designer
 * label to its panel and sizes the label's current text, and every later _settext repeats that
 * search. _doestextoverflow is the fit test the search calls, and it changes the label's text size
 * each time it runs.
 */
package ir.syvero.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class autotextsizelabel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances; it is filled from the first instance's class and
     * reused by later ones.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is built once per instance, so a repeated initialize only reruns the
        // globals step.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.syvero.app.autotextsizelabel");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, which replaces _canvas, _label and _stringutils with
        // new objects; in shell mode it is called by reflection, otherwise through the event
        // mechanism.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", autotextsizelabel.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
    public anywheresoftware.b4a.objects.LabelWrapper _label = null;
    public anywheresoftware.b4a.objects.StringUtils _stringutils = null;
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
    public ir.syvero.app.user _user = null;
    public ir.syvero.app.menuloader _menuloader = null;
    public ir.syvero.app.app_funcs _app_funcs = null;
    public ir.syvero.app.globalcache _globalcache = null;
/**
 * Applies the candidate size to the label before measuring, so the label is left at whatever size
 * was tested last. Multiline text is judged on height alone, since its lines wrap. Single-line
 * text overflows if its measured width exceeds the label width or its wrapped height exceeds the
 * label height.
 */
public boolean  _doestextoverflow(float _textsize,boolean _multiline) throws Exception{
_label.setTextSize(_textsize);
if (_multiline) { 
return _stringutils.MeasureMultilineTextHeight(_label.getObject(),BA.ObjectToCharSequence(_label.getText()))>_label.getHeight();
 }else {
return _canvas.MeasureStringWidth(_label.getText(),_label.getTypeface(),_textsize)>_label.getWidth() || _stringutils.MeasureMultilineTextHeight(_label.getObject(),BA.ObjectToCharSequence(_label.getText()))>_label.getHeight();
 }
}
public String  _class_globals() throws Exception{
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_stringutils = new anywheresoftware.b4a.objects.StringUtils();
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
// a tiny bitmap only serves as the canvas used to measure text widths
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.InitializeMutable(__c.DipToCurrent(1),__c.DipToCurrent(1));
// _canvas can only measure string widths once it has a bitmap, so _doestextoverflow needs this
// method to have run first.
_canvas.Initialize2(_bmp.getObject());
// The label fills the base panel, so the panel's width and height become the bounds the fit test
// measures against.
_base.AddView(_lbl.getObject(),0,0,_base.getWidth(),_base.getHeight());
_label = _lbl;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _label.getObject();
// Zero padding and no font padding let the measured text use the label's whole area.
_r.RunMethod4("setPadding",new Object[]{0,0,0,0},new String[]{"java.lang.int","java.lang.int","java.lang.int","java.lang.int"});
_r.RunMethod4("setIncludeFontPadding",new Object[]{__c.False},new String[]{"java.lang.boolean"});
// Sizes whatever text the designer label already carries.
_settext(_label.getText());
return "";
}
public String  _gettext() throws Exception{
return _label.getText();
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _settext(String _txt) throws Exception{
float _size = 0f;
float _fontsize = 0f;
boolean _multiline = false;
_label.setText(BA.ObjectToCharSequence(_txt));
// The text is read back from the label so that the line-break check and all measurements use the
// label's own copy.
_txt = _label.getText();
// Text containing the line-break constant is treated as multiline, which switches the fit test to
// height only.
_multiline = _txt.contains(__c.CRLF);
// grow the size one point at a time until the text no longer fits
for (_size = 2f; _size <= 80.0 && !_doestextoverflow(_size,_multiline); _size = (float) (_size+1.0)) {
 }
;
// The loop stops at the first whole size that overflows, or at 81 if nothing up to 80 does. The
// result steps back half a point, and another half if that still overflows. Example: fits at 14
// and overflows at 15, so size is 15; 14.5 is tried and, if it overflows, 14 is used. Text that
// already overflows at 2 ends at 1.5 or 1.
_fontsize = (float) (_size-0.5);
if (_doestextoverflow(_fontsize,_multiline)) { 
_fontsize = (float) (_fontsize-0.5);};
// Needed because the last fit test may have left a different size on the label.
_label.setTextSize(_fontsize);
return "";
}
/**
 * Records the sender but never dispatches; every name is reported as not found.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
