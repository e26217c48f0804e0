/*
 * Modifier element that maps a Density and the current, possibly null, parent data to a new
 * nullable parent-data value.
 */
package app.layout3;

import com.kwai.kcmp.compose.ui.Modifier;
import com.kwai.kcmp.compose.ui.internal.NoOp;
import com.kwai.kcmp.compose.ui.unit.Density;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@NoOp
public interface DensityScoped extends Modifier.Element {
    @Nullable
    Object resolve(@NotNull Density value, @Nullable Object parentData);
}
