// Stand-in for the Reflection library: calls a method of Target by name, with the parameter types given as text.
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
    public Object Target;

    public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
        Class<?>[] classes = new Class<?>[types.length];
        for (int i = 0; i < types.length; i++) {
            // Only int and boolean map to primitives in this stub; the Reflection library also
            // maps names such as java.lang.long, which here make Class.forName throw.
            switch (types[i]) {
                case "java.lang.int": classes[i] = int.class; break;
                case "java.lang.boolean": classes[i] = boolean.class; break;
                default: classes[i] = Class.forName(types[i]);
            }
        }
        return Target.getClass().getMethod(method, classes).invoke(Target, args);
    }
}
