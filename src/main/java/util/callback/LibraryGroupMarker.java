/*
 * An empty marker interface that RestrictTo limits to the library group.
 */
package util.callback;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface LibraryGroupMarker {
}
