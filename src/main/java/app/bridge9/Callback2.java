/*
 * Two-outcome callback: onSuccess takes one string, and onError takes an integer code and two
 * strings.
 */
package app.bridge9;

import com.kwai.kmp.napi.generator.KNapiBindAllInterface;
import com.kwai.kmp.napi.generator.KNapiBindTsInterface;

import org.jetbrains.annotations.NotNull;

@KNapiBindAllInterface
@KNapiBindTsInterface
public interface Callback2 {
    void onSuccess(@NotNull String p0);

    void onError(int code, @NotNull String p0, @NotNull String p1);
}
