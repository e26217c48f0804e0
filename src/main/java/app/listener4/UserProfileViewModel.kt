/*
 * Holds the state of one user profile page and loads it. initParams reads the page arguments.
 * loadLocalProfile fills LiveData at once from the signed-in user's stored profile or from a
 * per-user cache shared by all instances. refreshProfile then fetches the server copy through
 * loadProfile, which writes it back to that store or cache and posts author info, banner, growth,
 * sticker and sign-in data. The instance registers with EventBus when it is built and handles
 * login, logout, task, draft and feed-author events on the main thread until onCleared unregisters
 * it and disposes pending requests.
 */
package app.listener4

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.zalmevik.components.user.common.event.UpdateFeedUserInfoEvent
import com.zalmevik.feature.apis.common.model.CreatorGrowth
import com.zalmevik.feature.apis.common.model.ProfileResponse
import com.zalmevik.feature.apis.common.model.UserSignInResponse
import com.zalmevik.framework.common.model.UserPageBanner
import com.zalmevik.framework.common.model.event.UserProfileTaskUpdateEvent
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LogoutEvent
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.model.userinfo.UpdateTaskResult
import com.zalmevik.framework.common.model.userinfo.UserRelationStickerInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.features.usercenter.data.UserCenterApiService
import com.kwai.hisense.features.usercenter.detail.model.UserAchievementCategory
import com.kwai.hisense.features.usercenter.detail.model.UserRecommendMusicListModel
import com.kwai.sun.hisense.ui.editor.draft.SaveDraftEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.analytics.KanasReporter
import app.network3.ErrorManager
import service.ServiceLocator
import app.misc.GsonProvider
import krn.event.KrnEventBus
import viewmodel.DisposableViewModel

/**
 * Observers read the public LiveData fields; the Void-typed ones carry no data and are set to null
 * only to notify observers of an event.
 */
class UserProfileViewModel : DisposableViewModel() {
    val recommendMusicLive = MutableLiveData<UserRecommendMusicListModel>()
    private val achievementLive = MutableLiveData<List<UserAchievementCategory>>()
    val stickerLive = MutableLiveData<UserRelationStickerInfo>()
    /**
     * Guards fetchRecommendMusic so that a second call made while a request is pending sends
     * nothing; both the success and error handlers clear it.
     */
    private var recommendLoading = false
    /**
     * Kept apart from compositeDisposable so that loadProfile can cancel only an earlier profile
     * request and leave other requests running.
     */
    private var profileDisposable: Disposable? = null
    val authorInfoLive = MutableLiveData<AuthorInfo?>()
    val bannerLive = MutableLiveData<UserPageBanner>()
    val errorLive = MutableLiveData<Throwable>()
    val refreshLive = MutableLiveData<Void>()
    val draftSavedLive = MutableLiveData<Void>()
    val logoutLive = MutableLiveData<Void>()
    val followLive = MutableLiveData<Void>()
    val likeCountLive = MutableLiveData<Int>()
    val blacklistLive = MutableLiveData<Boolean>()
    val selfAuthorInfoLive = MutableLiveData<AuthorInfo>()
    val creatorGrowthLive = MutableLiveData<CreatorGrowth>()
    val signInTaskLive = MutableLiveData<UserSignInResponse>()
    val pageTitleLive = MutableLiveData<String>()
    /** The user page's selected tab (UserPageFragment sets it when a tab is chosen or opened). */
    val currentTabLive = MutableLiveData<Int>()
    var profile: ProfileResponse? = null
        private set
    var userId = ""
        private set
    var fromId: String? = ""
        private set
    var ptFrom: String? = ""
        private set
    /**
     * Sent to the profile API as 1 or 0, and it also gates the extra work in onProfileTaskUpdate
     * and onUpdateUserInfoEvent.
     */
    private var needFullLoad = true
    var skipRefresh = false
    private var unusedFlag = true
    var leftScrollEnter = false
        private set
    var pageId: String? = ""

    /** The author whose show events the page has logged, so repeats across resumes are skipped. */
    var loggedAuthorId: String? = null

    /** Set once a left-scroll page has built its tabs; outlives the fragment's view. */
    var pageInitialized = false

    /** Posted when the page may drop a progress dialog it shows. */
    val dismissLoadingLive = MutableLiveData<Void>()
    private val compositeDisposable = CompositeDisposable()

    /**
     * Registering here pairs with the unregister in onCleared; without that unregister, EventBus
     * would keep this ViewModel reachable after its page is gone.
     */
    init {
        EventBus.getDefault().register(this)
    }

