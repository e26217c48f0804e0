/*
 * Action that takes and returns nothing, checked by Infer in strict null-safe mode.
 */
package d5;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.STRICT)
public interface Task {
    void execute();
}
