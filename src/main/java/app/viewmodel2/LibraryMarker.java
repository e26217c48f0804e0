/*
 * Empty marker interface. Its RestrictTo scope limits use to the same library.
 */
package app.viewmodel2;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface LibraryMarker {
}
