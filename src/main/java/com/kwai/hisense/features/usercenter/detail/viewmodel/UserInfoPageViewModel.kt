/*
 * Backs a user profile page: it holds the viewed user's id and profile, fetches the profile over
 * the network with RxJava, and publishes the results to LiveData fields that the page observes.
 * The expected order is initFromBundle, then loadCachedProfile to show a stored profile, then
 * loadProfile to refresh it from the network. The stored profile comes from UserService for the
 * user's own page and from the shared companion cache for other users. Network replies write back
 * into those same stores, so a later page for the same user starts with newer data. EventBus
 * events for login, logout, task updates, draft saves and feed author changes can switch the user
 * id or trigger a refetch, and onCleared disposes subscriptions and unregisters from EventBus.
 */
package com.kwai.hisense.features.usercenter.detail.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import bridge.RnEventEmitter
import com.zalmevik.components.user.common.event.UpdateFeedUserInfoEvent
import com.zalmevik.feature.apis.common.model.ProfileResponse
import com.zalmevik.feature.apis.common.model.UserSignInResponse
import com.zalmevik.framework.common.model.UserPageBanner
import com.zalmevik.framework.common.model.event.UserProfileTaskUpdateEvent
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LogoutEvent
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.model.userinfo.UserRelationStickerInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.kwai.hisense.features.usercenter.data.UserCenterApiService
import com.kwai.hisense.features.usercenter.detail.model.AchievementListResponse
import com.kwai.hisense.features.usercenter.detail.model.UserAchievementCategory
import com.kwai.hisense.features.usercenter.detail.model.UserRecommendMusicListModel
import com.kwai.sun.hisense.ui.editor.draft.SaveDraftEvent
import app.network3.ErrorManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import json.JsonUtils
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tracking.Analytics
import user.AuthorActionService
import user.UserService

class UserInfoPageViewModel : BaseViewModel() {
    /**
     * Collects the blacklist, reminder, photo-wall like and author-action subscriptions so
     * onCleared can dispose them together.
     */
    private val disposables: io.reactivex.disposables.CompositeDisposable = CompositeDisposable()

    /**
     * Tracks just the latest profile request; starting a new one disposes the previous one, so a
     * slower older reply cannot overwrite a newer profile.
     */
    private var profileDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * Last profile loaded from a cache or the network; the reminder and photo-wall actions edit
     * this object in place.
     */
    private var profile: ProfileResponse? = null

    /**
     * Set from outside through setProfileLoaded, and cleared here when a feed event switches to
     * another author.
     */
    private var profileLoaded: Boolean = false
    /**
     * Read from the bundle; while false, onUpdateUserInfoEvent ignores feed author changes.
     */
    private var leftScrollEnter: Boolean = false
    /**
     * Stops getUserRecommendMusicInfo from starting a second request while one is in flight.
     */
    private var musicRequested = false
    private val authorInfoLiveData = MutableLiveData<AuthorInfo>()
    private val bannerLiveData = MutableLiveData<UserPageBanner>()
    private val errorLiveData = MutableLiveData<Throwable>()
    /**
     * The Void fields carry no data; assigning null still notifies observers, so each works as a
     * signal without a payload.
     */
    private val refreshLiveData = MutableLiveData<Void>()
    private val saveDraftLiveData = MutableLiveData<Void>()
    private val logoutLiveData = MutableLiveData<Void>()
    private val loginLiveData = MutableLiveData<Void>()
    private val signInLiveData = MutableLiveData<UserSignInResponse>()
    /**
     * Set to true and then straight back to null by signInEveryDay2.
     */
    private val blackedLiveData = MutableLiveData<Boolean>()
    private val followedAuthorLiveData = MutableLiveData<AuthorInfo>()
    private val achievementLiveData = MutableLiveData<List<UserAchievementCategory>>()
    private val recommendMusicLiveData = MutableLiveData<UserRecommendMusicListModel>()
    private val stickerLiveData = MutableLiveData<UserRelationStickerInfo>()
    private val countLiveData = MutableLiveData<Int>()
    private val textLiveData = MutableLiveData<String>()

    /**
     * Id of the viewed user; empty until initFromBundle or a login event supplies one, and
     * replaced when a feed event switches authors.
     */
    private var userId: String = ""
    private var fromId: String? = ""
    private var ptfrom: String? = ""
    /**
     * Sent to getUserProfile as 1 when true and 0 when false; it also limits which feed events and
     * task updates are acted on.
     */
    private var strictMode: Boolean = true
    private var autoRefresh: Boolean = true
    /**
     * Only stored and returned in this class.
     */
    private var pendingUserId: String? = ""

