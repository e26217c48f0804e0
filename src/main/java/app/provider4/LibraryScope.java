/*
 * Empty interface whose use RestrictTo limits to the same library.
 */
package app.provider4;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface LibraryScope {
}
