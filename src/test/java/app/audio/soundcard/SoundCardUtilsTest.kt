package app.audio.soundcard

import android.media.AudioDeviceInfo
import app.util8.AppGlobals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SoundCardUtilsTest {

    @Before
    fun setUp() {
        AppGlobals.init(RuntimeEnvironment.getApplication())
        SoundCardUtils.otgConfigJson = ""
    }

    @Test
    fun aUsbInputAndADifferentUsbOutputMakeASoundCardUserAndTheSameTypeOrNoOutputDoesNot() {
        SoundCardUtils.deviceInputType = AudioDeviceInfo.TYPE_USB_DEVICE
        SoundCardUtils.deviceOutputType = AudioDeviceInfo.TYPE_USB_HEADSET
        SoundCardUtils.updateSoundCardUserState()
        assertEquals("2", SoundCardUtils.getSoundCardState())

        SoundCardUtils.deviceOutputType = AudioDeviceInfo.TYPE_USB_DEVICE
        SoundCardUtils.updateSoundCardUserState()
        assertEquals("0", SoundCardUtils.getSoundCardState())

        SoundCardUtils.deviceOutputType = AudioDeviceInfo.TYPE_USB_HEADSET
        SoundCardUtils.updateSoundCardUserState()
        SoundCardUtils.deviceOutputType = -1
        SoundCardUtils.updateSoundCardUserState()
        assertEquals("0", SoundCardUtils.getSoundCardState())
    }
}
