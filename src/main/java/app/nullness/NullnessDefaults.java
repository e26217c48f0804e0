/*
 * An empty interface that only carries must-check-return and non-null-parameter default
 * annotations.
 */
package app.nullness;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

@CheckReturnValue
@ParametersAreNonnullByDefault
public interface NullnessDefaults {}
