package app.util6

import android.os.Build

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
}
