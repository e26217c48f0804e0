/*
 * Keeps the group id, operation flag and earlier content from the launching Intent, and sends a
 * new introduction to the IM service on an IO thread. onResult is called on the main thread. Call
 * loadFromIntent first: with an empty groupId, submitIntroduction returns without calling
 * onResult. onCleared clears the pending requests.
 */
package group.intro

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.hisense.features.social.im.IMDataService
import app.network3.ErrorManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * 群介绍页 ViewModel。
 *
 * 持有 groupId/withOperation/hisContent，管理 disposables。
 */
class GroupIntroViewModel : ViewModel() {
    private var groupId: String = ""
    var withOperation: Boolean = false
        private set
    var hisContent: String = ""
        private set

    val resultLiveData = MutableLiveData<Boolean>()

    private val disposables = CompositeDisposable()

    fun loadFromIntent(intent: Intent?) {
        // A null intent or a missing extra leaves the default empty string or false.
        groupId = intent?.getStringExtra("group_id") ?: ""
        withOperation = intent?.getBooleanExtra("with_operation", false) ?: false
        hisContent = intent?.getStringExtra("his_content") ?: ""
    }

    fun submitIntroduction(introduction: String, onResult: (Boolean) -> Unit) {
        if (groupId.isEmpty()) return
        val body: MutableMap<String, Any> = HashMap()
        body["groupId"] = groupId
        body["introduction"] = introduction
        disposables.add(
            IMDataService.apiService.updateGroupIntroduction(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ onResult(true) }, { error -> onResult(false); ErrorManager.handleError(error) })
        )
    }

    fun publishResult(success: Boolean) {
        // resultLiveData changes only here; submitIntroduction reports through its callback, not
        // through this LiveData.
        resultLiveData.value = success
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
