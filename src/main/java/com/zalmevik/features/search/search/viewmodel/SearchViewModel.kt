/*
 * Keeps the search screen's state: a per-user search history stored as JSON in shared preferences,
 * plus hot queries, banners, top queries and topic suggestions fetched from the repository.
 * requestHotData resets paging and hands the response, or null on error, to handleHotData.
 * handleHotData refills allHotQueries and publishes the first page through pageHotQueries, and
 * later pageHotQueries calls step through that list ten at a time. saveSearchHistory builds on
 * historyLiveData's current value, so loadHistory should run first or the stored entries are
 * overwritten.
 */
package com.zalmevik.features.search.search.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalmevik.features.search.search.model.HotQueryResp
import com.zalmevik.features.search.search.model.SearchBannerInfo
import com.zalmevik.features.search.search.model.TopSearchKey
import com.zalmevik.features.search.search.model.TopicInfo
import com.zalmevik.framework.common.model.sun.hisense.ui.feed.model.OneForward
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import common.AppContextHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.google.gson.JsonParser
import jsontype.JsonTypeHolder
import app.util7.SharedPrefs
import searchapi.SearchRepository
import service.ServiceLocator
import app.bridge6.UserProfileProvider

class SearchViewModel : BaseViewModel() {
    private val historyLiveData = MutableLiveData<List<String>>()
    private val hotQueryPageLiveData = MutableLiveData<List<String>>()
    private val topQueriesLiveData = MutableLiveData<List<TopSearchKey>>()
    private val moreHotLiveData = MutableLiveData<Boolean>()
    private val topQueryFirstLiveData = MutableLiveData<Boolean>()
    private val searchTextLiveData = MutableLiveData<Pair<String, Int>>()
    private val bannerLiveData = MutableLiveData<List<SearchBannerInfo>>()
    private val topicLiveData = MutableLiveData<List<TopicInfo>>()
    private val allHotQueries = ArrayList<String>()
    private var forwardList: List<OneForward>? = null
    private var llsId: String? = null
    /**
     * The current user id is prepended so each user has separate history; setSearchHistoryKey
     * swaps only the suffix and keeps the id prefix.
     */
    private var searchHistoryKey = ServiceLocator.get(UserProfileProvider::class.java).getCurrentUserId() + "search_history"
    private var pageIndex: Int = 0

    /**
     * Supplies the List<String> type that loadHistory passes to fromJson.
     */
    class SearchHistoryTypeToken : JsonTypeHolder<List<String>>()

    fun clearHistory() {
        SharedPrefs.remove(AppContextHolder.getContext(), searchHistoryKey)
        /**
         * Null, not an empty list, is what observers receive when there is no history, matching
         * loadHistory's empty-preference case.
         */
        historyLiveData.value = null
    }

    fun loadHistory() {
        val historyJson = SharedPrefs.getString(AppContextHolder.getContext(), searchHistoryKey, "")
        val history = if (!historyJson.isNullOrEmpty()) {
            // A missing or empty preference skips parsing and yields null.
            JsonParser.instance().fromJson<List<String>?>(historyJson, SearchHistoryTypeToken().type)
        } else {
            null
        }
        historyLiveData.value = history
    }

