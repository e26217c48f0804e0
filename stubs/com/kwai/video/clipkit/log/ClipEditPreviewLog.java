/*
 * Stand-in for the clip kit's preview session report (com.kwai.video.clipkit.log.ClipEditPreviewLog),
 * part of the native editor SDK that is not in src/main/java and no registry serves: what a preview
 * session reports when its player is released (first-frame time, error, project size, fallback).
 */
package com.kwai.video.clipkit.log;

import android.content.Context;

import com.kwai.video.editorsdk2.PreviewPlayer;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public class ClipEditPreviewLog {
    public final long firstFrameRenderTimeCost;
    public final EditorSdk2.EditorSdkError error;
    public final int trackAssetCount;
    public final ClipEditExtraInfo extraInfo;
    public boolean isFallback;

    public ClipEditPreviewLog(Context context, long firstFrameRenderTimeCost, PreviewPlayer player,
            EditorSdk2.VideoEditorProject project, ClipEditExtraInfo extraInfo) {
        this.firstFrameRenderTimeCost = firstFrameRenderTimeCost;
        this.error = player == null ? null : player.getError();
        this.trackAssetCount = project == null || project.trackAssets == null ? 0 : project.trackAssets.length;
        this.extraInfo = extraInfo;
    }

    @Override
    public String toString() {
        return "firstFrame=" + firstFrameRenderTimeCost + "ms tracks=" + trackAssetCount
                + " fallback=" + isFallback + (error == null ? "" : " error");
    }
}
