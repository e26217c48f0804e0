/*
 * Serves the FeatureFlags interface as a DRouter service by forwarding almost every call to the
 * SystemConfigHelper singleton, so this class keeps no copy of those values. Each forwarding
 * method calls getInstance() anew and returns the helper's result unchanged. What a method returns
 * is therefore set by the helper getter it calls, not by the method's own name. The one method
 * with its own logic is isSupported, which gates a per-user preference behind teenager mode and
 * memoizes the preference read in darkModeCache.
 */
package app.hub

import app.bridge6.FeatureFlags
import com.didi.drouter.annotation.Service
import com.zalmevik.framework.common.model.common.LoadResourceInfo
import com.kwai.sun.hisense.ui.common.SystemConfigHelper
import com.kwai.sun.hisense.util.TeenagerModeManager
import app.prefs2.AppPreferences
import app.userinfo2.UserInfoProvider

@Service(function = [FeatureFlags::class], cache = 2)
class SystemConfigService : FeatureFlags {

    /**
     * Holds the dark-mode answer after the first preference read in isSupported, and null means it
     * has not been read yet. No method of this class clears it, so a later change to the stored
     * preference or to the user id is not seen by this instance.
     */
    private var darkModeCache: Boolean? = null

    /**
     * Returns the helper's default mic alignment value as an Int, with no unit conversion or
     * bounds check here.
     */
    override fun getCount(): Int {
        return SystemConfigHelper.getInstance().getDefaultMicAlignMs()
    }

    override fun isRequired(): Boolean {
        return SystemConfigHelper.getInstance().isEnableAutoTunePreVocalProcess()
    }

    /**
     * Calls the helper's preloadResources and nothing else, so no state in this class is cleared.
     * getResourceInfo reads the helper's preload resources, which may be null.
     */
    override fun reset() {
        SystemConfigHelper.getInstance().preloadResources()
    }

    override fun isActive(): Boolean {
        return SystemConfigHelper.getInstance().isBarrageNewStyle()
    }

    override fun isMuted(): Boolean {
        return SystemConfigHelper.getInstance().isEnableBarrageMixerThreadPool()
    }

    override fun isDisabled(): Boolean {
        return SystemConfigHelper.getInstance().isDeviceCapAllowed()
    }

    override fun isConnected(): Boolean {
        return SystemConfigHelper.getInstance().isEnableExportBlockingMode()
    }

    override fun getTitle(): String {
        return SystemConfigHelper.getInstance().getAppMarketVersion()
    }

    override fun getSubtitle(): String {
        return SystemConfigHelper.getInstance().getShareTag()
    }

    override fun isVisible(): Boolean {
        return SystemConfigHelper.getInstance().isDisableJielongRankEntry()
    }

    override fun isRecording(): Boolean {
        return SystemConfigHelper.getInstance().isEnableFeedPreload()
    }

    /**
     * This is the only String getter here declared nullable, so callers must handle a missing gift
     * board URL.
     */
    override fun getLabel(): String? {
        return SystemConfigHelper.getInstance().getGiftBoardUrl()
    }

    override fun isRemote(): Boolean {
        return SystemConfigHelper.getInstance().isEnableSmoothAvSync()
    }

    override fun isFindTune(): Boolean {
        return SystemConfigHelper.getInstance().isEnableFindTune()
    }

    override fun isExpired(): Boolean {
        return SystemConfigHelper.getInstance().isEnableSpeakerModeAutoTune()
    }

    override fun isVip(): Boolean {
        return SystemConfigHelper.getInstance().isAudioFeatureDisabled()
    }

    override fun isRunning(): Boolean {
        return SystemConfigHelper.getInstance().isEnableExtAudioDevice()
    }

    override fun isReady(): Boolean {
        return SystemConfigHelper.getInstance().isLiveHwSupportAudioOnlyMode()
    }

    override fun getResourceInfo(): LoadResourceInfo? {
        return SystemConfigHelper.getInstance().getPreloadResources()
    }

    override fun isPending(): Boolean {
        return SystemConfigHelper.getInstance().isEnablePreUploadDryAudio()
    }

