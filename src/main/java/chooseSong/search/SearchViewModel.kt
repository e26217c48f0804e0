/*
 * Backs a song search screen. Typed text goes into inputSubject and, once observeSearchInput has
 * run, is debounced into suggestion requests whose results land in suggestions, while searchMusic
 * posts results to searchResult. Search history is a JSON list kept in preferences under a
 * per-user key; loadSearchHistory and saveSearchHistory read and write it and mirror it into
 * searchHistory. Network calls run on the io scheduler and deliver on the main thread.
 */
package chooseSong.search

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.bridge6.UserProfileProvider
import app.choosesong.data.ChooseSongApiManager
import app.process2.PreferenceHelper
import app.util6.JsonUtils
import app.util8.AppContextHolder
import com.zalmevik.features.choosesong.module.newsearch.model.ChooseSongSearchResultMusicResponse
import com.zalmevik.features.choosesong.module.newsearch.model.ChooseSongSearchResultResp
import com.zalmevik.framework.common.model.feed.SuggestResponse
import com.zalmevik.framework.common.model.sun.hisense.ui.feed.model.OneForward
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import com.google.gson.reflect.TypeToken as JsonTypeToken
import viewmodel.DisposableViewModel
import service.ServiceLocator

class SearchViewModel : DisposableViewModel() {
    /**
     * A PublishSubject keeps no past values, so text emitted before observeSearchInput subscribes
     * is lost.
     */
    val inputSubject: PublishSubject<String> = PublishSubject.create()

    var searchParam: String = ""
    var searchText: String? = null
    var oneForwards: List<OneForward>? = null
    /**
     * This is kept outside disposables so each new request can cancel the previous one, and
     * onCleared disposes it.
     */
    var suggestRequest: Disposable? = null

    /**
     * The current user id is prefixed so each user gets a separate history entry.
     */
    private var historyKey = ServiceLocator.getService(UserProfileProvider::class.java).currentUserId + "search_history"

    /**
     * Only affects loads and saves made after this call.
     */
    fun setHistoryKey(key: String) {
        historyKey = ServiceLocator.getService(UserProfileProvider::class.java).currentUserId + key
    }

    fun saveSearchHistory(searchParam: String) {
        if (TextUtils.isEmpty(searchParam)) {
            return
        }
        // Works on a copy, so the LiveData receives a new list. For example, [b, a] plus a becomes
        // [a, b].
        val history = ArrayList<String>()
        searchHistory.value?.let {
            history.addAll(it)
        }
        val index = history.indexOfFirst {
            searchParam == it
        }
        if (index >= 0) {
            history.removeAt(index)
        }
        history.add(0, searchParam)
        // At most one entry is added per call, so dropping index 20 caps the list at its 20 newest
        // items.
        if (history.size > 20) {
            history.removeAt(20)
        }
        // The list is written to preferences before it is published, and setting value requires
        // the main thread.
        PreferenceHelper.putString(AppContextHolder.getContext(), historyKey, JsonUtils.getGson().toJson(history))
        searchHistory.value = history
    }

    val searchHistory = MutableLiveData<List<String>?>()
    val resultCount = MutableLiveData<Int>()
    val showLoading = MutableLiveData<Boolean>()
    val showEmpty = MutableLiveData<Boolean>()
    val keyCounts = MutableLiveData<Pair<String, Int>?>()
    val suggestions = MutableLiveData<Pair<String, SuggestResponse?>?>()
    val searchResult = MutableLiveData<ChooseSongSearchResultResp?>()
    fun setPageIndex(pageIndex: Int) {
    }

    fun loadSearchHistory() {
        val historyData = PreferenceHelper.getString(AppContextHolder.getContext(), historyKey, "")
        // Missing or empty stored data yields null rather than an empty list.
        val history = if (!TextUtils.isEmpty(historyData)) {
            // SearchHistoryType supplies the List<String> generic type that Gson cannot infer from
            // a class literal.
            JsonUtils.getGson().fromJson<List<String>>(historyData, SearchHistoryType().type)
        } else {
            null
        }
        searchHistory.value = history
    }

    fun requestSuggest(key: String) {
        // Disposing the previous request stops a slower earlier reply from overwriting a newer
        // one.
        if (suggestRequest != null && !suggestRequest!!.isDisposed) {
            suggestRequest!!.dispose()
        }
        val params = HashMap<String, String>()
        params["query"] = key
        // Each result is paired with its key, and a failure posts a null response, so observers
        // can tell which query an answer belongs to.
        suggestRequest = ChooseSongApiManager.getInstance().api.getSuggest(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ suggestResponse ->
                suggestions.postValue(Pair(key, suggestResponse))
            }) { suggestions.postValue(Pair(key, null)) }
    }

    fun observeSearchInput() {
        // debounce passes a key only after 100 ms without new input, so fast typing triggers one
        // request, and the subscription joins disposables.
        disposables.add(inputSubject.debounce(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ nextKey ->
                requestSuggest(nextKey)
            }) { })
    }

    /**
     * 搜索歌曲
     */
    fun searchMusic(searchParam: HashMap<String, Any?>) {
        // On failure searchResult is set to null. A null response still publishes a result
        // whose fields are all null.
        disposables.add(ChooseSongApiManager.getInstance().api.searchMusic(searchParam)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ chooseSongSearchResultResponse: ChooseSongSearchResultMusicResponse? ->
                searchResult.value = ChooseSongSearchResultResp().apply {
                    musicInfos = chooseSongSearchResultResponse?.musics
                    fuzzySearch = chooseSongSearchResultResponse?.fuzzySearch
                    musicNextCursor = chooseSongSearchResultResponse?.nextCursor
                }
            }) { searchResult.value = null })
    }

    /**
     * suggestRequest is not in disposables, so it is disposed here as well.
     */
    public override fun onCleared() {
        super.onCleared()
        suggestRequest?.dispose()
    }

    /**
     * 查询历史记录
     */
    class SearchHistoryType : JsonTypeToken<List<String>>()

}
