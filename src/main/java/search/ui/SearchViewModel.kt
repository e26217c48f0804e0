/*
 * Holds the search screen's state in LiveData fields and fills them from SearchService API calls
 * that run on the io scheduler and deliver on the main thread. Search history is a JSON list of
 * strings kept in preferences under historyKey, which is the current user id plus a suffix.
 * loadHistory reads that list, and saveHistory and clearHistory rewrite it and update historyList.
 * Text pushed into queryInput reaches requestSuggest only after subscribeQueryInput has run and
 * 100 ms pass with no newer text. Each method starts with a PatchProxy check that can make it
 * return without doing anything.
 */
package search.ui

import app.bridge6.UserProfileProvider
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.search.banner.SearchService
import com.zalmevik.features.search.newsearch.model.BoardSuggestResponse
import com.zalmevik.features.search.newsearch.model.GuessSuggestModel
import com.zalmevik.features.search.newsearch.model.GuessSuggestResponse
import com.zalmevik.features.search.newsearch.model.SearchRankModel
import com.zalmevik.features.search.search.model.SearchBannerInfo
import com.zalmevik.features.search.search.model.SearchResultResp
import com.zalmevik.features.search.search.model.TopicInfo
import com.zalmevik.features.search.search.model.TopicSugResp
import com.zalmevik.framework.common.model.feed.SnackBarData
import com.zalmevik.framework.common.model.feed.SuggestResponse
import com.zalmevik.framework.common.model.sun.hisense.ui.feed.model.OneForward
import com.kwai.robust.PatchProxy
import app.util8.AppContextHolder
import display.ScreenUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import app.prefs2.AppPreferences
import service.ServiceLocator
import app.process2.PreferenceHelper
import app.util6.CollectionUtils2 as CollectionUtils
import app.util6.JsonUtils
import viewmodel.DisposableViewModel

class SearchViewModel : DisposableViewModel() {
    /**
     * The default suffix keeps each user's history apart; setHistoryNamespace swaps the suffix but
     * keeps the user id prefix.
     */
    var historyKey: String =
        ServiceLocator.getService(UserProfileProvider::class.java).getCurrentUserId() + "search_history"
    val historyList = MutableLiveData<List<String>>()
    val guessSuggests = MutableLiveData<List<GuessSuggestModel>>()
    val hotRanks = MutableLiveData<List<SearchRankModel>>()
    val douKwaiRanks = MutableLiveData<List<SearchRankModel>>()
    val activityRanks = MutableLiveData<List<SearchRankModel>>()
    val displayTitle = MutableLiveData<String>()
    val listHeight = MutableLiveData<Int>()
    val showResult = MutableLiveData<Boolean>()
    val loadingState = MutableLiveData<Boolean>()
    /**
     * Holds the text and the int source passed to postPendingQuery; postValue lets callers post
     * from any thread.
     */
    val pendingQuery = MutableLiveData<Pair<String, Int>>()

