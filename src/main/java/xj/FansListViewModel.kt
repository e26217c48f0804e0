package xj

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalmevik.features.social.chirper.data.service.ChirperDataClient
import com.zalmevik.features.social.chirper.module.fanslist.model.ChirperFansListResponse
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.kwai.modules.base.log.AppLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * A chirper's fans, a page at a time: each answer goes out as (first page?, page); loadFans asks
 * for the page after the last one, reloadFans starts again from the first.
 */
class FansListViewModel : BaseViewModel() {
    private val fansListData = MutableLiveData<Pair<Boolean, ChirperFansListResponse>>()
    private var chirperId = ""
    private var nextCursor = ""
    private var loading: Disposable? = null

    fun prepareData(intent: Intent?) {
        chirperId = intent?.getStringExtra("chirper_id").orEmpty()
    }

    fun getChirperId(): String = chirperId

    fun getFansListData(): LiveData<Pair<Boolean, ChirperFansListResponse>> = fansListData

    fun reloadFans(showLoading: Boolean) {
        loading?.dispose()
        nextCursor = ""
        loadFans()
    }

    fun loadFans() {
        if (loading?.isDisposed == false) return
        val cursor = nextCursor
        loading = ChirperDataClient.dataClient.getFansList(chirperId, cursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                nextCursor = it.nextCursor.orEmpty()
                fansListData.value = Pair(cursor.isEmpty(), it)
            }, { AppLog.logger.error(it) })
        addDisposable(loading!!)
    }
}
