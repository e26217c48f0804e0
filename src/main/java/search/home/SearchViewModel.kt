/*
 * Backs a search home screen with LiveData for search history, paged hot queries, top queries,
 * banners, topic suggestions and the current keyword. History is a JSON string list in
 * preferences, stored under a key made from the current user id, and it round-trips through
 * historyLiveData. requestHotQuery resets paging, and applyHotQueryResp then stores the full hot
 * list and publishes its first page of ten. After that, loadNextHotPage cycles through the pages.
 * A failed request is handled like an empty response, so observers still get cleared values.
 */
package search.home

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.bridge6.UserProfileProvider
import app.util8.AppContextHolder
import app.util6.JsonUtils
import app.process2.PreferenceHelper
import com.google.gson.reflect.TypeToken
import app.search.banner.SearchService
import service.ServiceLocator
import com.zalmevik.features.search.search.model.HotQueryResp
import com.zalmevik.features.search.search.model.SearchBannerInfo
import com.zalmevik.features.search.search.model.TopSearchKey
import com.zalmevik.features.search.search.model.TopicInfo
import com.zalmevik.features.search.search.model.TopicSugResp
import com.zalmevik.framework.common.model.sun.hisense.ui.feed.model.OneForward
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import viewmodel.DisposableViewModel

class SearchViewModel : DisposableViewModel() {
    /**
     * Prefixing the user id gives each user a separate history entry, and setHistoryKey swaps only
     * the suffix.
     */
    private var historyKey =
        ServiceLocator.get(UserProfileProvider::class.java)
            .currentUserId + "search_history"
    private val historyLiveData: MutableLiveData<List<String>> = MutableLiveData()
    private val hotQueryLiveData: MutableLiveData<List<String>> = MutableLiveData()
    private val topQueriesLiveData: MutableLiveData<List<TopSearchKey>> = MutableLiveData()
    private val hasMoreLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val showTopQueryFirstLiveData: MutableLiveData<Boolean> = MutableLiveData()

    private val keywordLiveData: MutableLiveData<Pair<String, Int>> = MutableLiveData()
    private val bannersLiveData: MutableLiveData<List<SearchBannerInfo>> = MutableLiveData()
    private val topicsLiveData: MutableLiveData<List<TopicInfo>> = MutableLiveData()

    /**
     * The index of the next page of ten to show from hotQueries, cycling through at most five
     * pages.
     */
    private var pageIndex = 0
    private val hotQueries = ArrayList<String>()
    private var llsid: String? = null
    private var forwards: List<OneForward>? = null

    fun getLlsid(): String? {
        return llsid
    }

    fun getForwards(): List<OneForward>? {
        return forwards
    }

    fun getShowTopQueryFirstLiveData(): MutableLiveData<Boolean> {
        return showTopQueryFirstLiveData
    }

    fun getHistoryLiveData(): MutableLiveData<List<String>> {
        return historyLiveData
    }

    fun getKeywordLiveData(): MutableLiveData<Pair<String, Int>> {
        return keywordLiveData
    }

    fun getHasMoreLiveData(): MutableLiveData<Boolean> {
        return hasMoreLiveData
    }

    fun getTopQueriesLiveData(): MutableLiveData<List<TopSearchKey>> {
        return topQueriesLiveData
    }

    fun getTopicsLiveData(): MutableLiveData<List<TopicInfo>> {
        return topicsLiveData
    }


    /**
     * 清空搜索历史
     */
    fun clearHistory() {
        PreferenceHelper.remove(AppContextHolder.getAppContext(), historyKey)
        // Observers receive null here rather than an empty list, the same value loadHistory
        // produces when nothing is stored.
        historyLiveData.setValue(null)
    }

    /**
     * 加载搜索历史
     */
    fun loadHistory() {
        val historyStr = PreferenceHelper.getString(
            AppContextHolder.getAppContext(),
            historyKey,
            ""
        )
        // A missing or empty stored string yields null, and otherwise the string is parsed as a
        // JSON string array through the type token.
        val historyList: List<String>? =
            if (TextUtils.isEmpty(historyStr)) null else JsonUtils.getGson()
                .fromJson<List<String>>(
                    historyStr,
                    SearchHistoryTypeToken().type
                )
        historyLiveData.setValue(historyList)
    }

