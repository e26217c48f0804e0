/*
 * Reports a task action to the feed service and publishes the returned progress model to observers
 * through LiveData. The request runs on an IO thread, and its result is delivered on the main
 * thread, where setValue must be called. Each subscription is kept in a CompositeDisposable so
 * that onCleared can cancel it.
 */
package feed.taskprogress

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.components.feed.common.model.TaskProgressModel
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class TaskProgressViewModel : ViewModel() {
    val progress = MutableLiveData<TaskProgressModel>()
    private val disposables = CompositeDisposable()

    fun reportTaskAction(actionType: Int, bandId: String, itemId: String) {
        val paramMap = mutableMapOf<String, String>()
        paramMap["actionType"] = actionType.toString()
        paramMap["bandId"] = bandId
        paramMap["itemId"] = itemId
        disposables.add(FeedDataClient.rxService
            .reportTaskFlow(paramMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ model: TaskProgressModel ->
                progress.setValue(model)
            }) { throwable: Throwable? -> }) // errors are ignored
    }

    /**
     * Clearing disposes pending requests, so a late response cannot set progress after the view
     * model is cleared.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
