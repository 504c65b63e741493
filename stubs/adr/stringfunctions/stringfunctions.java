// Stand-in for the StringFunctions library: text helpers.
package adr.stringfunctions;

import anywheresoftware.b4a.objects.collections.List;

import java.util.regex.Pattern;

public class stringfunctions {
    /** The parts of the text between the delimiters. */
    public List _split(String text, String delimiter) {
        List list = new List();
        list.Initialize();
        for (String part : text.split(Pattern.quote(delimiter), -1))
            list.Add(part);
        return list;
    }
}
