/*
 * Loads truth-game questions for the user, game and rank type set by readBundle. It shows them
 * four at a time through questionPageLiveData and sends load errors to errorLiveData. Each load
 * replaces the question list and reposts the page at the current pageIndex, and nextPage advances
 * or wraps that index.
 */
package truth.game

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chat.tracking.ImApiClient
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.features.social.im.ui.truth_game.model.TruthGameQuestionInfo
import com.kwai.hisense.features.social.im.ui.truth_game.model.TruthGameResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class TruthGameViewModel : ViewModel() {

    private val questions = arrayListOf<String>()
    private val disposables = CompositeDisposable()
    private var loading = false
    var rankType = 1
        private set
    var userId = ""
        private set
    var gameId = ""
        private set

    /**
     * Zero-based; page n covers questions n*4 to n*4+3.
     */
    private var pageIndex = 0
    var sessionTag = ""
        private set

    val questionPageLiveData = MutableLiveData<List<String>>()
    val errorLiveData = MutableLiveData<Throwable>()

    private fun onQuestionsLoaded(sessionId: String, questions: TruthGameResponse) {
        sessionTag = sessionId
        loading = false
        this.questions.clear()
        this.questions.addAll(questions.questions)
        // Posts only a full page, for example pageIndex 1 needs at least 8 questions.
        if (this.questions.size > pageIndex * 4 + 3) {
            questionPageLiveData.value = this.questions.subList(pageIndex * 4, pageIndex * 4 + 4).toList()
        }
    }

    private fun onLoadError(throwable: Throwable) {
        errorLiveData.value = throwable
    }

    // Questions are shown four at a time; wraps to the first page when no full page is left.
    fun nextPage() {
        pageIndex += 1
        // With 10 questions, pageIndex 2 needs more than 11, so it wraps to 0 and shows items 0-3.
        if (questions.size > pageIndex * 4 + 3) {
            questionPageLiveData.value = questions.subList(pageIndex * 4, pageIndex * 4 + 4).toList()
        } else {
            pageIndex = 0

            if (questions.size > 3) {
                questionPageLiveData.value = questions.subList(0, 4).toList()
            }
        }
    }

    /**
     * Needs readBundle first; results arrive on the main thread, so the handlers set LiveData
     * directly.
     */
    fun loadQuestions(sessionId: String) {
        disposables.add(ImApiClient.getInstance().api.getTruthGameQuestions(
            userId,
            gameId,
            rankType
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onQuestionsLoaded(sessionId, it)
            }, {
                onLoadError(it)
            }))
    }

    fun readBundle(bundle: Bundle?) {
        // A missing key or null bundle gives 0, not the field default 1.
        rankType = bundle?.getInt("rank_type") ?: 0
        userId = bundle?.getString("user_id") ?: ""
        gameId = bundle?.getString("game_id") ?: ""
    }

    fun reloadFirstPage() {
        loadQuestions("")
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    companion object {
        @SuppressLint("CheckResult")
        fun submitQuestion(info: TruthGameQuestionInfo) {
            // The response and errors are discarded, and the subscription is kept by no
            // disposable.
            ImApiClient.getInstance().api.punishTruthGame(info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ emptyResult(it) }, { ignoreError(it) })
        }

        private fun emptyResult(none: NONE) = Unit
        private fun ignoreError(throwable: Throwable) = Unit
    }
}
