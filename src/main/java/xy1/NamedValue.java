/*
 * Holder whose name, tag and value are final fields, each set once in the constructor.
 */
package xy1;

public class NamedValue<T> {

    public T getValue() {
        return value;
    }

    public final String name;
    public final T value;

    public final String tag;

    public NamedValue(final String name, final String tag, final T v) {
        this.name = name;
        this.tag = tag;
        this.value = v;
    }

}
