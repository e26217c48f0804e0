/*
 * Holds a gift level number with its full and small medal manifests and a colour string.
 */
package com.kwai.hisense.framework.model.ktv

import com.zalmevik.framework.common.model.UrlManifest
import com.kwai.sun.hisense.util.okhttp.BaseItem

class KtvGiftLevel : BaseItem() {
    var level: Int? = 0
    var levelMedal: UrlManifest? = null
    var color: String? = ""
    var smallLevelMedal: UrlManifest? = null
}
