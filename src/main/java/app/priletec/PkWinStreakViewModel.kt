/*
 * Loads a paged win-streak list for one user and exposes the rows, the has-more flag and the rule
 * HTML as LiveData. requestWinStreakList fetches on the io scheduler, handles the result on the
 * main thread and adds the subscription to disposables. The cursor from each response drives the
 * next request: refresh continues from it, and reload clears it to fetch the first page.
 */
package app.priletec

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.room.api2.ServiceRegistry
import app.network3.ErrorManager
import com.kwai.hisense.live.module.room.priletec.v1.model.KtvPkWinStreakListModel
import com.kwai.hisense.live.module.room.priletec.v1.model.KtvPkWinStreakListResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import viewmodel.DisposableViewModel

class PkWinStreakViewModel : DisposableViewModel() {

    // 连胜用户id
    var userId: String = ""

    // 榜单数据
    val winStreakList = MutableLiveData<Pair<Boolean, List<KtvPkWinStreakListModel>>>()

    // 是否有更多
    val hasMore = MutableLiveData<Boolean>()

    // 规则
    val ruleHtml = MutableLiveData<String>()

    // 分页游标，为空表示请求第一页
    private var nextCursor = ""

    fun onBundle(bundle: Bundle?) {
        // A missing bundle or key leaves userId empty, and that empty id is still sent with
        // requests.
        userId = bundle?.getString("user_id", "") ?: ""
    }

    fun refresh() {
        requestWinStreakList()
    }

    fun reload() {
        nextCursor = ""
        requestWinStreakList()
    }

    private fun requestWinStreakList() {
        disposables.add(
            ServiceRegistry.getRoomService().getConsecutiveWins(userId, nextCursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onWinStreakListLoaded(it)
                }, {
                    onWinStreakListError(it)
                })
        )
    }

    /**
     * The cursor and LiveData stay unchanged, so the next refresh asks for the same page again.
     */
    fun onWinStreakListError(e: Throwable) {
        ErrorManager.handleError(e)
    }

    fun onWinStreakListLoaded(response: KtvPkWinStreakListResponse) {
        // An empty cursor marks the first page, so true tells observers to replace the list
        // instead of appending.
        if (nextCursor.isEmpty()) {
            winStreakList.postValue(Pair(true, response.list))
        } else {
            winStreakList.postValue(Pair(false, response.list))
        }
        // A null cursor becomes empty, so the following refresh requests the first page again.
        nextCursor = response.nextCursor.orEmpty()
        hasMore.postValue(response.isHasMore)
        ruleHtml.postValue(response.ruleHtml)
    }
}
