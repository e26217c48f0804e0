/*
 * A data object for a chained singing voice: its list of slices, the slice grabbed for this
 * viewer, grab permission and lock time, a prompt, background pitch, and codes for status and for
 * the outcome of a grab. Only field defaults and plain getters and setters are present. New
 * instances start with bgmPitch 0, lockSeconds 0, promptInfo "", reportType 0, status 0,
 * permitType 0 and disableGrab false, while voiceList and grabbedSlice stay null until set.
 */
package com.zalmevik.components.feed.common.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SingChainsVoiceVO extends BaseItem {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Codes for reportType, covering 0 to 7: 1 grab success, 2 grab failed, 3 already finished, 4
     * join count exceeded, 5 time exceeded, 6 published, 7 own; 0 is the default, unknown.
     */
    public static final int REPORT_TYPE_GRAB_ALREADY_FINISHED = 3;
    public static final int REPORT_TYPE_GRAB_GRAB_FAIL = 2;
    public static final int REPORT_TYPE_GRAB_JOIN_CNT_EXCEED = 4;
    public static final int REPORT_TYPE_GRAB_OWN = 7;
    public static final int REPORT_TYPE_GRAB_PUBLISH_SUCCESS = 6;
    public static final int REPORT_TYPE_GRAB_SUCCESS = 1;
    public static final int REPORT_TYPE_GRAB_TIME_EXCEED = 5;
    public static final int REPORT_TYPE_UNKNOWN = 0;
    /**
     * Codes for status; the primitive field starts at 0, so a new voice is STATUS_WAIT until set
     * to STATUS_FINISH (1).
     */
    public static final int STATUS_FINISH = 1;
    public static final int STATUS_WAIT = 0;
    @Nullable
    public Long bgmPitch = 0L;
    public boolean disableGrab;

    /**
     * Null until set; the setter takes any SingChainsSliceVO, whether or not it is in voiceList.
     */
    @Nullable
    public SingChainsSliceVO grabbedSlice;

    @Nullable
    public Integer lockSeconds = 0;
    public int permitType;
    @Nullable
    public String promptInfo = "";

    @Nullable
    public Integer reportType = 0;
    public int status;
    /**
     * Null until a list is set, so readers must handle null as well as an empty list.
     */
    @Nullable
    public List<SingChainsSliceVO> voiceList;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Nullable
    public final Long getBgmPitch() {
        return this.bgmPitch;
    }

    public final boolean getDisableGrab() {
        return this.disableGrab;
    }

    @Nullable
    public final SingChainsSliceVO getGrabbedSlice() {
        return this.grabbedSlice;
    }

    @Nullable
    public final Integer getLockSeconds() {
        return this.lockSeconds;
    }

    public final int getPermitType() {
        return this.permitType;
    }

    @Nullable
    public final String getPromptInfo() {
        return this.promptInfo;
    }

    @Nullable
    public final Integer getReportType() {
        return this.reportType;
    }

    public final int getStatus() {
        return this.status;
    }

    @Nullable
    public final List<SingChainsSliceVO> getVoiceList() {
        return this.voiceList;
    }

    public final void setBgmPitch(@Nullable Long bgmPitch) {
        this.bgmPitch = bgmPitch;
    }

    public final void setDisableGrab(boolean disableGrab) {
        this.disableGrab = disableGrab;
    }

    public final void setGrabbedSlice(@Nullable SingChainsSliceVO singChainsSliceVO) {
        this.grabbedSlice = singChainsSliceVO;
    }

    public final void setLockSeconds(@Nullable Integer lockSeconds) {
        this.lockSeconds = lockSeconds;
    }

    public final void setPermitType(int permitType) {
        this.permitType = permitType;
    }

    public final void setPromptInfo(@Nullable String promptInfo) {
        this.promptInfo = promptInfo;
    }

    public final void setReportType(@Nullable Integer reportType) {
        this.reportType = reportType;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setVoiceList(@Nullable List<SingChainsSliceVO> voiceList) {
        this.voiceList = voiceList;
    }
}
