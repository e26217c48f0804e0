/*
 * One history entry for automatic caption recognition, holding the recognised caption track, the
 * previous recognition's track and an undo flag. The constructors keep the result of copy() rather
 * than the TrackInfo passed in, while the setters store whatever object they are given. isManual
 * reads only the current track's sub type.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle.history;

import app.editor.segment.TrackInfo;

import com.zalmevik.framework.common.model.modules.middleware.model.IModel;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.Nullable;

/**
 * 自动识别字幕
 */
public final class CaptionRecignitionHistoryNode extends IModel {
    @Nullable
    public TrackInfo trackItemData;
    /**
     * 前一次识别的结果
     */
    @Nullable
    public TrackInfo lastTrackItemData;

    public boolean undo = false;


    public CaptionRecignitionHistoryNode() {
    }

    public CaptionRecignitionHistoryNode(@Nullable TrackInfo trackInfo) {
        this();
        if (trackInfo != null) {
            trackItemData = trackInfo.copy();
        }
    }

    /**
     * lastTrackItemData is kept only when trackInfo is non-null; with a null trackInfo both fields
     * stay null.
     */
    public CaptionRecignitionHistoryNode(@Nullable TrackInfo trackInfo, @Nullable TrackInfo lastTrackItemData) {
        this();
        if (trackInfo != null) {
            trackItemData = trackInfo.copy();
            if(lastTrackItemData != null) {
                this.lastTrackItemData = lastTrackItemData.copy();
            }
        }
    }

    @Nullable
    public final TrackInfo getLastTrackItemData() {
        return this.lastTrackItemData;
    }

    public final void setLastTrackItemData(@Nullable TrackInfo lastTrackItemData) {
        this.lastTrackItemData = lastTrackItemData;
    }

    @Nullable
    public final TrackInfo getTrackItemData() {
        return this.trackItemData;
    }

    public final void setTrackItemData(@Nullable TrackInfo trackItemData) {
        this.trackItemData = trackItemData;
    }

    public final boolean getUndo() {
        return this.undo;
    }

    public final void setUndo(boolean undo) {
        this.undo = undo;
    }

    /**
     * Returns true only when trackItemData exists and its getSubType() returns 2; a node with no
     * track returns false.
     */
    public final boolean isManual() {
        Object result = PatchProxy.apply(null, this, CaptionRecignitionHistoryNode.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        TrackInfo trackItemData = this.trackItemData;
        return trackItemData != null && trackItemData.getSubType() == 2;
    }
}
