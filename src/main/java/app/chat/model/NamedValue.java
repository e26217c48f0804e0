/*
 * Generic mutable name/value pair; its loaded flag starts false and no method here sets it.
 */
package app.chat.model;

public class NamedValue<T> {
    public String name;
    public T value;
    public boolean loaded;

    public NamedValue() {
        this.loaded = false;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
