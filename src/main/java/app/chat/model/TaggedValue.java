/*
 * Generic label/value pair with a selection flag, all public and mutable.
 */
package app.chat.model;

public class TaggedValue<T> {
    public String label;
    public T value;
    public boolean selected;
}
