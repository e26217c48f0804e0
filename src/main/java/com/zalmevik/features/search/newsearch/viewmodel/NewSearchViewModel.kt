/*
 * Holds the search page's state as LiveData and fills it from the API, from SharedPrefs and from a
 * debounced query stream. Network loads subscribe on the io scheduler, deliver on the main thread
 * and go into the base class's disposables. The suggestion request is the exception: it keeps its
 * own handle so a newer query can cancel an older one. Search history is stored as a JSON string
 * list in SharedPrefs under historyKey. loadSearchHistory reads that list into historyList, and
 * saveSearchHistory builds on historyList's current value rather than on storage.
 * initSuggestPipeline must run once before text pushed to querySubject reaches loadSuggestions.
 */
package com.zalmevik.features.search.newsearch.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.zalmevik.features.search.newsearch.model.GuessSuggestModel
import com.zalmevik.features.search.newsearch.model.SearchRankModel
import com.zalmevik.features.search.search.model.SearchBannerInfo
import com.zalmevik.features.search.search.model.SearchResultResp
import com.zalmevik.features.search.search.model.TopicInfo
import com.zalmevik.features.search.search.model.TopicSugResp
import com.zalmevik.framework.common.model.feed.SuggestResponse
import com.zalmevik.framework.common.model.sun.hisense.ui.feed.model.OneForward
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.kwai.robust.PatchProxy
import app.util7.SharedPrefs
import app.util8.AppContextHolder
import uiutil.DensityUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.HashMap
import java.util.concurrent.TimeUnit
import service.ServiceLocator
import com.google.gson.Gson
import com.kwai.sun.hisense.util.util.ListUtils
import ts.ApiServiceHolder
import app.bridge6.UserProfileProvider

class NewSearchViewModel : BaseViewModel() {

    var oneForwards: List<OneForward>? = null

    var searchSource: String? = null

    //搜索历史关键词
    val historyList = MutableLiveData<List<String?>?>()

    //推测关键词
    val guessSuggestions = MutableLiveData<List<GuessSuggestModel?>?>()

    //热搜榜
    val hotSearchRanks = MutableLiveData<List<SearchRankModel?>?>()

    //抖快榜
    val douKwaiRanks = MutableLiveData<List<SearchRankModel?>?>()

    //官方活动榜
    val officialActivityRanks = MutableLiveData<List<SearchRankModel?>?>()

    //榜单区域的高度
    val bannerHeight = MutableLiveData<Int?>()

    //加载状态
    val bannerLoaded = MutableLiveData<Boolean?>()

    val searchLoading = MutableLiveData<Boolean?>()

    //每次发布的搜索文本和状态
    val searchTextPair = MutableLiveData<Pair<String?, Int?> ?>()

    //banner数据
    val banners = MutableLiveData<List<SearchBannerInfo?>?>()

    //话题建议
    val topicSuggestions = MutableLiveData<List<TopicInfo?>?>()

    //搜索建议
    val suggestResponses = MutableLiveData<Pair<String?, SuggestResponse?> ?>()

    //搜索结果
    val searchResult = MutableLiveData<SearchResultResp?>()

    //搜索关键词
    var searchKeyword: String = ""

    //当前搜索联想词历史key根据用户设置
    var historyKey = ServiceLocator.getService(UserProfileProvider::class.java).currentUserId +
            "search_history"

    /**
     * Holds only the latest suggestion request. loadSuggestions disposes it before starting
     * another, and onCleared disposes it because it is never added to disposables.
     */
    var suggestDisposable: Disposable? = null
    /**
     * Text pushed here reaches loadSuggestions only after initSuggestPipeline subscribes; a
     * PublishSubject does not replay, so anything emitted before that is lost.
     */
    val querySubject: PublishSubject<String> = PublishSubject.create()

    /**
     * 清除历史关键词
     */
    fun clearSearchHistory() {
        // Every method starts with this check: when PatchProxy reports that it handled the call,
        // the method returns without running its own body.
        if (PatchProxy.applyVoid(null, this, NewSearchViewModel::class.java, "2")) {
            return
        }
        SharedPrefs.remove(AppContextHolder.get(), historyKey)
        // Storage and observers both end up with no history, and the next saveSearchHistory starts
        // from an empty list.
        historyList.value = null
    }

