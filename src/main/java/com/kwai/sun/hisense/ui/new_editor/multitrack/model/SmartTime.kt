/*
 * Holds an amount of time paired with its TimeUnit and gives it value equality, a matching hash
 * and a readable string.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.model

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.util.concurrent.TimeUnit

class SmartTime(
    var time: Double,
    val unit: TimeUnit
) {
    /**
     * Equal only when both time and unit match. No unit conversion happens, so 1000 milliseconds
     * and 1 second are not equal.
     */
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.applyOneRefs(other, this, SmartTime::class.java, "4")
        if (result !== PatchProxyResult::class.java) {
            return result as Boolean
        }
        if (this === other) return true
        if (other !is SmartTime) return false

        // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0. This
        // agrees with the Double hash used in hashCode.
        if (java.lang.Double.compare(time, other.time) != 0) return false
        if (unit != other.unit) return false

        return true
    }

    override fun hashCode(): Int {
        val patched = PatchProxy.apply(null, this, SmartTime::class.java, "3")
        if (patched !== PatchProxyResult::class.java) {
            return (patched as Number).toInt()
        }
        var result = time.hashCode()
        result = 31 * result + unit.hashCode()
        return result
    }

    override fun toString(): String {
        val result = PatchProxy.apply(null, this, SmartTime::class.java, "2")
        if (result !== PatchProxyResult::class.java) {
            return result as String
        }
        return "SmartTime(time=$time, unit=$unit)"
    }
}
