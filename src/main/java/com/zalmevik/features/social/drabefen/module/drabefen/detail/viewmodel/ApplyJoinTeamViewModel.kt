/*
 * Drives the flow for applying to join a team and, when needed, leaving the current team first.
 * showApplyJoinDialog is the entry point: it checks the cached author info, opens the apply
 * dialog, and on a click either calls applyJoinDrabeFen directly or, if the user already has a
 * team, asks for confirmation, runs quitDrabeFen and then applies. Both network calls run on the
 * IO scheduler and report on the main thread. Their subscriptions share one CompositeDisposable
 * that onCleared clears. On a successful join that returns a group id, openGroupChat opens that
 * group in the chat service.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import app.audio.buffer.ShareParams
import app.obverex.ObveRexTracker
import app.router.link.UserInfoProvider
import chatui.ChatFacade
import com.zalmevik.features.social.drabefen.data.DrabeFenDataService
import com.zalmevik.features.social.drabefen.module.drabefen.detail.model.JoinTeamResult
import com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.DrabeFenApplyDialog
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.network3.ErrorManager
import service.ServiceLocator

class ApplyJoinTeamViewModel : ViewModel() {
    /**
     * Holds every in-flight request of this ViewModel so onCleared can drop them; a dropped
     * request never calls its callback.
     */
    private val disposables = CompositeDisposable()

    /**
     * Sends the join request for bandId and reports through applyCallback: the server result on
     * success, or null on any error. A null bandId returns before any request is made, so in that
     * case applyCallback is never invoked.
     */
    @SuppressLint("CheckResult")
    fun applyJoinDrabeFen(
        context: Context,
        bandId: String?,
        forceRefresh: Boolean = true,
        applyCallback: (JoinTeamResult?) -> Unit
    ) {
        val map = HashMap<String, Any>()
        bandId ?: return
        map["bandId"] = bandId
        disposables.add(DrabeFenDataService.apiService.applyJoinDrabeFen(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result == null || !result.success) {
                    ToastUtil.showToast("申请已发送，请耐心等待审核")
                }
                ObveRexTracker.logBubbleShow("send_apply_obverex_success")
                applyCallback(result)

            }, { e ->
                // Error 803 with a message is shown in a dialog instead of the generic error handling
                if (e is ApiError && e.errorCode == 803) {
                    val message = e.message
                    if (message.isNullOrEmpty()) {
                        ErrorManager.handleError(e)
                    } else {
                        ObveRexTracker.logJoinResultShow("fre_exit_obverex"
                        )
                        AlertDialog.Builder(context)
                            .setMessage(e.message)
                            .setNegativeButton("好的") { dialog, which ->
                                dialog.dismiss()
                                ObveRexTracker.logJoinResultClick("fre_exit_obverex",
                                    "好的"
                                )
                            }
                            .create()
                            .show()
                    }
                } else {
                    ErrorManager.handleError(e)
                }
                // Every error branch ends here, so callers can treat a null result as failure;
                // showApplyJoinDialog turns it into applyCallback(false).
                applyCallback(null)
            }))
    }

    /**
     * Leaves the team whose id is cached on the current author and reports true or false. With no
     * cached team id it returns before any request, and the callback never runs.
     */
    @SuppressLint("CheckResult")
    fun quitDrabeFen(callback: (Boolean) -> Unit) {
        val map = HashMap<String, Any>()
        val bandId = UserInfoProvider.getAuthorInfo()?.drabeFenInfo?.bandId
        bandId ?: return
        map["bandId"] = bandId
        disposables.add(DrabeFenDataService.apiService.quitBand(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                UserInfoProvider.getAuthorInfo()?.drabeFenInfo = null
                UserInfoProvider.getAuthorInfo()?.userLabelInfo?.drabeFenInfo = null
                callback(true)
            }, { e ->
                ErrorManager.handleError(e)
                callback(false)
            }))
    }

    /**
     * Opens the apply dialog for info, or returns silently when info is null. A toast blocks the
     * flow when the cached team marks the user as its captain. A plain member falls through to the
     * quit-then-apply path.
     */
    fun showApplyJoinDialog(
        context: Context,
        info: AuthorDrabeFenInfo?,
        applyCallback: (Boolean) -> Unit
    ) {
        if (info == null) {
            return
        }
        val drabeFenInfo = UserInfoProvider.getAuthorInfo()?.drabeFenInfo
        if (drabeFenInfo != null) {
            if (drabeFenInfo.selfInfo?.captain == true) {
                ToastUtil.showToast("你已经拥有自己的天团，不可再加入其他天团")
                return
            }
        }
        val dialog = DrabeFenApplyDialog(context, info)
        dialog.setApplyClickListener { view ->
            ObveRexTracker.logJoinConfirmClick(info.bandId,
                "send_button"
            )
            // drabeFenInfo was read when the dialog was built, not when the button is clicked, so
            // a team change while the dialog is open is not seen here.
            if (drabeFenInfo == null) {
                // No current team, so apply directly. applyCallback gets true whenever a result
                // came back, even when result.success is false, and false only after an error.
                applyJoinDrabeFen(context, info.bandId, applyCallback = { result ->
                    dialog.dismiss()
                    if (result?.success == true) {
                        if (!result.imGroupId.isNullOrEmpty() && context is Activity) {
                            openGroupChat(context, result.imGroupId)
                        }
                    }
                    applyCallback(result != null)
                })
            } else {
                // Already in a team: the apply dialog closes before the confirmation appears, so
                // choosing the negative button leaves both dialogs closed.
                dialog.dismiss()
                ObveRexTracker.logJoinResultShow("other_obverex")
                AlertDialog.Builder(context)
                    .setTitle("你已在其他天团")
                    .setMessage("确定退出并申请加入当前天团吗？")
                    .setNegativeButton("我再想想") { _, _ ->
                        ObveRexTracker.logJoinResultClick("other_obverex",
                            "我再想想"
                        )
                    }
                    .setPositiveButton("确定加入") { _, _ ->
                        ObveRexTracker.logJoinResultClick("other_obverex",
                            "确定加入"
                        )
                        // The apply request only runs after a successful quit. If the quit fails,
                        // quitDrabeFen handles the error and applyCallback is never called.
                        quitDrabeFen { success ->
                            if (success) {
                                applyJoinDrabeFen(context, info.bandId,
                                    applyCallback = { result ->
                                        dialog.dismiss()
                                        if (result?.success == true) {
                                            if (!result.imGroupId.isNullOrEmpty() && context is Activity) {
                                                openGroupChat(context, result.imGroupId)
                                            }
                                        }
                                        applyCallback(result != null)
                                    })
                            }
                        }
                    }
                    .create()
                    .show()
            }
        }
        dialog.show()
    }


    // The current user is handed to the chat before the team's group chat opens.
    private fun openGroupChat(context: Activity, imGroupId: String?) {
        val chat = ServiceLocator.get(ChatFacade::class.java)
        chat.updateUser(UserInfoProvider.getAuthorInfo()?.toIMUser())
        // A null imGroupId returns here, after updateUser has already run; both callers pass only
        // non-empty ids.
        val params = ShareParams.Builder()
            .targetId(imGroupId ?: return)
            .groupType("obverex")
            .sceneCode(4)
            .from("0")
            .build()
        chat.registerListener(context, params)
    }

    /**
     * Clearing disposes pending requests, so no callback from applyJoinDrabeFen or quitDrabeFen
     * runs after this ViewModel is gone.
     */
    public override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

}