    /**
     * 获取榜单与banner数据
     */
    fun loadBoardSuggest() {
        if (PatchProxy.applyVoid(null, this, NewSearchViewModel::class.java, "11")) {
            return
        }
        disposables.add(
            ApiServiceHolder.get().api.boardSuggest
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        response?.banners?.forEach { banner: SearchBannerInfo? ->
                            if (!TextUtils.isEmpty(
                                    banner!!.miniImageUrl
                                )
                            ) {
                                // A non-empty miniImageUrl replaces imageUrl on the same object,
                                // so banner observers get the small image whenever one exists.
                                banner.imageUrl =
                                    banner.miniImageUrl
                            }
                        }
                        // postValue is used although this callback runs on the main thread, so
                        // observers receive these values on a later main-thread pass, not during
                        // the callback.
                        banners.postValue(response?.banners)
                        hotSearchRanks.postValue(response?.hotSearchRanks)
                        douKwaiRanks.postValue(response?.douKwaiRanks)
                        // This local list shadows the LiveData of the same name, which is why the
                        // post below needs the this@ qualifier.
                        val officialActivityRanks: MutableList<SearchRankModel?> = java.util.ArrayList()
                        response?.officialActivityRanks?.forEach { activityRank ->
                            val rank = SearchRankModel()
                            // Each activity item is mapped into a SearchRankModel so all three
                            // boards share one row type. An empty background gives an empty icon,
                            // and a missing buttonInfo gives an empty link and text and buttonType
                            // 0.
                            rank.topicIcon =
                                if (ListUtils.isEmpty(
                                        activityRank!!.background
                                    )
                                ) "" else activityRank.background[0].url
                            rank.topicName =
                                activityRank.name
                            rank.recoReason =
                                activityRank.miniTopicInfo
                            rank.link =
                                if (activityRank.buttonInfo == null || activityRank.buttonInfo.linkUrl == null) "" else activityRank.buttonInfo.linkUrl
                            rank.buttonText =
                                if (activityRank.buttonInfo == null || activityRank.buttonInfo.buttonText == null) "" else activityRank.buttonInfo.buttonText
                            rank.buttonType =
                                if (activityRank.buttonInfo == null) 0 else activityRank.buttonInfo.buttonType
                            rank.id =
                                activityRank.id
                            officialActivityRanks.add(rank)
                        }
                        this@NewSearchViewModel.officialActivityRanks.postValue(officialActivityRanks)
                        // The board area's height follows its longest list: 10 hot, 8 short-video
                        // and 12 activity entries give 12 rows, so the posted height is 12 ×
                        // dp2px(56).
                        val maxListSize = Math.max(
                            response?.hotSearchRanks?.size ?: 0,
                            response?.douKwaiRanks?.size ?: 0
                        )
                        val allMaxListSize = Math.max(
                            maxListSize,
                            if (response?.officialActivityRanks == null) 0 else response.officialActivityRanks.size
                        )
                        //每一项的高度为56dp
                        bannerHeight.postValue(DensityUtils.dp2px(56f) * allMaxListSize)
                        // bannerLoaded turns true only after every post above; the error callback
                        // posts false and leaves the other LiveData unchanged.
                        bannerLoaded.postValue(true)
                    },
                    { bannerLoaded.postValue(false) }
                )
        )
    }

    /**
     * 获取搜索推测词
     */
    fun loadGuessSuggest(type: Int) {
        // This one-argument check is consulted only when PatchProxy.isSupport is true for this
        // class.
        if (PatchProxy.isSupport(NewSearchViewModel::class.java) &&
            PatchProxy.applyVoidOneRefs(type, this, NewSearchViewModel::class.java, "8")
        ) {
            return
        }
        // A failure posts null, the same as a response without queries, so observers cannot tell
        // the two apart.
        disposables.add(
            ApiServiceHolder.get().api.getGuessSuggest(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        guessSuggestions.postValue(
                            response?.queries
                        )
                    }
                ) { guessSuggestions.postValue(null) }
        )
    }

    /**
     * 获取历史关键词
     */
    fun loadSearchHistory() {
        if (PatchProxy.applyVoid(null, this, NewSearchViewModel::class.java, "7")) {
            return
        }
        // A missing key yields the empty default, so Gson runs only on stored text. No stored text
        // leaves historyList null, not an empty list.
        val json: String? = SharedPrefs.getString(
            AppContextHolder.get(), historyKey, ""
        )
        val list: List<String?>? = if (!TextUtils.isEmpty(json)) {
            Gson().fromJson(
                json,
                SearchHistoryListType().type
            )
        } else null
        // setValue is used, so this must run on the main thread, and observers see the list at
        // once.
        historyList.value = list
    }

    /**
     * 获取搜索联想词
     */
    fun loadSuggestions(key: String) {
        if (PatchProxy.applyVoidOneRefs(key, this, NewSearchViewModel::class.java, "10")) {
            return
        }
        // Disposing the pending request first means only the newest key can post a result; a late
        // reply for an older key is dropped.
        if (suggestDisposable != null && !suggestDisposable!!.isDisposed) {
            suggestDisposable!!.dispose()
        }
        val params: HashMap<String?, String?> = java.util.HashMap()
        params["query"] = key
        // Both outcomes post the key together with the result, null on failure, so observers can
        // match each reply to the text it answers.
        suggestDisposable = ApiServiceHolder.get().api.getSuggest(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> suggestResponses.postValue(Pair(key, response)) }
            ) { suggestResponses.postValue(Pair(key, null)) }
    }

    /**
     * 获取话题建议词
     */
    fun loadTopicSuggestions() {
        if (PatchProxy.applyVoid(null, this, NewSearchViewModel::class.java, "9")) {
            return
        }
        // A failure posts null, as does a response whose list is null.
        disposables.add(
            ApiServiceHolder.get().api.topicSugList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { resp: TopicSugResp? ->
                        topicSuggestions.postValue(
                            resp?.list
                        )
                    }
                ) { topicSuggestions.postValue(null) }
        )
    }

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, NewSearchViewModel::class.java, "13")) {
            return
        }
        super.onCleared()
        // The suggestion handle is disposed here on its own because loadSuggestions never adds it
        // to disposables.
        if (suggestDisposable != null) {
            suggestDisposable!!.dispose()
        }
    }

    fun initSuggestPipeline() {
        if (PatchProxy.applyVoid(null, this, NewSearchViewModel::class.java, "12")) {
            return
        }
        // The 100 ms debounce sends text on only after a pause, so "a", "ab", "abc" pushed 40 ms
        // apart make one request for "abc". debounce emits on RxJava's computation scheduler, so
        // observeOn moves the call back to the main thread. The empty error handler swallows any
        // error instead of passing it to RxJava's global handler.
        disposables.add(
            querySubject
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { query -> loadSuggestions(query) },
                    { }
                )
        )
    }

    /**
     * 保存历史关键词
     */
    fun saveSearchHistory(searchParam: String) {
        if (PatchProxy.applyVoidOneRefs(searchParam, this, NewSearchViewModel::class.java, "5")) {
            return
        }
        // An empty keyword is ignored, so it never enters stored history.
        if (TextUtils.isEmpty(searchParam)) {
            return
        }
        // The copy starts from historyList, not from SharedPrefs, so loadSearchHistory must have
        // run first for older entries to be kept.
        val list: MutableList<String?> = java.util.ArrayList()
        if (historyList.value != null) {
            list.addAll(historyList.value!!)
        }

        //如果已经存在，移到最前
        var existIndex = -1
        // The first equal entry is removed before the new one is inserted at the front, so each
        // keyword appears at most once. Searching the third entry again moves it to index 0 and
        // keeps the size the same.
        for (i in list.indices) {
            if (searchParam == list[i]) {
                existIndex = i
                break
            }
        }
        if (existIndex >= 0) {
            list.removeAt(existIndex)
        }

        //最多保留20个关键词
        list.add(0, searchParam)
        // After the insert the list holds at most 21 items, so removing index 20 drops the oldest:
        // 20 stored entries plus a new word make 21, then 20.
        if (list.size > 20) {
            list.removeAt(20)
        }
        // Storage and LiveData are updated together; setValue again requires the main thread.
        SharedPrefs.putString(AppContextHolder.get(), historyKey, Gson().toJson(list))
        historyList.value = list
    }

    fun postSearchText(text: String, isCancelSuggestGuessWeight: Int) {
        if (PatchProxy.isSupport(NewSearchViewModel::class.java) && PatchProxy.applyVoidTwoRefs(
                text,
                isCancelSuggestGuessWeight,
                this,
                NewSearchViewModel::class.java,
                "6"
            )
        ) {
            return
        }
        // postValue lets callers on any thread publish. Observers receive the text and the flag as
        // one pair, in the order given.
        searchTextPair.postValue(Pair(text, isCancelSuggestGuessWeight))
    }

    /**
     * 搜索结果
     * @param searchParam 搜索筛选参数
     */
    fun searchMainSearchResult(searchParam: HashMap<String, Any>) {
        if (PatchProxy.applyVoidOneRefs(searchParam, this, NewSearchViewModel::class.java, "4")) {
            return
        }
        // Unlike the other loads, this uses setValue, which works because observeOn delivers on
        // the main thread. A failure sets null.
        disposables.add(
            ApiServiceHolder.get().api.searchMainResult(searchParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { resp -> searchResult.value = resp }
                ) { searchResult.value = null }
        )
    }

    /**
     * 更新历史记录的存储key
     */
    fun updateHistoryKey(key: String) {
        if (PatchProxy.applyVoidOneRefs(key, this, NewSearchViewModel::class.java, "3")) {
            return
        }
        // The new key is the current user id followed by key, the same form as the default.
        // History is not reloaded here, so loadSearchHistory must run again to read under the new
        // key.
        historyKey = ServiceLocator.getService(UserProfileProvider::class.java).currentUserId + key
    }

    /**
     * The subclass keeps the generic list type at runtime, so Gson can parse the stored JSON
     * into a list of strings.
     */
    internal class SearchHistoryListType : TypeToken<List<String?>?>()
}
