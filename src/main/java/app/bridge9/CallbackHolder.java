/*
 * Keeps one process-wide Listener in a static field. The getter and setter on INSTANCE read and
 * write that same static, so every caller shares it. It starts null, and setting null clears it.
 */
package app.bridge9;

import com.kwai.kmp.napi.generator.KNapiBindAllClass;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@KNapiBindAllClass
public final class CallbackHolder {
    @Nullable
    public static Listener callback;

    @NotNull
    public static final CallbackHolder INSTANCE = new CallbackHolder();

    @Nullable
    public final Listener getCallback() {
        return callback;
    }

    public final void setCallback(@Nullable Listener callback) {
        CallbackHolder.callback = callback;
    }
}
