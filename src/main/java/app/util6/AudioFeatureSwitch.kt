package app.util6

import android.os.Build
import app.audio.settings.EarbackHelper
import app.prefs2.AppPreferences

/**
 * Device checks behind the audio features. The channel name and the about screen ask whether the
 * app runs on an emulator.
 */
object AudioFeatureSwitch {

    /**
     * True on an emulator image: its build names the generic or SDK product, or the emulator's
     * virtual hardware (goldfish, ranchu).
     */
    fun isEmulator(): Boolean {
        val fingerprint = Build.FINGERPRINT.orEmpty()
        val model = Build.MODEL.orEmpty()
        val hardware = Build.HARDWARE.orEmpty()
        return fingerprint.startsWith("generic") ||
            fingerprint.contains("emulator") ||
            model.contains("Emulator") ||
            model.contains("Android SDK built for") ||
            Build.PRODUCT.orEmpty().startsWith("sdk") ||
            hardware == "goldfish" ||
            hardware == "ranchu"
    }

    /** The emulator check under the name the room, login and log filters call. */
    fun isEnabled(): Boolean = isEmulator()

    /** Ear-back support as the settings screen's own entry decides it (EarbackHelper). */
    val isSupported: Boolean
        get() = EarbackHelper.isEarbackSupported()

    /** The fallback answer when support is not known: ear-back on by default for this model. */
    val isAvailable: Boolean
        get() = EarbackHelper.getEarbackSupportFallback() == true

    /** Set when playback through OpenSL stuttered; the low-latency path is then kept off. */
    val isBlocked: Boolean
        get() = AppPreferences.getInstance().getBoolean(AppPreferences.OPENSL_BLOCKED, false)

    /** The ear-back settings screen's emulator ear-back synthesis switch; off until turned on. */
    val isEmulatorOn: Boolean
        get() = AppPreferences.getInstance().getBoolean(KEY_WORK_SHOP_EMULATOR_SUPPORT, false)

    fun setEmulatorSupport(emulatorSupport: Boolean) {
        AppPreferences.getInstance().putBoolean(KEY_WORK_SHOP_EMULATOR_SUPPORT, emulatorSupport)
    }

    private const val KEY_WORK_SHOP_EMULATOR_SUPPORT = "KEY_WORK_SHOP_EMULATOR_SUPPORT"
}