    fun requestHotData() {
        // Resetting here makes the page that handleHotData publishes start at the first ten
        // queries.
        pageIndex = 0
        // On failure handleHotData(null) still runs, so the hot list is cleared, an empty page is
        // posted and the flags fall back to false.
        disposables.add(
            SearchRepository.instance().api.hotQueries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { hotResp -> handleHotData(hotResp) },
                    { handleHotData(null) }
                )
        )
    }

    fun getHotQueryPageLiveData(): MutableLiveData<List<String>> {
        return hotQueryPageLiveData
    }

    fun getBannerLiveData(): MutableLiveData<List<SearchBannerInfo>> {
        return bannerLiveData
    }

    fun getForwardList(): List<OneForward>? {
        return forwardList
    }

    fun getLlsId(): String? {
        return llsId
    }

    fun getTopQueryFirstLiveData(): MutableLiveData<Boolean> {
        return topQueryFirstLiveData
    }

    fun getHistoryLiveData(): MutableLiveData<List<String>> {
        return historyLiveData
    }

    fun getSearchTextLiveData(): MutableLiveData<Pair<String, Int>> {
        return searchTextLiveData
    }

    fun getMoreHotLiveData(): MutableLiveData<Boolean> {
        return moreHotLiveData
    }

    fun getTopQueriesLiveData(): MutableLiveData<List<TopSearchKey>> {
        return topQueriesLiveData
    }

    fun getTopicLiveData(): MutableLiveData<List<TopicInfo>> {
        return topicLiveData
    }

    fun requestTopicSug() {
        disposables.add(
            SearchRepository.instance().api.topicSugs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { topic -> topicLiveData.postValue(topic?.list) },
                    { topicLiveData.postValue(null) }
                )
        )
    }

    fun pageHotQueries() {
        // pageIndex stays in 0..4. With 23 queries, successive calls give items 0-9, 10-19 and
        // 20-22; the next startIndex, 30, is past the end, so the first branch returns 0-9 and
        // sets pageIndex to 1.
        val startIndex = pageIndex * 10
        val hotQueries = ArrayList<String>(10)
        if (startIndex >= allHotQueries.size) {
            // Past the end: start over with the first page
            pageIndex = 0
            // pageIndex is 0 here, so the bound is min(10, size), and an empty list gives an empty
            // page.
            for (i in 0 until ((pageIndex + 1) * 10).coerceAtMost(allHotQueries.size)) {
                hotQueries.add(allHotQueries[i])
            }
            pageIndex = 1
        } else {
            for (i in startIndex until (startIndex + 10).coerceAtMost(allHotQueries.size)) {
                hotQueries.add(allHotQueries[i])
            }
            ++pageIndex
            // Wrapping after the fifth page means at most the first 50 queries are ever shown.
            if (pageIndex > 4) { // 最多分5页
                pageIndex = 0
            }
        }
        hotQueryPageLiveData.postValue(hotQueries)
    }

    fun saveSearchHistory(searchParam: String) {
        if (searchParam.isNullOrEmpty()) {
            return
        }
        // The list is copied so the value observers already hold is not changed in place.
        val historyList = historyLiveData.value?.toMutableList() ?: mutableListOf()
        var indexToRemove = -1

        for (i in historyList.indices) {
            if (searchParam == historyList[i]) {
                indexToRemove = i
                break
            }
        }
        // An existing match is removed so a repeated search moves to the front instead of
        // appearing twice.
        if (indexToRemove >= 0) {
            historyList.removeAt(indexToRemove)
        }
        historyList.add(0, searchParam)
        // The list has at most 21 items after the insert, so dropping index 20 keeps the newest
        // 20.
        if (historyList.size > 20) {
            historyList.removeAt(20)
        }
        SharedPrefs.putString(AppContextHolder.getContext(), searchHistoryKey, JsonParser.instance().toJson(historyList))
        historyLiveData.value = historyList
    }

    fun postSearchText(text: String, searchType: Int) {
        searchTextLiveData.postValue(Pair(text, searchType))
    }

    fun setSearchHistoryKey(key: String) {
        searchHistoryKey = ServiceLocator.get(UserProfileProvider::class.java).getCurrentUserId() + key
    }


    fun handleHotData(hotResp: HotQueryResp?) {
        // A failed request stores an empty string, not null.
        llsId = if (hotResp == null) "" else hotResp.llsid
        forwardList = hotResp?.forwardInfo?.forwards
        topQueryFirstLiveData.value = hotResp?.showTopQueryFirst ?: false
        allHotQueries.clear()
        hotResp?.hotQueries?.let {
            allHotQueries.addAll(it)
        }
        // True only when there is more than one page of ten.
        moreHotLiveData.value = allHotQueries.size > 10
        // This pages from the current pageIndex, which is only reset to 0 when the call comes
        // through requestHotData.
        pageHotQueries()
        bannerLiveData.postValue(hotResp?.banners)
        topQueriesLiveData.postValue(hotResp?.topQueries)
    }

}