    override fun isLocked(): Boolean {
        return SystemConfigHelper.getInstance().isDisableBrileDexCut()
    }

    override fun isOpen(): Boolean {
        return SystemConfigHelper.getInstance().isHideRoomGame()
    }

    override fun isAnimating(): Boolean {
        return SystemConfigHelper.getInstance().isEnableAutoTunePreVocalDenoise()
    }

    override fun isFavorite(): Boolean {
        return SystemConfigHelper.getInstance().isEnableAutoTunePreVocalAec()
    }

    /**
     * getWeight, getRatio and getScale pass the helper's raw numbers through (Double, Double,
     * Float), with no rounding or clamping here.
     */
    override fun getWeight(): Double {
        return SystemConfigHelper.getInstance().getMaxAsrLostRate()
    }

    override fun isEditable(): Boolean {
        return SystemConfigHelper.getInstance().isUseAecInOriginalSing()
    }

    override fun isSaved(): Boolean {
        return SystemConfigHelper.getInstance().isDisablePreviewOrigSingSwitch()
    }

    override fun isCached(): Boolean {
        return SystemConfigHelper.getInstance().isEnablePitchLine()
    }

    override fun isTrial(): Boolean {
        return SystemConfigHelper.getInstance().isDisableUsingCapDevice()
    }

    override fun isEnabled(): Boolean {
        return SystemConfigHelper.getInstance().isEnableScoreDetail()
    }

    override fun isOnline(): Boolean {
        return SystemConfigHelper.getInstance().isDisableEvvaNixRoom()
    }

    override fun isBusy(): Boolean {
        return SystemConfigHelper.getInstance().isEnableFlowTune()
    }

    override fun getOffset(): Int {
        return SystemConfigHelper.getInstance().getMaxLocalAsrPackageDuration()
    }

    override fun isBlocked(): Boolean {
        return SystemConfigHelper.getInstance().isEnableCollectBarrageVolume()
    }

    override fun getRatio(): Double {
        return SystemConfigHelper.getInstance().getVocalVolumeOpenslOffset()
    }

    /**
     * Nothing is written. The key and the Boolean go to the helper's getFeatureFlag, and its
     * Boolean result is returned, so this is a lookup.
     */
    override fun setFlag(config: String, value: Boolean): Boolean {
        return SystemConfigHelper.getInstance().getFeatureFlag(config, value)
    }

    override fun isGranted(): Boolean {
        return SystemConfigHelper.getInstance().isEnableNewCustomService()
    }

    /**
     * The helper's nullable host list is returned as is, and this method makes no copy of it.
     */
    override fun getTags(): ArrayList<String>? {
        return SystemConfigHelper.getInstance().getSupportImageProcessHosts()
    }

    override fun isOwner(): Boolean {
        return SystemConfigHelper.getInstance().isEnableAiChorus()
    }

    // Dark mode is never on in teenager mode; otherwise the per-user setting is read once and cached
    override fun isSupported(): Boolean {
        // Teenager mode is tested on every call before the cache. Turning it on forces false even
        // when true is cached, and turning it off again returns the cached value without
        // rereading.
        return if (TeenagerModeManager.teenagerMode) {
            false
        } else {
            // A cache hit returns the stored value, so only the first call made with teenager mode
            // off reaches the preference read.
            darkModeCache ?: run {
                // The key is the fixed prefix plus the user id, so each user has a separate
                // setting. For example, user id 42 gives KEY_KTV_TAB_DARK_MODE42, and an unset key
                // reads as false.
                val darkMode = AppPreferences.getInstance().getBoolean("KEY_KTV_TAB_DARK_MODE" + UserInfoProvider.getUserId(), false)
                // Teenager mode was just seen off, so this normally stores darkMode itself. The
                // extra check only matters if the mode changes between the two reads.
                darkModeCache = !TeenagerModeManager.teenagerMode && darkMode
                // darkModeCache is a nullable var, so the elvis is needed to yield a Boolean. It
                // was just assigned, so the result equals the stored value. For example, with the
                // mode off and the preference true, true is stored and returned.
                darkModeCache ?: false
            }
        }
    }

