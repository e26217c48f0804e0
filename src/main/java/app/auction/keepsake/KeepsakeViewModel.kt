/*
 * Fetches the keepsake options for an auction entry in the current room and submits keepsake
 * payments or upgrades, publishing the outcomes through LiveData for the UI to observe. Each
 * request reads the room id from IxreNixManager, runs on the io scheduler and delivers on the main
 * thread. Every subscription is held in one CompositeDisposable that is disposed when the
 * ViewModel is cleared. joinKeepsake and sendKeepsake share joinResult, so an observer sees 1 or
 * -1 without knowing which call produced it.
 */
package app.auction.keepsake

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bridge6.AppFeatureApi
import app.bridge6.showLimitConsumeDialog
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.auction.event.AuctionJoinedEvent
import com.kwai.hisense.live.module.room.playmode.auction.model.AuctionRelationListResponse
import com.kwai.hisense.live.module.room.playmode.auction.model.UserRelationKeepsakeModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import service.ServiceLocator

class KeepsakeViewModel : ViewModel() {
    /**
     * Once disposed in onCleared, RxJava disposes any further additions at once, so calls after
     * clearing never deliver results.
     */
    private var disposables = CompositeDisposable()

    val keepsakeList: MutableLiveData<List<UserRelationKeepsakeModel>> = MutableLiveData()
    val paidKeepsake: MutableLiveData<UserRelationKeepsakeModel> = MutableLiveData()
    /**
     * 1 means success and -1 means a failure that the limit-consume dialog did not take; failures
     * the dialog handles post nothing.
     */
    val joinResult: MutableLiveData<Int> = MutableLiveData()

    fun loadRelationList(paiId: String) {
        disposables.add(
            ServiceRegistry.getRoomService()
                .getPaiBuyConfig(IxreNixManager.getInstance().roomId, paiId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: AuctionRelationListResponse ->
                    if (response.keepsakeList != null && response.keepsakeList.isNotEmpty()) {
                        // The list is only forwarded when it has items.
                        keepsakeList.postValue(response.keepsakeList)
                    } else {
                        // A null or empty list still posts a value, so observers can clear items
                        // shown from an earlier load.
                        keepsakeList.postValue(emptyList())
                    }
                    // Without a paid keepsake nothing is posted and the previous value stays.
                    if (response.paidKeepsake != null) {
                        paidKeepsake.postValue(response.paidKeepsake)
                    }
                }, {
                    // On failure neither LiveData changes.
                    ErrorManager.handleError(it)
                })
        )
    }

    /**
     * The map sends giftId under the keepsakeId key, together with the current room id.
     */
    fun joinKeepsake(paiId: String, giftId: String, user: IxreNixUser?) {
        val params = HashMap<String, Any>()
        params["roomId"] = IxreNixManager.getInstance().roomId
        params["paiId"] = paiId
        params["keepsakeId"] = giftId

        disposables.add(
            ServiceRegistry.getRoomService()
                .payKeepsake(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _: NONE ->
                    joinResult.postValue(1)
                    // Only this path posts AuctionJoinedEvent; the upgrade in sendKeepsake does
                    // not.
                    EventBus.getDefault().post(AuctionJoinedEvent(true))
                }, {
                    // Errors the feature API does not take care of are reported here
                    if (!ServiceLocator.get(AppFeatureApi::class.java).showLimitConsumeDialog(it)) {
                        joinResult.postValue(-1)
                        ErrorManager.handleError(it)
                    }
                })
        )
    }

    /**
     * Uses the same three parameters as joinKeepsake but calls upgradePaiKeepsake.
     */
    fun sendKeepsake(paiId: String, giftId: String) {
        val params = HashMap<String, Any>()
        params["roomId"] = IxreNixManager.getInstance().roomId
        params["paiId"] = paiId
        params["keepsakeId"] = giftId

        disposables.add(
            ServiceRegistry.getRoomService()
                .upgradePaiKeepsake(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _: NONE ->
                    joinResult.postValue(1)
                }, {
                    // If the dialog handles the error, joinResult stays unchanged.
                    if (!ServiceLocator.get(AppFeatureApi::class.java).showLimitConsumeDialog(it)) {
                        joinResult.postValue(-1)
                        ErrorManager.handleError(it)
                    }
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels requests still in flight, so their callbacks cannot post after the
        // ViewModel is gone.
        disposables.dispose()
    }
}
