/*
 * Implements UserProfileProvider as a routed service that answers almost every query from the
 * UserProfileCache singleton and its cached ProfileResponse, with a few reads and writes going to
 * UserAssistPrefs, AppPreferences, UserRemarkCache and CalendarSignInReminder instead. Getters
 * that walk the cached profile fall back to a fixed default (false, -1, "0" or "") when any link
 * in the chain is null. Setters either forward to a cache or mutate the cached profile object in
 * place. The only state held here is companionBenefitsEnabled, which isRefreshing fills lazily and
 * showPreview clears.
 */
package app.userprofile

import androidx.fragment.app.Fragment
import user.prefs.UserAssistPrefs
import com.didi.drouter.annotation.Service
import com.zalmevik.feature.apis.common.model.ProfileResponse
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.model.userinfo.UserCover
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.features.usercenter.detail.ui.UserPageFragment
import app.prefs2.AppPreferences
import app.listener4.CalendarSignInReminder
import app.user.UserRemarkCache
import app.user.UserTagIconMapper
import app.bridge6.UserProfileProvider
import app.usercenter.UserProfileCache
import com.kwai.sun.hisense.util.preference.UserInfoStore

@Service(function = [UserProfileProvider::class], cache = 2)
class UserCenterServiceImpl : UserProfileProvider {

    @JvmField
    var companionBenefitsEnabled: Boolean? = null

    override fun getCurrentUserId(): String {
        // Yields "0" when the cache holds no user id, so callers always receive a non-null id.
        return UserProfileCache.getInstance().getUserId() ?: "0"
    }

    override fun getAvatar(): String {
        return UserProfileCache.getInstance().getHeadUrl3() ?: ""
    }

    override fun getNickname(): String {
        val info = UserProfileCache.getInstance().getDrabeFenBandId()
        return info
    }

    override fun isNightMode(): Boolean {
        return UserProfileCache.getInstance().isViceCaptain()
    }

    override fun isBarrageOn(): Boolean {
        return UserProfileCache.getInstance().isCaptain()
    }

    override fun isMember(): Boolean {
        return UserProfileCache.getInstance().hasUserId()
    }

    override fun isSelf(): Boolean {
        return UserProfileCache.getInstance().isGoMusicFeedEnabled()
    }

    override fun isNewUser(): Boolean {
        // A null profile or a null showCntBonusInfo both give false.
        return UserProfileCache.getInstance().getProfile()?.showCntBonusInfo?.shouldRequestBonusPush ?: false
    }

    override fun isFollowing(): Boolean {
        val profile = UserProfileCache.getInstance().getProfile()
        // The abConfig check runs before getAbValue, so a missing profile, authorInfo or abConfig
        // all give false instead of reaching the lookup.
        if (profile?.authorInfo?.abConfig == null) return false
        return profile.authorInfo.getAbValue<Boolean>(
            "enableRoomOperatorCenter",
            false
        )
    }

    override fun isGuest(): Boolean {
        return UserProfileCache.getInstance().getProfile()?.showCntBonusInfo?.shouldRequestBonusDetail ?: false
    }

    override fun isLoading(): Boolean {
        // Same guard as isFollowing, but it goes through this class's own getProfile rather than
        // calling the cache directly.
        val profile = getProfile()
        if (profile?.authorInfo?.abConfig == null) return false
        return profile.authorInfo.getAbValue<Boolean?>("enableZaizai", false)!!
    }

    override fun <T> getConfig(key: String, defaultValue: T): T {
        // The type of defaultValue fixes T, so getConfig("k", false) reads a Boolean flag.
        return UserProfileCache.getInstance().getAbValue2(key, defaultValue)
    }

    override fun hasPermission(): Boolean {
        return UserProfileCache.getInstance().getTeenagerModeInfo()?.enableTeenagerMode ?: false
    }

    override fun getCovers(): ArrayList<UserCover>? {
        return UserProfileCache.getInstance().getPhotoWallImages()
    }

    override fun hasCovers(): Boolean {
        return UserProfileCache.getInstance().isPaidVip()
    }

    override fun getIntOr(key: String, defaultValue: Int): Int {
        return UserProfileCache.getInstance().getAbIntValue2(key, defaultValue)
    }

    override fun getProfile(): ProfileResponse? {
        return UserProfileCache.getInstance().getProfile()
    }

    override fun getAuthorInfo(): AuthorInfo? {
        return UserProfileCache.getInstance().getProfile()?.authorInfo
    }

    override fun getAuthor(): AuthorInfo? {
        return UserProfileCache.getInstance().getProfile()?.authorInfo
    }

    override fun setAvatarUrl(id: String): Unit {
        // The same id is written to both stores so that readers of either one see it.
        UserProfileCache.getInstance().setUserId(id)
        UserInfoStore.getInstance().setUserId(id)
    }

    override fun setCurrentUserId(userId: String): Unit {
        // Only drops the remark cached for userId; no stored id is changed.
        UserRemarkCache.removeRemark(userId)
    }

    override fun setProfile(profile: ProfileResponse?): Unit {
        UserProfileCache.getInstance().saveProfile(profile)
    }

    override fun setPhotoWall(wall: com.zalmevik.framework.common.model.userinfo.PhotoWall?): Unit {
        UserProfileCache.getInstance().setPhotoWall(wall)
    }

    override fun updateProfile(userId: String?, profile: ProfileResponse?): Unit {
        UserProfileCache.getInstance().saveProfileForUser(userId, profile)
    }

    override fun getBarrageSkin(): com.zalmevik.framework.common.model.userinfo.VoiceBarrageSkinResource? {
        return UserProfileCache.getInstance().getProfile()?.authorInfo?.danmuSkin
    }