    val banners = MutableLiveData<List<SearchBannerInfo>>()
    val topics = MutableLiveData<MutableList<TopicInfo?>?>()
    /**
     * Replaced on each successful guess-suggest answer, and null when the answer or its
     * forwardInfo is null.
     */
    var forwards: List<OneForward>? = null
        private set
    val snackBar = MutableLiveData<SnackBarData>()
    val suggestResult = MutableLiveData<Pair<String, SuggestResponse?>>()
    /**
     * Fetches the snack bar data once, publishes it and caches it as JSON; on error snackBar and
     * the cached copy stay as they were.
     */
    fun subscribeSnackBar() {
        if (PatchProxy.applyVoid(null, this, SearchViewModel::class.java, "8")) {
            return
        }
        disposables.add(
            SearchService.getInstance().api.getSnackBarData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result: SnackBarData ->
                        snackBar.setValue(result)
                        // Overwrites any copy cached earlier under the same key.
                        AppPreferences.getInstance().putString(
                            "key_xingtuiguan_snack_bar_data",
                            JsonUtils.getGson().toJson(result)
                        )
                    },
                    { obj: Throwable -> })
        )
    }

    /**
     * Kept out of disposables so the next requestSuggest can cancel just the suggest call still in
     * flight.
     */
    var suggestDisposable: Disposable? = null
        private set
    /**
     * Cancels any unfinished suggest call first, so a late answer for older text can't overwrite a
     * newer one. Both success and error post the key with the result, null on error, so observers
     * can match an answer to the text it belongs to.
     */
    fun requestSuggest(key: String) {
        if (PatchProxy.applyVoidOneRefs(key, this, SearchViewModel::class.java, "11")) {
            return
        }
        suggestDisposable?.let {
            if (!it.isDisposed()) {
                suggestDisposable!!.dispose()
            }
        }
        val param: MutableMap<String, String?> = HashMap()
        param["query"] = key
        suggestDisposable = SearchService.getInstance().api.suggestMusic(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { suggestResponse: SuggestResponse ->
                        suggestResult.postValue(Pair(key, suggestResponse))
                    },
                    { throwable: Throwable? ->
                        suggestResult.postValue(Pair(key, null))
                    })
    }

    /**
     * topics becomes null both when the answer is null and when the call fails, so observers can't
     * tell these apart.
     */
    fun subscribeTopics() {
        if (PatchProxy.applyVoid(null, this, SearchViewModel::class.java, "10")) {
            return
        }
        disposables.add(
            SearchService.getInstance().api.getChallengeTopics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response: TopicSugResp? ->
                        topics.postValue(response?.list)
                    },
                    { throwable: Throwable? ->
                        topics.postValue(null)
                    })
        )
    }

    /**
     * On error only guessSuggests is cleared; lastQuery, forwards, displayTitle and loadingState
     * keep their earlier values.
     */
    fun loadGuessSuggest(req: Int) {
        if (PatchProxy.isSupport(SearchViewModel::class.java) && PatchProxy.applyVoidOneRefs(
                req,
                this,
                SearchViewModel::class.java,
                "9"
            )
        ) {
            return
        }
        disposables.add(
            SearchService.getInstance().api.getGuessSuggest(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response: GuessSuggestResponse? ->
                        // The words' answer carries their llsid, the forward links of its topic
                        // words and, with words in it, the refresh icon.
                        lastQuery = response?.llsid
                        forwards = response?.forwardInfo?.forwards
                        // This is the only place loadingState is set, and it is only ever set
                        // true; a null or empty query list leaves it unchanged.
                        if (!response?.queries.isNullOrEmpty()) loadingState.postValue(true)
                        guessSuggests.postValue(response?.queries)
                        displayTitle.postValue(response?.displayTitle)
                    },
                    { throwable: Throwable? ->
                        guessSuggests.postValue(null)
                    })
        )
    }

    /**
     * A PublishSubject doesn't replay, so text emitted before subscribeQueryInput runs is lost.
     */
    val queryInput: PublishSubject<String> = PublishSubject.create<String>()
    val searchResult: MutableLiveData<SearchResultResp> = MutableLiveData<SearchResultResp>()
    var currentKeyword: String = ""
    /**
     * Set only by loadGuessSuggest, to the llsid of its latest successful answer.
     */
    var lastQuery: String? = null
        private set
    /**
     * For example, "a", "ab" and "abc" typed less than 100 ms apart send a single suggest request
     * for "abc". A second call adds another subscriber, so each key then reaches requestSuggest
     * twice and the second call cancels the first.
     */
    fun subscribeQueryInput() {
        if (PatchProxy.applyVoid(null, this, SearchViewModel::class.java, "13")) {
            return
        }
        // Typed input is debounced before a suggest request goes out
        disposables.add(
            queryInput.debounce(
                100, TimeUnit.MILLISECONDS
            ).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { key: String -> requestSuggest(key) },
                { throwable: Throwable? -> })
        )
    }

    /**
     * Only the key changes, so historyList keeps the old namespace's entries until loadHistory
     * runs again; user id "42" with key "_music" gives "42_music".
     */
    fun setHistoryNamespace(key: String) {
        if (PatchProxy.applyVoidOneRefs(key, this, SearchViewModel::class.java, "3")) {
            return
        }
        historyKey = ServiceLocator.getService(UserProfileProvider::class.java)
            .getCurrentUserId() + key
    }

    /**
     * A missing or empty preference yields null, not an empty list; setValue means this must run
     * on the main thread.
     */
    fun loadHistory() {
        if (PatchProxy.applyVoid(null, this, SearchViewModel::class.java, "7")) {
            return
        }
        val context: Context = AppContextHolder.getAppContext()
        val json: String? = PreferenceHelper.getString(context, historyKey, "")
        var list: List<String>? = null
        if (!TextUtils.isEmpty(json)) {
            val type: Type = SearchHistoryTypeToken().type
            // The TypeToken type keeps the element type as String; a plain List class would lose
            // it to erasure.
            list = JsonUtils.getGson().fromJson<List<String>>(json, type)
        }
        historyList.setValue(list)
    }

    /**
     * Builds on the current historyList value, not on preferences, so without an earlier
     * loadHistory the stored list is overwritten by one holding only the new entry. Empty text is
     * ignored.
     */
    fun saveHistory(searchParam: String) {
        if (PatchProxy.applyVoidOneRefs(searchParam, this, SearchViewModel::class.java, "5")) {
            return
        }
        if (TextUtils.isEmpty(searchParam)) return
        val list: MutableList<String> = ArrayList()
        historyList.getValue()?.let {
            list.addAll(it)
        }
        var pos = -1
        // An existing equal entry is removed so it moves to the front: saving "a" into
        // ["b","a","c"] gives ["a","b","c"].
        for (i in list.indices) {
            if (searchParam == list[i]) {
                pos = i
                break
            }
        }
        if (pos >= 0) list.removeAt(pos)
        // Newest entry first, at most 20 entries kept
        list.add(0, searchParam)
        // A full list of 20 grows to 21 with the insert, and removing index 20 drops the oldest
        // entry.
        if (list.size > 20) list.removeAt(20)
        val context: Context = AppContextHolder.getAppContext()
        PreferenceHelper.putString(context, historyKey, JsonUtils.getGson().toJson(list))
        historyList.setValue(list)
    }

    /**
     * Removes only the current namespace's key and sets null, the same value loadHistory gives for
     * an empty store.
     */
    fun clearHistory() {
        if (PatchProxy.applyVoid(null, this, SearchViewModel::class.java, "2")) {
            return
        }
        val context: Context = AppContextHolder.getAppContext()
        PreferenceHelper.remove(context, historyKey)
        historyList.setValue(null)
    }

    /**
     * The int is boxed with Integer.valueOf because PatchProxy takes its arguments as objects.
     */
    fun postPendingQuery(text: String, from: Int) {
        if (PatchProxy.isSupport(SearchViewModel::class.java) && PatchProxy.applyVoidTwoRefs(
                text,
                Integer.valueOf(from),
                this,
                SearchViewModel::class.java,
                "6"
            )
        ) {
            return
        }
        pendingQuery.postValue(Pair(text, from))
    }

    /**
     * One call fills banners, both rank lists, activityRanks, listHeight and showResult; on error
     * only showResult is set, to false, and the rest keep their values.
     */
    fun loadBoardSuggest() {
        if (PatchProxy.applyVoid(null, this, SearchViewModel::class.java, "12")) {
            return
        }
        disposables.add(
            SearchService.getInstance().api.getBoardSuggest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response: BoardSuggestResponse? ->
                        if (response != null) {
                            response.banners?.let { banners ->
                                for (banner in banners) {
                                    // The response objects are changed in place, so observers read
                                    // the mini image through imageUrl.
                                    if (!TextUtils.isEmpty(banner.miniImageUrl)) {
                                        banner.imageUrl = banner.miniImageUrl
                                    }
                                }
                            }
                        }
                        banners.postValue(response?.banners)
                        hotRanks.postValue(response?.hotSearchRanks)
                        douKwaiRanks.postValue(response?.douKwaiRanks)
                        // activityRanks gets an empty list, not null, when the answer or its
                        // official ranks are missing.
                        val ranks: MutableList<SearchRankModel> = ArrayList()
                        response?.officialActivityRanks?.let { officialRanks ->
                            for (info in officialRanks) {
                                val model = SearchRankModel()
                                // Uses the first background's url, or "" when there is none.
                                model.topicIcon = if (CollectionUtils.isListEmpty(info.background)) "" else info.background.get(0).url
                                model.topicName = info.name
                                model.recoReason = info.miniTopicInfo
                                val buttonInfo: TopicInfo.ButtonInfo? = info.buttonInfo
                                model.link = buttonInfo?.linkUrl ?: ""
                                model.buttonText = buttonInfo?.buttonText ?: ""
                                model.buttonType = buttonInfo?.buttonType ?: 0
                                model.id = info.id
                                ranks.add(model)
                            }
                        }
                        activityRanks.postValue(ranks)
                        // The longest of the three lists sets the height: sizes 10, 8 and 3 give
                        // dpToPx(56) times 10, and all missing give 0.
                        val lengths = listOf(response?.hotSearchRanks?.size ?: 0,
                                response?.douKwaiRanks?.size ?: 0,
                                response?.officialActivityRanks?.size ?: 0)
                        val maxSize = lengths.maxOrNull() ?: 0
                        listHeight.postValue(ScreenUtils.dpToPx(56f) * maxSize)
                        // Posted true even when the answer itself is null.
                        showResult.postValue(true)
                    },
                    { throwable: Throwable? ->
                        showResult.postValue(false)
                    })
        )
    }

    /**
     * Each call adds a new subscription without cancelling earlier ones, so when several are
     * pending, the last to finish sets searchResult.
     */
    fun loadSearchResult(searchParam: HashMap<String, Any?>) {
        if (PatchProxy.applyVoidOneRefs(searchParam, this, SearchViewModel::class.java, "4")) {
            return
        }
        // A failure sets searchResult to null.
        disposables.add(SearchService.getInstance().api.searchGeneral(searchParam)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { resp: SearchResultResp? ->
                    searchResult.setValue(resp)
                },
                { e: Throwable? -> searchResult.setValue(null) }))
    }

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, SearchViewModel::class.java, "14")) {
            return
        }
        super.onCleared()
        // The suggest call isn't in disposables, so it is disposed here on its own.
        suggestDisposable?.dispose()
    }
}
