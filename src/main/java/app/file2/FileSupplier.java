/*
 * Single-method source of a non-null File, usable as a lambda.
 */
package app.file2;

import androidx.annotation.NonNull;

import java.io.File;

public interface FileSupplier {
  @NonNull
  File getFile();
}