    /**
     * With a null bundle, userId becomes "", leftScrollEnter becomes false, and fromId and ptFrom
     * become null; a missing "userId" key also gives "".
     */
    fun initParams(needFullLoad: Boolean, bundle: Bundle?) {
        this.needFullLoad = needFullLoad
        userId = bundle?.getString("userId") ?: ""
        leftScrollEnter = bundle?.getBoolean("is_left_scroll_enter") ?: false
        fromId = bundle?.getString("fromId")
        ptFrom = bundle?.getString("ptfrom")
    }

    /** A page entered by left scroll: it builds its tabs when it is first resumed, not on the first author info. */
    fun isStandalonePage(): Boolean = leftScrollEnter

    /**
     * True only when a member is signed in, userId is not empty, and userId matches the current
     * user's id; a page built with an empty userId is never a self page.
     */
    fun isSelfPage(): Boolean {
        return if (ServiceLocator.get(UserProfileProvider::class.java).isMember() && !android.text.TextUtils.isEmpty(
                userId
            )
        ) {
            userId == ServiceLocator.get(
                UserProfileProvider::class.java
            ).getCurrentUserId()
        } else false
    }

    /**
     * Shows cached data before the network result arrives; when the page is neither self nor in
     * profileCache, nothing is posted and the LiveData keep their old values.
     */
    fun loadLocalProfile() {
        if (isSelfPage()) {
            profile = ServiceLocator.get(UserProfileProvider::class.java).getProfile()
            authorInfoLive.value = ServiceLocator.get(
                UserProfileProvider::class.java
            ).getProfile()?.authorInfo
            stickerLive.value = profile?.companionStickerInfo
        } else if (profileCache.containsKey(userId)) {
            profile = profileCache[userId]
            authorInfoLive.value = profileCache[userId]?.authorInfo
            stickerLive.value = profile?.companionStickerInfo
        }
    }

