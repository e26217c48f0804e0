/*
 * Builds a LayoutPlayingSync node from one boolean and, on update, pushes that flag into an
 * existing node and applies it. create, update and hashCode first call PatchProxy, and any result
 * other than the PatchProxyResult class marker is returned in place of the body. equals compares
 * only the flag.
 */
package com.kwai.kcmp.compose.extension

import app.layout.sync.LayoutPlayingSync
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import ui.measure.Element2

class BooleanNodeElement(@JvmField val enabled: Boolean) : Element2<LayoutPlayingSync>() {

    override fun create(): LayoutPlayingSync {
        val proxyResult = PatchProxy.apply(null, this, BooleanNodeElement::class.java, "1")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as LayoutPlayingSync
        }
        return LayoutPlayingSync(enabled)
    }

    override fun update(node: LayoutPlayingSync) {
        if (PatchProxy.applyVoidOneRefs(node, this, BooleanNodeElement::class.java, "3")) {
            return
        }
        node.setPlaying(enabled)
        // applyPlayingState runs after setPlaying, so it sees the new flag whether or not the
        // value changed.
        node.applyPlayingState()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BooleanNodeElement) return false
        if (enabled != other.enabled) return false
        return true
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.apply(null, this, BooleanNodeElement::class.java, "2")
        if (proxyResult !== PatchProxyResult::class.java) {
            return (proxyResult as Number).toInt()
        }
        return java.lang.Boolean.hashCode(enabled)
    }
}
