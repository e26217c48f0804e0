/*
 * Callbacks a screen recorder uses to report start, stop with a reason, errors and a refused
 * media-projection permission, and to obtain the encoder config and the output file built from it.
 */
package com.kwai.incubation.screenrecorder;

import com.kwai.incubation.screenrecorder.encoder.video.VideoEncodeConfig;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public interface IScreenRecorderCallback {

    void onStart();

    @NotNull
    VideoEncodeConfig createVideoConfig();

    @NotNull
    File createScreenRecorderSaveFile(@NotNull VideoEncodeConfig videoConfig);

    void onRequestMediaProjectionPermissionFailed();

    void onStop(@NotNull String reason);

    void onError(@NotNull Throwable e);

}
