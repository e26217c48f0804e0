/*
 * Sends a request to join a school and reports success or failure to the caller through a Boolean
 * callback. showApplyJoinDialog picks the path. A user with no campus info applies at once; a user
 * who already has one is asked first and applies only from the positive button. applyJoinDrabeFen
 * builds the body and runs the request on the io scheduler. Results come back on the main thread
 * to the success or error callback objects, and the subscription sits in a CompositeDisposable
 * that onCleared clears.
 */
package com.zalmevik.features.social.drabefen.module.campus.detail.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.ViewModel
import com.zalmevik.features.social.drabefen.data.DrabeFenDataService
import com.zalmevik.framework.common.model.userinfo.AuthorCampusInfo
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.analytics.KanasReporter
import app.router.link.UserInfoProvider

class ApplyJoinSchoolViewModel : ViewModel() {
    /**
     * Holds each join subscription so onCleared can drop pending results once the ViewModel is
     * gone.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    fun showApplyJoinDialog(
        context: Context,
        authorCampusInfo: AuthorCampusInfo?,
        applyCallback: (isSuccess: Boolean) -> Unit,
    ) {
        // With no campus info to join, this returns without calling applyCallback, so the caller
        // hears nothing.
        val info = authorCampusInfo ?: return
        val myInfo = UserInfoProvider.getAuthorInfo()
        // A null author or null label info also counts as having no school, so the request goes
        // out without a confirmation dialog.
        if (myInfo?.userLabelInfo?.campusInfo == null) {
            applyJoinDrabeFen(context,
                info.schoolId, ApplyJoinDialogCallback(applyCallback))
        } else {
            // The page entry is reported before the dialog shows; the negative button only closes
            // the dialog and never calls applyCallback.
            KanasReporter.enterPage("other_obverex")

            // Already in another school: confirm before leaving it and applying here
            AlertDialog.Builder(context)
                .setTitle("你已加入其他学校")
                .setMessage("确定退出并申请加入当前学校吗？")
                .setNegativeButton("我再想想") { _, _ -> }
                .setPositiveButton("确定加入") { _, _ ->
                    applyJoinDrabeFen(context,
                        info.schoolId,
                        ApplyJoinDialogConfirmCallback(applyCallback))
                }.create().show()
        }
    }

    @SuppressLint("CheckResult")
    private fun applyJoinDrabeFen(
        context: Context,
        schoolId: String?,
        callback: (isSuccess: Boolean) -> Unit,
    ) {
        val body = mutableMapOf<String, Any>()
        // A null schoolId returns here before any request is sent, and the callback is not
        // invoked.
        body["schoolId"] = schoolId ?: return
        // confirm is sent as 1 on both paths, whether or not the dialog was shown.
        body["confirm"] = 1;
        disposables.add(DrabeFenDataService.apiService.applyJoinSchool(body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(ApplyJoinSuccessCallback(callback), ApplyJoinErrorCallback(context, callback)))
    }

    override fun onCleared() {
        super.onCleared()
        // clear() disposes running requests, so their callbacks do not fire after this.
        disposables.clear()
    }
}
