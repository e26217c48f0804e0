package calrozo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network3.ErrorManager
import app.userinfo.UserInfoPage
import com.zalmevik.features.social.drabefen.data.DrabeFenDataService
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The band's public fans list (DrabeFenPublicFansListActivity): the fans page by page by the server's cursor, or the
 * fans that a keyword finds (one page: the search takes no cursor). The page's follow requests share its disposables.
 */
class DrabeFenPublicFansViewModel : ViewModel() {
    val compositeDisposable = CompositeDisposable()

    /** The first page, or the search's answer: it replaces the list; null after a failed first request. */
    val fansList = MutableLiveData<List<AuthorInfo>?>()

    /** A following page: it is appended. */
    val moreFansList = MutableLiveData<List<AuthorInfo>?>()
    val hasMore = MutableLiveData<Boolean?>()

    private var bandId: String? = null
    private var cursor: String? = null
    private var keyword: String? = null
    private var loadingMore = false

    fun setBandId(bandId: String?) {
        this.bandId = bandId
    }

    fun isSearching(): Boolean = !keyword.isNullOrEmpty()

    fun loadFirstPage() {
        keyword = null
        load(DrabeFenDataService.apiService.getPublicBandFans(bandId, null), fansList)
    }

    fun loadMore() {
        if (loadingMore || isSearching() || hasMore.value != true) return
        loadingMore = true
        load(DrabeFenDataService.apiService.getPublicBandFans(bandId, cursor), moreFansList)
    }

    fun search(keyword: String) {
        this.keyword = keyword
        load(DrabeFenDataService.apiService.searchPublicBandFans(bandId, keyword), fansList)
    }

    private fun load(request: Observable<UserInfoPage>, target: MutableLiveData<List<AuthorInfo>?>) {
        compositeDisposable.add(request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (target === moreFansList) loadingMore = false
                cursor = it.nextCursor
                target.value = it.userInfos ?: emptyList()
                hasMore.value = !isSearching() && it.hasMore()
            }, {
                if (target === moreFansList) loadingMore = false
                ErrorManager.handleError(it)
                if (target === fansList) fansList.value = null
                hasMore.value = false
            }))
    }

    override fun onCleared() {
        compositeDisposable.dispose()
    }
}
