/*
 * Holds one task's progress as a mutable value object: a numeric target and current value, each
 * paired with a display string, plus a task type, a custom progress name and a description. Every
 * field is public and also has a matching getter and setter, which read or write the field
 * directly with no checks.
 */
package com.kwai.hisense.live.data.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class TaskProcessDetail extends BaseItem {
    @Nullable
    public Integer taskType = -1;
    @Nullable
    public Integer targetVal = -1;
    @Nullable
    public String targetValShow = "";
    @Nullable
    public Integer currentVal = -1;
    @Nullable
    public String currentValShow = "";
    @Nullable
    public String customProgressName = "";
    @Nullable
    public String taskDesc = "";

    @Nullable
    public final Integer getCurrentVal() {
        return this.currentVal;
    }

    @Nullable
    public final String getCurrentValShow() {
        return this.currentValShow;
    }

    @Nullable
    public final String getCustomProgressName() {
        return this.customProgressName;
    }

    @Nullable
    public final Integer getTargetVal() {
        return this.targetVal;
    }

    @Nullable
    public final String getTargetValShow() {
        return this.targetValShow;
    }

    @Nullable
    public final String getTaskDesc() {
        return this.taskDesc;
    }

    @Nullable
    public final Integer getTaskType() {
        return this.taskType;
    }

    /**
     * The setters take null and store it as given, which replaces the -1 or empty default.
     */
    public final void setCurrentVal(@Nullable Integer currentVal) {
        this.currentVal = currentVal;
    }

    public final void setCurrentValShow(@Nullable String currentValShow) {
        this.currentValShow = currentValShow;
    }

    public final void setCustomProgressName(@Nullable String customProgressName) {
        this.customProgressName = customProgressName;
    }

    public final void setTargetVal(@Nullable Integer targetVal) {
        this.targetVal = targetVal;
    }

    public final void setTargetValShow(@Nullable String targetValShow) {
        this.targetValShow = targetValShow;
    }

    public final void setTaskDesc(@Nullable String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public final void setTaskType(@Nullable Integer taskType) {
        this.taskType = taskType;
    }
}
