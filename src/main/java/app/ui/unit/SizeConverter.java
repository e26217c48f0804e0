/*
 * Converts a size held in a long into a float, using the given display density.
 */
package app.ui.unit;

import androidx.compose.runtime.Immutable;

import com.kwai.kcmp.compose.ui.unit.Density;

import org.jetbrains.annotations.NotNull;

@Immutable
public interface SizeConverter {
    float convert(long size, @NotNull Density density);
}
