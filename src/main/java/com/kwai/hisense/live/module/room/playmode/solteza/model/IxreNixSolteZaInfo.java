/*
 * Gson model for the state of a grab-song round in a room. It holds activity and resource ids, the
 * current music index, a countdown, status codes, the grabbing user, album, rank board, audio URL
 * and per-user success counts. The countdown arrives as a duration, so the object records elapsed
 * realtime when it is built, and getRealRemainTime subtracts the time passed since then.
 * isSelfGrabUser and isGrabUser compare grabbedUser's id with a given id.
 */
package com.kwai.hisense.live.module.room.playmode.solteza.model;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;
import java.util.Map;

import app.userinfo2.UserInfoProvider;

public class IxreNixSolteZaInfo extends BaseItem {

    @SerializedName("activityId")
    public long activityId;

    @SerializedName("resourceId")
    public String resourceId;

    @SerializedName("curMusicIdx")
    public int currentMusicIndex;

    @SerializedName("countdownTime")
    public long countdownTime;

    @SerializedName("status")
    public int status;

    @SerializedName("botUid")
    public String botUserId;

    @SerializedName("joinStatus")
    public int joinStatus;

    @SerializedName("grabbedUser")
    public IxreNixUser grabbedUser;

    @SerializedName("albumInfo")
    public AlbumInfo albumInfo;

    @SerializedName("rankBoard")
    public GrabRankBoard rankBoard;

    @SerializedName("audioResourceUrl")
    public String audioResourceUrl;

    @SerializedName("enableServerStream")
    public boolean enableServerStream;

    @SerializedName("musicList")
    public List<Long> musicList;

    @SerializedName("succCntMap")
    public Map<String, Integer> successCountMap;

    /**
     * transient keeps Gson from reading or writing this stamp. It is taken when the instance is
     * created, which for a parsed object is parse time. SystemClock.elapsedRealtime does not jump
     * when the wall clock changes.
     */
    public transient long constructCountDownTime = SystemClock.elapsedRealtime();

    // 需要重新计算剩余倒计时时间
    public long getRealRemainTime() {
        Object o = PatchProxy.apply(null, this, IxreNixSolteZaInfo.class, "1");
        if (o != PatchProxyResult.class) {
            return ((Number) o).longValue();
        }
        // realRemainTime holds the milliseconds elapsed since construction, with countdownTime
        // treated as milliseconds. Example: countdownTime 10000 with 3000 passed gives 7000; after
        // 12000 it gives -2000, because the result is not clamped at zero.
        long realRemainTime = SystemClock.elapsedRealtime() - constructCountDownTime;
        long time = countdownTime - realRemainTime;
        return time;
    }

    public boolean isSelfGrabUser() {
        Object o = PatchProxy.apply(null, this, IxreNixSolteZaInfo.class, "2");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Uses the signed-in user's id from UserInfoProvider.
        return isGrabUser(UserInfoProvider.INSTANCE.getUserId());
    }

    public boolean isGrabUser(String userId) {
        Object o = PatchProxy.applyOneRefs(userId, this, IxreNixSolteZaInfo.class, "3");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // A null grabbedUser gives false. TextUtils.equals treats two nulls as equal, so a
        // grabbedUser with a null userId matches a null argument.
        return grabbedUser != null && TextUtils.equals(grabbedUser.userId, userId);
    }

    /**
     * Album summary for the round, using the same keys as SolteZaSongMenu.
     */
    public static class AlbumInfo extends BaseItem {
        @SerializedName("albumId")
        public int albumId;

        @SerializedName("hardLevel")
        public String hardLevel;

        @SerializedName("albumName")
        public String albumName;

    }
}
