/*
 * Data model for a user's name, a robot's name and head, and a head audit status, with a getter
 * and setter for each. Its constructors follow the Kotlin default-argument pattern: the no-arg
 * form goes through the bitmask constructor, which fills in defaults and hands off to the full
 * constructor.
 */
package com.zalmevik.features.social.torrenor.module.setting.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MateInfo extends BaseItem {

    @Nullable
    public String myName;

    @Nullable
    public String robotHead;

    @Nullable
    public String robotName;

    public int headAuditStatus;

    /**
     * Stores its arguments as given, nulls included.
     */
    public MateInfo(@Nullable String myName, @Nullable String robotHead, @Nullable String robotName,
                    int headAuditStatus) {
        this.myName = myName;
        this.robotHead = robotHead;
        this.robotName = robotName;
        this.headAuditStatus = headAuditStatus;
    }

    // Each bit set in i replaces the matching argument with its default ("" or -1)
    public MateInfo(String myName, String robotHead, String robotName, int headAuditStatus, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? "" : myName, (i & 2) != 0 ? "" : robotHead,
                (i & 4) != 0 ? "" : robotName, (i & 8) != 0 ? -1 : headAuditStatus);
    }

    /**
     * Mask 15 sets bits 1, 2, 4 and 8, so every argument takes its default: three empty strings
     * and a head audit status of -1, replacing all the nulls passed here.
     */
    public MateInfo() {
        this(null, null, null, 0, 15, null);
    }

    public final int getHeadAuditStatus() {
        return headAuditStatus;
    }

    @Nullable
    public final String getMyName() {
        return myName;
    }

    @Nullable
    public final String getRobotHead() {
        return robotHead;
    }

    @Nullable
    public final String getRobotName() {
        return robotName;
    }

    public final void setHeadAuditStatus(int headAuditStatus) {
        this.headAuditStatus = headAuditStatus;
    }

    public final void setMyName(@Nullable String myName) {
        this.myName = myName;
    }

    public final void setRobotHead(@Nullable String robotHead) {
        this.robotHead = robotHead;
    }

    public final void setRobotName(@Nullable String robotName) {
        this.robotName = robotName;
    }
}
