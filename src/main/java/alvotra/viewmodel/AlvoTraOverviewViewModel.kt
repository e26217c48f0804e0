/*
 * Fetches a gift catalogue overview for overviewId and posts the result to overviewLiveData. The
 * request runs on the IO scheduler, is delivered on the main thread and is registered through
 * addDisposable; errors are passed to AppFeatureApi.showError.
 */
package alvotra.viewmodel

import androidx.lifecycle.MutableLiveData
import com.kwai.hisense.live.module.room.gift.codex.model.AlvoTraOverviewInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.bridge6.AppFeatureApi
import app.editor.viewmodel.PresenterViewModel
import app.room.api2.ServiceRegistry
import service.ServiceLocator

class AlvoTraOverviewViewModel : PresenterViewModel() {
    var overviewId = ""

    val overviewLiveData = MutableLiveData<AlvoTraOverviewInfo>()

    /**
     * Set overviewId before calling; a failed request leaves overviewLiveData unchanged.
     */
    fun loadOverview() {
        addDisposable(
            ServiceRegistry.getLiveService()
                .getGiftCatalogueOverview(overviewId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ info ->
                    overviewLiveData.value = info
                }, { e ->
                    ServiceLocator.getService(AppFeatureApi::class.java).showError(e)
                })
        )
    }
}
