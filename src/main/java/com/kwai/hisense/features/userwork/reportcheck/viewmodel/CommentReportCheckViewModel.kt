/*
 * Reads an expose ID from a Bundle, loads that ID's comments into commentList, and posts an audit
 * result for it. readExposeId must run before loadData, which asserts the ID is non-null. Both
 * calls run on the io scheduler and deliver results on the main thread.
 */
package com.kwai.hisense.features.userwork.reportcheck.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.features.userwork.UserWorkDataService
import com.kwai.hisense.features.userwork.reportcheck.model.MiniReportCommentModel
import com.kwai.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import report.ErrorReporter

/**
 *
 * @Description: 评论举报查阅
 */
class CommentReportCheckViewModel : ViewModel() {
    var exposeId: String? = ""
    val commentList = MutableLiveData<List<MiniReportCommentModel>>()

    fun readExposeId(bundle: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(bundle, this, CommentReportCheckViewModel::class.java, "1")) return
        // Becomes null if the bundle is null or has no EXPOSE_ID string, replacing the empty
        // default.
        exposeId = bundle?.getString("EXPOSE_ID")
    }

    fun loadData() {
        if (PatchProxy.applyVoid(null, this, CommentReportCheckViewModel::class.java, "2")) return
        // Throws NullPointerException here when exposeId is null, before any request starts.
        UserWorkDataService.apiService.getExposeComments(exposeId!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                commentList.postValue(it.list)
            }, {
                // On failure commentList keeps its previous value, and the error is only reported.
                ErrorReporter.reportBugly(it)
            })
    }

    fun reportResult(action: ((Boolean) -> Unit)) {
        if (PatchProxy.applyVoidOneRefs(action, this, CommentReportCheckViewModel::class.java, "3")) return
        // A null exposeId is sent as an empty string, and exposeReason is always empty.
        val reportMap = hashMapOf<String, String>(
            "exposeId" to (exposeId ?: ""),
            "exposeReason" to ""
        )
        UserWorkDataService.apiService.reportResult(reportMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ToastUtil.showToast("操作成功")
                // action gets true on success and false on any error, on the main thread in both
                // cases.
                action(true)
            }, {
                ErrorReporter.reportBugly(it)
                action(false)
            })
    }
}
