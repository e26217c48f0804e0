package app.audio.soundcard

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import app.util8.AppGlobals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder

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

    /** A rescan that finds the USB input but no longer the USB output is no sound card user any more. */
    @Test
    fun aRescanWithoutTheUsbOutputEndsTheSoundCardUser() {
        val audioManager = RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        shadowOf(audioManager).setInputDevices(listOf(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_USB_DEVICE).build()))
        shadowOf(audioManager).setOutputDevices(listOf(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_USB_HEADSET).build()))
        SoundCardUtils.detectSoundCard()
        assertEquals("2", SoundCardUtils.getSoundCardState())

        shadowOf(audioManager).setOutputDevices(listOf())
        SoundCardUtils.detectSoundCard()
        assertEquals(-1, SoundCardUtils.deviceOutputType)
        assertEquals("0", SoundCardUtils.getSoundCardState())
    }
}
