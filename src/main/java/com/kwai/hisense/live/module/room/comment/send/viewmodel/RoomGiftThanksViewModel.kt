/*
 * Loads the preset gift-thanks sentences and submits an edited list through the data client. Each
 * request runs on the IO scheduler and delivers its result on the main thread into LiveData that
 * the UI observes. Success and failure are published to separate LiveData, one pair for loading
 * and one for submitting. Every subscription is added to a single CompositeDisposable, which is
 * cleared when the ViewModel is cleared, so responses that arrive after that are dropped.
 */
package com.kwai.hisense.live.module.room.comment.send.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.comment.send.model.GiftThanksSentence
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class RoomGiftThanksViewModel : ViewModel() {

    private val sentences = MutableLiveData<List<GiftThanksSentence>>()

    val disposables = CompositeDisposable()

    private val sentenceError = MutableLiveData<Throwable>()

    /**
     * Receives the value 1 after each successful submit, which signals completion rather than
     * returning data from the response.
     */
    private val submitResult = MutableLiveData<Int>()

    private val submitError = MutableLiveData<Throwable>()

    /**
     * Has no body, so nothing is restored from the bundle and any argument, including null, is
     * ignored.
     */
    fun restoreState(savedInstanceState: Bundle?) {

    }

    fun getSentences() = sentences
    fun getSentenceError() = sentenceError

    fun getSubmitResult() = submitResult
    fun getSubmitError() = submitError

    fun loadSentenceList() {

        // Each response item is wrapped in a GiftThanksSentence, and the whole list replaces the
        // previous value.
        disposables.add(IxreNixDataClient.dataClient.getGiftAcknowledgementList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { resp ->
                    getSentences().value = resp.list.map { GiftThanksSentence(it) }.toList()
                }, {
                    getSentenceError().value = it
                }
            ))

    }

    fun submitSentenceList(list: List<String>) {

        disposables.add(
            IxreNixDataClient
                .dataClient
                .submitGiftAcknowledgement(
                    HashMap<String, Any>()
                        .apply {
                            // The server receives the sentences under the single key
                            // "acknowledgement".
                            this["acknowledgement"] = list
                        }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        getSubmitResult().value = 1
                    }, {
                        getSubmitError().value = it
                    }
                )
        )

    }

    override fun onCleared() {
        super.onCleared()

        // clear disposes the pending requests but leaves the container usable, unlike dispose.
        disposables.clear()
    }

}
