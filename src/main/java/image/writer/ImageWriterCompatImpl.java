/*
 * Empty marker interface, limited to this library, that declares no members.
 */
package image.writer;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public interface ImageWriterCompatImpl {
}
