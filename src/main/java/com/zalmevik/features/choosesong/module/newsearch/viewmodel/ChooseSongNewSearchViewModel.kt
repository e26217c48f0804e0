/*
 * Drives a song-search screen: text pushed into querySubject is debounced into suggestion
 * requests, music searches are mapped into a result object, and a per-user search history is kept
 * as JSON in shared preferences. Results reach the UI only through the LiveData fields.
 * initSuggestRequest must run once before querySubject emissions trigger any request.
 * loadSearchHistory should run before saveSearchHistory, because saving starts from
 * searchHistory's current value and would otherwise overwrite the stored list.
 */
package com.zalmevik.features.choosesong.module.newsearch.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import bg.TypeCapture
import com.zalmevik.features.choosesong.module.newsearch.model.ChooseSongSearchResultMusicResponse
import com.zalmevik.features.choosesong.module.newsearch.model.ChooseSongSearchResultResp
import com.zalmevik.framework.common.model.feed.SuggestResponse
import com.zalmevik.framework.common.model.sun.hisense.ui.feed.model.OneForward
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import app.util7.SharedPrefs
import app.util8.AppContextHolder
import gl.ApiServiceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import service.ServiceLocator
import com.google.gson.JsonParser
import app.bridge6.UserProfileProvider
import java.util.concurrent.TimeUnit

class ChooseSongNewSearchViewModel : BaseViewModel() {
    var currentKeyword: String = ""
    val querySubject = PublishSubject.create<String>()
    var searchDisposable: Disposable? = null
        private set
    val searchHistory = MutableLiveData<List<String>>()
    /**
     * The key is the current user id plus a suffix, so each user gets a separate history;
     * setUserHistoryKey replaces the suffix.
     */
    var historyKey = ServiceLocator.getService(UserProfileProvider::class.java).currentUserId + "search_history"

    val countLiveData = MutableLiveData<Int>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val flagLiveData = MutableLiveData<Boolean>()
    val numberLiveData = MutableLiveData<Pair<String, Int>>()
    val suggestLiveData = MutableLiveData<Pair<String, SuggestResponse?>>()
    val resultLiveData = MutableLiveData<ChooseSongSearchResultResp>()

    private var musicSearchDisposable: Disposable? = null

    var oneForwards: List<OneForward>? = null
    var pendingQuery: String? = null

    fun onCountUpdated(count: Int) {}

    fun getSuggestions(key: String) {
        // Cancelling the previous request means a slower, older suggestion response cannot arrive
        // after a newer one.
        searchDisposable?.let { if (!it.isDisposed) it.dispose() }

        val params = HashMap<String, String>()
        params["query"] = key
        searchDisposable = ApiServiceManager.getInstance().api.searchSuggest(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The keyword travels with the response so observers can match suggestions to
                    // the text they were requested for.
                    suggestLiveData.postValue(Pair(key, it))
                },
                {
                    // A failed request still posts, with a null response, so observers hear back
                    // for every keyword.
                    suggestLiveData.postValue(Pair(key, null))
                }
            )
    }

    fun initSuggestRequest() {
        // With a 100 ms debounce, typing "abc" quickly sends only one request, for "abc".
        disposables.add(querySubject.debounce(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ query ->
                getSuggestions(query)
            }, {}))
    }

    /**
     * The subclass captures the generic List<String> type, which the parser needs to deserialize
     * the stored JSON.
     */
    class SearchHistoryTypeToken : TypeCapture<List<String>>()

    fun loadSearchHistory() {
        var list: List<String>? = null
        val s = SharedPrefs.getString(AppContextHolder.getContext(), historyKey, "")
        if (!TextUtils.isEmpty(s)) {
            list = JsonParser.getInstance().fromJson(s, SearchHistoryTypeToken().type)
        }
        /**
         * When nothing is stored, the published history is null rather than an empty list.
         */
        searchHistory.value = list
    }

    fun saveSearchHistory(searchParam: String) {
        if (TextUtils.isEmpty(searchParam)) {
            return
        }
        val list = ArrayList<String>()
        val value = searchHistory.value
        if (value != null) {
            list.addAll(value)
        }
        // For example, history [b, a, c] with search "a" finds index 1 and becomes [a, b, c], so
        // repeats move to the front.
        var duplicateIndex = -1
        for (i in list.indices) {
            if (searchParam == list[i]) {
                duplicateIndex = i
                break
            }
        }
        if (duplicateIndex >= 0) {
            list.removeAt(duplicateIndex)
        }
        list.add(0, searchParam)
        // Keep only the 20 most recent entries
        if (list.size > 20) {
            list.removeAt(20)
        }
        SharedPrefs.putString(AppContextHolder.getContext(), historyKey, JsonParser.getInstance().toJson(list))
        searchHistory.value = list
    }

    fun searchMainSearchResult(searchParam: HashMap<String, Any>) {
        musicSearchDisposable = ApiServiceManager.getInstance().api.searchMusic(searchParam)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: ChooseSongSearchResultMusicResponse? ->
                val respNew = ChooseSongSearchResultResp()
                // A null response still produces a result, with all three fields null.
                respNew.musicInfos = response?.musics
                respNew.fuzzySearch = response?.fuzzySearch
                respNew.musicNextCursor = response?.nextCursor
                resultLiveData.value = respNew
            }, {
            })
    }

    fun setUserHistoryKey(key: String) {
        historyKey = ServiceLocator.getService(UserProfileProvider::class.java).currentUserId + key
    }

    override fun onCleared() {
        super.onCleared()
        searchDisposable?.dispose()
        musicSearchDisposable?.dispose()
    }
}
