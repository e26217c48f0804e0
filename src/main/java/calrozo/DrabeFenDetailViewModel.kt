/*
 * Holds the state of a band detail screen. It reads the band id and other extras from the
 * launching intent, shows any cached band info at once, and refreshes it from the network through
 * fetchBandInfo. The band info lives in teamInfoLiveData, and most getters and actions read its
 * selfInfo to work out the user's role, membership and which guides or dots to show. Quit,
 * dismiss, follow, unfollow and recruit requests run on the io scheduler and deliver on the main
 * thread. They report through LiveData or callbacks and register their disposables with the base
 * view model. loadFromIntent should run first, because the requests take bandId from it or from
 * the loaded info.
 */
package calrozo

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.network3.ErrorManager
import app.prefs2.AppPreferences
import app.router.link.UserInfoProvider
import app.util6.CollectionUtils2
import com.zalmevik.features.social.drabefen.data.DrabeFenDataService
import com.zalmevik.features.social.drabefen.module.drabefen.detail.cache.DrabeFenInfoCache
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import utils.StringUtils2
import sellaria.FeatureFlags
import sellaria.DrabeFenBackgroundManager
import viewmodel.DisposableViewModel

internal class DrabeFenDetailViewModel : DisposableViewModel() {
    /**
     * Starts as an empty string and is set only by loadFromIntent, which turns a missing extra
     * into "".
     */
    var bandId: String? = ""
        private set
    var inviteId: String = ""
        private set
    var tabIndex = 0
        private set
    /**
     * String flag that stays "0" when the intent carries no value.
     */
    var isScrollFeed: String = "0"
        private set
    /**
     * The single source for every role and membership check here; setFollowed and recruitTool2
     * change the held object in place rather than replacing it.
     */
    var teamInfoLiveData = MutableLiveData<AuthorDrabeFenInfo?>()
        private set
    val noticeLiveData = MutableLiveData<DrabeFenNoticeUiState?>()
    /**
     * Receives 1 only after quitBand2 succeeds; dismissStateLiveData below works the same way for
     * dismissBand2.
     */
    val quitStateLiveData = MutableLiveData<Int>()
    val errorMessageLiveData: MutableLiveData<String?> = MutableLiveData<String?>()
    val dismissStateLiveData = MutableLiveData<Int>()
    /**
     * Set to 1 by postToolRedDot, which also runs after every follow state change.
     */
    val toolRedDotLiveData = MutableLiveData<Int>()

    /**
     * Returns "" when no info or no selfInfo is loaded. The captain flag wins over vice captain,
     * and any other selfInfo gives "er", whether or not the user is a member.
     */
    val roleLabel: String
        get() {
            val info = teamInfoLiveData.getValue()
            if (info != null && info.selfInfo != null) {
                val selfInfo = info.selfInfo
                if (selfInfo.captain) {
                    return "leader"
                } else if (selfInfo.viceCaptain) {
                    return "vice_leader"
                }
                return "er"
            }
            return ""
        }

    val memberStatusLabel: String
        get() {
            // The login state is read before the info check, but without selfInfo the result is ""
            // whatever the login state is.
            val isLogin = ServiceLocator.getService(UserProfileProvider::class.java).isLive
            val info = teamInfoLiveData.getValue()
            if (info != null && info.selfInfo != null) {
                val selfInfo = info.selfInfo
                if (!isLogin) {
                    return "non_obverex"
                }
                if (!selfInfo.member) {
                    return "other_obverex"
                }
                return "obverex_oneself"
            }
            return ""
        }

    val teamTypeLabel: String
        get() {
            // Treats an empty user name as logged out, which is a different test from the isLive
            // check used by memberStatusLabel.
            if (TextUtils.isEmpty(UserInfoProvider.getUserName())) {
                return "non_obverex"
            }
            return if (this.isCaptain || this.isViceCaptain) "obverex_leader" else "tiantuaner"
        }

    /**
     * Set to true only when loadFromIntent finds cached info; a later fetchBandInfo does not
     * change it.
     */
    var infoLoaded: Boolean = false

    fun hasBandId(): Boolean {
        // False both for null and for the empty-string default.
        return !bandId.isNullOrEmpty()
    }

    val isCaptain: Boolean
        get() {
            val info = teamInfoLiveData.getValue()
            if (info != null && info.selfInfo != null) {
                return info.selfInfo.captain
            }
            return false
        }

