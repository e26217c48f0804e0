/*
 * Declares one measure call that takes a b_2 scope and a long constraints value and returns a
 * non-null MeasureResult.
 */
package compose.lazygrid;

import org.jetbrains.annotations.NotNull;

public interface MeasureProvider {
    @NotNull
    public MeasureResult measure(@NotNull com.kwai.kcmp.compose.ui.unit.b_2 scope, long constraints);
}
