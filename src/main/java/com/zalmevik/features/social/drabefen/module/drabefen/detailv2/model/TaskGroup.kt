/*
 * Bundles DrabeFenTask items under one group id, type and name, with each field bound to its JSON
 * key by Gson.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/**
 * Callers may omit groupId and groupType, and tasks itself may be null.
 */
data class TaskGroup(
    @SerializedName("groupId")
    val groupId: String? = null,
    @SerializedName("groupType")
    val groupType: String? = null,
    @SerializedName("groupName")
    val groupName: String?,
    @SerializedName("tasks")
    val tasks: List<DrabeFenTask>?,
) : BaseItem()
