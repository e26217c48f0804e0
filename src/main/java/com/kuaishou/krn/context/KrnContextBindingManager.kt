/*
 * Keeps a process-wide registry of KrnContext objects held through weak references, so registering
 * a context does not keep it alive. bind adds entries and unbind removes them while pruning
 * references whose context has been collected; lookups either gather every entry for a bundle id
 * or pick the newest context matching a ReactContext and its current activity. Every method first
 * lets PatchProxy take over the call.
 */
package com.kuaishou.krn.context

import androidx.annotation.UiThread
import com.facebook.react.bridge.ReactContext
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.lang.ref.WeakReference
import app.krn.context.KrnContext

object KrnContextBindingManager {

    /**
     * Insertion order matters: findContext scans from the end, so the most recently bound match
     * wins. Cleared references stay here until the next unbind.
     */
    private val contexts = mutableListOf<WeakReference<KrnContext>>()

    @Synchronized
    fun bind(krnContext: KrnContext) {
        if (PatchProxy.applyVoidOneRefs(krnContext, this, KrnContextBindingManager::class.java, "1")) {
            return
        }
        // No duplicate check is made, so binding the same context twice adds two entries.
        contexts.add(WeakReference(krnContext))
    }

    @UiThread
    fun getContextsByBundleId(bundleId: String): List<WeakReference<KrnContext>> {
        val o = PatchProxy.applyOneRefs(bundleId, this, KrnContextBindingManager::class.java, "8")
        if (o != PatchProxyResult::class.java) return o as List<WeakReference<KrnContext>>
        val holder = mutableListOf<WeakReference<KrnContext>>()
        contexts.forEach {
            if (it.get()?.bundleId == bundleId) {
                holder.add(it)
            }
        }
        return holder
    }

    /**
     * 从最新 Activity 的 Context 开始匹配: [ReactContext.currentActivity] ==
     * [KrnContext.getActivity]
     *
     */
    @Synchronized
    fun findContext(context: ReactContext): KrnContext? {
        val o = PatchProxy.applyOneRefs(context, this, KrnContextBindingManager::class.java, "3")
        if (o != PatchProxyResult::class.java) return o as KrnContext?

        return contexts.findLast {
            val c = it.get() ?: return@findLast false
            c.reactInstance.reactInstanceManager.currentReactContext == context
                    && c.activity?.activity == context.currentActivity
        }?.get()
    }

    @Synchronized
    fun unbind(krnContext: KrnContext) {
        if (PatchProxy.applyVoidOneRefs(krnContext, this, KrnContextBindingManager::class.java, "2")) {
            return
        }
        // Removes every entry for krnContext plus every cleared reference, so duplicates from
        // repeated bind calls all go at once.
        contexts.removeAll {
            val c = it.get()
            c == null || c == krnContext
        }
    }
}
