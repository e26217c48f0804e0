/*
 * Declares a downloader for barrage video resources: a preparation step, single or batch downloads
 * that report through a listener, and cancellation keyed by a video id string.
 */
package app.download;

import app.barrage2.BarrageDownloadListener;
import app.barrage7.BarrageVideoInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ResourceDownloader {
    void prepare();
    void downloadAll(@NotNull List<? extends BarrageVideoInfo> videos,
                     @NotNull BarrageDownloadListener listener);
    void download(@NotNull BarrageVideoInfo video,
                  @NotNull BarrageDownloadListener listener);
    void cancel(@NotNull String vid);
}
