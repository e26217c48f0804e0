/*
 * Gson-mapped progress of one task: current against target counts, an action type, task and reward
 * texts, and an optional nested item of the same type under extraInformation. Each field stays
 * null when its JSON key is absent.
 */
package com.zalmevik.components.feed.common.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class TaskProgressItem extends BaseItem {
    @SerializedName("actionType")
    @Nullable
    public Integer actionType;
    @SerializedName("current")

    @Nullable
    public Integer current;
    /**
     * Same type as its owner, so Gson nests items as deep as the JSON goes.
     */
    @SerializedName("extraInformation")

    @Nullable
    public TaskProgressItem extraInformation;
    @SerializedName("rewardDescription")

    @Nullable
    public String rewardDescription;
    @SerializedName("target")

    @Nullable
    public Integer target;
    @SerializedName("taskDescription")

    @Nullable
    public String taskDescription;

    @Nullable
    public final Integer getActionType() {
        return this.actionType;
    }

    @Nullable
    public final Integer getCurrent() {
        return this.current;
    }

    @Nullable
    public final TaskProgressItem getExtraInformation() {
        return this.extraInformation;
    }

    @Nullable
    public final String getRewardDescription() {
        return this.rewardDescription;
    }

    @Nullable
    public final Integer getTarget() {
        return this.target;
    }

    @Nullable
    public final String getTaskDescription() {
        return this.taskDescription;
    }

    /**
     * The only setter; all other fields change only through Gson or direct field access.
     */
    public final void setExtraInformation(@Nullable TaskProgressItem taskProgressItem) {
        this.extraInformation = taskProgressItem;
    }
}
