/*
 * Receives an update made of an int and two nullable Integer values.
 */
package app.bridge9;

import org.jetbrains.annotations.Nullable;

public interface ChangeListener {
    void onUpdate(int p0, @Nullable Integer p1, @Nullable Integer p2);
}
