/*
 * Exposes the current user's account state, profile data, teenager-mode flags, remarks, sign-in
 * reminders and user-page fragments through the UserService2 interface. Nearly every method hands
 * off to a singleton: UserManager for login and profile, SharedPreferenceManager for playback
 * mode, UserRemarkHelper for remarks, and UserSignInReminderManager for reminders. Profile-derived
 * getters read UserManager's in-memory profileResponse on each call, so they reflect whatever
 * setProfileResponse or refreshProfile last stored, and they fall back to false, -1 or null when
 * it is absent. The only state held here is a lazily cached companion-benefits flag that stays
 * until resetCompanionLevelBenefits clears it.
 */
package com.kwai.hisense.features.usercenter.service

import androidx.fragment.app.Fragment

import com.didi.drouter.annotation.Service
import com.zalmevik.feature.apis.common.model.ProfileResponse
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.model.userinfo.PhotoWall
import com.zalmevik.framework.common.model.userinfo.UserCover
import com.zalmevik.framework.common.model.userinfo.VoiceBarrageSkinResource
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.features.usercenter.detail.ui.UserPageFragment
import com.kwai.hisense.features.usercenter.detail.viewmodel.UserSignInReminderManager
import com.kwai.hisense.features.usercenter.helper.UserRemarkHelper

import java.util.ArrayList

import account.UserManager

import preference.SharedPreferenceManager

import aicall.AiCallHelper

import userservice.UserService2

/**
 * Registers this class with DRouter as the implementation returned for UserService2 lookups.
 */
@Service(
    cache = 2,
    function = [UserService2::class]
)
class UserServiceImpl : UserService2 {
    /**
     * Tri-state cache, where null means the config has not been read yet;
     * isCompanionLevelBenefitsEnabled fills it and resetCompanionLevelBenefits empties it.
     */
    private var companionLevelBenefits: Boolean? = null
    override fun getCurrentAuthorInfo(): AuthorInfo? {
        return UserManager.getInstance().getProfileResponse()?.authorInfo
    }

    /**
     * Falls back to "0" when UserManager holds no id, so callers never receive null.
     */
    override fun getCurrentUserId(): String = UserManager.getInstance().currentUserId ?: "0"

    /**
     * An empty string stands in for a missing avatar URL.
     */
    override fun getAvatar(): String = UserManager.getInstance().avatarUrl ?: ""

    override fun getCurrentBandId(): String = UserManager.getInstance().currentBandId

    override fun isAutoPlayEnabled(): Boolean = UserManager.getInstance().isAutoPlayEnabled

    override fun getPlaybackMode(): Int = SharedPreferenceManager.getInstance().playbackMode

    override fun setPlaybackMode(playbackMode: Int) {
        SharedPreferenceManager.getInstance().playbackMode = playbackMode
    }

    override fun isVipUser(): Boolean = UserManager.getInstance().isVipUser

    override fun isVoiceEnabled(): Boolean = UserManager.getInstance().isVoiceEnabled

    override fun isAccountActive(): Boolean = UserManager.getInstance().isAccountActive

    override fun isPhoneBound(): Boolean = UserManager.getInstance().isPhoneBound

    /**
     * A missing profile and missing bonus info both give false.
     */
    override fun isBonusPushRequired(): Boolean {
        return UserManager.getInstance().profileResponse?.showCntBonusInfo?.shouldRequestBonusPush
            ?: false
    }

    override fun isBonusDetailRequired(): Boolean {
        return UserManager.getInstance().profileResponse?.showCntBonusInfo?.shouldRequestBonusDetail
            ?: false
    }

    override fun isRoomOperatorCenterEnabled(): Boolean {
        val profile = UserManager.getInstance().profileResponse
        // The AB flag is consulted only when abConfig exists; with no profile, author or config
        // the feature counts as off.
        if (profile?.authorInfo?.abConfig != null) {
            return profile.authorInfo.getAbValue("enableRoomOperatorCenter", false)
        }
        return false
    }

    override fun isZaizaiEnabled(): Boolean {
        // Reads the same UserManager field as isRoomOperatorCenterEnabled, through this class's
        // own getter.
        val profileResponse = getProfileResponse()
        return if (profileResponse != null && profileResponse.authorInfo != null
            && profileResponse.authorInfo.abConfig != null
        ) {
            profileResponse.authorInfo.getAbValue("enableZaizai", false)
        } else false
    }

    override fun <T> getConfigValue(key: String, defaultValue: T): T {
        return UserManager.getInstance().getConfigValue(key, defaultValue)
    }

    override fun getIntConfig(key: String, defaultValue: Int): Int {
        return UserManager.getInstance().getIntConfig(key, defaultValue)
    }

    override fun hasLoginState(): Boolean {
        return UserManager.getInstance().hasLoginState()
    }

    override fun getProfileResponse(): ProfileResponse? {
        return UserManager.getInstance().profileResponse
    }

    override fun setProfileResponse(response: ProfileResponse?) {
        UserManager.getInstance().profileResponse = response
    }

    override fun setCurrentUserId(id: String) {
        UserManager.getInstance().currentUserId = id
    }

    override fun cacheProfile(userId: String?, profile: ProfileResponse?) {
        UserManager.getInstance().cacheProfile(userId, profile)
    }

    override fun isLogin(): Boolean = UserManager.getInstance().isLogin

    override fun isNewUser(): Boolean = UserManager.getInstance().isNewUser

    override fun isAccountVerified(): Boolean = UserManager.getInstance().isAccountVerified

