package slide

import com.tencent.mmkv.MMKV

/**
 * The room's slide switch (划屏开关): whether a swipe in the live room moves to the next room.
 * The room settings panel sets it; RoomModeChecker reads it. It is on until the user turns it off.
 */
object SlideSwitchConfig {

    private val store by lazy { MMKV.mmkvWithID("room_slide_switch") }

    @JvmStatic
    fun isSlideSwitchOn(): Boolean = store.getBoolean("slideSwitchOn", true)

    @JvmStatic
    fun setSlideSwitch(on: Boolean) {
        store.putBoolean("slideSwitchOn", on)
    }
}
