/*
 * Region entry for a tree picker, identified by mCode and displayed from mName. mName is expected
 * to look like "prefix#label", and only the part after '#' is shown. Each overridden method first
 * asks PatchProxy; any result other than the PatchProxyResult class object is returned in place of
 * the body.
 */
package com.kwai.sun.hisense.config.city

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import android.text.TextUtils
import ui.widget.CharSequenceProvider
import ui.widget.TreeNode

open class RegionInfo(name: String?, code: String?) : BaseItem(), TreeNode {

    var mName: String? = name
    var mCode: String? = code

    constructor() : this(null, null)

    /**
     * A null code yields an empty string rather than null.
     */
    override fun getValue(): String {
        return if (mCode == null) {
            ""
        } else mCode!!
    }

    /**
     * Has no parent and no sub-entries, so it acts as a standalone leaf.
     */
    override fun getParent(): CharSequenceProvider? {
        return null
    }

    override fun getSubs(): List<CityInfo>? {
        return null
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.applyOneRefs(other, this, RegionInfo::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        if (other is RegionInfo) {
            // Equality depends on the code alone. Entries with different names but the same code
            // are equal, and two null codes compare equal.
            return TextUtils.equals(this.mCode, other.mCode)
        }
        return false
    }

    override fun getCharSequence(): CharSequence {
        val result = PatchProxy.apply(null, this, RegionInfo::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as CharSequence
        }
        if (this.mName == null) {
            return ""
        }
        // Index 1 needs a '#' with text after it. With limit 0, trailing empty parts are dropped,
        // so "11#" splits to ["11"] and the index throws. For example, "11#ABCDEFGHIJ" becomes
        // "ABCDEFGH...".
        var formatName = this.mName!!.split("#".toRegex(), 0).toTypedArray()[1]
        if (formatName.length > 8) {
            formatName = "${formatName.substring(0, 8)}..."
        }
        return formatName
    }

    val fullNameText: String?
        get() {
            val result = PatchProxy.apply(null, this, RegionInfo::class.java, "3")
            if (result != PatchProxyResult::class.java) {
                return result as String?
            }
            val name: String? = this.mName
            return if (name == null) {
                ""
            } else {
                val formatName = name.split("#".toRegex(), 0).toTypedArray()[1]
                // "--" is treated as a placeholder and shown as empty text. Unlike the line above,
                // the full label is not shortened.
                if ("--" == formatName) "" else formatName
            }
        }
}
