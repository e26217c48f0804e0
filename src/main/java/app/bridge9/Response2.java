/*
 * Read-only view of a response: nullable timestamp and data, a non-null message and an int status.
 */
package app.bridge9;

import com.kwai.kmp.napi.generator.KNapiBindAllInterface;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@KNapiBindAllInterface
public interface Response2<T> {
    @Nullable
    Long getTimestamp();

    @Nullable
    T getData();

    @NotNull
    String getMessage();

    int getStatus();
}
