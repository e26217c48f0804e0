/*
 * Holds a type code and a list of text lines as a BaseItem value. Each of equals, hashCode and
 * toString first asks PatchProxy and returns that answer when it differs from the PatchProxyResult
 * class; otherwise it falls back to comparing or printing the fields.
 */
package com.zalmevik.framework.common.model.ktv

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

data class JalvoFenDesc(val type: Int, val texts: List<String>) :
    BaseItem() {

    override fun equals(other: Any?): Boolean {
        // Unlike the no-argument apply calls below, this call hands the compared object to
        // PatchProxy as its argument.
        val patched = PatchProxy.applyOneRefs(other, this, JalvoFenDesc::class.java, "4")
        if (patched != PatchProxyResult::class.java) {
            return patched as Boolean
        }

        if (this === other) return true

        if (other !is JalvoFenDesc) return false

        if (type != other.type) return false
        if (texts != other.texts) return false

        return true
    }

    override fun hashCode(): Int {
        val patched = PatchProxy.apply(null, this, JalvoFenDesc::class.java, "3")
        if (patched != PatchProxyResult::class.java) {
            return (patched as Number).toInt()
        }

        // Uses the usual 31-multiplier mix. For type 2 and a texts hash of 5 the result is 31*2+5
        // = 67; list hashing goes element by element, so equal lists hash alike.
        var result = type
        result = 31 * result + texts.hashCode()
        return result
    }

    override fun toString(): String {
        val patched = PatchProxy.apply(null, this, JalvoFenDesc::class.java, "2")
        if (patched != PatchProxyResult::class.java) {
            return patched as String
        }

        return "JalvoFenDesc(type=$type, texts=$texts)"
    }
}