    /**
     * Does nothing for an empty id; refreshProfile passes "0" rather than the real id on self
     * pages.
     */
    @SuppressLint("CheckResult")
    private fun loadProfile(userId: String) {
        if (android.text.TextUtils.isEmpty(userId)) {
            return
        }
        // Disposes a still-pending earlier request so that only the latest response writes to
        // profile and the LiveData.
        if (profileDisposable != null && !profileDisposable!!.isDisposed) {
            profileDisposable?.dispose()
        }
        profileDisposable = UserCenterApiService.getApiService().getUserProfile(
            userId,
            if (needFullLoad) 1 else 0
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A self-page result goes to UserProfileProvider, and any other result goes to
                // profileCache under the requested id, so loadLocalProfile can show it on the next
                // visit.
                if (it != null) {
                    if (isSelfPage()) {
                        ServiceLocator.get(
                            UserProfileProvider::class.java
                        ).setProfile(it)
                    } else {
                        profileCache[userId] = it
                    }
                    profile = it
                    // The banner is posted only when the enableUserDebutSongCard config is off or
                    // the response does not ask for the new guide card; otherwise bannerLive keeps
                    // its earlier value.
                    if (!ServiceLocator.get(
                            UserProfileProvider::class.java
                        ).getConfig("enableUserDebutSongCard", false) || !it.showNewKaraGuideCard) {
                        bannerLive.value = it.banner
                    }
                    creatorGrowthLive.value = it.creatorGrowth
                    authorInfoLive.value = it.authorInfo
                    stickerLive.value = it.companionStickerInfo
                    bindSignInTask(it)
                }
            }, {
                errorLive.value = it
            })
    }

    /**
     * Changes the status locally before the request, so the UI can react at once, and reverts it
     * if the request fails. Status 0 means no toggle. Example: prev 1 sets 2, sends remind=1 and
     * reports "unalert"; a failure sets it back to 1 and calls onResult(false).
     */
    fun toggleLiveRemind(onResult: (Boolean) -> Unit) {
        val profile = this.profile ?: return
        val author = profile.authorInfo ?: return
        val prev = profile.liveRemindStatus
        if (prev == 0) return
        val next = if (prev == 1) 2 else 1
        profile.liveRemindStatus = next
        broadcastAlert(next == 2)
        compositeDisposable.add(
                UserCenterApiService.getApiService().setLiveReminder(HashMap<String, Any?>().apply {
                    put("userId", author.id)
                    // Computed from the already updated status, so remind is 1 when the new status
                    // is 2 and 0 when it is 1.
                    put("remind", if (profile.liveRemindStatus == 1) 0 else 1)
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ onResult.invoke(true) }, {
                            ErrorManager.handleError(it)
                            // Flips whichever value is current, which undoes the change made above
                            // as long as nothing else has changed the status in between.
                            profile.liveRemindStatus = if (profile.liveRemindStatus == 1) 2 else 1
                            onResult.invoke(false)
                        })
        )
    }

    /**
     * Returns without effect for a non-member or before any author info is posted; null llsid,
     * itemId and cid are passed on as empty strings.
     */
    fun sendProfileClickEvent(activityContext: Context, pageName: String) {
        if (!ServiceLocator.get(UserProfileProvider::class.java).isMember()) return
        val authorInfo = authorInfoLive.value ?: return
        ServiceLocator.get(AppFeatureApi::class.java)
                .shareToSystem(
                        compositeDisposable, authorInfo, CallbackAdapter.INSTANCE,
                        activityContext, authorInfo.llsid ?: "",
                        authorInfo.itemId ?: "", authorInfo.cid ?: "",
                        pageName, ""
                )
    }

    @SuppressLint("CheckResult")
    fun fetchRecommendMusic() {
        // Runs only on self pages; the check below also skips the request when the stored profile
        // exists and hides the guide card.
        if (isSelfPage() && !recommendLoading) {
            val selfProfile = ServiceLocator.get(UserProfileProvider::class.java).getProfile()
            // 本地资料隐藏了K歌引导卡时不请求
            if (!(selfProfile != null && !selfProfile.showKaraGuideCard)) {
                recommendLoading = true
                UserCenterApiService.getApiService().getUserRecommendMusicInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            recommendLoading = false
                            this.recommendMusicLive.value = it
                        }, { recommendLoading = false })
            }
        }
    }

    /**
     * Does nothing until author info has been posted; the like is sent for that author's id, with
     * cancel set to the opposite of like.
     */
    fun likePhotoWall(like: Boolean, onResult: () -> Unit) {
        authorInfoLive.value?.apply {
            val params: HashMap<String, Any?> = HashMap<String, Any?>()
            params["cancel"] = !like
            params["userId"] = id

            compositeDisposable.add(
                    UserCenterApiService.getApiService().likePhotoWall(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    {
                                        // Updates the cached photo wall only after the server
                                        // accepts the request. Example: likeCount 5 becomes 6 on a
                                        // like and 4 on an unlike, with a null count read as 0.
                                        // onResult runs whether the request succeeds or fails.
                                        var likeCount = 0
                                        profile?.mPhotoWall?.let { wall ->
                                            val count = wall.likeCount ?: 0
                                            likeCount = count 
                                        }
                                        profile?.mPhotoWall?.let { wall -> wall.liked = like }
                                        profile?.mPhotoWall?.let { wall -> wall.likeCount = if (like) likeCount + 1 else likeCount - 1 }
                                        onResult.invoke()
                                    }, {
                                ErrorManager.handleError(it)
                                onResult.invoke()
                            })
            )
        }
    }

    /**
     * Sends the click and ignores the result; the empty handlers keep an error from being left
     * unhandled.
     */
    @SuppressLint("CheckResult")
    fun clickBanner(id: String?) {
        val params = hashMapOf<String, Any?>(
            "type" to 4,
            "id" to id
        )
        UserCenterApiService
            .getApiService()
            .clickBanner(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
            })
    }

    @SuppressLint("CheckResult")
    fun cancelBanner(id: String?) {
        val params = hashMapOf<String, Any?>(
            "type" to 4,
            "id" to id
        )
        UserCenterApiService
            .getApiService()
            .cancelBanner(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
            })
    }

    /**
     * Chooses between remove and add from the author's current blacked flag, with a missing author
     * info counting as not blacked. The flag is changed in place on the posted AuthorInfo without
     * posting it again, so callers learn the result through onResult.
     */
    @SuppressLint("CheckResult")
    fun toggleBlacklist(onResult: (Boolean) -> Unit) {
        val isBlack = authorInfoLive.value?.blacked == true
        if (isBlack) {
            val data: MutableMap<String, String> = HashMap(1)
            data["blackUid"] = userId
            compositeDisposable.add(UserCenterApiService.getApiService()
                .removeFromBlackList(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        authorInfoLive.value?.blacked = false
                        ToastUtil.showToast("移出黑名单成功")
                        onResult(true)
                    },
                    {
                        ErrorManager.handleError(it)
                        onResult(false)
                    })
            )
        } else {
            val data: MutableMap<String, String> = HashMap()
            data["blackUid"] = userId
            compositeDisposable.add(UserCenterApiService.getApiService()
                    .addToBlackList(data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                ToastUtil.showToast("拉黑成功，可进入设置取消拉黑")
                                authorInfoLive.value?.blacked = true
                                onResult(true)
                            },
                            {
                                ErrorManager.handleError(it)
                                onResult(false)
                            })
            )
        }
    }

    /**
     * Self pages request "0" and other pages request their userId; loadProfile then decides on its
     * own whether to store the result in UserProfileProvider or in profileCache.
     */
    fun refreshProfile() {
        if (!isSelfPage()) {
            loadProfile(userId)
        } else {
            loadProfile("0")
        }
    }

    /**
     * The boolean is the new reminder state from toggleLiveRemind: true reports "unalert" and
     * false reports "alert", along with the page's userId.
     */
    fun broadcastAlert(liveRemindStatus: Boolean) {
        val params = Bundle()
        params.putString("author_id", userId)
        params.putString("pos", "author_profile")
        params.putString("is_alert", if (liveRemindStatus) "unalert" else "alert")
        KanasReporter.reportOperationTaskWithParams("BROADCAST_ALERT", params)
    }

    /**
     * Disposing both holders stops pending callbacks from writing to LiveData after the page is
     * gone.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
        profileDisposable?.dispose()
        EventBus.getDefault().unregister(this)
    }

    /*签到请求*/
    fun signInEveryDay() {
        subscribeSafely(UserCenterApiService.getApiService().signInEveryDay(), {
            blacklistLive.value = true
            //重置回中立值
            blacklistLive.value = null
        }, {

        })
    }

    /**
     * Copies the task's signDays into each day entry before posting, so each entry carries the
     * shared count; signInTaskLive is posted even when signInTask is null.
     */
    private fun bindSignInTask(response: ProfileResponse) {
        response.signInTask?.signInTask?.let { data ->
            data.daySignInList?.forEach {
                it.signDays = data.signDays
            }
        }
        signInTaskLive.value = response.signInTask
    }

    /**
     * Acts only on pages opened without a userId; such a page takes the signed-in user's id and
     * shows the stored profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent?) {
        if (!android.text.TextUtils.isEmpty(userId)) {
            return
        }
        userId = ServiceLocator.get(
            UserProfileProvider::class.java
        ).getCurrentUserId()
        if (isSelfPage()) {
            profile = ServiceLocator.get(UserProfileProvider::class.java).getProfile()
            authorInfoLive.value = ServiceLocator.get(
                UserProfileProvider::class.java
            ).getProfile()?.authorInfo
        }
    }

    /**
     * Only self pages are notified, through logoutLive, when the user logs out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent?) {
        if (isSelfPage()) {
            logoutLive.value = null
        }
    }

    /**
     * Reloads the self profile on any task update. Only when needFullLoad is set and the event
     * carries a result does it forward that result as JSON to the React Native side.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileTaskUpdate(event: UserProfileTaskUpdateEvent?) {
        if (!isSelfPage()) {
            return
        }
        loadProfile("0")
        if (needFullLoad && event != null) {
            val result: UpdateTaskResult? = event.updateTaskResult
            if (result != null) {
                KrnEventBus.sendEvent(
                    "hisense_rn_eidt_user_info", hashMapOf(
                        "tagInfo" to GsonProvider.getGson().toJson(result),
                        "type" to "4"
                    )
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSaveDraft(event: SaveDraftEvent?) {
        if (event != null) {
            draftSavedLive.value = null
        }
    }

    /**
     * Only left-scroll pages follow the feed's author, and with needFullLoad they react only to
     * events whose pageType is 1. An event for the author already shown is ignored. Otherwise the
     * page clears skipRefresh, notifies refreshLive, shows the event's author info at once and
     * then loads the full profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateUserInfoEvent(event: UpdateFeedUserInfoEvent) {
        if (!leftScrollEnter) {
            return
        }
        if (needFullLoad) {
            if (event.pageType != 1) {
                return
            }
        }
        val newAuthorInfo = event.authorInfo
        if (newAuthorInfo.id == userId) {
            return
        }
        skipRefresh = false
        refreshLive.value = null
        userId = newAuthorInfo.id
        authorInfoLive.value = newAuthorInfo
        refreshProfile()
    }

    /**
     * profileCache is static, so every instance shares it on the main thread, and nothing in this
     * class removes entries from it.
     */
    companion object {
        @JvmField
        val profileCache =
            HashMap<String, ProfileResponse>()

        /**
         * CallbackAdapter's success hook for the follow toggle: nothing to do here, since
         * FollowHelper posts the FollowEvent that the user pages update from.
         */
        @JvmStatic
        fun consume(data: Any?) {
        }
    }
}
