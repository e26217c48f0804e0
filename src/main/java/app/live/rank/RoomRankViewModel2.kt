/*
 * Fetches a room rank board for the rank type read from the arguments, optionally filtered by a
 * search string, and publishes the result or the error through LiveData. Call readArguments before
 * fetching, since fetchRank sends the stored rankType. Each request runs on the IO scheduler and
 * is observed on the main thread. On success the search string is saved as keyword, so reload
 * repeats the last successful query, and users are numbered by list order. Subscriptions are
 * cleared with the ViewModel.
 */
package app.live.rank

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.room.api2.ServiceRegistry
import com.kwai.hisense.live.module.room.rank.model.RoomRankInfoResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class RoomRankViewModel2 : ViewModel() {

    private val disposables = CompositeDisposable()

    val rankLiveData = MutableLiveData<RoomRankInfoResponse>()
    val errorLiveData = MutableLiveData<Throwable>()
    private var loading: Boolean = false
    var rankName: String = ""
        private set
    private var rankType: Int = 0
    var keyword = ""
        private set

    fun readArguments(bundle: Bundle?) {
        //读取传参信息
        rankType = bundle?.getInt("rank_type") ?: 0
        rankName = bundle?.getString("rank_name") ?: ""
    }

    fun fetchRankWithoutKeyword() {
        fetchRank("")
    }

    /**
     * 用最后一次查询的关键词重新拉取
     */
    fun reload() {
        fetchRank(keyword)
    }

    fun fetchRank(s: String) {
        disposables.add(
            ServiceRegistry.getRoomService().getBandBoard(rankType, s).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dispatchNext(onRankResponse(s)), dispatchError(onRankError()))
        )
    }

    private fun dispatchError(activity: (Throwable) -> Unit) = Consumer<Throwable> {
        activity(it)
    }

    private fun dispatchNext(activity: (RoomRankInfoResponse) -> Unit) = Consumer<RoomRankInfoResponse> {
        activity(it)
    }

    private fun onRankError(): (Throwable) -> Unit {
        return { errorLiveData.value = it }
    }

    private fun onRankResponse(s: String): (RoomRankInfoResponse) -> Unit {
        return {
            // 请求成功后才记录关键词
            keyword = s
            loading = false
            // Ranks are 1-based positions in response order: three users get 1, 2, 3, replacing
            // any rank the response carried.
            var count = 0
            it.boardUsers.forEach { info ->
                info.rank = (++count)
            }
            rankLiveData.value = it
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