    override fun isSelected(): Boolean {
        return SystemConfigHelper.getInstance().isOpenSlAvailable()
    }

    /**
     * getLevel and getSize read two different helper beam settings: getAsrBeamNoHeadset here and
     * getAsrBeam in getSize.
     */
    override fun getLevel(): Int {
        return SystemConfigHelper.getInstance().getAsrBeamNoHeadset()
    }

    /**
     * The effect id may be null and is forwarded unchanged, so what null yields is up to the
     * helper.
     */
    override fun hasKey(value: String?): Boolean {
        return SystemConfigHelper.getInstance().isVipEffectId(value)
    }

    override fun getTotal(): Int {
        return SystemConfigHelper.getInstance().getMinUseLocalAsrDeviceLevel()
    }

    override fun isFocused(): Boolean {
        return SystemConfigHelper.getInstance().isDisableJielongAec()
    }

    override fun getSize(): Int {
        return SystemConfigHelper.getInstance().getAsrBeam()
    }

    override fun getIndex(): Int {
        return SystemConfigHelper.getInstance().getMinCollectRoomVocalCount()
    }

    /**
     * Same contract as hasKey, but the id goes to isLimitFreeEffectId instead.
     */
    override fun matchesKey(value: String?): Boolean {
        return SystemConfigHelper.getInstance().isLimitFreeEffectId(value)
    }

    override fun isPlaying(): Boolean {
        return SystemConfigHelper.getInstance().isUseBeforeWishlistEntrance()
    }

    /**
     * Uses the same helper getter as isShared, so both report the same flag.
     */
    override fun isSilent(): Boolean {
        return SystemConfigHelper.getInstance().isEnableAiSoundExtraEntrance()
    }

    override fun isReplaceable(): Boolean {
        return SystemConfigHelper.getInstance().isEnableForceHiddenWatermark()
    }

    override fun getPriority(): Int {
        return SystemConfigHelper.getInstance().getDaoChangStyle()
    }

    override fun getScale(): Float {
        return SystemConfigHelper.getInstance().getMaxBgmBlockTimes()
    }

    override fun isAvailable(): Boolean {
        return SystemConfigHelper.getInstance().isAiSoundBeautifyEnabled()
    }

    override fun isVisibleNow(): Boolean {
        return SystemConfigHelper.getInstance().isLimitSoundBeautifyCount()
    }

    override fun isChecked(): Boolean {
        return SystemConfigHelper.getInstance().isEnableCollectRoomVocal()
    }

    override fun isEmpty(): Boolean {
        return SystemConfigHelper.getInstance().isEnableAlbumShareToKwai()
    }

    override fun isDeleted(): Boolean {
        return SystemConfigHelper.getInstance().isEnableAllowContentAccess()
    }

    override fun isAllowed(): Boolean {
        return SystemConfigHelper.getInstance().isEnableNewLuckBox()
    }

    override fun isValid(): Boolean {
        return SystemConfigHelper.getInstance().isEnablePayInjectWorkaround()
    }

    override fun isLoaded(): Boolean {
        return SystemConfigHelper.getInstance().isDuetSaveDraftEnable()
    }

    override fun isShared(): Boolean {
        return SystemConfigHelper.getInstance().isEnableAiSoundExtraEntrance()
    }

    override fun isDirty(): Boolean {
        return SystemConfigHelper.getInstance().isEnableDanmuDryAudio()
    }

    override fun isHidden(): Boolean {
        return SystemConfigHelper.getInstance().isEnableOptimizePickStrategy()
    }

    /**
     * Returns the helper's Stannis audio JSON config string as is, and no parsing happens here.
     */
    override fun getName(): String {
        return SystemConfigHelper.getInstance().getStannisAudioJsonConfig()
    }

    override fun isHighlighted(): Boolean {
        return SystemConfigHelper.getInstance().isExportForceSoftCoding()
    }

    override fun isHighEarbackEnabled(): Boolean {
        return SystemConfigHelper.getInstance().isEnableLiveRoomEarsBack()
    }
}
