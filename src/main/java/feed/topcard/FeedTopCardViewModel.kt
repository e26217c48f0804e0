/*
 * Backs the feed's top area. Each loader sends one request through FeedDataClient.rxService on the
 * io scheduler, switches back to the main thread and publishes the result into one of the
 * MutableLiveData fields that the UI observes. Every subscription is added to the shared
 * disposables, so clearing the model cancels pending requests. A ServiceConfig switch decides
 * whether bottle data goes into feedInfo or into bottleDetail and userBottleInfo, and the wipe and
 * delete calls reload it afterwards. Top-card data may first be restored from a preferences cache
 * before the network answer arrives.
 */
package feed.topcard

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.config.version.ServiceConfig
import service.ServiceLocator
import app.network3.ErrorManager
import app.prefs2.AppPreferences
import app.ui.constants.WebUrls
import app.util6.JsonUtils
import app.audio.buffer.ShareParams
import chatui.ChatFacade
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.feature.apis.cynozo.model.TopicSuggestResponse
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.common.model.BottleDetailModel
import com.zalmevik.features.feed.main.common.model.UserBottleInfoModel
import com.zalmevik.features.feed.main.feed.picfeed.model.BandFeedResponse
import com.zalmevik.features.feed.main.feed.picfeed.model.CynoZoTopCardInfo
import com.zalmevik.features.common.setting.model.VerifyInfo
import com.zalmevik.component.feature.verification.FaceVerificationHelper
import com.kwai.hisense.features.social.im.util.ConversationUtil
import io.reactivex.functions.Consumer
import com.kwai.hisense.framework.model.feed.BaseFeedInfo
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.velbeno.utility.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import viewmodel.DisposableViewModel
import java.util.HashMap

class FeedTopCardViewModel : DisposableViewModel() {

    companion object {
        /**
         * Preferences key holding the JSON of the last top card received while
         * useLegacyTopCardStyle is true.
         */
        const val TOP_CARDS_CACHE_KEY = "KEY_TOP_CARDS_CACHE_INFO"

        const val STYLE_LEGACY = 0
        const val STYLE_NEW = 1
    }

    var pageIndex: Int = 0
    val topCardInfo = MutableLiveData<CynoZoTopCardInfo>()

    val bandFeedData = MutableLiveData<BandFeedResponse.BandFeedData>()
    val bandFeedResponse = MutableLiveData<BandFeedResponse>()

    /**
     * True when the "oldTopCardStyle" profile config is false or unset. It is read once when the
     * model is built, so a config change only affects a new model. It decides whether
     * loadMomentSquare reads and writes the top-card cache.
     */
    val useLegacyTopCardStyle =
        !ServiceLocator.get(UserProfileProvider::class.java)
            .getConfig("oldTopCardStyle", false)
    val feedInfo = MutableLiveData<FeedInfo>()
    val bottleDetail = MutableLiveData<BottleDetailModel>()
    val userBottleInfo = MutableLiveData<UserBottleInfoModel>()
    val errorLiveData = MutableLiveData<Throwable>()

    val verifyInfo = MutableLiveData<VerifyInfo>()
    val topicSuggest = MutableLiveData<TopicSuggestResponse>()

