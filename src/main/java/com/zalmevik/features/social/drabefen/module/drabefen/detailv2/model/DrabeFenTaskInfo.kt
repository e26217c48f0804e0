/*
 * Bundles one task-screen response: band info, members plus the viewer's own entry, an activity
 * banner with its colour string, and the task groups.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo

/**
 * Both the members list and its entries may be null, so callers check each one.
 */
data class DrabeFenTaskInfo constructor(
        @SerializedName("bandInfo") val bandInfo: TaskBandInfo?,
        @SerializedName("members") val members: List<DrabeFenMemberInfo?>?,
        @SerializedName("selfInfo") val selfInfo: DrabeFenMemberInfo?,
        @SerializedName("activeInfo") val activeInfo: String?,
        @SerializedName("activeInfoBgColor") val activeInfoBgColor: String?,
        @SerializedName("taskGroups") val taskGroups: List<TaskGroup>?,
        @SerializedName("curLevel") val curLevel: Int = 0,
        @SerializedName("showNoCaptainTaskTip") val showNoCaptainTaskTip: Boolean = false
) : BaseItem()
