// Stand-in for the B4A runtime: parses JSON text into Lists and Maps (JSON null becomes Null).
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Iterator;

public class JSONParser {
    private String text;

    public void Initialize(String text) {
        this.text = text;
    }

    public List NextArray() throws JSONException {
        List list = new List();
        list.setObject(((List) convert(new JSONArray(new JSONTokener(text)))).getObject());
        return list;
    }

    public Map NextObject() throws JSONException {
        Map map = new Map();
        map.setObject((Map.MyMap) convert(new JSONObject(new JSONTokener(text))));
        return map;
    }

    private static Object convert(Object value) throws JSONException {
        if (value instanceof JSONArray) {
            JSONArray a = (JSONArray) value;
            List list = new List();
            list.Initialize();
            for (int i = 0; i < a.length(); i++)
                list.Add(convert(a.get(i)));
            return list;
        }
        if (value instanceof JSONObject) {
            JSONObject o = (JSONObject) value;
            Map.MyMap map = new Map.MyMap();
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, convert(o.get(key)));
            }
            return map;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
