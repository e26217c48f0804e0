/*
 * Loads one side of a PK gift ranking for the current room and publishes it through LiveData,
 * together with any load error. readArguments must run first, because the rank type and PK id it
 * reads from the bundle decide which side is shown and which PK the request names. fetchRank
 * records the requested cursor only after a successful response. All subscriptions, including
 * those made through openUserCard, share one container that is cleared together with the view
 * model.
 */
package app.priletec

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bridge6.AppFeatureApi
import app.room.api2.ServiceRegistry
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecRankInfo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator

open class PrileTecRankViewModel : ViewModel() {

    private var rankType: Int = 0
    private var pkId: Long = 0
    private var loading = false
    private val disposables = CompositeDisposable()
    private val rankListLive = MutableLiveData<List<PrileTecRankInfo?>>()
    private val errorLive = MutableLiveData<Throwable>()
    private var cursor: String = ""

    fun readArguments(bundle: Bundle?) {
        // A null bundle or a missing key leaves 0, which selects our side's ranking.
        rankType = bundle?.getInt("rank_type") ?: 0
        pkId = bundle?.getLong("rank_pk_id") ?: 0
    }

    fun loadFirstPage() {
        fetchRank("")
    }

    fun reloadRank() {
        fetchRank(cursor)
    }

    /**
     * Open so that a subclass can replace the request; the cursor argument is not sent with the
     * request, and it is stored only once a response arrives.
     */
    open fun fetchRank(cursor: String) {
        disposables.add(
            ServiceRegistry.getRoomService().getPkGiftBoard(IxreNixManager.getInstance().roomId, pkId.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    this.cursor = cursor
                    loading = false
                    // Rank type 0 shows ourRank, and any other value, such as 1, shows theirRank.
                    if (rankType == 0) {
                        rankListLive.value = it.ourRank
                    } else {
                        rankListLive.value = it.theirRank
                    }
                }, {
                    errorLive.value = it
                })
        )
    }

    fun openUserCard(activity: Activity,rankInfo: PrileTecRankInfo) {
        val authorInfo = AuthorInfo()
        authorInfo.id = rankInfo.userId
        authorInfo.followStatus = rankInfo.followStatus
        // Passing the shared disposables ties any subscription followAuthor adds to that container
        // to this view model's lifetime.
        ServiceLocator.getService(AppFeatureApi::class.java).followAuthor(disposables, authorInfo, null, activity, "","item_card")
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops pending responses from writing to LiveData after the view model is
        // cleared.
        disposables.clear()
    }

    fun getDisposables(): CompositeDisposable {
        return disposables
    }

    fun getErrorLive(): MutableLiveData<Throwable> {
        return errorLive
    }

    fun getRankListLive(): MutableLiveData<List<PrileTecRankInfo?>> {
        return rankListLive
    }

    fun getPkId(): Long {
        return pkId
    }

    fun getCursor(): String {
        return cursor
    }

    fun getRankType(): Int {
        return rankType
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun setCursor(cursor: String) {
        this.cursor = cursor
    }
}
