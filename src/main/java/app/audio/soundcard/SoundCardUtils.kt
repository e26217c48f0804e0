/*
 * Detects whether a USB audio device is plugged in, decides whether the user counts as a
 * sound-card user, reports device details as custom stats, and posts a
 * SoundCardUsbStateChangeEvent when that decision changes. detectSoundCard drives the flow: for
 * each USB input it stores the input type and product name in the shared fields, then fills a
 * stats map through putAudioProfiles, putOutputDeviceInfo and appendUsbDeviceInfo. In between it
 * calls updateSoundCardUserState, which reads those fields. putOutputDeviceInfo must run before
 * updateSoundCardUserState because it sets deviceOutputType. getSoundCardState and isSoundCardUser
 * only read the stored result, and reportStereoDevices reports output stereo support on its own.
 */
package app.audio.soundcard

import android.content.Context
import android.hardware.usb.UsbManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import app.analytics.KanasReporter
import app.logging2.ImLogger
import app.switchconfig.SwitchConfigManagerImpl
import app.util6.AudioFeatureSwitch
import app.util6.JsonUtils
import app.util8.AppContextHolder
import com.zalmevik.framework.common.tools.media.event.SoundCardUsbStateChangeEvent
import com.zalmevik.framework.common.tools.model.ImvOTGConfig
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import org.greenrobot.eventbus.EventBus

object SoundCardUtils {

    /**
     * Last decided state; updateSoundCardUserState posts an event whenever it changes, and
     * detectSoundCard's reset posts one only on a true-to-false change.
     */
    var soundCardUser = false
    /**
     * Read once when the object is first used; whenever parsing it yields null,
     * updateSoundCardUserState falls back to comparing device types.
     */
    var otgConfigJson = SwitchConfigManagerImpl.getInstance().getString("imv_otg_config_android", "")
    /**
     * AudioDeviceInfo type of the last USB input seen, or -1 when none is known.
     */
    var deviceInputType = -1
    /**
     * Written only by putOutputDeviceInfo; -1 means no USB output was found on the last scan.
     */
    var deviceOutputType = -1
    /**
     * Product name matched against the config lists; "" when no USB input is known or the device
     * has no name.
     */
    var deviceInputProduct: String? = ""