    companion object {
        // Profiles of other users, shared across all page instances
        private val profileCache: HashMap<String, ProfileResponse> = HashMap()
    }

    init {
        // Paired with the unregister in onCleared; the @Subscribe methods receive events only
        // while this registration holds.
        EventBus.getDefault().register(this)
    }

    /**
     * A null bundle leaves userId empty, leftScrollEnter false, and fromId and ptfrom null; with
     * an empty userId, isSelf is false and profile requests are skipped until a login event fills
     * the id.
     */
    fun initFromBundle(strictMode: Boolean, bundle: Bundle?) {
        this.strictMode = strictMode
        userId = bundle?.getString("userId") ?: ""
        leftScrollEnter = bundle?.getBoolean("is_left_scroll_enter") ?: false
        fromId = bundle?.getString("fromId")
        ptfrom = bundle?.getString("ptfrom")
    }

    fun getProfileLoaded(): Boolean {
        return profileLoaded
    }

    fun getLeftScrollEnter(): Boolean {
        return leftScrollEnter
    }

    /**
     * True only when a user is logged in, userId is non-empty and it equals the current user's id;
     * an empty userId never counts as self, even when logged in.
     */
    fun isSelf(): Boolean {
        return ServiceLocator.get(UserService::class.java).isLogin() && !TextUtils.isEmpty(userId) && userId == ServiceLocator.get(
            UserService::class.java
        ).getCurrentUserId()
    }

