/*
 * Feed-related network calls for a picture feed screen run here, each subscribed on the IO
 * scheduler and observed on the main thread, with results exposed through the MutableLiveData
 * fields. Wiping or deleting the user's bottle ends by calling requestMyBottleInfo, which branches
 * on PalExpHelper.instance.isEnabled: it either fills myBottleFeedLiveData or fills
 * bottleDetailLiveData and userBottleInfoLiveData through requestMineBottle. Top cards can come
 * first from a cached JSON string in WhaleSharePreference and then from the network. Subscriptions
 * are kept in the shared disposables set, and onCleared clears it.
 */
package com.zalmevik.features.feed.main.feed.picfeed.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.feature.apis.feed.main.exp.PalExpHelper
import com.zalmevik.feature.apis.cynozo.model.TopicSuggestResponse
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.common.model.BottleDetailModel
import com.zalmevik.features.feed.main.common.model.UserBottleInfoModel
import com.zalmevik.features.feed.main.common.model.UserBottleListModel
import com.zalmevik.features.feed.main.feed.picfeed.model.CynoZoTopCardInfo
import com.zalmevik.features.feed.main.feed.picfeed.model.VerifyInfo
import com.kwai.hisense.framework.model.feed.BaseFeedInfo
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.velbeno.utility.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import com.google.gson.JsonParser
import app.bridge6.AppFeatureApi
import uk.ErrorReporter
import uk.UserService2
import vx.BaseUrlProvider
import wx.ErrorReporter as WxErrorReporter

class CynoZoWithPicFeedViewModel : BaseViewModel() {
    var position: Int = 0
    val topCardsLiveData = MutableLiveData<CynoZoTopCardInfo?>()
    /**
     * This is the negation of the stored "oldTopCardStyle" flag, so it is true when that flag is
     * false or absent. It is read once, when the ViewModel is constructed.
     */
    val oldTopCardStyle = !ServiceLocator.get(UserService2::class.java)!!.getBoolean("oldTopCardStyle", false)
    val myBottleFeedLiveData = MutableLiveData<FeedInfo>()
    val bottleDetailLiveData = MutableLiveData<BottleDetailModel>()
    val userBottleInfoLiveData = MutableLiveData<UserBottleInfoModel>()
    val errorLiveData = MutableLiveData<Throwable?>()
    val verifyInfoLiveData = MutableLiveData<VerifyInfo?>()
    val topicSuggestLiveData = MutableLiveData<TopicSuggestResponse?>()

    companion object {
        const val VIEW_TYPE_OLD = 0
        const val VIEW_TYPE_NEW = 1
        const val TOP_CARDS_CACHE_KEY = "KEY_TOP_CARDS_CACHE_INFO"
    }

    /**
     * postValue lets these setters be called from any thread; the value reaches observers later,
     * on the main thread.
     */
    fun setMyBottleFeed(feedInfo: FeedInfo?) {
        this.myBottleFeedLiveData.postValue(feedInfo)
    }

    fun setBottleDetail(bottleDetailModel: BottleDetailModel?) {
        this.bottleDetailLiveData.postValue(bottleDetailModel)
    }


    fun setUserBottleInfo(model: UserBottleInfoModel?) {
        this.userBottleInfoLiveData.postValue(model)
    }

