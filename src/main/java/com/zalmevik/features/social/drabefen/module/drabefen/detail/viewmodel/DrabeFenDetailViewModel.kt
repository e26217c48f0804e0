/*
 * Holds the state of a group detail screen. prepareData reads the ids from the launching Intent
 * and, when DrabeFenInfoCache has the group, publishes it at once; getDetail then loads fresh
 * info, publishes it, rebuilds the notice state and writes it back to the cache. Tool use, leaving
 * and dissolving send server requests and report back through a callback or LiveData. Leaving and
 * dissolving also clear the user's group info and the cache entry. Whether the notice counts as
 * updated is tracked in AppPreferences per user and group. prepareData must run first, since the
 * other calls read the ids it sets.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.viewmodel

import app.bridge6.AppFeatureApi
import app.router.link.UserInfoProvider
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.features.social.drabefen.data.DrabeFenDataService
import com.zalmevik.features.social.drabefen.module.drabefen.detail.cache.DrabeFenInfoCache
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable
import service.ServiceLocator
import app.network3.ErrorManager
import com.kwai.sun.hisense.util.util.ListUtils
import app.prefs2.AppPreferences
import calrozo.DrabeFenNoticeUiState

class DrabeFenDetailViewModel : ViewModel() {

    var bandId: String? = ""
        private set
    var inviteId: String = ""
        private set
    /**
     * Stays the string "0" when the Intent has no such extra.
     */
    var scrollFeed: String = "0"
        private set
    var tabIndex: Int = 0
        private set
    var from: String? = ""
        private set
    var source: String = ""
    /**
     * Set only by prepareData when the cache had this group; nothing here resets it.
     */
    var cached = false

    /**
     * Fed from two places: synchronously from the cache in prepareData, then from the network in
     * getDetail.
     */
    var teamInfoLiveData = MutableLiveData<AuthorDrabeFenInfo?>()
        private set
    /**
     * Both result LiveData only ever receive 1, on success; a failed request posts nothing to
     * them.
     */
    val leaveResult = MutableLiveData<Int>()
    /**
     * Receives only the server message of a dissolve that fails with error code 803.
     */
    val toastMessage = MutableLiveData<String>()
    val dissolveResult = MutableLiveData<Int>()
    /**
     * Posts the same value 1 each time, so observers see every trigger; postValue lets any thread
     * call it.
     */
    val refreshTrigger = MutableLiveData<Int>()
    /**
     * Null when there is no team info.
     */
    val notice = MutableLiveData<DrabeFenNoticeUiState?>()

    /** The message board logs its show events only while this is false; it sets it after the first team info. */
    var isInfoLoaded = false
    /** The summary of the task last tapped, so the task pager reopens on it after a refresh. */
    var extraTag: String = ""

    /** Expands (true) or collapses the notice; once toggled its update tag goes. Stays null while there is no notice. */
    var noticeLoading: Boolean
        get() = notice.value?.expanded == true
        set(expanded) {
            // copy keeps every other field of the current notice; with no notice the value stays
            // null.
            notice.value = notice.value?.copy(expanded = expanded, showUpdateTag = false)
        }

    /**
     * After prepareData it carries the group id under "obverex_id".
     */
    val bundle = Bundle()

    /**
     * Holds the detail request so onCleared can dispose it when the screen goes away.
     */
    private val disposables = CompositeDisposable()

    /**
     * A null Intent or missing extras leave the defaults: empty ids, "0" and tab 0.
     */
    fun prepareData(intent: Intent?) {
        bandId = intent?.getStringExtra("extra_id") ?: ""
        inviteId = intent?.getStringExtra("invite_id") ?: ""
        scrollFeed = intent?.getStringExtra("extra_is_scroll_feed") ?: "0"
        tabIndex = intent?.getIntExtra("tab", 0) ?: 0
        from = intent?.getStringExtra("extra_from") ?: ""

        bundle.putString("obverex_id", bandId)

        // 优先使用缓存数据
        val cachedInfo = DrabeFenInfoCache.getInfo(bandId ?: "")
        if (cachedInfo != null) {
            cached = true
            teamInfoLiveData.value = cachedInfo
            updateNotice(cachedInfo)
        }
    }

    fun hasBandId(): Boolean {
        return !bandId.isNullOrEmpty()
    }

    /**
     * 拉取超级战队详情
     */
    fun getDetail() {
        // Work runs on the io scheduler and results arrive on the main thread, which setValue
        // requires. On error the LiveData keeps its earlier (possibly cached) value.
        disposables.add(DrabeFenDataService.apiService.getBandInfo(bandId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                teamInfoLiveData.value = response
                updateNotice(response)
                // 同步到缓存
                DrabeFenInfoCache.putInfo(response.bandId, response)
            }, { error ->
                ErrorManager.handleError(error)
            }))
    }

    /**
     * Uses setValue, so it must be called on the main thread, as prepareData and getDetail's
     * callback do.
     */
    fun updateNotice(info: AuthorDrabeFenInfo?) {
        notice.setValue(buildNotice(info))
    }

    // A notice counts as updated when its update time differs from the one last seen on this device.
    private fun buildNotice(info: AuthorDrabeFenInfo?): DrabeFenNoticeUiState? {
        if (info == null) {
            return null
        }
        // A null or empty introduction falls back to a fixed built-in text.
        var content = info.introduction
        if (content.isNullOrEmpty()) {
            content = "\u672c\u5929\u56e2\u5f88\u968f\u6027\uff0c\u6ca1\u6709\u516c\u544a"
        }
        val isMember =
            info.selfInfo?.member == true
        val isViceCaptainOrCaptain =
            (info.selfInfo?.viceCaptain == true) || (info.selfInfo?.captain == true)
        // Non-members get a state built from the content alone; nothing is read from or saved to
        // preferences.
        if (!isMember) {
            return DrabeFenNoticeUiState(content, true, false, false, false)
        }

        // The id comes from the info, else from the Intent, else the empty string.
        val bandId = info.bandId ?: this.bandId ?: ""
        val currentTime = info.introductionUpdateTime
        val localTime = AppPreferences.getInstance()
            .getString(buildNoticeVersionKey(bandId), "")

        // An empty or non-numeric user id becomes -1, which never matches a positive editor id, so
        // isAdmin is false.
        val userId = UserInfoProvider.getUserId().toLongOrNull() ?: -1L
        val isAdmin = (info.introductionEditorId > 0L) && (info.introductionEditorId == userId)

        // Example: update time 1700 with "1600" stored counts as updated and stores "1700"; the
        // next build sees "1700" and does not. Because the time is saved on the first build that
        // sees it, a later build with the same time (such as the network result after cached info)
        // reports not updated. A time of 0 never counts.
        val isUpdated = currentTime > 0L && localTime != currentTime.toString()
        // The editor of the notice gets no update tag for their own edit.
        val showTag = isUpdated && !isAdmin
        if (isUpdated) {
            AppPreferences.getInstance()
                .putString(buildNoticeVersionKey(bandId), currentTime.toString())
        }

        val lineColor = info.levelInfo?.announcementUpdateIconColor
        return DrabeFenNoticeUiState(content, isUpdated, showTag, true, isViceCaptainOrCaptain, lineColor)
    }

    private fun buildNoticeVersionKey(bandId: String): String {
        // Example: user 42 and group abc give "IMV_SUPER_TEAM_NOTICE_VERSION_42_abc"; a logged-out
        // user adds an empty segment.
        return drabeFenNoticeVersionKey + "_" + UserInfoProvider.getUserId() + "_" + bandId
    }

    /**
     * 刷新触发
     */
    fun triggerRefresh() {
        refreshTrigger.postValue(1)
    }

    // 使用战队工具，结果通过 action 回调
    fun useTools(actionType: Int, action: (Boolean) -> Unit) {
        // Only the first tool is used. Without tools, with a wrong status or with a missing id the
        // method returns without calling action. Action types other than 1 and 3 skip the status
        // checks.
        val currentInfo = teamInfoLiveData.value
        // 避免嵌套三元：提取中间变量
        val toolInfo = currentInfo?.toolInfo
        val tools = if (currentInfo != null && toolInfo != null) toolInfo.tools else null
        if (ListUtils.isEmpty(tools)) return

        // actionType 为 1 时要求工具状态为 0，为 3 时要求状态为 1
        if (actionType == 1 && currentInfo!!.toolInfo!!.tools!![0].status != 0) return

        if (actionType == 3 && currentInfo!!.toolInfo!!.tools!![0].status != 1) return

        val bandId = currentInfo!!.bandId
        val toolId = currentInfo.toolInfo!!.tools!![0].id
        if (bandId.isNullOrEmpty() || toolId.isNullOrEmpty()) {
            // 参数校验失败：直接返回，不回调
            return
        }

        val request = HashMap<String, Any>()
        request["bandId"] = bandId
        request["toolId"] = toolId
        request["action"] = actionType

        DrabeFenDataService.apiService.recruitTool(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // 成功后按 actionType 更新本地状态
                if (currentInfo!!.toolInfo!!.tools!![0].status == 0 && actionType == 1) {
                    currentInfo.toolInfo!!.tools!![0].status = 1
                }
                if (currentInfo!!.toolInfo!!.tools!![0].status == 1 && actionType == 3) {
                    currentInfo.toolInfo!!.tools!![0].status = 2
                }
                // 无论成功或失败，均回调 action
                action(true)
            }, { error ->
                // 仅 actionType 为 1 或 3 时上报错误
                if (actionType == 1 || actionType == 3) {
                    ErrorManager.handleError(error)
                }
                // Any error calls action with false.
                action(false)
            })
    }

    // 当前用户与该战队的关系
    fun getMembershipStatus(): String {
        // Returns the empty string when no team info or self info is loaded.
        val selfInfo = teamInfoLiveData.value?.selfInfo
        if (selfInfo == null) return ""

        // 未登录判为非天团
        return when {
            // The logged-out check comes before the member check, so a logged-out user is never
            // reported as a member.
            TextUtils.isEmpty(UserInfoProvider.getUserId()) -> "non_obverex"
            selfInfo.member -> "obverex_oneself"
            else -> "other_obverex"
        }
    }

    /**
     * 申请入团成功：缓存里的战队信息已过时，下次进入时重新拉取
     */
    fun onApplyJoinSuccess() {
        // With the entry gone, the next prepareData finds no cached info and the screen waits for
        // getDetail.
        DrabeFenInfoCache.removeInfo(bandId)
    }

    /**
     * 成员入口点击：设置为已点击
     */
    fun showMember(view: View) {
        view.isSelected = true
    }

    fun isCaptain(): Boolean {
        // Each of these role checks returns false while no team info is loaded.
        return teamInfoLiveData.value?.selfInfo?.captain ?: false
    }

    fun isViceCaptain(): Boolean {
        return teamInfoLiveData.value?.selfInfo?.viceCaptain ?: false
    }

    fun isMember(): Boolean {
        return teamInfoLiveData.value?.selfInfo?.member ?: false
    }

    fun leaveTeam() {
        // Read before the request, so draft removal uses the group id known when the call began.
        val imGroupId = teamInfoLiveData.value?.imGroupId
        val request = HashMap<String, Any>()
        request["bandId"] = bandId ?: return
        DrabeFenDataService.apiService.quitBand(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Observers are told first, then the user's group info and the cached entry are
                // cleared.
                leaveResult.value = 1
                // 清除用户超级战队信息（全局状态更新）
                UserInfoProvider.getAuthorInfo()?.drabeFenInfo = null
                UserInfoProvider.getAuthorInfo()?.userLabelInfo?.drabeFenInfo = null
                DrabeFenInfoCache.removeInfo(bandId)

                // Called with the empty string when the info has no chat group id.
                ServiceLocator.get(AppFeatureApi::class.java).removeDraft(imGroupId ?: "")
            }, { error ->
                ErrorManager.handleError(error)
            })
    }

    fun dissolveTeam() {
        val request = HashMap<String, Any>()
        request["bandId"] = bandId ?: return
        DrabeFenDataService.apiService.dismissBand(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dissolveResult.value = 1
                // 清除用户超级战队信息（全局状态更新）
                UserInfoProvider.getAuthorInfo()?.drabeFenInfo = null
                UserInfoProvider.getAuthorInfo()?.userLabelInfo?.drabeFenInfo = null
                DrabeFenInfoCache.removeInfo(bandId)
                // 重置 KEY_ACCORD_CLOSE 状态
                WhaleSharePreference.instance.putBoolean(ACCORD_CLOSE_KEY, false)
            }, { error ->
                // 错误码 803 时把错误信息交给界面展示，其余错误上报
                if (error is ApiError && error.errorCode == 803) {
                    toastMessage.postValue(error.message)
                } else {
                    ErrorManager.handleError(error)
                }
            })
    }

    override fun onCleared() {
        // Disposes the tracked detail request; clear lets the container be reused, unlike dispose.
        disposables.clear()
        super.onCleared()
    }

    companion object {
        const val PAGE_SIZE = 25
        const val RADAR_BIG_FIRST_SHOW_KEY = "KEY_RADAR_BIG_FIRST_SHOW"
        const val ACCORD_CLOSE_KEY = "KEY_ACCORD_CLOSE"
        /**
         * Prefix of the per-user, per-group key that stores the last seen notice update time.
         */
        const val drabeFenNoticeVersionKey = "IMV_SUPER_TEAM_NOTICE_VERSION"
    }
}
