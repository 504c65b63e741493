// Stand-in for the HttpUtils2 library's job: sends a request off the main thread; the result reaches the target
// module's JobDone sub on the main thread.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class httpjob {
    public String _jobname = "";
    public boolean _success = false;
    public String _errormessage = "";
    private BA ba;
    private Object target;
    private String response;

    public String _initialize(BA ba, String name, Object target) {
        this.ba = ba;
        _jobname = name;
        this.target = target;
        return "";
    }

    /** Posts the text as a form (application/x-www-form-urlencoded). */
    public String _poststring(final String link, final String text) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // No timeout is set, so HttpURLConnection may wait indefinitely; HttpUtils2's
                    // requests time out after 30 seconds by default.
                    HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(text.getBytes(StandardCharsets.UTF_8));
                    }
                    if (c.getResponseCode() / 100 != 2)
                        throw new java.io.IOException(c.getResponseCode() + " " + c.getResponseMessage());
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    try (InputStream in = c.getInputStream()) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; )
                            body.write(buffer, 0, n);
                    }
                    response = body.toString("UTF-8");
                    _success = true;
                } catch (Exception e) {
                    // ErrorMessage gets the exception text, not the server's error body as in
                    // HttpUtils2.
                    _errormessage = e.toString();
                    _success = false;
                }
                Common.CallSubDelayed2(ba, target, "JobDone", httpjob.this);
            }
        }).start();
        return "";
    }

    public String _getstring() {
        return response;
    }

    public String _release() {
        response = null;
        return "";
    }
}