    override fun setLastShowKtvFloatPos(pos: Int): Unit {
        UserAssistPrefs.getInstance().setLastShowKtvFloatPos(pos)
    }

    override fun setBarrageSkin(danmuSkin: com.zalmevik.framework.common.model.userinfo.VoiceBarrageSkinResource?): Unit {
        val authorInfo = UserProfileCache.getInstance().getProfile()?.authorInfo
        if (authorInfo != null) {
            // Changes the cached AuthorInfo in place, with no saveProfile call; when no profile is
            // cached the skin is silently dropped.
            authorInfo.danmuSkin = danmuSkin
        }
    }

    override fun indexOfUser(userId: String?): Int {
        return UserTagIconMapper.INSTANCE.getAnnualTagResId(userId)
    }

    override fun clearState(): Unit {
        UserRemarkCache.clearCache()
    }

    override fun openFragment(
        userId: String?,
        isSelf: Boolean,
        from: String?,
        scene: String?,
        isPaidVip: Boolean
    ): BaseFragment {
        // Builds a new fragment on each call; isAttached and hitTest recognise it by its
        // UserPageFragment type.
        return UserPageFragment.newInstance(userId, isSelf, from, scene, isPaidVip)
    }

    override fun isMine(): Boolean {
        return UserProfileCache.getInstance().isDanmuBroadcastEnabled()
    }

    override fun isAttached(fragment: Fragment): Boolean {
        return fragment is UserPageFragment
    }

    override fun isSkinApplied(): Boolean {
        // Constant result that reads no state.
        return true
    }

    override fun getFollowCount(): Int {
        // Returns the position last stored by setLastShowKtvFloatPos, so the two form a write/read
        // pair.
        return UserAssistPrefs.getInstance().getLastShowKtvFloatPos()
    }

    override fun getStatus(): Int {
        // -1 marks a missing profile or authorInfo.
        return UserProfileCache.getInstance().getProfile()?.authorInfo?.aiInitiativeCallVersion ?: -1
    }

    override fun refreshData(): Unit {
        val profile = UserProfileCache.getInstance().getProfile()
        if (profile != null) {
            // Lowers the cached count by one per call, with no check on the value, so 5 becomes 4
            // and 0 becomes -1; when no profile is cached nothing happens.
            profile.totalPublished--
        }
    }

    override fun formatName(userId: String): String? {
        return UserRemarkCache.getRemark(userId)
    }

    override fun isLive(): Boolean {
        return UserProfileCache.getInstance().isMember()
    }

    override fun isAdmin(): Boolean {
        return UserProfileCache.getInstance().getTeenagerModeInfo()?.forceOpenTeenager ?: false
    }

    override fun isVip(): Boolean {
        // Reads one stored flag and defaults to false when the key is absent.
        return AppPreferences.getInstance().getBoolean("USER_INTIMATE_RELATION_HINT", false)
    }

    override fun getCachedProfile(): ProfileResponse? {
        return UserProfileCache.getInstance().getProfile()
    }

    override fun refresh(): Unit {
        UserRemarkCache.fetchAliases()
    }

    override fun isPhotoWallOpen(): Boolean {
        return UserProfileCache.getInstance().hasBindSocialType()
    }

    override fun isEditing(): Boolean {
        return UserProfileCache.getInstance().getTeenagerModeInfo()?.verifiedTeenager ?: false
    }

    override fun resetPlayer(): Unit {
        // Starts a profile fetch through the cache; the result reaches the getters only through
        // the cache.
        UserProfileCache.getInstance().fetchUserProfile()
    }

    override fun isPlayingNow(): Boolean {
        return CalendarSignInReminder.hasReminder()
    }

    override fun setPrivate(isPrivate: Boolean, callback: Function1<Boolean, Unit>): Unit {
        // Acts only on a live top activity; when there is none, or it is finishing or destroyed,
        // the callback is never invoked.
        val activity = HisenseActivityManager.getTopActivity()
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            if (isPrivate) {
                // Turning on passes the toggle's own result through to the callback.
                CalendarSignInReminder.toggleSignInOn(activity) { callback.invoke(it) }
            } else {
                // Turning off ignores the toggle's result and reports false at once.
                CalendarSignInReminder.toggleSignInOff(activity, {})
                callback.invoke(false)
            }
        }
    }

    override fun isRefreshing(): Boolean {
        // The config is read only on the first call. If it returns true, later calls reuse true
        // even after the remote value changes, until showPreview resets the field to null.
        if (companionBenefitsEnabled == null) {
            companionBenefitsEnabled = getConfig("enableCompanionLevelBenefits", false)
        }
        // The comparison with true maps the nullable field to a plain Boolean.
        return companionBenefitsEnabled == true
    }

    override fun hitTest(anchor: Fragment?, mx: Float, my: Float): Boolean {
        // A null anchor, or any fragment other than UserPageFragment, gives false before the page
        // is queried.
        val fragment = anchor as? UserPageFragment ?: return false
        // True when the page shows its first tab, or when the point (mx, my) lies outside its content.
        return fragment.isFirstPageSelected() || !fragment.isTouchInContent(mx, my)
    }

    override fun isActivated(): Boolean {
        // Same check as isMember and isLoggedIn: all three return hasUserId from the cache.
        return UserProfileCache.getInstance().hasUserId()
    }

    override fun showPreview() {
        // Clearing the field makes the next isRefreshing call read the config again.
        companionBenefitsEnabled = null
    }

    override fun isLoggedIn(): Boolean {
        return UserProfileCache.getInstance().hasUserId()
    }

}
