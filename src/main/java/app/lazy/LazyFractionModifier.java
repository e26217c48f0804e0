/*
 * Declares three operations, each taking a Modifier and a threshold annotated to the range 0.0 to
 * 1.0 and returning a non-null Modifier.
 */
package app.lazy;

import androidx.annotation.FloatRange;
import androidx.compose.runtime.Stable;

import com.kwai.kcmp.compose.foundation.lazy.LazyScopeMarker;
import com.kwai.kcmp.compose.ui.Modifier;
import com.kwai.kcmp.compose.ui.internal.NoOp;

import org.jetbrains.annotations.NotNull;

@Stable
@LazyScopeMarker
@NoOp
public interface LazyFractionModifier {

    /**
     * The threshold range is declared only by annotation, and nothing in this interface checks it.
     */
    @NotNull
    Modifier applyFraction(
            @NotNull Modifier modifier,
            @FloatRange(from = 0.0, to = 1.0) float threshold);

    @NotNull
    Modifier applyFractionIn(
            @NotNull Modifier modifier,
            @FloatRange(from = 0.0, to = 1.0) float threshold);

    @NotNull
    Modifier applyFractionOut(
            @NotNull Modifier modifier,
            @FloatRange(from = 0.0, to = 1.0) float threshold);
}
