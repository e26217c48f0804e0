/*
 * The query takes a direction, but the setter takes a single flag.
 */
package ui.focus;

import com.kwai.kcmp.compose.ui.internal.NoOp;

@NoOp
public interface FocusTraversable {

    boolean isTraversable(int direction);

    void setTraversable(boolean traversable);
}
