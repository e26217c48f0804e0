/*
 * Declares start and cancel operations with identical parameters: two strings, an int and a
 * Callback2 for the outcome.
 */
package app.bridge9;

import com.kwai.kmp.napi.generator.KNapiBindAllInterface;
import com.kwai.kmp.napi.generator.KNapiBindTsInterface;

import org.jetbrains.annotations.NotNull;

@KNapiBindAllInterface
@KNapiBindTsInterface
public interface TransferListener {
    void start(@NotNull String p0, @NotNull String p1, int p2, @NotNull Callback2 p3);

    void cancel(@NotNull String p0, @NotNull String p1, int p2, @NotNull Callback2 p3);
}
