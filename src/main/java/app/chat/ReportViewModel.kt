/*
 * Sends a session extra string to the server through updateSessionExtra, passing chatType as the
 * targetId parameter; success is ignored and failures go to ErrorManager.handleError.
 */
package app.chat

import androidx.lifecycle.ViewModel
import app.chat.tracking.ImApiClient
import app.network3.ErrorManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReportViewModel : ViewModel() {
    fun reportExtra(chatType: Int, extra: String) {
        val params = hashMapOf<String, Any>()
        // Sent as a decimal string, so 4 becomes "4".
        params["targetId"] = chatType.toString()
        params["extra"] = extra
        ImApiClient.getInstance().api.updateSessionExtra(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _ ->
            },{ throwable ->
                ErrorManager.handleError(throwable)
            })
    }
}
