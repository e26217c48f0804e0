/*
 * Empty marker interface carrying check-return-value and non-null-parameter defaults.
 */
package util.concurrent;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

@CheckReturnValue
@ParametersAreNonnullByDefault
public interface CheckedApi {
}
