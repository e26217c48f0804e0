/*
 * Carries room activity info as integer keys mapped to strings.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import java.util.HashMap

data class RoomActivityMessageModel(val activityInfo: HashMap<Int, String>) : BaseItem()