    fun loadVerifyInfo() {
        // Errors are dropped silently, so on failure verifyInfo keeps its previous value.
        disposables.add(FeedDataClient.rxService.getVerifyInfo("IMV_CHAT_MATCH")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ verifyInfo.value = it }, {}))
    }

    /**
     * Fetches the verify info again and starts face verification with its url over the current
     * activity; an empty url or no live activity starts nothing. Errors are shown.
     */
    fun startRealNameVerify() {
        disposables.add(FeedDataClient.rxService.getVerifyInfo("IMV_CHAT_MATCH")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ info ->
                verifyInfo.value = info
                val activity = HisenseActivityManager.getCurrentActivity()
                if (activity != null && !activity.isFinishing && !info?.url.isNullOrEmpty()) {
                    // Both result consumers are empty, so the verification outcome is never
                    // reported back to this model.
                    FaceVerificationHelper.verifyWithDefaults(activity, info.url, Consumer {}, Consumer {})
                }
            }, {
                ServiceLocator.get(AppFeatureApi::class.java).showError(it)
            }))
    }

    fun markAllRead() {
        // Sends an empty parameter map. Only success refreshes the unread count; failures are
        // ignored and the count stays as it was.
        disposables.add(FeedDataClient.rxService.markReadAll(ServiceConfig.getInstance().version, HashMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ refreshUnreadCount() }, {}))
    }

    private fun refreshUnreadCount() {
        ConversationUtil.refreshUnreadCount()
    }

    /**
     * Opens the report page built by buildReportUrl through the in-app web view route.
     */
    fun openWebReport(context: Context, feedInfo: BaseFeedInfo) {
        val url = buildReportUrl(feedInfo)
        ServiceLocator.route("hisense://common/webview").withString("web_view_url", url).navigate(
            context
        )
    }

    /**
     * Asks the server whether a reply is allowed before any chat is opened. A rejection arrives
     * through the error path and is shown instead.
     */
    fun checkReplyPermission(feedInfo: BaseFeedInfo) {
        val params = HashMap<String, String>()
        params["itemId"] = feedInfo.itemId
        // A null bottleExtInfo or bottleVersion becomes the literal text "null", because toString
        // is called on a nullable value.
        params["bottleVersion"] = feedInfo.bottleExtInfo?.bottleVersion.toString()
        disposables.add(
            FeedDataClient.rxService.replyPreCheck(ServiceConfig.getInstance().version, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    openReplyChat(feedInfo)
                }, {
                    ServiceLocator.get(AppFeatureApi::class.java).showError(it)
                })
        )
    }

    /**
     * Does nothing when there is no live activity or no ChatFacade is registered. Otherwise the
     * author's IM user is handed to the facade before the listener is registered for the current
     * activity.
     */
    private fun openReplyChat(info: BaseFeedInfo) {
        val currentActivity = HisenseActivityManager.getCurrentActivity()
        if (currentActivity != null && !currentActivity.isFinishing) {
            val chatMotifacade: ChatFacade? = ServiceLocator.get(ChatFacade::class.java)
            if (chatMotifacade != null) {
                val params = ShareParams.Builder()
                    .targetId(info.authorInfo.id ?: "")
                    .from("1")
                    .visible(true)
                    .build()
                chatMotifacade.updateUser(info.authorInfo.toIMUser())
                chatMotifacade.registerListener(currentActivity, params)
            }
        }
    }

    /**
     * These setters use postValue, so they can run from any thread. The value reaches observers
     * later on the main thread, and if several posts arrive before delivery only the last one is
     * seen.
     */
    fun setFeedInfo(info: FeedInfo?) {
        feedInfo.postValue(info)
    }

    fun setBottleDetail(bottleDetailModel: BottleDetailModel?) {
        bottleDetail.postValue(bottleDetailModel)
    }

    fun setUserBottleInfo(userBottleInfoModel: UserBottleInfoModel?) {
        userBottleInfo.postValue(userBottleInfoModel)
    }

    fun loadMineBottles() {
        addDisposable(
            FeedDataClient.rxService.mineBottleV2
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ res ->
                    val currentBottle = res.bottles?.firstOrNull { it.inUse }
                    setBottleDetail(currentBottle)
                    setUserBottleInfo(res.bottleReplyUsersVO)
                }, { throwable ->
                    ErrorManager.handleError(throwable)
                })
        )
    }

    fun loadMyBottleInfo() {
        // When ServiceConfig.isEnabled is true, the mine-bottle endpoint fills bottleDetail and
        // userBottleInfo and feedInfo is left untouched. Otherwise the older endpoint fills
        // feedInfo.
        if (ServiceConfig.getInstance().isEnabled) {
            loadMineBottles()
            return
        }
        disposables.add(FeedDataClient.rxService.getMyBottleInfo(ServiceConfig.getInstance().version)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ info ->
                feedInfo.value =
                    if (info?.itemId != null && info.itemId != "-1") {
                        // Replaces the author's location with the one from the current user's
                        // profile provider before the info is published.
                        info.authorInfo?.locationInfo = ServiceLocator.get(UserProfileProvider::class.java).getAuthorInfo()?.locationInfo
                        info
                    } else {
                        null
                    }
            }, {
                ErrorManager.handleError(it)
            }))
    }

    fun loadMomentSquare(size: Int) {
        //先从缓存恢复上次拉取的数据
        if (useLegacyTopCardStyle) {
            // The cache is read synchronously on the calling thread. When parsing yields null,
            // topCardInfo is left as it was.
            val cacheJson = AppPreferences.getInstance().getString(TOP_CARDS_CACHE_KEY, "")
            val localTopCard = JsonUtils.fromJson(cacheJson, CynoZoTopCardInfo::class.java)
            if (localTopCard != null) {
                topCardInfo.value = localTopCard
            }
        }

        disposables.add(
            FeedDataClient.rxService.getMomentSquare(size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    //更新顶部卡片信息
                    response?.topCardInfo?.let {
                        // In legacy mode a fresh card is always cached but shown only when nothing
                        // is displayed yet. If card A was restored from cache and B is returned, A
                        // stays visible and B appears on the next loadMomentSquare call.
                        if (useLegacyTopCardStyle) {
                            //缓存到本地，仅在还没有数据时刷新
                            AppPreferences.getInstance().putString(TOP_CARDS_CACHE_KEY, JsonUtils.toJson(it))
                            if (topCardInfo.value == null) {
                                topCardInfo.value = it
                            }
                        } else {
                            //直接刷新
                            topCardInfo.value = it
                        }
                    }

                    // These three fields are assigned even when the response or the field is null,
                    // which clears earlier data.
                    bandFeedData.value = response?.recoBands
                    bandFeedResponse.value = response?.configBands
                    topicSuggest.value = response?.topicSuggest
                }, {
                    // Assigning null to a LiveData that is already null still notifies its
                    // observers. A failure with nothing loaded therefore yields an explicit null
                    // emission, while fields that already hold data keep it.
                    if (topCardInfo.value == null) {
                        topCardInfo.value = null
                    }
                    if (bandFeedData.value == null) {
                        bandFeedData.value = null
                    }
                    if (bandFeedResponse.value == null) {
                        bandFeedResponse.value = null
                    }
                })
        )
    }


    /**
     * Builds the report page URL from the web base URL plus query parameters taken from the feed's
     * author and bottle. A missing id, nickname or avatar becomes an empty string, while a missing
     * bottleVersion becomes "null".
     */
    fun buildReportUrl(feedinfo: BaseFeedInfo): String {
        val baseURl = WebUrls.getBaseUrl() + "app/report/index.html?"
        val mapParams = HashMap<String, String>()
        mapParams["type"] = "paper"
        mapParams["userId"] =
            feedinfo.authorInfo?.id ?: ""
        mapParams["bottleVersion"] =
            feedinfo.bottleExtInfo?.bottleVersion.toString()
        mapParams["nickName"] =
            feedinfo.authorInfo?.nickname ?: ""
        mapParams["avatar"] =
            (feedinfo.authorInfo?.headUrl ?: "")
        return TextUtils.appendQueryParams(baseURl, mapParams)
    }

    /**
     * On success, reloads bottle info through loadMyBottleInfo so observers see the wiped state.
     * Errors are shown and nothing is reloaded.
     */
    fun wipeMyInfo2() {
        disposables.add(FeedDataClient.rxService.wipeMyInfo(HashMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadMyBottleInfo()
            }, {
                ServiceLocator.get(AppFeatureApi::class.java).showError(it)
            }))
    }

    /**
     * Follows the same flow as wipeMyInfo2, but calls deleteMyInfo with the configured version
     * before reloading.
     */
    fun deleteMyInfo2() {
        disposables.add(FeedDataClient.rxService.deleteMyInfo(ServiceConfig.getInstance().version, HashMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadMyBottleInfo()
            }, {
                ServiceLocator.get(AppFeatureApi::class.java).showError(it)
            }))
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing the shared disposables cancels in-flight requests, so their callbacks do not
        // write to LiveData after the model is cleared.
        disposables.clear()
    }
}
