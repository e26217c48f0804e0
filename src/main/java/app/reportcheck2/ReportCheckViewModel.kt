/*
 * Keeps the expose id restored from a saved Bundle and uses it for two calls to ExposeAuditApi.
 * loadComments puts the fetched list into reportComments. reportExposure submits the result and
 * reports success or failure through a callback. Both requests run on the io scheduler and deliver
 * results on the main thread.
 */
package app.reportcheck2

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network3.ErrorManager
import audit.comment.ExposeAuditApi
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.features.userwork.reportcheck.model.MiniReportCommentModel
import com.kwai.hisense.features.userwork.reportcheck.model.ReportCommentResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReportCheckViewModel : ViewModel() {
	val reportComments = MutableLiveData<List<MiniReportCommentModel>>()
	var exposeId: String? = ""
		private set

	fun restoreState(savedInstanceState: Bundle?){
		// A null bundle or a missing "EXPOSE_ID" key sets exposeId to null, replacing the initial
		// empty string.
		exposeId = savedInstanceState?.getString("EXPOSE_ID")
	}

	fun loadComments(){
		// restoreState must have stored a non-null id first, because the !! throws a
		// NullPointerException on null.
		ExposeAuditApi.api.fetchExposeComments(exposeId!!)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						{ reportComments.postValue(it.list) },
						{ ErrorManager.handleError(it) }
				)
	}

	fun reportExposure(resultCallback: (Boolean)-> Unit){
		val params = HashMap<String, String>()
		// Unlike loadComments, a null id is sent here as an empty string instead of throwing.
		params["exposeId"] = exposeId ?: ""
		params["exposeReason"] = ""
		ExposeAuditApi.api.reportResult(params)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						{
							// On success a toast is shown before the callback receives true.
							ToastUtil.showToast("操作成功")
							resultCallback(true)
						},
						{
							// On failure the error goes to ErrorManager first, then the callback
							// receives false, so the caller always hears back once.
							ErrorManager.handleError(it)
							resultCallback(false)
						})
	}
}
