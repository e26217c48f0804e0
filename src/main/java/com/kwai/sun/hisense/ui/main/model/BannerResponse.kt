/*
 * Data item pairing a list of banners with a next-cursor string.
 */
package com.kwai.sun.hisense.ui.main.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class BannerResponse(val list: ArrayList<Banner>, val nextCursor: String) : BaseItem()
