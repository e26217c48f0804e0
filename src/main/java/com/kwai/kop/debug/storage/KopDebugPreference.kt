/*
 * Stores the debug panel's switches in a private SharedPreferences file, which is opened lazily
 * from the Kop config context. Each setter writes one key with apply() and each getter reads it
 * back with a fixed default. Because apply() updates memory at once, a getter sees the new value
 * right after its setter. Each method first offers the call to PatchProxy and returns early if
 * PatchProxy handles it.
 */
package com.kwai.kop.debug.storage

import android.content.Context
import android.content.SharedPreferences
import com.kwai.kop.Kop
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object KopDebugPreference {

    /**
     * This is resolved on first access, so Kop's config must be available before any getter or
     * setter runs.
     */
    private val mSharedPreference: SharedPreferences by lazy {
        Kop.resolveConfig().context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    /**
     * 文件浏览器服务是否开启
     */
    fun setFileBrowserServiceEnabled(enabled: Boolean) {
        if (PatchProxy.isSupport(KopDebugPreference::class.java)
            && PatchProxy.applyVoidOneRefs(enabled, this, KopDebugPreference::class.java, "5")) {
            return
        }
        mSharedPreference.edit()
            .putBoolean(KEY_FILE_BROWSER_SERVICE_ENABLED, enabled)
            .apply()
    }

    fun isFileBrowserServiceEnabled(): Boolean {
        // PatchProxy returns the PatchProxyResult class as a sentinel when it leaves the call
        // alone; any other value is returned as the result.
        val result = PatchProxy.apply(null, this, KopDebugPreference::class.java, "4")
        if (result !== PatchProxyResult::class.java) {
            return result as Boolean
        }
        // This defaults to false when the key has never been written.
        return mSharedPreference.getBoolean(KEY_FILE_BROWSER_SERVICE_ENABLED, false)
    }

    /**
     * 预加载是否生效
     */
    fun setPreloadEnabled(enabled: Boolean) {
        if (PatchProxy.isSupport(KopDebugPreference::class.java)
            && PatchProxy.applyVoidOneRefs(enabled, this, KopDebugPreference::class.java, "3")) {
            return
        }
        mSharedPreference.edit()
            .putBoolean(KEY_PRELOAD_ENABLED, enabled)
            .apply()
    }

    fun isPreloadEnabled(): Boolean {
        val result = PatchProxy.apply(null, this, KopDebugPreference::class.java, "2")
        if (result !== PatchProxyResult::class.java) {
            return result as Boolean
        }
        // Unlike the file browser flag, preload defaults to true when unset.
        return mSharedPreference.getBoolean(KEY_PRELOAD_ENABLED, true)
    }

    /**
     * main_sub 开关的控制方式：强制关闭、强制开启或跟随 Switch
     */
    fun setMainSubControl(control: KopDebugControl) {
        if (PatchProxy.applyVoidOneRefs(control, this, KopDebugPreference::class.java, "7")) {
            return
        }
        mSharedPreference.edit()
            .putInt(KEY_MAIN_SUB_ENABLED, control.ordinal)
            .apply()
    }

    fun getMainSubControl(): KopDebugControl {
        val result = PatchProxy.apply(null, this, KopDebugPreference::class.java, "6")
        if (result !== PatchProxyResult::class.java) {
            return result as KopDebugControl
        }
        // With nothing stored, the default is SWITCH's ordinal 2, and values()[2] gives back
        // SWITCH. A stored int outside 0..2 would throw at the next line, so only ordinals written
        // by setMainSubControl belong here.
        val ordinal = mSharedPreference.getInt(KEY_MAIN_SUB_ENABLED, KopDebugControl.SWITCH.ordinal)
        return KopDebugControl.values()[ordinal]
    }

    /**
     * SharedPreferences 文件名及键
     */
    const val PREF_NAME = "kop_debug"
    const val KEY_PRELOAD_ENABLED = "preload_enabled"
    const val KEY_FILE_BROWSER_SERVICE_ENABLED = "file_browser_service_enabled"
    /**
     * This key holds an int ordinal, not a boolean, despite its name.
     */
    const val KEY_MAIN_SUB_ENABLED = "main_sub_enabled"
}
