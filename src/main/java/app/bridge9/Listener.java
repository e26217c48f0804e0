/*
 * Declares request and cancel calls, each given two strings and a Callback2 with success and error
 * methods.
 */
package app.bridge9;

import com.kwai.kmp.napi.generator.KNapiBindAllInterface;
import com.kwai.kmp.napi.generator.KNapiBindTsInterface;

import org.jetbrains.annotations.NotNull;

@KNapiBindAllInterface
@KNapiBindTsInterface
public interface Listener {
    void onRequest(@NotNull String p0, @NotNull String p1, @NotNull Callback2 p2);

    void onCancel(@NotNull String p0, @NotNull String p1, @NotNull Callback2 p2);
}
