/*
 * Holds one process-wide map of VideoEntity objects keyed by string, kept in insertion order by
 * LinkedHashMap; clearEntities empties it through the INSTANCE singleton.
 */
package app.videoedit;

import com.zalmevik.framework.common.model.editor.video_edit.model.VideoEntity;
import com.kwai.robust.PatchProxy;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 视频对象缓存
 */
public final class VideoEntityCache {

    @NotNull
    public static final VideoEntityCache INSTANCE = new VideoEntityCache();

    /**
     * Static, so every holder of INSTANCE sees the same entries.
     */
    @NotNull
    public static final Map<String, VideoEntity>
            videoEntities = new LinkedHashMap<>();

    public final void clearEntities() {
        if (PatchProxy.applyVoid(null, this, VideoEntityCache.class, "3")) {
            return;
        }
        videoEntities.clear();
    }


}
