/*
 * Holds compact club status; every field has a default, so it builds with no arguments, leaving
 * icon and followStatus null.
 */
package com.kwai.hisense.live.data.service.response

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.zalmevik.framework.common.model.userinfo.IconInfo

data class SimpleSelleNixInfo(
    var clubId: Long = 0,
    var alightStatus: Int = 0,
    var level: Int = 0,
    var icon: IconInfo? = null,
    var followStatus: Int? = null
): BaseItem()
