/*
 * Mutable pair of an on/off flag and a count, set through plain setters.
 */
package app.chat.model;

public class CountState {
    public boolean enabled;
    public int count;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