    override fun getAuthorInfo(): AuthorInfo? {
        return UserManager.getInstance().profileResponse?.authorInfo
    }

    override fun setPhotoWall(photoWall: PhotoWall?) {
        UserManager.getInstance().setPhotoWall(photoWall)
    }

    override fun getUserCovers(): ArrayList<UserCover>? {
        return UserManager.getInstance().userCovers
    }

    override fun getUserRemark(userId: String): String? {
        return UserRemarkHelper.getRemark(userId)
    }

    override fun refreshUserRemark(userId: String) {
        // Refreshing is done only by removing this user's stored remark; no fetch is started here.
        UserRemarkHelper.removeRemark(userId)
    }

    /**
     * Returns -1 when no profile or author info is available.
     */
    override fun getAiInitiativeCallVersion(): Int {
        return UserManager.getInstance().profileResponse?.authorInfo?.run {
            aiInitiativeCallVersion
        } ?: -1
    }

    override fun decrementPublishedCount() {
        // Changes the cached profile in place; when no profile is loaded, nothing changes.
        UserManager.getInstance().profileResponse?.let {
            it.totalPublished--
        }
    }

    override fun refreshProfile() {
        UserManager.getInstance().refreshProfile()
    }

    override fun isVerifiedTeenager(): Boolean {
        return UserManager.getInstance().teenagerModeInfo?.verifiedTeenager ?: false
    }

    override fun isTeenagerModeEnabled(): Boolean {
        return UserManager.getInstance().teenagerModeInfo?.enableTeenagerMode
            ?: false
    }

    override fun isTeenagerModeForced(): Boolean {
        return UserManager.getInstance().teenagerModeInfo?.forceOpenTeenager
            ?: false
    }

    override fun refreshRemarks() {
        UserRemarkHelper.triggerFetchMapping()
    }

    override fun clearRemarkData() {
        UserRemarkHelper.clearRemarks()
    }

    override fun shouldInterceptTouch(
        fragment: Fragment?,
        x: Float,
        y: Float
    ): Boolean {
        //不能滑动或横向区域才自己处理，让ViewPager2 fragment不自己处理touch事件
        val userPageFragment = fragment as? UserPageFragment ?: return false
        // True when scrolling is locked or the point (x, y) falls outside the page's scroll area;
        // a null fragment or any other fragment type gives false.
        return (userPageFragment.isScrollLocked() || !userPageFragment.isTouchInScrollArea(x, y))
    }

    override fun getCachedProfile(): ProfileResponse? {
        // Returns the same UserManager field as getProfileResponse.
        return UserManager.getInstance().profileResponse
    }

    override fun isIntimateRelationHintShown(): Boolean {
        // Reads a persisted flag that defaults to false when it has never been written; no method
        // in this class writes it.
        return WhaleSharePreference.getInstanceLazy().getBoolean("USER_INTIMATE_RELATION_HINT", false)
    }

    override fun setDanmuSkin(skin: VoiceBarrageSkinResource?) {
         // If the profile or its authorInfo is null the assignment is skipped, so a later
         // getDanmuSkin still returns null.
         UserManager.getInstance().profileResponse?.authorInfo?.danmuSkin = skin
    }

    override fun getDanmuSkin(): VoiceBarrageSkinResource? {
        return UserManager.getInstance().profileResponse?.authorInfo?.danmuSkin
    }

    override fun isCompanionLevelBenefitsEnabled(): Boolean {
        // The config is read only on the first call after construction or reset; for example, if
        // it first reads false, false is returned from then on, even if the config changes, until
        // resetCompanionLevelBenefits runs.
        if (companionLevelBenefits == null) {
            companionLevelBenefits = getConfigValue<Boolean>("enableCompanionLevelBenefits", false)
        }
        // Comparing with true turns the nullable cache into a plain Boolean.
        return companionLevelBenefits == true
    }

    override fun resetCompanionLevelBenefits() {
        companionLevelBenefits = null
    }

    /**
     * Always reports the service as enabled.
     */
    override fun isEnabled(): Boolean = true

    override fun isSignInReminderEnabled(): Boolean {
        return UserSignInReminderManager.isReminderSet()
    }

    override fun getUserLevel(userId: String?): Int {
        return AiCallHelper.getLevel(userId)
    }

    override fun setSignTaskReminderStatus(open: Boolean, callback: (success: Boolean) -> Unit) {
        // With no top activity, or one that is finishing or destroyed, the method returns without
        // calling back, so callers cannot count on receiving a callback.
        HisenseActivityManager.getTopActivity()?.let { activity ->
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }

            if (open) {
                // Turning the reminder on forwards the manager's own success result to the caller.
                UserSignInReminderManager.turnOnSignInReminder(activity) {
                    callback.invoke(it)
                }
                return
            } else {
                // Turning it off ignores the manager's result and reports false to the caller
                // right away, before the manager's callback fires.
                UserSignInReminderManager.turnOffSignInReminder(activity) {
                }
                callback.invoke(false)
            }
        }
    }

    override fun createUserPageFragment(userId: String?, isUserViewCurrentPage: Boolean, eventFeatureId: String?, eventSecondaryFeatureName: String?, hasContainerFragment: Boolean): BaseFragment {
        // Passes every argument unchanged to the fragment factory.
        return UserPageFragment.newInstance(userId,isUserViewCurrentPage,eventFeatureId,eventSecondaryFeatureName,hasContainerFragment)
    }

    override fun isUserPageFragment(fragment: Fragment): Boolean {
        return fragment is UserPageFragment
    }
}
