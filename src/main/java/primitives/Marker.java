/*
 * Empty marker interface that carries only Error Prone and nullness annotations.
 */
package primitives;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

@CheckReturnValue
@ParametersAreNonnullByDefault
public interface Marker {
}
