/*
 * Maps integer view tags to the KrnContext that owns them, as a process-wide ConcurrentHashMap
 * singleton. get, put and the one-argument remove check KrnTraceFlag.enabled and, when it is set,
 * go to KrnWeakViewTagManager's getWeak, putWeak and removeWeak instead of this map's own storage.
 * getOrDefault, containsKey, containsValue and the two-argument remove never consult the flag and
 * work only on this map. Every override asks PatchProxy first and returns its answer when it is
 * not the PatchProxyResult sentinel.
 */
package com.kuaishou.krn.context

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.util.concurrent.ConcurrentHashMap
import app.krn.context.KrnContext
import app.krn.context.KrnTraceFlag

/**
 * 将View的tag值跟KrnContext绑定在一起
 */
object KrnViewTagManager : ConcurrentHashMap<Int, KrnContext>() {

    /**
     * The three flag-checking overrides call PatchProxy only when isSupport reports true for this
     * class, skipping the lookup otherwise.
     */
    override operator fun get(key: Int): KrnContext? {
        if (PatchProxy.isSupport(KrnViewTagManager::class.java)) {
            val result = PatchProxy.applyOneRefs(key, this, KrnViewTagManager::class.java, "1")
            if (result != PatchProxyResult::class.java) return result as KrnContext?
        }
        if (KrnTraceFlag.enabled)
            return KrnWeakViewTagManager.getWeak(key)
        return super.get(key)
    }

    /**
     * A null key reaching super throws NullPointerException, since ConcurrentHashMap accepts no
     * null keys.
     */
    override fun getOrDefault(key: Int?, defaultValue: KrnContext?): KrnContext? {
        val result = PatchProxy.applyTwoRefs(key, defaultValue, this, KrnViewTagManager::class.java, "12")
        if (result != PatchProxyResult::class.java) return result as KrnContext?
        return super.getOrDefault(key, defaultValue)
    }

    /**
     * With tracing off, returns the context previously stored for the tag, or null when the tag
     * was new.
     */
    override fun put(key: Int, value: KrnContext): KrnContext? {
        if (PatchProxy.isSupport(KrnViewTagManager::class.java)) {
            val result = PatchProxy.applyTwoRefs(key, value, this, KrnViewTagManager::class.java, "3")
            if (result != PatchProxyResult::class.java) return result as KrnContext?
        }
        if (KrnTraceFlag.enabled)
            return KrnWeakViewTagManager.putWeak(key, value)
        return super.put(key, value)
    }

    override fun containsKey(key: Int?): Boolean {
        val result = PatchProxy.applyOneRefs(key, this, KrnViewTagManager::class.java, "8")
        if (result != PatchProxyResult::class.java) return result as Boolean
        return super.containsKey(key)
    }

    /**
     * Scans every entry comparing with equals; a null value reaching super throws
     * NullPointerException.
     */
    override fun containsValue(value: KrnContext?): Boolean {
        val result = PatchProxy.applyOneRefs(value, this, KrnViewTagManager::class.java, "10")
        if (result != PatchProxyResult::class.java) return result as Boolean
        return super.containsValue(value)
    }

    /**
     * Returns the removed context, or null when the tag had no entry.
     */
    override fun remove(key: Int): KrnContext? {
        if (PatchProxy.isSupport(KrnViewTagManager::class.java)) {
            val result = PatchProxy.applyOneRefs(key, this, KrnViewTagManager::class.java, "4")
            if (result != PatchProxyResult::class.java) return result as KrnContext?
        }
        if (KrnTraceFlag.enabled)
            return KrnWeakViewTagManager.removeWeak(key)
        return super.remove(key)
    }

    /**
     * Removes only when the tag currently maps to exactly this context and reports whether it did.
     */
    override fun remove(key: Int?, value: KrnContext?): Boolean {
        val result = PatchProxy.applyTwoRefs(key, value, this, KrnViewTagManager::class.java, "6")
        if (result != PatchProxyResult::class.java) return result as Boolean
        return super.remove(key, value)
    }

}
