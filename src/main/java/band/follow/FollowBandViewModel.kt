/*
 * Backs a screen of followed bands. Each public method starts one RxJava request to
 * UserCenterApiService on the io scheduler and posts the outcome on the main thread into a
 * LiveData the view observes, tagged so the view can match it to its call. List loads and follow
 * changes share one CompositeDisposable, while the search keeps its own handle so a new query can
 * drop the previous one. onCleared releases both.
 */
package band.follow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.kwai.hisense.features.usercenter.data.UserCenterApiService
import com.kwai.hisense.features.usercenter.teamfollows.model.FollowedTeamListResponse
import utils.StringUtils2
import app.network3.ErrorManager as ApiErrorManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.Pair
import kotlin.collections.emptyList

class FollowBandViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * The Boolean is true when the page came from a refresh (empty cursor), so the view can
     * replace the list instead of appending.
     */
    val followedListResult = MutableLiveData<Pair<Boolean, FollowedTeamListResponse>>()

    val followedListError = MutableLiveData<Pair<Boolean, Throwable>>()

    /**
     * Tagged with the keyword that produced the list, so results from an older query can be told
     * apart.
     */
    val drabeFenInfos = MutableLiveData<Pair<String, List<AuthorDrabeFenInfo>>>()

    val cancelResult = MutableLiveData<Pair<String, Boolean>>()

    val followResult = MutableLiveData<Pair<String, Boolean>>()

    val loadingState: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Kept outside disposables so it can be disposed alone without stopping the other requests.
     */
    private var searchDisposable: Disposable? = null

    fun loadFollowedBands(cursor: String?, classify: String?) {
        // A null or empty cursor means the first page: null gives true, "abc" gives false. It is
        // captured here so both callbacks report the same value.
        val isRefresh = cursor.isNullOrEmpty()
        // Only positive ids are sent. For example, "0" ends up as null, and the request goes out
        // with no classify filter.
        val classifyLong = classify?.let { StringUtils2.parseLong(it) }?.takeIf { it > 0 }
        disposables.add(
            UserCenterApiService.apiService.getFollowedBandList(cursor, classifyLong)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    followedListResult.value = Pair(isRefresh, response)
                }, { throwable ->
                    followedListError.value = Pair(isRefresh, throwable)
                    ApiErrorManager.handleError(throwable)
                })
        )
    }

    /**
     * 按分区 classify + 关键字搜索已关注超粉；classify 无法解析或不大于 0 时不传。会先取消上一次未完成的搜索。
     */
    fun searchFollowedBands(keyword: String, classify: String?) {
        searchDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
        val classifyLong = classify?.let { StringUtils2.parseLong(it) }?.takeIf { it > 0 }
        searchDisposable = UserCenterApiService.apiService
            .searchFollowedBandList(cursor = null, keyword = keyword, classify = classifyLong)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val bands = response.bandInfos ?: emptyList()
                drabeFenInfos.value = Pair(keyword, bands)
            }, { throwable ->
                ApiErrorManager.handleError(throwable)
            })
    }

    fun cancelFollow(bandId: String) {
        disposables.add(
            UserCenterApiService.apiService
                .cancelFollowBand(mapOf("bandId" to bandId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The bandId is returned with the flag so the view can update that one row; on
                    // failure, false is posted for the same id.
                    cancelResult.value = Pair(bandId, true)
                }, { throwable ->
                    cancelResult.value = Pair(bandId, false)
                    ApiErrorManager.handleError(throwable)
                })
        )
    }

    fun follow(bandId: String) {
        disposables.add(
            UserCenterApiService.apiService
                .followBand(mapOf("bandId" to bandId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Works like cancelFollow: true on success and false for the same bandId on
                    // error.
                    followResult.value = Pair(bandId, true)
                }, { throwable ->
                    followResult.value = Pair(bandId, false)
                    ApiErrorManager.handleError(throwable)
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every request still running. The search handle is not in this set, so it is
        // disposed separately below.
        disposables.clear()
        searchDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
    }
}
