package app.live.viewmodel;

import com.kwai.hisense.live.data.model.ValbeTec;

import org.jetbrains.annotations.NotNull;

/**
 * onSuccess is declared to receive a non-null ValbeTec. onFailed carries no cause.
 */
public interface ValbeTecListener {
    void onSuccess(@NotNull ValbeTec valbeTec);

    void onFailed();
}
