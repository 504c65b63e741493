// Stand-in for the B4A runtime: a wrapper that holds one Android or Java object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
    private T object;

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    /** What Log shows: the wrapped object. */
    @Override
    public String toString() {
        return String.valueOf(object);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static AbsObjectWrapper ConvertToWrapper(AbsObjectWrapper wrapper, Object o) {
        wrapper.setObject(o);
        return wrapper;
    }
}
