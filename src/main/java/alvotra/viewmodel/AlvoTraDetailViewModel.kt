/*
 * Loads one gift catalogue detail page and publishes it to detailLiveData. Callers set giftId and
 * codexKey, then call loadDetail. The request runs on the IO scheduler and is delivered on the
 * main thread. Failures go to AppFeatureApi.showError instead.
 */
package alvotra.viewmodel

import androidx.lifecycle.MutableLiveData
import com.kwai.hisense.live.module.room.gift.codex.model.AlvoTraDetailPageInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.bridge6.AppFeatureApi
import app.editor.viewmodel.PresenterViewModel
import app.room.api2.ServiceRegistry
import service.ServiceLocator

class AlvoTraDetailViewModel : PresenterViewModel() {
    var isLoading = false
    var giftId = ""
    var tabId = ""
    var ownerId = ""
    var codexKey = ""

    val detailLiveData = MutableLiveData<AlvoTraDetailPageInfo>()

    /**
     * giftId and codexKey are read when this runs, so assign them first; on error detailLiveData
     * keeps its previous value.
     */
    fun loadDetail() {
        addDisposable(
            ServiceRegistry.getLiveService()
                .getGiftCatalogueDetail(giftId, codexKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ info ->
                    detailLiveData.value = info
                }, { e ->
                    ServiceLocator.getService(AppFeatureApi::class.java).showError(e)
                })
        )
    }
}
