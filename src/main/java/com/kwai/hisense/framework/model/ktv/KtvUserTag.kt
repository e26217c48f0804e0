/*
 * Tag holding text plus two colour strings; isValid is true only when none of the three is null or
 * empty.
 */
package com.kwai.hisense.framework.model.ktv

import android.text.TextUtils
import com.kwai.sun.hisense.util.okhttp.BaseItem

class KtvUserTag : BaseItem() {
    var tag: String? = ""
    var textColor: String? = ""
    var backColor: String? = ""

    companion object

    fun isValid(): Boolean {
        return !TextUtils.isEmpty(tag) && !TextUtils.isEmpty(textColor) && !TextUtils.isEmpty(backColor)
    }
}