    val isViceCaptain: Boolean
        get() {
            val info = teamInfoLiveData.getValue()
            if (info != null && info.selfInfo != null) {
                return info.selfInfo.viceCaptain
            }
            return false
        }

    val isMember: Boolean
        get() {
            val info = teamInfoLiveData.getValue()
            // False whenever the info, the selfInfo or the member flag is missing.
            if (info != null && info.selfInfo != null && info.selfInfo.member != null) {
                return info.selfInfo.member
            }
            return false
        }

    // Only captains and vice captains see the dot, and only for a version newer than the one stored locally.
    fun shouldShowMoreDot(): Boolean {
        // Besides the role check, the user must also be a member. Both versions fall back to -1,
        // so a remote value that cannot be parsed, or is 0, gives false. Example: remote "3" with
        // nothing stored (-1) shows the dot; once saveMoreDotVersion stores 3, the dot stays
        // hidden until the remote version reaches 4.
        val info = teamInfoLiveData.getValue()
        if (info != null && info.bandMoreBtnRedDotVersion != null) {
            val selfInfo = teamInfoLiveData.getValue()
            val isMember = selfInfo != null && selfInfo.selfInfo != null && (selfInfo.selfInfo.member == true)
            if (isMember) {
                val selfInfo1 = teamInfoLiveData.getValue()
                val isCaptain = (selfInfo1 != null && selfInfo1.selfInfo != null && selfInfo1.selfInfo.captain)
                val selfInfo2 = teamInfoLiveData.getValue()
                val isViceCaptain = (selfInfo2 != null && selfInfo2.selfInfo != null && selfInfo2.selfInfo.viceCaptain)
                if (isCaptain || isViceCaptain) {
                    val remoteVersion = StringUtils2.parseInt(info.bandMoreBtnRedDotVersion, -1)
                    if (remoteVersion < 1) {
                        return false
                    }
                    val localVersion = AppPreferences.getInstance()
                        .getInt("IMV_SUPER_TEAM_SHOW_MORE_DOT", -1)

                    if (remoteVersion > localVersion) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Returns silently when bandId is null. The group id is taken from the info at call time, so
     * the draft that gets removed belongs to the band shown when the quit started.
     */
    fun quitBand2() {
        val info = teamInfoLiveData.getValue()
        val imGroupId = if (info != null) info.imGroupId else null

        val params = HashMap<String, Any>()
        val id = bandId ?: return
        params.put("bandId", id)
        val disposable = DrabeFenDataService.apiService
            .quitBand(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { _: NONE ->
                    quitStateLiveData.setValue(1)
                    // On success, clears the band reference on the current author info and on its
                    // label info, drops the cached entry, then removes the draft keyed by the
                    // group id, using "" when there is none.
                    UserInfoProvider.getAuthorInfo()?.drabeFenInfo = null
                    UserInfoProvider.getAuthorInfo()?.userLabelInfo?.setDrabeFenInfo(null)
                    DrabeFenInfoCache.removeInfo(bandId)
                    ServiceLocator.getService(AppFeatureApi::class.java).removeDraft(imGroupId ?: "")
                },
                Consumer { throwable: Throwable ->
                    ErrorManager.handleError(
                        throwable
                    )
                })
        addDisposable(disposable)
    }

    /**
     * Follows the same request shape as quitBand2, but it does not touch drafts. Instead it resets
     * the accordion-closed preference, and it routes error 803 differently.
     */
    fun dismissBand2() {
        val params = HashMap<String, Any>()
        val id = bandId ?: return
        params.put("bandId", id)
        val disposable = DrabeFenDataService.apiService
            .dismissBand(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { _: NONE ->
                    dismissStateLiveData.setValue(1)

                    UserInfoProvider.getAuthorInfo()?.drabeFenInfo = null

                    UserInfoProvider.getAuthorInfo()?.userLabelInfo?.setDrabeFenInfo(null)
                    DrabeFenInfoCache.removeInfo(bandId)

                    //解散队伍清空手风琴闭合状态
                    AppPreferences.getInstance().putBoolean(accordCloseKey, false)
                },
                Consumer { throwable: Throwable ->
                    if (throwable is ApiError && throwable.errorCode == 803) {
                        // For error code 803 the server message goes to errorMessageLiveData;
                        // every other failure goes to ErrorManager.
                        errorMessageLiveData.postValue(throwable.message)
                    } else {
                        ErrorManager.handleError(throwable)
                    }
                })
        addDisposable(disposable)
    }

    val canUnfollowBand: Boolean
        get() {
            // False while the feature flag is off. Otherwise it needs loaded info, a user who is
            // not a member (a missing selfInfo counts as not a member), a band that is already
            // followed, and server permission to unfollow.
            if (!FeatureFlags.isEnabled()) return false
            val info = teamInfoLiveData.getValue()
            return info != null && (info.selfInfo == null || info.selfInfo.member != true) && info.followed && info.canUnfollow
        }

    fun shouldShowJoinGuide(): Boolean {
        if (!FeatureFlags.isEnabled()) return false
        // True for everyone who is not a member, including when no info has loaded yet.
        return !isMember
    }

    fun shouldShowFollowGuide(): Boolean {
        if (!FeatureFlags.isEnabled()) return false
        // Stays true until followBand2 stores the shown flag after the first successful follow.
        return !AppPreferences.getInstance()
            .getBoolean(followGuideShownKey, false)
    }

    /**
     * Passes bandId as it is, even when it is empty. On success it updates the background manager
     * first, then the LiveData, then the notice (whose building may write preferences), and
     * finally the cache.
     */
    fun fetchBandInfo() {
        val disposable = DrabeFenDataService.apiService
            .getBandInfo(bandId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { info: AuthorDrabeFenInfo ->
                    DrabeFenBackgroundManager.setWall(info.customizationBandBackgroundResponse)
                    // A missing background URL becomes "".
                    DrabeFenBackgroundManager.setNormalBackground(info.backgroundUrl ?: "")
                    teamInfoLiveData.setValue(info)
                    updateNotice(info)
                    if (!TextUtils.isEmpty(info.bandId)) {
                        DrabeFenInfoCache.putInfo(info.bandId, info)
                    }
                    saveInfoToCache(info)
                },
                Consumer { throwable: Throwable ->
                    ErrorManager.handleError(
                        throwable
                    )
                })
        addDisposable(disposable)
    }

    /**
     * Skips info without a bandId, so the cache is never keyed by an empty id.
     */
    private fun saveInfoToCache(info: AuthorDrabeFenInfo) {
        if (!TextUtils.isEmpty(info.bandId)) {
            DrabeFenInfoCache.putInfo(info.bandId, info)
        }
    }

    /**
     * Does nothing when no info or no version is loaded. After it runs, shouldShowMoreDot stays
     * false until the remote version is greater than the stored one.
     */
    fun saveMoreDotVersion() {
        val info = teamInfoLiveData.getValue()
        if (info != null && info.bandMoreBtnRedDotVersion != null) {
            val version = StringUtils2.parseInt(info.bandMoreBtnRedDotVersion, -1)
            AppPreferences.getInstance()
                .putInt("IMV_SUPER_TEAM_SHOW_MORE_DOT", version)
        }
    }

    /**
     * A null state stays null. Otherwise the copy keeps the content, sets isUpdated to canEdit and
     * hides the tag.
     */
    fun setNoticeLoading(canEdit: Boolean) {
        noticeLiveData.setValue(
            noticeLiveData.getValue()
                ?.copy(isUpdated = canEdit, showTag = false)
        )
    }

    fun updateNotice(info: AuthorDrabeFenInfo?) {
        noticeLiveData.setValue(buildNotice(info))
    }

    // A notice counts as updated when its update time differs from the one last seen on this device.
    private fun buildNotice(info: AuthorDrabeFenInfo?): DrabeFenNoticeUiState? {
        // Observers of noticeLiveData receive null when there is no info.
        if (info == null) {
            return null
        }
        var content = info.introduction
        if (content.isNullOrEmpty()) {
            // An empty or missing introduction is replaced by a fixed default text.
            content = "\u672c\u5929\u56e2\u5f88\u968f\u6027\uff0c\u6ca1\u6709\u516c\u544a"
        }
        val isMember =
            info.selfInfo?.member == true
        val isViceCaptainOrCaptain =
            (info.selfInfo?.viceCaptain == true) || (info.selfInfo?.captain == true)
        // Non-members get the content with only the second flag set. No preference is read or
        // written, so viewing as a non-member never marks the notice as seen.
        if (!isMember) {
            return DrabeFenNoticeUiState(content, true, false, false, false)
        }

        // Prefers the id from the fetched info, then the id from the intent, then "".
        val bandId = info.bandId ?: this.bandId ?: ""
        val currentTime = info.introductionUpdateTime
        val localTime = AppPreferences.getInstance()
            .getString(buildNoticeVersionKey(bandId), "")

        // A non-numeric user id becomes -1. That can never match the editor id, because the editor
        // check also requires an id above 0.
        val userId = UserInfoProvider.getUserId().toLongOrNull() ?: -1L
        val isAdmin = (info.introductionEditorId > 0L) && (info.introductionEditorId == userId)

        // Example: an update time of 1700 with a stored "1650" gives isUpdated true and stores
        // "1700", so the next build from the same info gives false. A time of 0 never counts as
        // updated, and the tag is hidden when the current user made the edit.
        val isUpdated = currentTime > 0L && localTime != currentTime.toString()
        val showTag = isUpdated && !isAdmin
        if (isUpdated) {
            AppPreferences.getInstance()
                .putString(buildNoticeVersionKey(bandId), currentTime.toString())
        }

        val lineColor = info.levelInfo?.announcementUpdateIconColor
        // lineColor is null when the info has no levelInfo.
        return DrabeFenNoticeUiState(content, isUpdated, showTag, true, isViceCaptainOrCaptain, lineColor)
    }

    private fun buildNoticeVersionKey(bandId: String): String {
        // The key joins the prefix, the user id and the band id, so each user and band pair keeps
        // its own last seen time.
        return drabeFenNoticeVersionKey + "_" + UserInfoProvider.getUserId() + "_" + bandId
    }

    fun postToolRedDot() {
        // Uses postValue, so it can be called from any thread.
        toolRedDotLiveData.postValue(1)
    }
    var fromSource: String? = ""
        private set

    /**
     * Does nothing while the flag is off or before info is loaded. After changing the held object
     * it sets the same object again so observers are notified, saves it to the cache and posts the
     * tool dot. canUnfollow always mirrors followed here.
     */
    private fun setFollowed(followed: Boolean) {
        if (!FeatureFlags.isEnabled()) return
        val info = teamInfoLiveData.getValue()
        if (info == null) {
            return
        }
        info.followed = followed
        info.canUnfollow = followed
        if (followed) {
            info.fansCnt = info.fansCnt + 1
        } else {
            // The fan count never drops below zero; for example, 0 stays 0 on unfollow.
            info.fansCnt = Math.max(info.fansCnt - 1, 0L)
        }
        teamInfoLiveData.setValue(info)
        saveInfoToCache(info)
        postToolRedDot()
    }

    /**
     * Acts only on the first tool. recruit 1 requires status 0, recruit 3 requires status 1, and
     * any other value skips the status check. The early returns do not call action, so the caller
     * gets no callback in those cases.
     */
    fun recruitTool2(recruit: Int, action: (Boolean) -> Unit) {
        val info = teamInfoLiveData.getValue()

        val tools = info?.toolInfo?.getTools()

        if (CollectionUtils2.isListEmpty(tools)) {
            return
        }
        if (recruit == 1 && !(info?.toolInfo?.getTools()?.get(0)?.status == 0)) {
            return
        }
        if (recruit == 3 && !(info?.toolInfo?.getTools()?.get(0)?.status == 1)) {
            return
        }
        val toolId = info?.toolInfo?.getTools()?.get(0)?.id
        val bandId = info?.bandId
        if (bandId.isNullOrEmpty() || toolId.isNullOrEmpty()) return

        val params = HashMap<String, Any?>()
        params.put("bandId", bandId)
        params.put("toolId", toolId)
        params.put("action", recruit)

        val disposable = DrabeFenDataService.apiService
            .recruitTool(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { _: NONE ->
                    if (info!!.toolInfo.getTools().get(0).status == 0 && recruit == 1) {
                        info.toolInfo.getTools().get(0).status = 1
                    }
                    if (info.toolInfo.getTools().get(0).status == 1 && recruit == 3) {
                        info.toolInfo.getTools().get(0).status = 2
                    }
                    action(true)
                },
                Consumer { throwable: Throwable ->
                    if (recruit == 1 || recruit == 3) {
                        ErrorManager.handleError(throwable)
                    }
                    action(false)
                })
        addDisposable(disposable)
    }

    /**
     * Returns false at once while the flag is off. Missing info or a missing id returns without
     * calling result. Members, already followed bands and bands that cannot be followed get false
     * without any request.
     */
    fun followBand2(result: (Boolean) -> Unit) {
        if (!FeatureFlags.isEnabled()) {
            result(false)
            return
        }
        val info = teamInfoLiveData.getValue()
        if (info == null) {
            return
        }
        val bandId = if (info.bandId != null) info.bandId else this.bandId ?: return
        val isMember = info.selfInfo != null && (info.selfInfo.member == true)
        if (isMember || info.followed || !info.canFollow) {
            result(false)
            return
        }
        val disposable = DrabeFenDataService.apiService
            .followBand(mapOf("bandId" to bandId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { response ->
                    val status = response.status
                    // A missing or non-zero status counts as failure, and the follow state is left
                    // unchanged.
                    if (status == null || status != 0) {
                        result(false)
                        return@Consumer
                    }
                    setFollowed(true)
                    // The guide check runs after setFollowed. Only the first successful follow on
                    // this device records the flag and publishes the band id to
                    // followedBandLiveData.
                    if (shouldShowFollowGuide()) {
                        AppPreferences.getInstance()
                            .putBoolean(followGuideShownKey, true)
                        followedBandLiveData.setValue(bandId)
                    }
                    result(true)
                },
                Consumer { throwable: Throwable ->
                    result(false)
                    ErrorManager.handleError(throwable)
                })
        addDisposable(disposable)
    }

    fun unfollowBand(result: (Boolean) -> Unit) {
        if (!FeatureFlags.isEnabled()) {
            result(false)
            return
        }

        val info = teamInfoLiveData.getValue()
        if (info == null) {
            return
        }

        // Falls back to the id from the intent when the info has none; a null result returns
        // without calling result.
        val bandId = if (info.bandId != null) info.bandId else this.bandId
        if (bandId == null) {
            return
        }

        val isMember = info.selfInfo != null && (info.selfInfo.member == true)
        if (isMember || info.canUnfollow == false || !info.followed) {
            result(false)
            return
        }

        val disposable = DrabeFenDataService.apiService
            .cancelFollowBand(mapOf("bandId" to bandId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { response ->
                    val status = response.status
                    if (status == null || status != 0) {
                        result(false)
                        return@Consumer
                    }
                    // Decrements the fan count and clears canUnfollow along with followed.
                    setFollowed(false)
                    result(true)
                },
                Consumer { throwable: Throwable ->
                    result(false)
                    ErrorManager.handleError(throwable)
                })
        addDisposable(disposable)
    }

    /**
     * Receives the band id only on the first successful follow, when the follow guide is due.
     */
    val followedBandLiveData = MutableLiveData<String?>()
    /**
     * loadFromIntent fills this with the band id under the key obverex_id.
     */
    val bundle: Bundle = Bundle()

    /**
     * A null intent gives the defaults for every field. When the cache holds info for the band, it
     * is shown immediately and the notice is built from it, which can update the stored notice
     * time before any network call.
     */
    fun loadFromIntent(intent: Intent?) {
        bandId = intent?.getStringExtra("extra_id") ?: ""
        inviteId = intent?.getStringExtra("invite_id") ?: ""
        isScrollFeed = intent?.getStringExtra("extra_is_scroll_feed") ?: "0"
        tabIndex = intent?.getIntExtra("tab", 0) ?: 0
        fromSource = intent?.getStringExtra("extra_from") ?: ""
        bundle.putString("obverex_id", bandId)

        val cached = DrabeFenInfoCache.getInfo(bandId ?: "")
        if (cached != null) {
            infoLoaded = true
            DrabeFenBackgroundManager.setWall(cached.customizationBandBackgroundResponse)
            DrabeFenBackgroundManager.setNormalBackground(cached.backgroundUrl)
            teamInfoLiveData.setValue(cached)
            updateNotice(cached)
        }
    }

    var extraTag: String = ""

    companion object {
        const val radarBigFirstShowKey = "KEY_RADAR_BIG_FIRST_SHOW"
        /**
         * Reset to false by dismissBand2 after a successful dismiss.
         */
        const val accordCloseKey = "KEY_ACCORD_CLOSE"
        /**
         * Written once by followBand2 and read by shouldShowFollowGuide.
         */
        const val followGuideShownKey = "KEY_FOLLOW_GUIDE_HAS_SHOWN"
        /**
         * Prefix for the notice keys built per user and per band in buildNoticeVersionKey.
         */
        const val drabeFenNoticeVersionKey = "IMV_SUPER_TEAM_NOTICE_VERSION"
        const val maxCount = 25
    }
}
