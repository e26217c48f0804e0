/*
 * Holds nullable task experience totals and pending coin, diamond and gift rewards, all numbers
 * starting at zero.
 */
package com.kwai.hisense.framework.model.userinfo

import com.kwai.sun.hisense.util.okhttp.BaseItem

class DrabeFenExtInfo : BaseItem() {
    var totalTaskExp: Int? = 0

    var finishedExp: Int? = 0

    var toGetCoins: Int? = 0

    var toGetDiamonds: Int? = 0

    var toGetGifts : List<String>? = null
}