    /**
     * Reports the banner as closed with type 4; the subscription is not kept, and both success and
     * error are ignored.
     */
    @SuppressLint("CheckResult")
    fun lastCloseBanner(bannerId: String?) {
        val params = HashMap<String, Any?>()
        params["type"] = 4
        params["id"] = bannerId
        UserCenterApiService.getApiService().cancelBanner(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
            }) {
            }
    }

    /**
     * isClosed true logs is_alert as unalert, false logs alert, tagged with the viewed author's
     * id.
     */
    fun sendAlertBroadcast(isClosed: Boolean) {
        val bundle = Bundle()
        bundle.putString("author_id", userId)
        bundle.putString("pos", "author_profile")
        bundle.putString("is_alert", if (isClosed) "unalert" else "alert")
        Analytics.logEvent("BROADCAST_ALERT", bundle)
    }

    /**
     * The user's own page reads the profile held by UserService and other pages read profileCache;
     * if neither applies, nothing is published and observers keep their previous values.
     */
    fun loadCachedProfile() {
        if (isSelf()) {
            profile = ServiceLocator.get(UserService::class.java).getProfile()
            authorInfoLiveData.value = ServiceLocator.get(UserService::class.java).getProfile()?.getAuthorInfo()
            stickerLiveData.value = profile?.companionStickerInfo
        } else if (profileCache.containsKey(userId)) {
            profile = profileCache[userId]
            authorInfoLiveData.value = profileCache[userId]?.getAuthorInfo()
            stickerLiveData.value = profile?.companionStickerInfo
        }
    }

    /**
     * For another user with an empty userId, the request below returns without doing anything.
     */
    fun loadProfile() {
        if (isSelf()) {
            // "0" requests the logged-in user's own profile
            requestUserInfoFromNet("0")
        } else {
            requestUserInfoFromNet(userId)
        }
    }

    /**
     * Empty ids are ignored. On success the reply is stored where loadCachedProfile looks for it,
     * then profile, banner, author info, sticker and sign-in task are published; on error only
     * errorLiveData changes. isSelf is checked again when the reply arrives, so a login change in
     * between decides which store is written.
     */
    @SuppressLint("CheckResult")
    private fun requestUserInfoFromNet(puserId: String) {
        if (TextUtils.isEmpty(puserId)) {
            return
        }

        profileDisposable?.let { if (!it.isDisposed) profileDisposable?.dispose() }
        profileDisposable = UserCenterApiService.getApiService()
            .getUserProfile(puserId, if (strictMode) 1 else 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                response?.apply {
                    if (isSelf()) {
                        ServiceLocator.get(UserService::class.java).setProfile(this)
                    } else {
                        // Keyed by the requested id, which equals the userId that
                        // loadCachedProfile uses for other users.
                        profileCache[puserId] = this
                    }

                    setProfile(this)
                    bannerLiveData.value = this.banner
                    authorInfoLiveData.value = this.getAuthorInfo()
                    stickerLiveData.value = this.companionStickerInfo

                    applySignInTask(response)
                }
            }) {
                errorLiveData.value = it
            }
    }

    fun setProfileLoaded(profileLoaded: Boolean) {
        this.profileLoaded = profileLoaded
    }

    fun setProfile(profile: ProfileResponse?) {
        this.profile = profile
    }

    /**
     * On success blackedLiveData goes to true and straight back to null, so a current observer
     * sees one true value and an observer that attaches later receives null; errors are ignored.
     */
    fun signInEveryDay2() {
        addDisposable(UserCenterApiService.getApiService().signInEveryDay(),
            {
                blackedLiveData.value = true
                blackedLiveData.value = null
            },
            {
            }
        )
    }

    /**
     * Picks the action from authorInfoLiveData: missing author info or blacked false adds the user
     * to the blacklist, otherwise removes them. The blacked flag is changed on the existing
     * AuthorInfo object without reassigning the LiveData, so observers are not notified; callers
     * learn the outcome through action, true on success or false after ErrorManager handles the
     * error.
     */
    @SuppressLint("CheckResult")
    fun blackControlClick(action: (Boolean) -> Unit) {
        val currentAuthorInfo = authorInfoLiveData.value
        if (currentAuthorInfo == null || !currentAuthorInfo.blacked) {
            val params = HashMap<String, String>()
            params["blackUid"] = userId
            val disposable = UserCenterApiService.getApiService().addToBlackList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastUtil.showToast("拉黑成功，可进入设置取消拉黑")
                    authorInfoLiveData.value?.blacked = true
                    action.invoke(true)
                }) {
                    ErrorManager.handleError(it)
                    action.invoke(false)
                }
            disposables.add(disposable)
        } else {
            val params = HashMap<String, String>(1)
            params["blackUid"] = userId
            val disposable = UserCenterApiService.getApiService().removeFromBlackList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    authorInfoLiveData.value?.blacked = false
                    ToastUtil.showToast("移出黑名单成功")
                    action.invoke(true)
                }) {
                    ErrorManager.handleError(it)
                    action.invoke(false)
                }
            disposables.add(disposable)
        }
    }

    /**
     * Does nothing without a profile, without author info, or when liveRemindStatus is 0. Status 1
     * becomes 2, logs unalert and sends remind 1; status 2 becomes 1, logs alert and sends remind
     * 0. The change is made before the request, and on error it is flipped back and action
     * receives false.
     */
    fun updateLiveReminder(action: (Boolean) -> Unit) {
        val profile = profile ?: return
        val authorInfo = profile.getAuthorInfo() ?: return
        val originReminderStatus = profile.liveRemindStatus
        if (originReminderStatus == 0) {
            return
        }

        val newReminderStatus = if (originReminderStatus == 1) 2 else 1
        profile.liveRemindStatus = newReminderStatus

        sendAlertBroadcast(newReminderStatus == 2)

        disposables.add(
            UserCenterApiService.getApiService()
                .setLiveReminder(HashMap<String, Any?>().apply {
                    this["userId"] = authorInfo.getId()
                    this["remind"] = if (profile.liveRemindStatus == 1) 0 else 1
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    action.invoke(true)
                }) {
                    ErrorManager.handleError(it)
                    // Roll back the optimistic status change
                    profile.liveRemindStatus = if (profile.liveRemindStatus == 1) 2 else 1
                    action.invoke(false)
                }
        )
    }

    /**
     * Copies the task's signDays onto every day entry before publishing the sign-in task.
     */
    private fun applySignInTask(response: ProfileResponse) {
        // A missing inner task or day list skips the copy, but signInLiveData is still assigned,
        // even when the value is null.
        val signInTask = response.signInTask?.signInTask
        if (signInTask != null) {
            signInTask.daySignInList?.forEach {
                it.signDays = signInTask.signDays
            }
        }

        signInLiveData.value = response.signInTask
    }

    /**
     * Records a click on the banner with type 4, the same payload shape as lastCloseBanner; both
     * outcomes are ignored.
     */
    @SuppressLint("CheckResult")
    fun clickBanner(bannerId: String?) {
        val params = HashMap<String, Any?>()
        params["type"] = 4
        params["id"] = bannerId
        UserCenterApiService.getApiService().clickBanner(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
            }) {
            }
    }

    /**
     * Runs only when author info is present. On success the photo wall's liked flag and count
     * change locally: a count of 5 becomes 6 on like and 4 on unlike, with a missing count read as
     * 0. action runs after both success and error, so it does not tell the caller which one
     * happened.
     */
    fun updateUserBgLike(isLike: Boolean, action: () -> Unit) {
        authorInfoLiveData.value?.let {
            val params = HashMap<String, Any?>()
            params["cancel"] = !isLike
            params["userId"] = it.getId()
            val disposable = UserCenterApiService.getApiService().likePhotoWall(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val likeCount = profile?.mPhotoWall?.getLikeCount() ?: 0
                    profile?.mPhotoWall?.setLiked(isLike)
                    profile?.mPhotoWall?.setLikeCount(if (isLike) likeCount + 1 else likeCount - 1)
                    action.invoke()
                }) {
                    ErrorManager.handleError(it)
                    action.invoke()
                }
            disposables.add(disposable)
        }
    }

    /**
     * Skipped when logged out or when no author info is loaded; a null llsid, itemId or cid is
     * passed as an empty string, and the action's subscriptions are handed the shared disposables.
     */
    fun reportAuthorClick(context: Context, pageName: String) {
        if (!ServiceLocator.get(UserService::class.java).isLogin()) {
            return
        }

        val authorInfo = authorInfoLiveData.value
        authorInfo?.apply {
            ServiceLocator.get(
                AuthorActionService::class.java
            ).performAuthorAction(
                disposables,
                this,
                { },
                context,
                this.llsid ?: "", this.itemId ?: "", this.cid ?: "", pageName, ""
            )
        }
    }

    /**
     * These getters return the MutableLiveData objects themselves, so callers can assign values as
     * well as observe them.
     */
    fun getStickerLiveData(): MutableLiveData<UserRelationStickerInfo> {
        return stickerLiveData
    }

    fun getCountLiveData(): MutableLiveData<Int> {
        return countLiveData
    }

    fun getFromId(): String? {
        return fromId
    }

    fun getPendingUserId(): String? {
        return pendingUserId
    }

    fun getAchievementLiveData(): MutableLiveData<List<UserAchievementCategory>> {
        return achievementLiveData
    }

    fun getAuthorInfoLiveData(): MutableLiveData<AuthorInfo> {
        return authorInfoLiveData
    }

    fun getBannerLiveData(): MutableLiveData<UserPageBanner> {
        return bannerLiveData
    }

    fun getLoginLiveData(): MutableLiveData<Void> {
        return loginLiveData
    }

    fun getLogoutLiveData(): MutableLiveData<Void> {
        return logoutLiveData
    }

    fun getRecommendMusicLiveData(): MutableLiveData<UserRecommendMusicListModel> {
        return recommendMusicLiveData
    }

    fun getFollowedAuthorLiveData(): MutableLiveData<AuthorInfo> {
        return followedAuthorLiveData
    }


    /**
     * Disposes all tracked requests, including the latest profile request, then unregisters so no
     * later event reaches this cleared model.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        profileDisposable?.dispose()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Acts only when the page opened without a user id: it adopts the logged-in user's id and
     * shows that user's stored profile, without fetching from the network.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent?) {
        if (userId.isNotEmpty()) {
            return
        }

        userId = ServiceLocator.get(UserService::class.java).getCurrentUserId()
        if (isSelf()) {
            profile = ServiceLocator.get(UserService::class.java).getProfile()
            authorInfoLiveData.value = ServiceLocator.get(UserService::class.java).getProfile()?.getAuthorInfo()
        }
    }

    /**
     * Signals logout only on the user's own page; isSelf uses the login state at the moment the
     * event is delivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent?) {
        if (isSelf()) {
            logoutLiveData.value = null
        }
    }

    /**
     * Works only on the user's own page. It refetches the profile with id 0 and, in strict mode,
     * sends the task result as JSON with type 4 to the React Native side; a null result sends
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileTaskUpdate(event: UserProfileTaskUpdateEvent?) {
        if (!isSelf()) {
            return
        }

        requestUserInfoFromNet("0")
        if (strictMode) {
            event?.updateTaskResult?.let {
                RnEventEmitter.sendEvent(
                    "hisense_rn_eidt_user_info", hashMapOf(
                        "tagInfo" to JsonUtils.getInstance().toJson(it),
                        "type" to "4"
                    )
                )
            }
        }
    }

    /**
     * A null event is ignored; otherwise observers get a signal without a payload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSaveDraft(event: SaveDraftEvent?) {
        event?.apply {
            saveDraftLiveData.value = null
        }
    }

    /**
     * Besides the left-scroll check, strict mode accepts only page type 1, and an event for the
     * author already shown is ignored. For another author it resets profileLoaded, signals a
     * refresh, shows the event's author info at once and then fetches that author's profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateUserInfoEvent(event: UpdateFeedUserInfoEvent) {
        // 如果是直接进 userCenter 的话，就没必要监听了
        if (!leftScrollEnter) {
            return
        }

        if (strictMode && event.getPageType() != 1) {
            return
        }

        event.getAuthorInfo().apply {
            if (this.getId() == userId) {
                return
            }

            setProfileLoaded(false)
            refreshLiveData.value = null

            userId = this.getId()
            authorInfoLiveData.value = this
            loadProfile()
        }
    }

    fun getErrorLiveData(): MutableLiveData<Throwable> {
        return errorLiveData
    }

    fun getRefreshLiveData(): MutableLiveData<Void> {
        return refreshLiveData
    }

    fun getSaveDraftLiveData(): MutableLiveData<Void> {
        return saveDraftLiveData
    }

    fun getSignInLiveData(): MutableLiveData<UserSignInResponse> {
        return signInLiveData
    }

    fun getBlackedLiveData(): MutableLiveData<Boolean> {
        return blackedLiveData
    }

    fun getPtfrom(): String? {
        return ptfrom
    }

    fun getUserId(): String {
        return userId
    }

    fun getTextLiveData(): MutableLiveData<String> {
        return textLiveData
    }

    fun getProfile(): ProfileResponse? {
        return profile
    }

    fun setPendingUserId(userId: String?) {
        this.pendingUserId = userId
    }

    /**
     * Own page only, and one request at a time: musicRequested blocks repeat calls until the reply
     * or the error clears it, after which a later call can request again. The request goes out
     * when no profile is stored or the stored profile has showKaraGuideCard set.
     */
    @SuppressLint("CheckResult")
    fun getUserRecommendMusicInfo() {
        if (isSelf() && !musicRequested) {
            val profile = ServiceLocator.get(UserService::class.java).getProfile()

            // 默认没有 Response 认为都需要显示
            if (profile == null || profile.showKaraGuideCard) {
                musicRequested = true

                UserCenterApiService.getApiService().getUserRecommendMusicInfo().subscribeOn(
                    Schedulers.io()
                )
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                        setMusicRequested(false)
                        recommendMusicLiveData.value = response
                    }) {
                        setMusicRequested(false)
                    }
            }
        }
    }

    fun setMusicRequested(requested: Boolean) {
        this.musicRequested = requested
    }

    /**
     * Function object that does nothing when invoked.
     */
    class JoinGroup1 : () -> Unit {
        override fun invoke() {
        }
    }

    /**
     * Ignores the NONE argument and runs success.
     */
    class JoinGroup2(val success: () -> Unit) : (NONE) -> Unit {
        override fun invoke(p1: NONE) {
            success.invoke()
        }
    }

    /**
     * Passes the error, which may be null, to ErrorManager.
     */
    class JoinGroup3 : (Throwable?) -> Unit {
        override fun invoke(p1: Throwable?) {
            ErrorManager.handleError(p1)
        }
    }

    /**
     * Turns an achievement reply into one UserAchievementCategory per medal group and assigns the
     * list to the model's achievementLiveData; an empty group list assigns nothing, so the
     * previous list stays.
     */
    class SendFetchAchievementRequest1(val model: UserInfoPageViewModel) : (AchievementListResponse) -> Unit {
        override fun invoke(p1: AchievementListResponse) {
            if (p1.medalGroups.isEmpty()) {
                return
            }
            val categoryList = arrayListOf<UserAchievementCategory>()
            p1.medalGroups.forEach { group ->
                val category = UserAchievementCategory().apply {
                    groupType = group.groupType
                    category = group.groupName
                    taskSum = group.taskSum
                    taskComplete = group.taskComplete
                }
                // A group without a first medal leaves the task fields untouched here.
                group.firstMedal?.let { task ->
                    category.apply {
                        taskName = task.name
                        taskDesc = task.condition
                        taskTarget = task.targetCnt
                        taskProgress = task.finishCnt
                        taskAction = task.shortLink
                        firstMedalInfo = task
                    }
                }
                // A fully completed group is decorated with granted medals, any other group with
                // unreached ones: taskSum 5 with taskComplete 3 picks unreached, and 5 of 5 picks
                // granted.
                val achievedList = if (category.taskSum == category.taskComplete) {
                    group.granted
                } else {
                    group.unreached
                }
                // At most the first three medals are shown as decoration
                category.taskDecoration.addAll(
                    achievedList.subList(
                        0,
                        achievedList.size.coerceAtMost(3)
                    ).map {
                        it.pureWidget
                    })
                categoryList.add(category)
            }
            model.getAchievementLiveData().value = categoryList
        }
    }

    /**
     * Discards achievement request errors without any handling.
     */
    class SendFetchAchievementRequest2 : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
        }

    }
}
