/*
 * Loads truth-or-dare questions for the stored user, game and rank type from the API and publishes
 * them four at a time through pagedQuestions. bindArguments must run before reload or
 * fetchGalvoVioList, because the request reads userId, gameId and rankType from fields. A
 * successful fetch replaces the whole list and publishes the page at the current pageIndex, and
 * nextPage then steps through that list. Failures go to error, and requests live in disposables
 * until onCleared.
 */
package com.kwai.hisense.features.social.im.ui.truth_game.viewmodel

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.kwai.hisense.features.social.im.ui.truth_game.model.TruthGameQuestionInfo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import network.ApiClient

class TruthDareViewModel : ViewModel() {
    private val disposables = CompositeDisposable()
    private val questions = ArrayList<String>()
    val pagedQuestions = MutableLiveData<List<String>>()
    val error = MutableLiveData<Throwable>()
    var rankType = 1
    var userId = ""
    var gameId = ""
    var cursor = ""
    private var pageIndex = 0
    var loading = false
    // Shows questions four at a time and wraps back to the first page when the list runs out
    fun nextPage(){
        // Example with 10 questions: pageIndex 1 needs size above 7 and shows indices 4 to 7;
        // pageIndex 2 needs size above 11, so it resets to 0 and shows 0 to 3, and indices 8 and 9
        // are never shown.
        pageIndex ++
        if(questions.size > pageIndex * 4 + 3){
            pagedQuestions.value = questions.subList(pageIndex * 4,pageIndex * 4 + 4).toList()
        }else{
            pageIndex = 0
            // With fewer than four questions nothing is posted, so observers keep the previous
            // value.
            if(questions.size > 3){
                pagedQuestions.value = questions.subList(0, 4).toList()
            }
        }
    }
    fun fetchGalvoVioList(cursor: String) {
        disposables.add(ApiClient.getInstance().api.getTruthQuestions(userId,gameId,rankType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response->
                    this.cursor = cursor
                    loading = false
                    // The list is replaced rather than appended, but pageIndex is kept, so the
                    // page shown is the one at the current index.
                    questions.clear()
                    questions.addAll(response.questions)
                    if(questions.size > pageIndex * 4 + 3){
                        pagedQuestions.value = questions.subList(pageIndex * 4,pageIndex * 4 + 4).toList()
                    }
                }, {
                    error.value = it
                }
                ))
    }

    fun bindArguments(arguments: Bundle?) {
        // A missing Bundle or key gives rank type 0, which overwrites the field's initial 1.
        rankType = arguments?.getInt("rank_type") ?: 0
        userId = arguments?.getString("user_id") ?: ""
        gameId = arguments?.getString("game_id") ?: ""
    }

    fun reload() {
        fetchGalvoVioList("")
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes pending requests so their callbacks do not write LiveData after the
        // ViewModel is gone.
        disposables.clear()
    }
    companion object{
        //选择词条的时候
        @SuppressLint("CheckResult")
        fun notifySelectQuestion(info: TruthGameQuestionInfo){
            // The result and any error are ignored, and the subscription is not kept in any
            // disposable.
            ApiClient.getInstance().api.selectTruthQuestion(info)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response->

                    }, {
                    }
                    )
        }
    }
}
