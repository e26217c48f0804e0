/*
 * Runs the flow for applying to join a team. showApplyDialog reads the signed-in author's current
 * team and shows the apply dialog. On confirm it calls joinDrabeFen directly, or, if the author is
 * already in a team, asks for confirmation and then chains quitDrabeFen before joinDrabeFen. Both
 * requests run on the io scheduler, deliver on the main thread and report success as a Boolean
 * callback. Each subscription stays in the shared disposables set until doFinally removes it when
 * the request ends.
 */
package app.hub

import android.annotation.SuppressLint
import android.content.Context
import app.router.link.UserInfoProvider
import app.network3.ErrorManager
import app.obverex.ObveRexTracker
import com.zalmevik.features.social.drabefen.data.DrabeFenDataService
import com.zalmevik.features.social.drabefen.module.drabefen.detail.model.JoinTeamResult
import com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.ApplyJoinDrabeFenDialog
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Owns the full "apply to join super team" flow.
 */
object DrabeFenJoiner {

    /**
     * Every join and quit subscription made through this object is held here until it ends.
     */
    val disposables = CompositeDisposable()

    fun showApplyDialog(
        context: Context,
        info: AuthorDrabeFenInfo?,
        applyCallback: (Boolean) -> Unit
    ) {
        // A null info exits silently, so neither a dialog nor applyCallback follows.
        if (info == null) return
        // This snapshot is taken once, when the dialog opens, and the click handler below decides
        // with it rather than rereading the author info.
        val currentDrabeFen = UserInfoProvider.getAuthorInfo()?.getDrabeFenInfo()

        // Only captains are stopped here with a toast; a member who is not captain still gets the
        // dialog and the quit-then-join path.
        if (currentDrabeFen != null && currentDrabeFen.selfInfo?.captain == true) {
            ToastUtil.showToast("你已经拥有自己的天团，不可再加入其他天团")
            return
        }

        val dialog = ApplyJoinDrabeFenDialog(context, info)
        dialog.setApplyClickListener {
            ObveRexTracker.logJoinConfirmClick(info.bandId, "send_button")
            // With no current team the request goes straight out, and the apply dialog stays open
            // until the result callback dismisses it.
            if (currentDrabeFen == null) {
                joinDrabeFen(context, info.bandId) { success ->
                    dialog.dismiss()
                    applyCallback(success)
                }
            } else {
                // The apply dialog closes before the confirmation alert opens, so only one of them
                // is on screen.
                dialog.dismiss()
                ObveRexTracker.logJoinResultShow("other_obverex")
                AlertDialog.Builder(context)
                    .setTitle("你已在其他天团")
                    .setMessage("确定退出并申请加入当前天团吗？")
                    .setNegativeButton("我再想想") { _, _ ->
                        ObveRexTracker.logJoinResultClick("other_obverex", "我再想想")
                    }
                    .setPositiveButton("确定加入") { _, _ ->
                        ObveRexTracker.logJoinResultClick("other_obverex", "确定加入")
                        // Leave the current team first, then apply to the new one
                        quitDrabeFen { success ->
                            if (success) {
                                // The join request is sent only after the quit succeeded; if
                                // quitting fails, applyCallback is never called.
                                joinDrabeFen(context, info.bandId) { s ->
                                    dialog.dismiss()
                                    applyCallback(s)
                                }
                            }
                        }
                    }
                    .create()
                    .show()
            }
        }
        dialog.show()
    }

    @SuppressLint("CheckResult")
    fun joinDrabeFen(context: Context, bandId: String?, applyCallback: (Boolean) -> Unit) {
        val map = HashMap<String, Any>()
        // A null bandId returns before any request is made, and applyCallback is not invoked.
        bandId ?: return
        map["bandId"] = bandId
        // Declared before subscribe so doFinally can find and remove this subscription from
        // disposables. If the request finishes during subscribe, it is still null there, so
        // nothing is removed.
        var subscription: Disposable? = null
        val disposable = DrabeFenDataService.apiService.applyJoinDrabeFen(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { subscription?.let { disposables.delete(it) } }
            .subscribe(
                { _: JoinTeamResult ->
                    ToastUtil.showToast("申请已发送，请耐心等待审核")
                    ObveRexTracker.logBubbleShow("send_apply_obverex_success")
                    applyCallback.invoke(true)
                },
                { e: Throwable ->
                    if (e is ApiError && e.getErrorCode() == 803 && !e.message.isNullOrEmpty()) {
                        ObveRexTracker.logJoinResultShow("fre_exit_obverex")
                        val dialog = AlertDialog.Builder(context)
                            .setMessage(e.message)
                            .setNegativeButton("好的") { di, _ ->
                                di.dismiss()
                                ObveRexTracker.logJoinResultClick("fre_exit_obverex", "好的")
                            }
                            .create()
                        dialog.show()
                    } else {
                        ErrorManager.handleError(e)
                    }
                    // Both error branches end here, so the caller always hears false after a
                    // failed request.
                    applyCallback.invoke(false)
                }
            )
        subscription = disposable
        // A request that already finished during subscribe is disposed, so it is not added, since
        // nothing would remove it later.
        if (!disposable.isDisposed) disposables.add(disposable)
    }

    @SuppressLint("CheckResult")
    fun quitDrabeFen(applyCallback: (Boolean) -> Unit) {
        val map = HashMap<String, Any>()
        // The band to leave comes from the cached author info. With no current bandId it returns
        // without a request or a callback.
        val band = UserInfoProvider.getAuthorInfo()?.getDrabeFenInfo()?.bandId ?: return
        map["bandId"] = band
        var subscription: Disposable? = null
        val disposable = DrabeFenDataService.apiService.quitBand(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { subscription?.let { disposables.delete(it) } }
            .subscribe(
                { _: NONE ->
                    UserInfoProvider.getAuthorInfo()?.drabeFenInfo = null
                    // Both cached copies of the team info are cleared, so a later showApplyDialog
                    // sees no current team and joins directly.
                    UserInfoProvider.getAuthorInfo()?.userLabelInfo?.drabeFenInfo = null
                    applyCallback.invoke(true)
                },
                { throwable: Throwable ->
                    ErrorManager.handleError(throwable)
                    applyCallback.invoke(false)
                }
            )
        subscription = disposable
        // Added only while still running, the same as in joinDrabeFen, so finished requests never
        // linger in disposables.
        if (!disposable.isDisposed) disposables.add(disposable)
    }
}