    fun wipeMyInfo2() {
        // On success the bottle info is fetched again, so observers see the state after the wipe;
        // errors only go to the ErrorReporter service.
        disposables.add(FeedDataClient.rxService.wipeMyInfo(HashMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ requestMyBottleInfo() }, { t -> ServiceLocator.get(ErrorReporter::class.java)!!.report(t) })
        )
    }

    /**
     * Missing author fields become empty strings. A null bottleExtInfo or bottleVersion becomes
     * the text "null", because Kotlin's toString on a null receiver returns "null".
     */
    fun buildReportUrl(feedInfo: BaseFeedInfo):String {
        var url = BaseUrlProvider.getBaseUrl() + "app/report/index.html?"
        val args = HashMap<String, String>()
        args["type"] = "paper"
        args["userId"] = feedInfo.authorInfo?.id ?: ""
        args["bottleVersion"] = feedInfo.bottleExtInfo?.bottleVersion.toString()
        args["nickName"] = feedInfo.authorInfo?.nickname ?: ""
        args["avatar"] = feedInfo.authorInfo?.headUrl ?: ""
        url = TextUtils.b(url, args)
        return url
    }
    fun deleteMyInfo2() {
        // This works like wipeMyInfo2 but calls deleteMyInfo, passing the experiment version.
        disposables.add(FeedDataClient.rxService.deleteMyInfo(PalExpHelper.instance.version, HashMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ requestMyBottleInfo() }, { t -> ServiceLocator.get(ErrorReporter::class.java)!!.report(t) })
        )
    }

    fun loadTopCards() {
        // 读取缓存
        if (oldTopCardStyle) {
            // Only a non-null parse of the cached string is published, so an absent cache leaves
            // topCardsLiveData untouched until the network answers.
            val pSquareTopCardInfo: CynoZoTopCardInfo? = JsonParser.fromJson<CynoZoTopCardInfo>(WhaleSharePreference.getInstanceLazy().getString(TOP_CARDS_CACHE_KEY, ""), CynoZoTopCardInfo::class.java)
            if (pSquareTopCardInfo != null) {
                topCardsLiveData.setValue(pSquareTopCardInfo)
            }
        }
        disposables.add(FeedDataClient.rxService.topCards
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (oldTopCardStyle) {
                        // The fresh response is always written to the cache so the next
                        // loadTopCards can show it at once.
                        WhaleSharePreference.getInstanceLazy().putString(TOP_CARDS_CACHE_KEY, JsonParser.toJson(it))
                        // If the cache already set a value, the network result only refreshes the
                        // cache and is not shown during this call.
                        if (topCardsLiveData.value == null) {
                            topCardsLiveData.value = it
                        }
                    } else {
                        // With the other style there is no cache, so every response is published
                        // directly.
                        topCardsLiveData.value = it
                    }
                }, {
                    // A failure publishes null, and this also replaces any card shown from the
                    // cache.
                    topCardsLiveData.value = null
                }))

    }

    fun loadTopicList(suggestScene: Int) {
        val args = LinkedHashMap<String, String>()
        // The scene number is sent as its decimal string, for example 3 becomes "3".
        args["suggestScene"] = suggestScene.toString()
        disposables.add(FeedDataClient.rxService.getSuggestTopicList(args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    topicSuggestLiveData.value = it
                }, { ToastUtil.showToast("网络请求异常请稍后再试") }))
    }

    fun loadVerifyInfo() {
        disposables.add(FeedDataClient.rxService.getVerifyInfo("IMV_CHAT_MATCH")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    verifyInfoLiveData.value = it
                }, {}))

    }


    fun markReadAll2() {
        disposables.add(FeedDataClient.rxService.markReadAll(PalExpHelper.instance.version, HashMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // markAllRead on the ErrorReporter service runs only after the server call
                    // succeeds.
                    ServiceLocator.get(ErrorReporter::class.java)!!.markAllRead()
                }, {}))
    }


    override fun onCleared() {
        super.onCleared()
        // Clearing the set drops pending subscriptions, so their callbacks no longer write to
        // LiveData after the ViewModel is gone.
        disposables.clear()
    }

    fun openReport(context: Context, feedInfo: BaseFeedInfo) {
        val url = buildReportUrl(feedInfo)
        // The report page opens in the shared webview route, with its URL passed under
        // "web_view_url".
        ServiceLocator.route("hisense://common/webview").withString("web_view_url", url).navigate(context)
    }

    fun onResponseClick(feedInfo: BaseFeedInfo) {
        disposables.add(FeedDataClient.rxService.replyPreCheck(PalExpHelper.instance.version, HashMap<String, String>().apply {
            put("itemId", feedInfo.itemId)
            put("bottleVersion", feedInfo.bottleExtInfo?.bottleVersion.toString())
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The profile opens only if a current activity exists and is not finishing,
                    // because the response can arrive after the user has left the screen.
                    HisenseActivityManager.getCurrentActivity()?.let { activity ->
                        if (!activity.isFinishing) {
                            ServiceLocator.get(AppFeatureApi::class.java)?.openProfile(activity, feedInfo.authorInfo, "1", true)
                        }
                    }
                }, { t -> ServiceLocator.get(ErrorReporter::class.java)!!.report(t) }))
    }

    fun requestMineBottle() {
        addDisposable(FeedDataClient.rxService.mineBottleV2
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<UserBottleListModel> { model ->
                    val bottleDetailModel = model.bottles?.firstOrNull {
                        it.inUse
                    }
                    setBottleDetail(bottleDetailModel)
                    setUserBottleInfo(model.bottleReplyUsersVO)
                }, Consumer<Throwable?> { t -> WxErrorReporter.report(t) }))

    }
    fun requestMyBottleInfo() {
        // With the experiment enabled, the V2 endpoint fills the bottle detail and reply-user
        // LiveData instead of myBottleFeedLiveData.
        if (PalExpHelper.instance.isEnabled) {
            requestMineBottle()
            return
        }
        disposables.add(FeedDataClient.rxService.getMyBottleInfo(PalExpHelper.instance.version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A null response, a null itemId or the value "-1" all count as having no
                    // bottle, and observers receive null.
                    if (it?.itemId == null || it.itemId == "-1") {
                        myBottleFeedLiveData.value = null
                    } else {
                        // The author's location is replaced with the current user's location, or
                        // set to null if no current user is available, before the feed is
                        // published.
                        it.authorInfo?.locationInfo = ServiceLocator.get(UserService2::class.java)!!.currentUser?.locationInfo
                        myBottleFeedLiveData.value = it
                    }
                }, {}))
    }
}
