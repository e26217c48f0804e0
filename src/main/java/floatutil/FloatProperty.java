/*
 * Abstract named accessor that reads and writes a float on a target of type T.
 */
package floatutil;

public abstract class FloatProperty<T> {

    public final String name;

    public FloatProperty(String name) {
        this.name = name;
    }

    public abstract void setValue(T object, float value);

    public abstract float getValue(T object);
}
