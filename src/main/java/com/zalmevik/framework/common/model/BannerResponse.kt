package com.zalmevik.framework.common.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

import java.util.ArrayList

/**
 * One page of Banner items with a non-null nextCursor string; equality covers both.
 */
data class BannerResponse(
    val list: ArrayList<Banner>,
    val nextCursor: String
) : BaseItem()
