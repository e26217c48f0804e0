/*
 * Mutable tool entry with text fields and integer type and status codes, both starting at -1.
 */
package com.kwai.hisense.framework.model.userinfo

import com.kwai.sun.hisense.util.okhttp.BaseItem

class TeamToolInfo : BaseItem() {
    var id: String? = ""

    var type: Int? = -1

    var text: String? = ""

    var name: String? = ""

    var tips: String? = ""

    var status: Int? = -1

    /**
     * Status codes for a tool. The default status of -1 equals STATUS_UN_KNOW, and 0 to 2 run from
     * not yet used to finished.
     */
    companion object {
        const val STATUS_UN_KNOW = -1

        const val STATUS_TO_USE = 0

        const val STATUS_USING = 1

        const val STATUS_FINISH = 2
    }
}
