/*
 * Fetches and submits gift acknowledgements for a UI through LiveData. loadGifts asks the room
 * service for the acknowledgement list on an IO thread, then publishes it on the main thread,
 * wrapped as GiftThanksSentence items. acknowledgeGifts posts the chosen strings and publishes a
 * success marker. Each call's failure goes to its own error LiveData. Every subscription is held
 * in one CompositeDisposable that onCleared empties.
 */
package app.comment.send

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.room.api2.ServiceRegistry
import com.kwai.hisense.live.module.room.comment.send.model.GiftThanksSentence
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class GiftThanksViewModel : ViewModel() {

    private val disposables = CompositeDisposable()
    private val gifts = MutableLiveData<List<GiftThanksSentence>>()
    private val loadError = MutableLiveData<Throwable>()
    private val ackResult = MutableLiveData<Int>()
    private val ackError = MutableLiveData<Throwable>()


    fun getLoadError(): MutableLiveData<Throwable> {
        return loadError
    }

    fun getGifts(): MutableLiveData<List<GiftThanksSentence>> {
        return gifts
    }

    fun getAckError(): MutableLiveData<Throwable> {
        return ackError
    }

    fun getAckResult(): MutableLiveData<Int> {
        return ackResult
    }

    fun onRestoreState(bundle: Bundle?) {

    }

    fun loadGifts() {
        disposables.add(ServiceRegistry.getRoomService().getGiftAcknowledgementList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // Each entry becomes one GiftThanksSentence in the same order, replacing any
                    // earlier list.
                    gifts.value = it.list.map { gift ->
                        GiftThanksSentence(gift)
                    }.toMutableList()
                }, {
                    loadError.value = it
                }))
    }

    fun acknowledgeGifts(acknowledgement: List<String>) {
        var params = HashMap<String, Any>()
        // The whole list goes under the single key acknowledgement.
        params["acknowledgement"] = acknowledgement

        disposables.add(ServiceRegistry.getRoomService().submitGiftAcknowledgement(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // Only 1 is ever posted here, so the value signals success and carries no
                    // further detail.
                    ackResult.value = 1
                }, {
                    ackError.value = it
                }))
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels pending requests so no callback sets LiveData after the ViewModel is gone.
        disposables.clear()
    }
}
