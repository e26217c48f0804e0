/*
 * Runs the flow for joining a team. showApplyJoinDialog checks the signed-in author's team, shows
 * the apply dialog and, for a member of another team, shows a confirmation that calls quitDrabeFen
 * and then applyJoinDrabeFen. Both requests send a band id in a HashMap, run on the io scheduler,
 * deliver results on the main thread and report a Boolean to their callback. Each subscription is
 * held in the shared CompositeDisposable until doFinally removes it.
 */
package com.kwai.sun.hisense.router.request

import android.annotation.SuppressLint
import android.content.Context
import com.zalmevik.features.social.drabefen.data.DrabeFenDataService
import com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.DrabeFenApplyDialog
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.kwai.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ut.DataClickTracker
import app.network3.ErrorManager
import xt.AuthInfoManager
import java.util.HashMap

object TeamServiceHelper {
    /**
     * Shared by every call on this object, so requests from different screens all collect here
     * until they finish.
     */
    private val compositeDisposable = CompositeDisposable()

    fun showApplyJoinDialog(
        context: Context,
        teamInfo: AuthorDrabeFenInfo?,
        applyCallback: (Boolean) -> Unit
    ) {
        if (PatchProxy.applyVoidThreeRefs(context, teamInfo, applyCallback, this, TeamServiceHelper::class.java, "1")) {
            return
        }
        // With no team there is nothing to apply to, so no dialog opens and applyCallback is never
        // called.
        teamInfo ?: return
        val authInfo = AuthInfoManager.getAuthorInfo()
        val ownerDrabeFenInfo = authInfo?.drabeFenInfo
        // A captain may not join another team, so only the toast shows. ownerDrabeFenInfo is read
        // once here and reused by the click listener, so a team change after the dialog opens is
        // not seen there.
        if (ownerDrabeFenInfo != null && ownerDrabeFenInfo.selfInfo?.captain == true) {
            ToastUtil.showToast("你已经拥有自己的天团，不可再加入其他天团")
            return
        }
        val applyDialog = DrabeFenApplyDialog(context, teamInfo)
        applyDialog.setApplyClickListener { view ->
            DataClickTracker.trackButtonClick(teamInfo.bandId, "send_button")
            // With no current team the apply request goes out directly, and the dialog closes only
            // when the request ends, whether it succeeds or fails.
            if (ownerDrabeFenInfo == null) {
                applyJoinDrabeFen(
                    context,
                    teamInfo.bandId
                ) { status ->
                    applyDialog.dismiss()
                    applyCallback.invoke(status)
                }
            } else {
                // Already in another team: quit it first, then apply to this one
                applyDialog.dismiss()
                DataClickTracker.trackDialogShow("other_obverex")
                val confirmDialog = AlertDialog.Builder(context)
                    .setTitle("你已在其他天团")
                    .setMessage("确定退出并申请加入当前天团？")
                    .setNegativeButton("我再想想") { _, _ ->
                        DataClickTracker.trackDialogClick("other_obverex", "我再想想")
                    }
                    .setPositiveButton("确定加入") { _, _ ->
                        DataClickTracker.trackDialogClick("other_obverex", "确定加入")
                        // Only a successful quit leads to the apply request. On failure
                        // ErrorManager has already reported the error and no request is sent.
                        quitDrabeFen { status: Boolean ->
                            if (status) {
                                applyJoinDrabeFen(
                                    context,
                                    teamInfo.bandId
                                ) { status ->
                                    applyDialog.dismiss()
                                    applyCallback.invoke(status)
                                }
                            }
                        }
                    }
                    .create() as AlertDialog
                confirmDialog.show()
            }
        }
        applyDialog.show()
    }

    @SuppressLint("CheckResult")
    fun applyJoinDrabeFen(context: Context, bandId: String?, applyCallback: (Boolean) -> Unit) {
        if (PatchProxy.applyVoidThreeRefs(context, bandId, applyCallback, this, TeamServiceHelper::class.java, "3")) {
            return
        }
        val params = HashMap<String, Any>()
        // Without a band id nothing is requested and applyCallback is not called.
        bandId ?: return
        params["bandId"] = bandId

        // disposable is declared first so that the doFinally lambda can refer to it. The lambda
        // reads it only when the stream ends, after the assignment below.
        var disposable: Disposable? = null
        disposable =
            DrabeFenDataService.apiService.applyJoinDrabeFen(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { disposable?.let { compositeDisposable.remove(it) } }
                .subscribe({
                    ToastUtil.showToast("申请已发送，请耐心等待审核")
                    DataClickTracker.trackApplySuccess("send_apply_obverex_success")
                    applyCallback.invoke(true)
                }, {
                    // Error code 803 with a non-empty message shows that message in a one-button
                    // dialog, and every other error goes to ErrorManager. In both cases
                    // applyCallback receives false.
                    if (it is ApiError && it.errorCode == 803 && !it.message.isNullOrEmpty()) {
                        DataClickTracker.trackDialogShow("fre_exit_obverex")
                        AlertDialog.Builder(context)
                            .setMessage(it.message)
                            .setNegativeButton("好的") { dialog, _ ->
                                dialog.dismiss()
                                DataClickTracker.trackDialogClick("fre_exit_obverex", "好的")
                            }
                            .create()
                            .show()
                    } else {
                        ErrorManager.handleError(it)
                    }
                    applyCallback.invoke(false)
                })
        // The isDisposed check keeps out of the shared container any subscription that has already
        // ended, because its doFinally may have run while disposable was still null.
        disposable?.let { if (!it.isDisposed) compositeDisposable.add(it) }
    }

    @SuppressLint("CheckResult")
    fun quitDrabeFen(callback: (Boolean) -> Unit) {
        if (PatchProxy.applyVoidOneRefs(callback, this, TeamServiceHelper::class.java, "2")) {
            return
        }
        val params = HashMap<String, Any>()
        // The band to quit comes from the author's cached team info, not from a parameter. With no
        // author or team, nothing is sent and callback is not called.
        val bandId = AuthInfoManager.getAuthorInfo()?.drabeFenInfo?.bandId
        bandId ?: return
        params["bandId"] = bandId

        var disposable: Disposable? = null
        disposable =
            DrabeFenDataService.apiService.quitBand(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { disposable?.let { compositeDisposable.remove(it) } }
                .subscribe({
                    // On success the cached team info is cleared on the author and on its
                    // userLabelInfo before callback(true), so a caller that reads AuthInfoManager
                    // inside the callback finds no team.
                    val owner = AuthInfoManager.getAuthorInfo()
                    if (owner != null) {
                        owner.drabeFenInfo = null
                    }
                    val user = AuthInfoManager.getAuthorInfo()
                    val userLabelInfo = user?.userLabelInfo
                    userLabelInfo?.drabeFenInfo = null
                    callback.invoke(true)
                }, {
                    ErrorManager.handleError(it)
                    callback.invoke(false)
                })
        disposable?.let { if (!it.isDisposed) compositeDisposable.add(it) }
    }
}
