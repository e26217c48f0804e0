/*
 * Holds an image's URL, optional click link, pixel size, id and a click-off flag; every property
 * defaults to empty, zero or false.
 */
package com.zalmevik.framework.common.model.userinfo

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class IconInfo(
    var url: String = "",           // 图片URL
    var jumpLink: String? = "",     // 点击跳转链接
    var width: Int = 0,             // 图片宽度
    var height: Int = 0,            // 图片高度
    var id: String? = "",            // 标识id
    var disableClick: Boolean = false
) : BaseItem()
