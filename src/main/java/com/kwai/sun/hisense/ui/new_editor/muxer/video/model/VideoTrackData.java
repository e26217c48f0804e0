/*
 * Holds one clip of a video track: its source path, its index, the clip window inside the source
 * and the source's full length. The window is stored twice, as seconds in the deprecated doubles
 * clipStartTime and clipDuration and as milliseconds in clipTimeRange, and setStartTime and
 * setDuration write both so they stay in step. copy rebuilds the clip through the TimeRange
 * constructor. getOwnerKey hands each instance a state key that it creates on first use.
 */
package com.kwai.sun.hisense.ui.new_editor.muxer.video.model;

import com.zalmevik.framework.common.model.modules.middleware.model.IModel;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.new_editor.multitrack.model.TimeRange;

import app.editor.segment.Marker;

import clip.session.Copyable;

import identity.IdentityUtils;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

import state.ObjectOwnerKey;
import state.OwnerKey;
import state.StateOwner;

public class VideoTrackData extends IModel implements Serializable, Copyable<VideoTrackData>, StateOwner, Marker {

    /**
     * Defaults to 1 in both constructors; copy is the only method here that carries over a
     * different value.
     */
    public int videoType = 1;

    /**
     * Takes seconds and builds the range in milliseconds: a start of 1.5 and a duration of 2.25
     * give start 1500, duration 2250 and end 3750. The long cast drops any fraction of a
     * millisecond.
     */
    public VideoTrackData(int index, String path, double clipStartTime, double clipDuration, double originDuration) {
        this.index = index;
        this.clipStartTime = clipStartTime;
        this.clipDuration = clipDuration;
        this.clipTimeRange = new TimeRange((long)(clipStartTime*1000),(long)(clipDuration*1000),(long)(clipStartTime*1000+clipDuration*1000));
        this.originDuration = originDuration;
        this.path = path;
    }

    /**
     * Source length in whole milliseconds, truncated, so 10.0005 s gives 10000.
     */
    public long getOrgDuration() {
        return (long) (originDuration * 1000);
    }

    public String path;

    public int index;

    /**
     * Null until getOwnerKey first runs. A copy starts with it null and so gets a key of its own.
     */
    public OwnerKey mStateOwnerKey;

    @Deprecated
    public double clipStartTime;

    @Deprecated
    public double clipDuration;

    public TimeRange clipTimeRange;

    public double originDuration;

    /**
     * Inverse of the seconds constructor: a range starting at 1500 ms with a duration of 2250 ms
     * yields clipStartTime 1.5 and clipDuration 2.25. The stored range is the result of
     * range.copy.
     */
    public VideoTrackData(int index, String path, TimeRange range, double originDuration) {
        this.index = index;
        this.clipStartTime = range.getStart() / 1000.0;
        this.clipDuration = range.getDuration() / 1000.0;
        this.clipTimeRange = range.copy(range.getStart(), range.getDuration(), range.getEnd());
        this.originDuration = originDuration;
        this.path = path;
    }

    @NotNull
    @Override
    public OwnerKey getOwnerKey() {
        // When PatchProxy yields anything other than the PatchProxyResult.class marker, that value
        // is returned and the body is skipped. The other methods use the same kind of guard.
        Object result = PatchProxy.apply(null, this, VideoTrackData.class, "4");
        if (result != PatchProxyResult.class) {
            return (OwnerKey) result;
        }
        // Built once from IdentityUtils.idOf(this) and then cached, so repeated calls return the
        // same key.
        if (mStateOwnerKey == null) {
            mStateOwnerKey = new ObjectOwnerKey(IdentityUtils.idOf(this));
        }
        return mStateOwnerKey;
    }

    public void setDuration(double duration) {
        if (PatchProxy.isSupport(VideoTrackData.class) && PatchProxy.applyVoidOneRefs(duration, this,
                VideoTrackData.class, "2")) {
            return;
        }
        this.clipDuration = duration;
        // With no range yet, one is built from the current clipStartTime. Otherwise only the
        // range's duration changes, converted to milliseconds.
        if (clipTimeRange == null) {
            clipTimeRange = new TimeRange((long)(clipStartTime*1000),(long)(duration*1000),(long)(clipStartTime*1000+duration*1000));
        }else {
            clipTimeRange.setDuration((long) (duration * 1000));
        }
    }

    public void setStartTime(double startTime) {
        if (PatchProxy.isSupport(VideoTrackData.class) && PatchProxy.applyVoidOneRefs(startTime, this,
                VideoTrackData.class, "1")) {
            return;
        }
        this.clipStartTime = startTime;
        // Same pattern as setDuration: an existing range only has its start moved, and a missing
        // range is built using the current clipDuration.
        if (clipTimeRange == null) {
            clipTimeRange = new TimeRange((long)(startTime*1000),(long)(clipDuration*1000),(long)(startTime*1000+clipDuration*1000));
        }else {
            clipTimeRange.setStart((long) (startTime * 1000));
        }
    }

    @Override
    public VideoTrackData copy() {
        Object result = PatchProxy.apply(null, this, VideoTrackData.class, "3");
        if (result != PatchProxyResult.class) {
            return (VideoTrackData) result;
        }

        // Goes through the TimeRange constructor, so the seconds fields are recomputed from
        // clipTimeRange and mStateOwnerKey is not carried over.
        VideoTrackData trackData = new VideoTrackData(index, path, clipTimeRange, originDuration);
        trackData.videoType = videoType;
        return trackData;
    }
}
