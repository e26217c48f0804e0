/*
 * Implements SwitchDelegate by forwarding config reads and subscriptions to the config provider of
 * KrnInternalManager, and returns the given default whenever no provider exists. getBoolean takes
 * another route: it picks a per-page switch config by key, finds the page's engine key through its
 * root tag, and then decides the switch from prefix blocks, a wildcard entry and per-page entries.
 */
package app.krn.config

import app.common2.ValueObserver
import app.krn.context.KrnContextHolder
import app.krn2.KrnLogger
import app.braveto.ChangeListener
import app.braveto.SwitchDelegate
import com.kuaishou.krn.KrnInternalManager
import com.kuaishou.krn.experiment.getTextCutFix2Config
import com.kuaishou.krn.experiment.getTextInputFixConfig
import java.lang.reflect.Type
import com.google.gson.JsonElement

class KrnSwitchProvider : SwitchDelegate {
    override fun getConfig(
        namespace: String?,
        key: String?,
        defaultValue: JsonElement?
    ): JsonElement? {
        // A missing provider and a null result both yield defaultValue.
        return KrnInternalManager.Companion.get().getConfigProvider()?.getModelFor(namespace, key, defaultValue)
            ?: defaultValue
    }

    override fun <T : Any?> getValue(
        namespace: String?,
        key: String?,
        type: Type?,
        defaultValue: T
    ): T {

        return KrnInternalManager.Companion.get().getConfigProvider()?.getValueOf(namespace, key, type, defaultValue)
            ?: defaultValue
    }

    override fun <T : Any?> subscribe(key: String, type: Type, defaultValue: T, callback: ChangeListener<T>) {
        // Without a provider, the callback is never registered.
        KrnInternalManager.Companion.get().getConfigProvider()?.observeValue(key, type, defaultValue, CallbackAdapter(callback))
    }

    /**
     * For engine key "shop_home" and falsePrefixSet {" shop"}, the result is false. Otherwise a
     * "*" entry of true gives true on every page, and with no wildcard a "shop_home" entry wins,
     * else defaultValue.
     */
    override fun getBoolean(rootTag: Int, key: String, defaultValue: Boolean): Boolean {
        val pageSwitchConfig = findPageSwitchConfig(key)
        if(pageSwitchConfig == null){
            KrnLogger.i("setReactPageSwitch: pageSwitchConfig is null")
            return defaultValue
        }
        val krnContext = KrnContextHolder.getContextByTag(rootTag)
        if(krnContext == null){
            KrnLogger.i("setReactPageSwitch: krnContext is null for rootTag:$rootTag")
            return defaultValue
        }
        val pageId = krnContext.engineKey

        // 页面 id 命中 falsePrefixSet 中任一前缀时关闭开关
        pageSwitchConfig.falsePrefixSet?.let { falsePrefixSet ->
            falsePrefixSet.forEach {
                if(pageId.startsWith(it.trim())){
                    return false
                }
            }
        }

        val pageSwitches = pageSwitchConfig.pageSwitches
        val wildcard = pageSwitches[PageSwitchConfig.WILDCARD]
        return wildcard ?: (pageSwitches[pageId] ?: defaultValue)
    }

    /**
     * Only these two keys have page switch configs; any other key makes getBoolean return its
     * default.
     */
    private fun findPageSwitchConfig(key: String): PageSwitchConfig? {
        return when (key) {
            "krnEnableTextInputFixed" -> getTextInputFixConfig()
            "krnEnableTextCutFix2"   -> getTextCutFix2Config()
            else                     -> null
        }
    }

    /**
     * Bridges the provider's observer type to the SwitchDelegate listener.
     */
    class CallbackAdapter<T : Any?>(private val  callback: ChangeListener<T>) : ValueObserver<T> {
        override fun onChanged(value: T & Any) {
            callback.onChanged(value)
        }
    }
}
