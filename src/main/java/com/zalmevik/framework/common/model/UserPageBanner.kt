package com.zalmevik.framework.common.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/**
 * Immutable bar model with id, button text, icon, link and text. richText sits outside the
 * constructor, so equality ignores it, and it is marked transient. BAR_ID_FIRST_WORK_GUIDE holds
 * one bar id.
 */
data class UserPageBanner(
    val barId: String,
    val buttonText: String,
    val icon: String,
    val link: String,
    val text: String
) : BaseItem() {

    @Transient
    var richText: CharSequence? = null

    companion object {
        const val BAR_ID_FIRST_WORK_GUIDE = "first_work_guide"
    }
}
