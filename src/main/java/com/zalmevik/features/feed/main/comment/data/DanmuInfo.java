/*
 * Holds one voice barrage entry: its audio, skin, timing, path index, pick state and source type.
 * pick, unPick and preview switch pickType and pathIndex. getEndTime and isHitTime test a playback
 * position against the span from startTime to startTime plus the audio duration. The path
 * constants are fixed once, at class initialization, from BarrageSkinPaths.INSTANCE.isHighLevel().
 */
package com.zalmevik.features.feed.main.comment.data;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.components.feed.common.model.AudioInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.VoiceBarrageSkinResource;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import barrage.skin.BarrageSkinPaths;

public class DanmuInfo extends BaseItem implements Cloneable {
    public static final int BARRAGE_TYPE_UNPICK = 0;
    public static final int BARRAGE_TYPE_PICK = 1;
    public static final int BARRAGE_TYPE_NORMAL = 2;
    public static final int BARRAGE_TYPE_HOT = 3;
    public final static int BARRAGE_SOURCE_TYPE_NORMAL = 0;
    public final static int BARRAGE_SOURCE_TYPE_SUPER = 1;
    public final static int BARRAGE_SOURCE_TYPE_LIBRARY = 2;
    public final static int BARRAGE_SOURCE_TYPE_SUPER_EXPOSE = 3;

    @SerializedName("headphone")
    public boolean headphone;
    //voice info
    public AudioInfo audioInfo;
    public int skinId;
    public VoiceBarrageSkinResource danmuSkin;

    //time
    public long startTime;
    public long localOffsetTime;
    @SerializedName("alignTime")
    public long offsetTime;
    public String itemId;
    public String userId;

    @SerializedName("cid")
    public int cid;
    @SerializedName("llsid")
    public String llsid;
    public String danmuId;
    public int pathIndex;//danmu path index
    public int pickType;//0:default（待取） 1:pick（已取） 2:preview（试听）
    public int isSplit;
    public long cmtId;

    @SerializedName("poolTag")
    public String poolTag;
    @SerializedName("poolCategory")
    public String poolCategory;

    @SerializedName("submitPoolStatus")
    public int submitPoolStatus;

    @SerializedName("danmuSource")
    public int danmuSource = BARRAGE_SOURCE_TYPE_NORMAL;

    /**
     * Equals PATH_COUNT in both cases, 5 or 4.
     */
    public static final int PREVIEW_PATH_INDEX = BarrageSkinPaths.INSTANCE.isHighLevel() ? 5 : 4;
    public static final int PATH_COUNT = BarrageSkinPaths.INSTANCE.isHighLevel() ? 5 : 4;

    public void pick(int index) {
        pickType = BARRAGE_TYPE_PICK;
        pathIndex = index;
    }

    /**
     * Leaves pathIndex at its last value.
     */
    public void unPick() {
        pickType = BARRAGE_TYPE_UNPICK;
    }

    public boolean isPicked() {
        return BARRAGE_TYPE_PICK == pickType;
    }

    /**
     * Uses BARRAGE_TYPE_NORMAL, value 2, which the pickType comment lists as preview.
     */
    public void preview() {
        pickType = BARRAGE_TYPE_NORMAL;
        pathIndex = PREVIEW_PATH_INDEX;
    }

    public long getTempCommentId() {
        Object result = PatchProxy.apply(null, this, DanmuInfo.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        // The absolute value of danmuId's hash code, widened to long; danmuId must be non-null,
        // and distinct ids can share a value.
        return Math.abs(danmuId.hashCode());
    }

    /**
     * Example: startTime 1000 and a duration of 3000 give 4000; with no audioInfo the end equals
     * startTime.
     */
    public long getEndTime() {
        return startTime + (audioInfo == null ? 0 : audioInfo.duration);
    }

    /**
     * 是否在语音出现时间范围内
     *
     * @param pos pos
     * @return 是否在其出现时间范围
     */
    public boolean isHitTime(long pos) {
        // Unlike the other methods, the patch lookup here is first gated by isSupport.
        if (PatchProxy.isSupport(DanmuInfo.class)) {
            Object result = PatchProxy.applyOneRefs(pos, this, DanmuInfo.class, "3");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        // Both ends are inclusive, so with startTime 1000 and end 4000, positions 1000 and 4000
        // both hit.
        return pos >= startTime && pos <= getEndTime();
    }

    @NonNull
    @Override
    public DanmuInfo clone() throws CloneNotSupportedException {
        Object result = PatchProxy.apply(null, this, DanmuInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return (DanmuInfo) result;
        }
        // Object.clone makes a shallow copy, so audioInfo and danmuSkin stay shared with the
        // original.
        return (DanmuInfo) super.clone();
    }
}
