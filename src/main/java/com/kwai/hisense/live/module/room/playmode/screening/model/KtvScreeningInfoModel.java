/*
 * Gson model of a screening sync event: who triggered it, when, the play offset, the operation
 * type, the pause flag and the video identifiers and URL. Helpers classify triggerType, and
 * triggerTypeIgnore combines them to report whether the event is a seek, pause or resume. Checking
 * triggerTypeIgnore returns early through PatchProxy whenever it yields a value other than the
 * PatchProxyResult.class sentinel.
 */
package com.kwai.hisense.live.module.room.playmode.screening.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class KtvScreeningInfoModel extends BaseItem {
    /**
     * Playback position in milliseconds at the moment of the triggering event.
     */
    @SerializedName("triggerPlayOffsetMs")
    public long triggerPlayOffsetMs;

    // 发起人
    @SerializedName("triggerUserId")
    public String triggerUserId;

    // 事件发生时间
    @SerializedName("triggerEventUtcTs")
    public long triggerEventUtcTs;

    // 操作类型
    @SerializedName("triggerType")
    public int triggerType;

    @SerializedName("pause")
    public boolean pause;

    @SerializedName("photoId")
    public String photoId;

    @SerializedName("albumId")
    public String albumId;

    @SerializedName("mp4Url")
    public String mp4Url;

    /**
     * triggerType 3 is pause, 4 is resume and 2 is seek.
     */
    public boolean isPauseOp() {
        return triggerType == 3;
    }

    public boolean isResumeOp() {
        return triggerType == 4;
    }

    public boolean isSeekOp() {
        return triggerType == 2;
    }

    // 暂停，恢复，seek不需要处理
    public boolean triggerTypeIgnore() {
        Object result = PatchProxy.apply(null, this, KtvScreeningInfoModel.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        // True only for types 2, 3 and 4; for example triggerType 1 returns false and is handled
        // by the caller.
        return isSeekOp() || isPauseOp() || isResumeOp();
    }
}
