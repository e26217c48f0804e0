/*
 * Handles a request to join a school: applyJoin checks whether the signed-in author already has
 * campus info and either joins at once or first asks the user to confirm in a dialog. joinSchool
 * sends the request on an IO thread and delivers the result on the main thread. Success shows a
 * toast and reports true to the callback; failure shows a dialog or goes to ErrorManager and
 * reports false. Every request subscription is held in one CompositeDisposable, which is cleared
 * in onCleared.
 */
package app.campus

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import androidx.lifecycle.ViewModel
import com.zalmevik.features.social.drabefen.data.DrabeFenDataService
import com.zalmevik.framework.common.model.userinfo.AuthorCampusInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.network3.ErrorManager
import app.response.ApiResponse
import app.obverex.ObveRexTracker
import app.router.link.UserInfoProvider

/**
 * Campus switching logic.
 */
class CampusJoinViewModel : ViewModel() {

    val disposables = CompositeDisposable()

    fun applyJoin(context: Context, current: AuthorCampusInfo?, callback: (Boolean) -> Unit) {
        // Returns without invoking callback when current is null, so the caller gets no result in
        // that case.
        if (current == null) return

        // The signed-in author's campus info decides the path: with none the join starts at once,
        // otherwise the user must confirm first.
        val currentSchool = UserInfoProvider.getAuthorInfo()?.userLabelInfo?.campusInfo
        if (currentSchool == null) {
            joinSchool(context, current.schoolId, callback)
            return
        }

        ObveRexTracker.logJoinResultShow("other_obverex")
        // Cancelling only closes the dialog; callback is not invoked on that path.
        val onCancel: (DialogInterface, Int) -> Unit = { _, _ -> }
        val onConfirm: (DialogInterface, Int) -> Unit = { _, _ ->
            joinSchool(context, current.schoolId) { callback(it) }
        }

        AlertDialog.Builder(context)
            .setTitle("你已加入其他学校")
            .setMessage("确定退出并申请加入当前学校吗？")
            .setNegativeButton("我再想想", onCancel)
            .setPositiveButton("确定加入", onConfirm)
            .create().show()
    }

    @SuppressLint("CheckResult")
    fun joinSchool(context: Context, schoolId: String?, callback: (Boolean) -> Unit) {
        // A null schoolId returns before any request is made, again without invoking callback.
        val params = hashMapOf<String, Any>(
            "schoolId" to (schoolId ?: return),
            "confirm" to 1,
        )

        val subscription = DrabeFenDataService.apiService.applyJoinSchool(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { handleJoinSuccess(callback, it) },
                { handleJoinError(context, callback, it) },
            )
        // Kept so onCleared can stop results from being delivered after the ViewModel is gone.
        disposables.add(subscription)
    }

    private fun handleJoinSuccess(callback: (Boolean) -> Unit, t: ApiResponse) {
        ToastUtil.showToast("已加入")
        callback.invoke(true)
    }

    private fun handleJoinError(context: Context, callback: (Boolean) -> Unit, t: Throwable) {
        // Only an ApiError with code 803 and a non-empty message is shown to the user in a dialog;
        // every other failure goes to ErrorManager.
        if (t is ApiError && t.errorCode == 803) {
            if (t.message.isNullOrEmpty()) {
                ErrorManager.handleError(t)
            } else {
                val dialog = AlertDialog.Builder(context)
                    .setMessage(t.message)
                    .setNegativeButton("好的") { dialogInterface, _ -> dialogInterface.dismiss() }
                    .create()
                dialog.show()
            }
        } else {
            ErrorManager.handleError(t)
        }
        // Runs after every failure branch, whether a dialog was shown or ErrorManager handled it.
        callback.invoke(false)
    }

    public override fun onCleared() {
        super.onCleared()
        // clear disposes every held subscription but leaves the container usable.
        disposables.clear()
    }
}
