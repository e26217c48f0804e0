/*
 * Gson model of one task's progress: its sub-task details, whether it is current, an award text
 * and a sub-task relation code. Each is a public nullable field with a final getter and setter
 * that add no checks.
 */
package com.kwai.hisense.live.data.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class TaskProcess extends BaseItem {
    @Nullable
    public List<TaskProcessDetail> taskProcessList;

    @Nullable
    public final List<TaskProcessDetail> getTaskProcessList() {
        return this.taskProcessList;
    }

    public final void setTaskProcessList(@Nullable List<TaskProcessDetail> list) {
        this.taskProcessList = list;
    }

    /**
     * The boxed false holds only until a null is set or parsed; unboxing a null current throws
     * NullPointerException.
     */
    @Nullable
    public Boolean current = false;

    @Nullable
    public final Boolean getCurrent() {
        return this.current;
    }

    public final void setCurrent(@Nullable Boolean current) {
        this.current = current;
    }

    @Nullable
    public String awardContent = "";

    @Nullable
    public final String getAwardContent() {
        return this.awardContent;
    }

    public final void setAwardContent(@Nullable String awardContent) {
        this.awardContent = awardContent;
    }

    /**
     * -1 is kept when the key is absent.
     */
    @Nullable
    public Integer subTaskRelation = -1;

    @Nullable
    public final Integer getSubTaskRelation() {
        return this.subTaskRelation;
    }

    public final void setSubTaskRelation(@Nullable Integer subTaskRelation) {
        this.subTaskRelation = subTaskRelation;
    }
}
