/*
 * Callback for downloading a video's barrage data. A failure delivers an error kind with a
 * message. A success delivers a result string.
 */
package app.barrage2;

import app.barrage7.BarrageVideoInfo;

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.downloader.request.BarrageDownError;

import org.jetbrains.annotations.NotNull;

public interface BarrageDownloadListener {
    void onDownloadError(@NotNull BarrageVideoInfo barrageVideoInfo, @NotNull BarrageDownError barrageDownError, @NotNull String message);

    void onDownloadSuccess(@NotNull BarrageVideoInfo barrageVideoInfo, @NotNull String result);
}