    fun requestHotQuery() {
        // The page index is reset before the call so that applyHotQueryResp publishes the first
        // page. The error path passes null, which clears every hot-query value.
        pageIndex = 0
        disposables.add(
            SearchService.getInstance().api.getHotQueries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { resp: HotQueryResp? -> applyHotQueryResp(resp) },
                    { exception: Throwable? -> applyHotQueryResp(null) })
        )
    }

    fun getHotQueryLiveData(): MutableLiveData<List<String>> {
        return hotQueryLiveData
    }

    fun getBannersLiveData(): MutableLiveData<List<SearchBannerInfo>> {
        return bannersLiveData
    }

    /**
     * 请求话题搜索推荐
     */
    fun requestTopics() {
        disposables.add(
            SearchService.getInstance().api.getChallengeTopics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { resp: TopicSugResp? ->
                        topicsLiveData.postValue(
                            resp?.list
                        )
                    },
                    { exception: Throwable? -> topicsLiveData.postValue(null) })
        )
    }

    /**
     * With 35 queries, pages start at 0, 10, 20 and 30 (items 30 to 34), and then start 40 wraps
     * back to items 0 to 9. With 60 queries, index 4 shows items 40 to 49 and resets to 0, so
     * items 50 and up are never shown. An empty list always yields an empty page.
     */
    fun loadNextHotPage() {
        val pageStart = pageIndex * 10
        val newList = ArrayList<String>(10)
        // On wrap-around the first page is shown at once and the index is set to 1, so the next
        // call continues with the second page.
        if (pageStart >= hotQueries.size) {
            pageIndex = 0
            var i = 0
            val end: Int = ((0 + 1) * 10).coerceAtMost(hotQueries.size)
            while (i < end) {
                newList.add(hotQueries.get(i))
                i++
            }
            pageIndex = 1
        } else {
            var i = pageStart
            val end: Int =
                ((pageIndex + 1) * 10).coerceAtMost(hotQueries.size)
            while (i < end) {
                newList.add(hotQueries.get(i))
                i++
            }
            pageIndex++
            if (pageIndex > 4) {
                pageIndex = 0
            }
        }
        hotQueryLiveData.postValue(newList)
    }

    /**
     * 保存搜索历史，重复项移到最前，最多保留 20 条
     */
    fun saveHistory(searchParam: String) {
        if (TextUtils.isEmpty(searchParam)) {
            return
        }
        val history = ArrayList<String>()
        // The list is built only from the LiveData value, so loadHistory must have run first for
        // earlier stored entries to be kept when this list is written back.
        if (historyLiveData.getValue() != null) {
            history.addAll(historyLiveData.getValue()!!)
        }
        var index = -1
        for (i in history.indices) {
            val item = history.get(i)
            if (searchParam == item) {
                index = i
                break
            }
        }
        if (index >= 0) {
            history.removeAt(index)
        }
        // For example, saving "b" into [a, b, c] removes the old "b" and gives [b, a, c].
        history.add(0, searchParam)
        // At most one entry is added per call, so dropping index 20 keeps the list at 20 entries.
        if (history.size > 20) {
            history.removeAt(20)
        }
        PreferenceHelper.putString(
            AppContextHolder.getAppContext(),
            historyKey,
            JsonUtils.getGson().toJson(history)
        )
        historyLiveData.setValue(history)
    }

    fun postKeyword(text: String, updateScene: Int) {
        keywordLiveData.postValue(Pair<String, Int>(text, updateScene))
    }

    fun setHistoryKey(key: String) {
        this.historyKey = ServiceLocator.get(UserProfileProvider::class.java).currentUserId + key
    }

    private fun applyHotQueryResp(resp: HotQueryResp?) {
        // A null response leaves llsid as an empty string and forwards as null.
        llsid = if (resp == null) "" else resp.llsid
        forwards = resp?.forwardInfo?.forwards
        showTopQueryFirstLiveData.setValue(if (resp != null) resp.showTopQueryFirst else false)
        hotQueries.clear()
        if ((if (resp != null) resp.hotQueries else null) != null) {
            hotQueries.addAll(resp!!.hotQueries)
        }
        // More hot queries exist only when the list holds more than one page of ten.
        hasMoreLiveData.setValue(hotQueries.size > 10)

        // This publishes the first page, since requestHotQuery reset pageIndex to 0.
        loadNextHotPage()

        bannersLiveData.postValue(if (resp != null) resp.banners else null)
        topQueriesLiveData.postValue(if (resp != null) resp.topQueries else null)
    }

    /**
     * Gives Gson the generic list type that erasure would otherwise hide when parsing history.
     */
    internal class SearchHistoryTypeToken : TypeToken<List<String?>?>()
}
