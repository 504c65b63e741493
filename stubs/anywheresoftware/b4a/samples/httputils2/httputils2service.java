// Stand-in for the HttpUtils2 library's service module: here each httpjob sends its own request.
package anywheresoftware.b4a.samples.httputils2;

public class httputils2service {
}
