/*
 * Pages through gift catalogue records with a server cursor, posting each page to recordsLiveData
 * and a success or failure code to statusLiveData. loadRecords fetches the next page using
 * codexId, type, scene, pageNo and the current cursor. refresh clears the cursor and reloads from
 * the first page.
 */
package alvotra.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.kwai.hisense.live.module.room.gift.codex.model.AlvoTraRecordsList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.bridge6.AppFeatureApi
import app.editor.viewmodel.PresenterViewModel
import app.room.api2.ServiceRegistry
import service.ServiceLocator

class AlvoTraRecordsViewModel : PresenterViewModel() {
    var codexId = ""
    var type = ""
    var scene = ""

    // 0 after a successful load, 1 after a failed one
    val statusLiveData = MutableLiveData<Int>()
    private var cursor = ""
    var pageNo = 0
    val recordsLiveData = MutableLiveData<Pair<AlvoTraRecordsList, Boolean>>()

    /**
     * Turns false once the server has returned "-1" as nextCursor.
     */
    fun hasMore() = !TextUtils.equals("-1", cursor)

    fun loadRecords() {
        addDisposable(
            ServiceRegistry.getLiveService()
                .getGiftCatalogueRecords(codexId, type, scene, pageNo.toString(), cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ info ->
                    recordsLiveData.value = info to cursor.isEmpty()
                    cursor = info.nextCursor
                    statusLiveData.value = 0
                }, { e ->
                    ServiceLocator.getService(AppFeatureApi::class.java).showError(e)
                    statusLiveData.value = 1
                })
        )
    }

    fun refresh(){
        cursor = ""
        loadRecords()
    }
}
