/*
 * Static helpers the pages share. Server calls post a query to the API base plus a file name and
 * leave the reply to the job's target. Callers can check the network and the reply text first. The
 * header and footer are sized from percentages of the screen. Menu items are handed to browserx or
 * html_doc through those pages' static fields, which are set before the page starts.
 */
package ir.syvero.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.samples.httputils2.httpjob;

import java.net.URLEncoder;

// Code module: helpers the app's modules share (server requests, page header and footer, menus).
public class functions {
    public static Object getObject() {
        // A code module has no class object to hand out, so this always throws.
        throw new RuntimeException("Code module does not support this method.");
    }

    /** Sends the query to the server's file; the reply reaches the target's JobDone as the job named jobName. */
    public static String _sendrequest(BA _ba, String _query, String _jobname, String _file, Object _target) throws Exception {
        httpjob _job = new httpjob();
        _job._initialize(_ba, _jobname, _target);
        // The whole query goes as one form field named query, URL-encoded as UTF-8 so that quotes,
        // spaces and = in the SQL survive; the URL is the API base plus the file name, for example
        // a base ending in / plus read.php.
        _job._poststring(settings._server_api_url + _file, "query=" + URLEncoder.encode(_query, "UTF-8"));
        return "";
    }

    public static boolean _isconnected(BA _ba) throws Exception {
        // getActiveNetworkInfo returns null when no network is active, and that counts as not
        // connected.
        NetworkInfo _info = ((ConnectivityManager) _ba.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return _info != null && _info.isConnected();
    }

    public static boolean _is_valid_json(BA _ba, String _data) throws Exception {
        JSONParser _parser = new JSONParser();
        _parser.Initialize(_data);
        try {
            // A reply whose trimmed text starts with [ is parsed as an array and anything else as
            // an object; any exception while parsing means the text is not valid.
            if (_data.trim().startsWith("[")) {
                _parser.NextArray();
            } else {
                _parser.NextObject();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Adds the message id to the member's comma-separated list of read messages. */
    public static String _set_message_readed(BA _ba, String _id) throws Exception {
        // The query has no where clause, so it reads one value from the whole table, and the
        // update below writes every row.
        String _readeds = starter._database.ExecQuerySingleResult("select `readed_messages` from `member`");
        // A null or empty list becomes just the id, e.g. null and 7 gives 7, while 3,5 and 7 gives
        // 3,5,7; an id already in the list is appended again.
        if (_readeds == null || _readeds.equals("")) {
            _readeds = _id;
        } else {
            _readeds = _readeds + "," + _id;
        }
        starter._database.ExecQuerySingleResult2("update `member` set `readed_messages`=?", new String[]{_readeds});
        return "";
    }

    /** The page header: a bar with the caption of the options. */
    public static PanelWrapper _create_header(BA _ba, Map _options) throws Exception {
        PanelWrapper _header = new PanelWrapper();
        _header.Initialize(_ba, "header");
        _header.setWidth(Common.PerXToCurrent(100.0f, _ba));
        _header.setHeight(Common.PerYToCurrent(9.0f, _ba));
        _header.setColor(settings._actionbar_backcolor);
        LabelWrapper _caption = new LabelWrapper();
        _caption.Initialize(_ba, "");
        _caption.setText(BA.ObjectToCharSequence(_options.Get("caption")));
        _caption.setTextColor(settings._actionbar_textcolor);
        _caption.setTextSize(settings._actionbar_textsize);
        _caption.setTypeface(settings._public_fontface.getObject());
        _caption.setGravity(Common.Gravity.CENTER);
        // The caption label covers the whole bar, so centered gravity centers the text in it.
        _header.AddView(_caption.getObject(), 0, 0, _header.getWidth(), _header.getHeight());
        return _header;
    }

    /** The page footer: six buttons that raise btnhome_click, btnbrowse_click... on the page. */
    public static PanelWrapper _create_footer(BA _ba, Map _options) throws Exception {
        PanelWrapper _footer = new PanelWrapper();
        _footer.Initialize(_ba, "footer");
        _footer.setWidth(Common.PerXToCurrent(100.0f, _ba));
        _footer.setHeight(Common.PerYToCurrent(9.0f, _ba));
        _footer.setColor(settings._footer_backcolor);
        // Names and captions pair by index, so adding a button means changing both arrays
        // together; each name is also the button's event prefix.
        String[] _names = {"btnshop", "btnsearch", "btnmenu", "btncontact", "btnbrowse", "btnhome"};
        String[] _captions = {"خرید", "جستجو", "منو", "تماس", "وب", "خانه"};
        // Integer division leaves any remainder empty at the right, e.g. a 1000-pixel footer gives
        // six 166-pixel buttons and 4 spare pixels.
        int _width = _footer.getWidth() / _names.length;
        for (int _i = 0; _i < _names.length; _i++) {
            ButtonWrapper _btn = new ButtonWrapper();
            _btn.Initialize(_ba, _names[_i]);
            _btn.setText(_captions[_i]);
            _btn.setTextSize(10);
            _footer.AddView(_btn.getObject(), _i * _width, 0, _width, _footer.getHeight());
        }
        return _footer;
    }

    public static int _get_bottom(BA _ba, ConcreteViewWrapper _view) throws Exception {
        // The bottom edge in the parent's coordinates, where a view placed right below this one
        // would start.
        return _view.getTop() + _view.getHeight();
    }

    /** Opens a menu item: a url item in browserx, any other in html_doc; back there starts returnActivity. */
    public static String _open_menu(BA _ba, Map _item, Object _returnactivity) throws Exception {
        if (_item.IsInitialized() == false) {
            return "";
        }
        // Any type other than url goes to html_doc.
        if (BA.ObjectToString(_item.Get("type")).equals("url")) {
            // The static fields are written before StartActivity because the new page reads them
            // in onCreate.
            browserx.returnActivity = _returnactivity;
            browserx._page_url = BA.ObjectToString(_item.Get("href"));
            Common.StartActivity(_ba, browserx.getObject());
        } else {
            html_doc.returnActivity = _returnactivity;
            html_doc._item = _item;
            Common.StartActivity(_ba, html_doc.getObject());
        }
        return "";
    }
}