    fun detectSoundCard() {
        // When PatchProxy reports the call as handled, the body is skipped; the same guard opens
        // every other method here except isSoundCardUser.
        if (PatchProxy.applyVoid(
                null,
                this,
                SoundCardUtils::class.java,
                "3"
            )
        ) {
            return
        }
        try {
            val audioManager = AppContextHolder.getAppContext()
                .getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return
            // Below API 28 nothing is scanned and all shared fields keep their previous values.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                var hasUsbCardInfo = false
                // With several USB inputs, each one is reported separately and overwrites the
                // shared fields, so the last one decides the final state.
                audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS).forEach { device ->
                    if (device.type == AudioDeviceInfo.TYPE_USB_DEVICE || device.type == AudioDeviceInfo.TYPE_USB_HEADSET) {
                        val scanDetectStartTime = System.currentTimeMillis()
                        val usbInfo = HashMap<String, String>()
                        usbInfo["deviceTypeInput"] = device.type.toString()
                        usbInfo["productName"] = device.productName?.toString() ?: ""
                        usbInfo["sampleRates"] = device.sampleRates.contentToString()
                        usbInfo["channelMasks"] = device.channelMasks.contentToString()
                        usbInfo["encodings"] = device.encodings.contentToString()
                        // Stored before updateSoundCardUserState runs, since it decides from these
                        // fields.
                        deviceInputType = device.type
                        deviceInputProduct = device.productName?.toString() ?: ""
                        putAudioProfiles(device, usbInfo)
                        // Must precede the state update: it resets and sets deviceOutputType,
                        // which the update compares with the input type.
                        putOutputDeviceInfo(audioManager, usbInfo)
                        updateSoundCardUserState()
                        appendUsbDeviceInfo(AppContextHolder.getAppContext(), usbInfo)
                        KanasReporter.reportCustomStatWithMap(
                            "IMV_DEVICE_CUSTOM_AUDIO_INFO",
                            usbInfo,
                            false
                        )
                        val isSoundCardUserMap = HashMap<String, String>()
                        // Sent as "1" or "0" after the update, so it reflects the state decided
                        // from this device.
                        isSoundCardUserMap["isSoundCardUser"] = if (soundCardUser) "1" else "0"
                        KanasReporter.reportCustomStatWithMap(
                            "IS_SOUND_CARD_USER",
                            isSoundCardUserMap,
                            false
                        )

                        hasUsbCardInfo = true
                        ImLogger.log("SpeakerUtils", "use time : " + (System.currentTimeMillis() - scanDetectStartTime))
                    }

                }

                ImLogger.log("SpeakerUtils", "devices hasUsbCardInfo : $hasUsbCardInfo")

                // With no USB input, everything is reset; the false event is posted only if the
                // user was a sound-card user, so repeated scans without a device post nothing.
                if (!hasUsbCardInfo) {
                    if (soundCardUser) {
                        EventBus.getDefault().post(
                            SoundCardUsbStateChangeEvent(
                                false
                            )
                        )
                    }
                    soundCardUser = false
                    deviceInputType = -1
                    deviceOutputType = -1
                    deviceInputProduct = ""
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Recomputes soundCardUser from the shared device fields and the parsed config.
     */
    fun updateSoundCardUserState() {
        if (PatchProxy.applyVoid(
                null,
                this,
                SoundCardUtils::class.java,
                "5"
            )
        ) {
            return
        }

        ImLogger.log(
            "SpeakerUtils",
            "otgData deviceOutPutType:$deviceOutputType deviceInPutType:$deviceInputType deviceInputProduce:$deviceInputProduct"
        )

        // A missing input or output side means no sound card, without consulting the config.
        if (deviceOutputType == -1 || deviceInputType == -1) {
            if (soundCardUser) {
                EventBus.getDefault().post(
                    SoundCardUsbStateChangeEvent(
                        false
                    )
                )
            }
            soundCardUser = false
            return
        }

        val otgConfig = JsonUtils.fromJson(otgConfigJson, ImvOTGConfig::class.java)
        ImLogger.log("SpeakerUtils", "otgConfig isNull ${otgConfig == null}")
        val newState = if (otgConfig == null) {
            ImLogger.log(
                "SpeakerUtils",
                "otgData is Null deviceOutPutType:$deviceOutputType deviceInPutType:$deviceInputType"
            )
            // Without config, a USB input and a USB output of different types count as a sound
            // card; for example a TYPE_USB_DEVICE input with a TYPE_USB_HEADSET output gives true,
            // while both TYPE_USB_HEADSET gives false.
            deviceOutputType != deviceInputType
        } else {
            // 未命中白名单或黑名单时保持原状态
            var isSoundCard = soundCardUser
            // Matching is by substring, and the blacklist runs after the whitelist, so it wins:
            // for product "ABC Mixer" with whitelist ["Mixer"] and blacklist ["ABC"] the result is
            // false. An empty product name skips both lists.
            if (!deviceInputProduct.isNullOrEmpty()) {
                otgConfig.whitelist?.forEach { item ->
                    if (deviceInputProduct?.contains(item) == true) {
                        isSoundCard = true
                        ImLogger.log("SpeakerUtils", "deviceInputProduce:$deviceInputProduct is whitelist")
                    }
                }
                otgConfig.blackList?.forEach { item ->
                    if (deviceInputProduct?.contains(item) == true) {
                        ImLogger.log("SpeakerUtils", "deviceInputProduce:$deviceInputProduct is blackList")
                        isSoundCard = false
                    }
                }
            }
            isSoundCard
        }

        ImLogger.log(
            "SpeakerUtils",
            "otgData is Null oldState:${this.soundCardUser} isSoundCardUser:$newState"
        )

        // An unchanged state posts no event, so listeners only see real transitions.
        if (this.soundCardUser == newState) {
            return
        }
        this.soundCardUser = newState
        EventBus.getDefault().post(
            SoundCardUsbStateChangeEvent(
                isUseSoundCard = this.soundCardUser
            )
        )
    }

    /**
     * Returns "1" on an emulator, regardless of soundCardUser, "2" for a sound-card user, and "0"
     * otherwise.
     */
    fun getSoundCardState(): String {
        val proxyResult = PatchProxy.apply(null, this, SoundCardUtils::class.java, "8")
        // Any result other than the PatchProxyResult sentinel replaces the computed value.
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as String
        }
        return if (AudioFeatureSwitch.isEmulator()) {
            "1"
        } else if (soundCardUser) {
            "2"
        } else {
            "0"
        }
    }

    /**
     * Returns the cached decision without scanning; it stays false until detectSoundCard has run.
     */
    fun isSoundCardUser(): Boolean {
        return soundCardUser
    }

    /**
     * Reports whether any output device supports two channels, concatenating the masks of every
     * such device.
     */
    fun reportStereoDevices(context: Context) {
        if (PatchProxy.applyVoidOneRefs(context, this, SoundCardUtils::class.java, "2")) {
            return
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            //Android 7.0以下不统计
            return
        }
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        if (audioManager == null) {
            return
        }
        var hasOutputDevices = false
        var channelMasks = ""
        var channelIndexMasks = ""
        val deviceInfos = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        deviceInfos.forEach {
            if (it.channelCounts.contains(2)) {
                hasOutputDevices = true
                for (channelIndexMask in it.channelIndexMasks) {
                    // Each value is followed by a comma, so index masks 1 and 3 become "1,3,";
                    // values from several devices run together in one string.
                    channelIndexMasks += "${channelIndexMask},"
                }
                for (channelMask in it.channelMasks) {
                    channelMasks += "${channelMask},"
                }
            }
        }
        val deviceMaps = HashMap<String, String>()
        deviceMaps["supportsStereo"] = if (hasOutputDevices) "1" else "0"
        deviceMaps["channelMasks"] = channelMasks
        deviceMaps["channelIndexMasks"] = channelIndexMasks
        KanasReporter.reportCustomStatWithMap(
            "DEVICE_CUSTOM_AUDIO_INFO",
            deviceMaps,
            false
        )
    }

    /**
     * Adds the vendor and product IDs of every attached USB device, audio or not, to the stats
     * map.
     */
    fun appendUsbDeviceInfo(
        context: Context,
        usbInfo: HashMap<String, String>
    ) {
        if (PatchProxy.applyVoidTwoRefs(context, usbInfo, this, SoundCardUtils::class.java, "7")) {
            return
        }
        val usbManager = context
            .getSystemService(Context.USB_SERVICE) as UsbManager
        // 获取所有连接的 USB 设备
        val connectedDevices = usbManager.deviceList
        val vendorIds = ArrayList<String>()
        val productIds = ArrayList<String>()
        val deviceNames = ArrayList<String>()

        connectedDevices.values.forEach {
            deviceNames.add(it.deviceName)
            // IDs are written in lowercase hex, so vendorId 4660 becomes "1234", and the list is
            // stored as "[1234, ...]".
            vendorIds.add(it.vendorId.toString(16))
            productIds.add(it.productId.toString(16))
        }

        usbInfo["vendorIdsStr"] = vendorIds.toString()
        usbInfo["productIdsStr"] = productIds.toString()
    }

    /**
     * Adds the device's audio profiles to the map on API 31 and above; any failure is only logged,
     * so the caller's reporting continues.
     */
    fun putAudioProfiles(
        device: AudioDeviceInfo,
        usbInfo: HashMap<String, String>
    ) {
        if (PatchProxy.applyVoidTwoRefs(device, usbInfo, this, SoundCardUtils::class.java, "6")) {
            return
        }
        // 尝试获取 AudioProfile 信息 (需要 Android 12+)
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val audioProfiles = device.audioProfiles
                // Profiles are joined with ", " by each profile's own string form.
                usbInfo["audioProfiles"] = audioProfiles.joinToString()
            } else {
                ImLogger.log(
                    "SpeakerUtils",
                    "Audio Profiles: 需要Android 12 (API 31) 或更高版本"
                )
            }
        } catch (e: Exception) {
            ImLogger.log("SpeakerUtils", "Audio Profiles: 获取失败 - ${e.message}")
        }
    }
    /**
     * Records the USB output device's details under keys ending in "Output", so they do not
     * overwrite the input's keys in the shared map.
     */
    fun putOutputDeviceInfo(
        audioManager: AudioManager,
        usbInfo: HashMap<String, String>
    ) {
        if (PatchProxy.applyVoidTwoRefs(audioManager, usbInfo, this, SoundCardUtils::class.java, "4")) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Reset first so an output from an earlier scan cannot survive; if several USB outputs
            // exist, the last one wins.
            deviceOutputType = -1
            audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).forEach { device ->
                if (device.type == AudioDeviceInfo.TYPE_USB_DEVICE || device.type == AudioDeviceInfo.TYPE_USB_HEADSET) {
                    usbInfo["deviceTypeOutput"] = device.type.toString()
                    deviceOutputType = device.type
                    usbInfo["productNameOutput"] = device.productName?.toString() ?: ""
                    usbInfo["sampleRatesOutput"] = device.sampleRates.contentToString()
                    usbInfo["channelMasksOutput"] = device.channelMasks.contentToString()
                    usbInfo["encodingsOutput"] = device.encodings.contentToString()
                }

            }
        }
    }
}
