/*
 * A data object for one slice of a chained singing entry: its audio, author, timing values, index
 * and singing status. It exposes that data through BarrageVideoInfo, where barrageId draws on
 * voiceId and md5, url and videoId draw on audioInfo, and each turns a missing link into "" so no
 * null is returned. url and videoId first ask PatchProxy for a replacement result and compute
 * their own only when the proxy answers with the PatchProxyResult.class sentinel. The constructor
 * gives every numeric field 0 and every string field "", leaving only audioInfo and author null,
 * but the setters accept null again.
 */
package com.zalmevik.components.feed.common.model;

import app.barrage7.BarrageVideoInfo;
import com.zalmevik.framework.common.model.image.CDNUrl;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SingChainsSliceVO extends BaseItem implements BarrageVideoInfo {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Values for sliceStatus: 0 not sung, 1 finished, -1 singing; the constructor's 0 makes a new
     * slice STATUS_NO_SING.
     */
    public static final int STATUS_NO_SING = 0;
    public static final int STATUS_SING_FINISH = 1;
    public static final int STATUS_SINGING = -1;
    @Nullable
    public AudioInfo audioInfo;
    @Nullable
    public AuthorInfo author;
    @Nullable
    public Long begin;
    @Nullable
    public Long end;

    @Nullable
    public String localPath;

    @Nullable
    public Integer sliceIdx;
    @Nullable
    public Integer sliceStatus;
    @Nullable
    public Long startTime;
    @Nullable
    public String voiceId;
    @Nullable
    public Integer offsetTime;

    /**
     * begin, end and startTime share one boxed 0 and the Integer fields share another; this is
     * harmless because boxed values are immutable and each setter replaces the reference.
     */
    public SingChainsSliceVO() {
        Long l = 0L;
        this.begin = l;
        this.end = l;
        Integer num = 0;
        this.sliceIdx = num;
        this.sliceStatus = num;
        this.voiceId = "";
        this.startTime = l;
        this.localPath = "";
        this.offsetTime = num;
    }

    @Override // app.barrage7.BarrageVideoInfo
    @NotNull
    public String barrageId() {
        // The field is read once into a local so the null check and the return see the same value;
        // null becomes "" to keep the @NotNull promise.
        String voiceId = this.voiceId;
        return voiceId == null ? "" : voiceId;
    }

    @Nullable
    public final AudioInfo getAudioInfo() {
        return this.audioInfo;
    }

    @Nullable
    public final AuthorInfo getAuthor() {
        return this.author;
    }

    @Nullable
    public final Long getBegin() {
        return this.begin;
    }

    @Nullable
    public final Long getEnd() {
        return this.end;
    }

    @Nullable
    public final String getLocalPath() {
        return this.localPath;
    }

    @Nullable
    public final Integer getOffsetTime() {
        return this.offsetTime;
    }

    @Nullable
    public final Integer getSliceIdx() {
        return this.sliceIdx;
    }

    @Nullable
    public final Integer getSliceStatus() {
        return this.sliceStatus;
    }

    @Nullable
    public final Long getStartTime() {
        return this.startTime;
    }

    @Nullable
    public final String getVoiceId() {
        return this.voiceId;
    }

    @Override // app.barrage7.BarrageVideoInfo
    @NotNull
    public String md5() {
        // Yields "" when audioInfo is null or its fileMd5 is null, otherwise the file's md5 string
        // unchanged.
        AudioInfo audioInfo = this.audioInfo;
        String result = "";
        if (audioInfo != null) {
            String fileMd5 = audioInfo.fileMd5;
            if (fileMd5 != null) {
                result = fileMd5;
            }
        }
        return result;
    }

    public final void setAudioInfo(@Nullable AudioInfo audioInfo) {
        this.audioInfo = audioInfo;
    }

    public final void setAuthor(@Nullable AuthorInfo authorInfo) {
        this.author = authorInfo;
    }

    public final void setBegin(@Nullable Long begin) {
        this.begin = begin;
    }

    public final void setEnd(@Nullable Long end) {
        this.end = end;
    }

    public final void setLocalPath(@Nullable String localPath) {
        this.localPath = localPath;
    }

    public final void setOffsetTime(@Nullable Integer offsetTime) {
        this.offsetTime = offsetTime;
    }

    public final void setSliceIdx(@Nullable Integer sliceIdx) {
        this.sliceIdx = sliceIdx;
    }

    public final void setSliceStatus(@Nullable Integer sliceStatus) {
        this.sliceStatus = sliceStatus;
    }

    public final void setStartTime(@Nullable Long startTime) {
        this.startTime = startTime;
    }

    public final void setVoiceId(@Nullable String voiceId) {
        this.voiceId = voiceId;
    }

    @Override // app.barrage7.BarrageVideoInfo
    @NotNull
    public String url() {
        // PatchProxy.apply with key "2" may supply a replacement; any result other than the
        // PatchProxyResult.class sentinel is cast to String and returned, skipping the code below.
        Object apply = PatchProxy.apply(null, this, SingChainsSliceVO.class, "2");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        AudioInfo audioInfo = this.audioInfo;
        String result = "";
        // Both operands test the same local, so the branch runs only when audioInfo is non-null; a
        // null audioUrl or a null URL string also leaves the result at "".
        if (!(audioInfo == null || audioInfo == null)) {
            CDNUrl audioUrl = audioInfo.audioUrl;
            if (audioUrl != null) {
                String url = audioUrl.getUrl();
                if (url != null) {
                    result = url;
                }
            }
        }
        return result;
    }

    @Override // app.barrage7.BarrageVideoInfo
    @NotNull
    public String videoId() {
        // Same computation as url(), under key "1": without a patch both methods return the same
        // audio URL string, so the video id here is that URL.
        Object apply = PatchProxy.apply(null, this, SingChainsSliceVO.class, "1");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        AudioInfo audioInfo = this.audioInfo;
        String result = "";
        if (!(audioInfo == null || audioInfo == null)) {
            CDNUrl audioUrl = audioInfo.audioUrl;
            if (audioUrl != null) {
                String url = audioUrl.getUrl();
                if (url != null) {
                    result = url;
                }
            }
        }
        return result;
    }

    /**
     * Holder for static-style access. The DefaultConstructorMarker overload only delegates to the
     * no-argument constructor.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
