/*
 * Keeps tab, type and search state for an auction relation screen and loads auction configs for
 * the current room. searchRelations and loadAuctionInfo both call getPaiBuyConfig: the first sends
 * a one-shot hasKeepsake signal, and the second sets markupVisible. loadApplyConfig empties
 * applyConfig, then fills it, and reports failures through the one-shot errors value. The tab and
 * type setters write only when the value changes, so observers are not notified again for the same
 * value.
 */
package app.auction.keepsake

import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.auction.model.AuctionApplyConfigResponse
import com.kwai.hisense.live.module.room.playmode.auction.model.AuctionRelationListResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import app.room.api2.ServiceRegistry
import app.network3.ErrorManager

class AuctionRelationViewModel : ViewModel() {

    val mainTab = MutableLiveData<Int?>()
    val subTab = MutableLiveData<Int?>()
    val currentType = MutableLiveData<String?>()
    val applyConfig = MutableLiveData<AuctionApplyConfigResponse?>()
    val errors = MutableLiveData<Throwable?>()
    val hasKeepsake = MutableLiveData<Boolean?>()
    /**
     * A plain field, not observable; only resetTabs changes it here.
     */
    var searchKeyword: String = ""

    /** True when the auction being bid on offers keepsakes to raise the bid with (the gift panel's markup entry). */
    val markupVisible = MutableLiveData<Boolean?>()

    private var disposables = CompositeDisposable()

    // The arguments are currently not read.
    fun initArguments(arguments: Bundle) {
    }

    fun searchRelations(keyword: String?) {
        // A null or empty keyword returns before any request, so no state changes.
        if (keyword.isNullOrEmpty()) return
        disposables.add(
            ServiceRegistry.roomService.getPaiBuyConfig(IxreNixManager.getInstance().roomId, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: AuctionRelationListResponse ->
                    if (!response.withoutKeepsake && !response.keepsakeList.isNullOrEmpty()) {
                        // One-shot signal: reset right after notifying observers
                        hasKeepsake.value = true
                        // Observers see true and then null, so they must ignore null. When the
                        // response has no keepsakes, nothing is posted at all.
                        hasKeepsake.value = null
                    }
                }, { throwable -> ErrorManager.handleError(throwable) })
        )
    }

    /** Loads the buy config of the auction [auctionId] (paiId) and tells whether it can be marked up. */
    fun loadAuctionInfo(auctionId: String?) {
        // An empty id leaves markupVisible at its previous value.
        if (auctionId.isNullOrEmpty()) return
        disposables.add(
            ServiceRegistry.roomService.getPaiBuyConfig(IxreNixManager.getInstance().roomId, auctionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: AuctionRelationListResponse ->
                    markupVisible.value = !response.keepsakeList.isNullOrEmpty()
                }, { throwable -> ErrorManager.handleError(throwable) })
        )
    }

    fun loadApplyConfig() {
        // Observers see null while loading. After a failure it stays null, because only errors is
        // set.
        applyConfig.value = null
        disposables.add(ServiceRegistry.roomService.getPaiApplyConfig(IxreNixManager.getInstance().roomId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: AuctionApplyConfigResponse ->
                applyConfig.value = response
            }, { throwable ->
                // One-shot error: reset right after notifying observers
                errors.value = throwable
                errors.value = null
            })
        )
    }

    fun resetTabs() {
        // The defaults are main tab 0 and sub tab 1.
        mainTab.value = 0
        subTab.value = 1
        searchKeyword = ""
    }

    fun clearType() {
        currentType.value = null
    }

    fun setMainTab(position: Int) {
        // Writes only on change. For example, with mainTab at 2, setMainTab(2) notifies no one,
        // while setMainTab(3) does.
        if (mainTab.value == null || mainTab.value != position) {
            mainTab.value = position
        }
    }

    fun setSubTab(position: Int) {
        if (subTab.value == null || subTab.value != position) {
            subTab.value = position
        }
    }

    fun setCurrentType(newType: String) {
        // After clearType sets null, any string passes this check and is written.
        if (this.currentType.value == newType) return

        currentType.value = newType
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes in-flight requests so no callback updates LiveData after the ViewModel is
        // cleared.
        disposables.clear()
    }
}
