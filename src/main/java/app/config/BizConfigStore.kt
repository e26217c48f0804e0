package app.config

import kop.bundle.PresetBundle

/**
 * The bundles this APK ships preset for Kop, per business ("rt": KRN, "native": Tachikoma), and
 * their weights. This build ships no preset bundle, so Kop downloads every bundle it serves.
 */
object BizConfigStore {
    private val rtConfigs: List<PresetBundle> = emptyList()
    private val nativeConfigs: List<PresetBundle> = emptyList()

    @JvmStatic
    fun getRtConfigs(): List<PresetBundle> = rtConfigs

    @JvmStatic
    fun getNativeConfigs(): List<PresetBundle> = nativeConfigs

    /** Weight by bundle id; none without preset bundles. */
    @JvmStatic
    fun getConfigMap(): Map<String, Int> = emptyMap()
}
