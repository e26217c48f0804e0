/*
 * Receives the non-null binder interface when a connection is reported.
 */
package app.resource4;

import android.os.IInterface;

import org.jetbrains.annotations.NotNull;

public interface BinderCallback {
    void onBinderConnected(@NotNull IInterface binder);
}
