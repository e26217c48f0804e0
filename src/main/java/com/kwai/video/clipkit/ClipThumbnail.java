/*
 * Thumbnail generator that holds a session id and extra info. On release it reports a log built
 * from the generator's detailed stats, then releases the parent. The log records the error and
 * passes 8 when one is set, 7 otherwise.
 */
package com.kwai.video.clipkit;

import android.content.Context;

import com.kwai.robust.PatchProxy;
import com.kwai.video.clipkit.log.ClipEditExtraInfo;
import com.kwai.video.clipkit.log.ClipEditLogger;
import com.kwai.video.clipkit.log.ClipThumbLog;
import com.kwai.video.editorsdk2.ThumbnailGenerator;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public class ClipThumbnail extends ThumbnailGenerator {
    public ClipEditExtraInfo mExtraInfo;
    public String mSessionId;

    public ClipThumbnail(Context context) {
        super(context);
    }

    public ClipThumbnail(Context context, double videoCacheSizeMb, int thumbnailMaxWidth, int thumbnailMaxHeight) {
        super(context, videoCacheSizeMb, thumbnailMaxWidth, thumbnailMaxHeight);
    }

    @Override
    public void release() {
        if (PatchProxy.applyVoid(null, this, ClipThumbnail.class, "2")) {
            return;
        }
        // The log is built and reported on every call, whether or not a session id was set, and
        // the stats are read before super.release runs.
        ClipThumbLog thumbLog = new ClipThumbLog();
        thumbLog.qosMap = super.getThumbnailDetailedStats().serializeToMap();
        thumbLog.extraInfo = mExtraInfo;
        if (getError() != null) {
            thumbLog.editorSdkError = getError();
            ClipEditLogger.reportThumbnailLog(8, mSessionId, thumbLog.toJson());
        } else {
            ClipEditLogger.reportThumbnailLog(7, mSessionId, thumbLog.toJson());
        }
        super.release();
    }

    @Override
    public void setProject(EditorSdk2.VideoEditorProject project) {
        if (PatchProxy.applyVoidOneRefs(project, this, ClipThumbnail.class, "1")) {
            return;
        }
        super.setProject(project);
    }

    public void setSessionId(String sessionId, ClipEditExtraInfo extraInfo) {
        // These are only stored here; release reads them.
        mSessionId = sessionId;
        mExtraInfo = extraInfo;
    }
}
