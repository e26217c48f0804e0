/*
 * Callback for speech recognition outcomes: onError always receives a non-null message, while
 * onResult may receive a null result.
 */
package app.asr.callback;

import com.kwai.editor.video_edit.helper.asr.model.ImvAsrResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AsrCallback {
    void onError(@NotNull String error);

    void onResult(@Nullable ImvAsrResult result);
}
