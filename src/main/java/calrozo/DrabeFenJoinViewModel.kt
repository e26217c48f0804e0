/*
 * Runs the flow for applying to join a team from a dialog, inside a ViewModel that holds the Rx
 * subscriptions. showApplyDialog screens out null targets and captains, then opens the apply
 * dialog. Its button either calls applyJoin directly or, when the user already has team info,
 * shows a confirm dialog that runs quitCurrentTeam and then applyJoin. Results arrive on the main
 * thread in handleApplyResult or handleApplyError, which pass a JoinTeamResult or null to
 * handleJoinResult or handleJoinAfterQuit; those turn it into the caller's Boolean. Every request
 * stays in disposables until onCleared clears them.
 */
package calrozo

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.ViewModel
import app.audio.buffer.ShareParams
import app.network3.ErrorManager
import app.router.link.UserInfoProvider
import service.ServiceLocator
import app.obverex.ObveRexTracker
import chatui.ChatFacade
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
import io.reactivex.schedulers.Schedulers

/**
 * 超级天团加入业务的ViewModel
 * 负责处理申请加入超级天团的业务逻辑，包括弹窗管理、网络请求等
 * 继承自ViewModel以获得生命周期感知能力
 */
class DrabeFenJoinViewModel : ViewModel() {

    /**
     * RxJava生命周期管理工具
     * 用于管理所有异步操作的订阅，防止内存泄漏
     * 在ViewModel销毁时清除所有订阅
     */
    private val disposables = CompositeDisposable()

    /**
     * 展示申请弹窗的入口方法（外部调用入口）
     * 
     * 功能说明：
     * 1. 校验入参有效性（待加入的天团信息）
     * 2. 获取当前用户信息和已加入的天团信息
     * 3. 判断用户是否已拥有天团，如果已拥有则直接提示并返回
     * 4. 创建申请弹窗并设置发送按钮的点击处理逻辑
     * 5. 显示弹窗
     * 
     * @param context 上下文，用于创建弹窗和显示Toast
     * @param authorDrabeFenInfo 待加入的天团信息  
     * @param onResult 结果异步回调，在接口返回结果后回调给调用方
     */
    fun showApplyDialog(
        context: Context,
        authorDrabeFenInfo: AuthorDrabeFenInfo?,
        onResult: (Boolean) -> Unit
    ) {
        // A null target returns silently, so onResult is never invoked and no dialog appears.
        if (authorDrabeFenInfo == null) {
            return
        }
        
        // The user's current team info is read once here, and the click listener keeps that
        // snapshot. Team changes made after the dialog opens do not change which branch
        // onSendButtonClick takes.
        val authorInfo = UserInfoProvider.getAuthorInfo()
        val currentDrabeFenInfo = authorInfo?.getDrabeFenInfo()
        val currentSelfInfo = currentDrabeFenInfo?.selfInfo
        val selfInfo = currentSelfInfo

        // Only a captain is blocked here. A non-captain member of another team gets through and is
        // sent to the quit-then-join confirmation. A missing selfInfo counts as not a captain.
        if (selfInfo != null && selfInfo.captain) {
            ToastUtil.showToast("你已经拥有自己的天团，不可再加入其他天团")
            return
        }

        val applyDialog = ApplyJoinDrabeFenDialog(context, authorDrabeFenInfo)

        // The listener closes over the dialog itself, so the handlers further down can dismiss the
        // same instance they were opened from.
        applyDialog.setApplyClickListener(View.OnClickListener { v ->
            onSendButtonClick(authorDrabeFenInfo, currentDrabeFenInfo, onResult, applyDialog, context, v)
        })

        applyDialog.show()
    }

    /**
     * 处理加入按钮点击事件（技术层面处理）
     * 
     * 执行流程：
     * 1. 埋点上报点击事件
     * 2. 判断用户是否已加入其他天团
     * 3. 如果已加入其他天团，显示确认弹窗
     * 4. 如果未加入，直接调用加入接口
     * 
     * @param targetAuthorDrabeFenInfo 目标天团信息
     * @param currentDrabeFenInfo 用户当前天团信息（可能为null）
     * @param onResult 结果回调函数
     * @param dialog 申请弹窗实例
     * @param view 加入按钮视图
     */
    private fun onSendButtonClick(
        targetAuthorDrabeFenInfo: AuthorDrabeFenInfo,
        currentDrabeFenInfo: AuthorDrabeFenInfo?,
        onResult: (Boolean) -> Unit,
        dialog: ApplyJoinDrabeFenDialog,
        context: Context,
        view: View
    ) {
        // This is logged on every press, before the branch, so both the direct path and the
        // confirmation path are counted.
        ObveRexTracker.logJoinConfirmClick(targetAuthorDrabeFenInfo.bandId, "send_button")

        // 检查用户是否已加入其他天团
        if (currentDrabeFenInfo == null) {
            // 用户还没有加入其他天团，直接申请
            applyJoin(context, targetAuthorDrabeFenInfo.bandId, true) { result ->
                handleJoinResult(dialog, context, onResult, result)
            }
        } else {
            // 用户已经有其他天团，显示确认弹窗
            dialog.dismiss()

            // Only the second branch logs this exposure. The logJoinResultClick calls in
            // onCancelClick and onConfirmJoinClick reuse the same scene key.
            ObveRexTracker.logJoinResultShow("other_obverex")

            val alertDialog = AlertDialog.Builder(context)
                .setTitle("你已在其他天团")
                .setMessage("确定退出并申请加入当前天团吗？")
                .setNegativeButton("我再想想") { d, w ->
                    onCancelClick(d, w)
                }
                .setPositiveButton("确定加入") { d, w ->
                    onConfirmJoinClick(context, targetAuthorDrabeFenInfo, dialog, onResult, d, w)
                }
                .create() as AlertDialog

            alertDialog.show()
        }
    }

    /**
     * 处理加入申请结果
     * 
     * @param dialog 申请弹窗实例
     * @param context 上下文，用于跳转群聊
     * @param onResult 结果回调函数
     * @param result 加入结果
     */
    private fun handleJoinResult(
        dialog: ApplyJoinDrabeFenDialog,
        context: Context,
        onResult: (Boolean) -> Unit,
        result: JoinTeamResult?
    ) {
        dialog.dismiss()

        // All three conditions must hold before the chat is set up. For example, success true with
        // an empty imGroupId, or a non-Activity context, still skips the chat setup and still
        // reports a result.
        if (result?.success == true && !result.imGroupId.isNullOrEmpty() && context is Activity) {
            val chat = ServiceLocator.get(ChatFacade::class.java)
            chat.updateUser(UserInfoProvider.getAuthorInfo()?.toIMUser())
            val shareParams = ShareParams.Builder()
                .targetId(result.imGroupId)
                .groupType("obverex")
                .sceneCode(4)
                .from("0")
                .build()
            ServiceLocator.get(ChatFacade::class.java).registerListener(context, shareParams)
        }

        // The Boolean reports whether a JoinTeamResult came back, not whether it succeeded. A
        // result with success false gives true. The error path in handleApplyError passes null,
        // which gives false.
        onResult.invoke(result != null)
    }

    /**
     * 处理取消按钮点击事件
     * 
     * @param dialog 确认弹窗实例
     * @param which 点击的按钮类型
     */
    private fun onCancelClick(dialog: DialogInterface, which: Int) {
        // The cancel button only logs here. Nothing calls onResult, so the caller gets no callback
        // on this path.
        ObveRexTracker.logJoinResultClick("other_obverex", "我再想想")
    }

    /**
     * 处理确认加入按钮点击事件
     * 
     * @param context 上下文，用于申请加入天团
     * @param targetAuthorDrabeFenInfo 目标天团信息
     * @param dialog 申请弹窗实例
     * @param onResult 结果回调函数
     * @param confirmDialog 确认弹窗实例
     * @param which 点击的按钮类型
     */
    private fun onConfirmJoinClick(
        context: Context,
        targetAuthorDrabeFenInfo: AuthorDrabeFenInfo,
        dialog: ApplyJoinDrabeFenDialog,
        onResult: (Boolean) -> Unit,
        confirmDialog: DialogInterface,
        which: Int
    ) {
        ObveRexTracker.logJoinResultClick("other_obverex", "确定加入")
        // The join is sent only after the quit request finishes, so the server sees the old team
        // left before the new application.
        quitCurrentTeam { success ->
            onQuitCompleted(context, targetAuthorDrabeFenInfo, dialog, onResult, success)
        }
    }

    /**
     * 处理退出当前天团完成后的逻辑
     * 
     * @param context 上下文，用于加入天团
     * @param targetAuthorDrabeFenInfo 目标天团信息
     * @param dialog 申请弹窗实例
     * @param onResult 结果回调函数
     * @param success 退出是否成功
     */
    private fun onQuitCompleted(
        context: Context,
        targetAuthorDrabeFenInfo: AuthorDrabeFenInfo,
        dialog: ApplyJoinDrabeFenDialog,
        onResult: (Boolean) -> Unit,
        success: Boolean
    ) {
        // If the quit fails, or quitCurrentTeam finds no bandId and sends nothing, no join is
        // tried and onResult is never called.
        if (success) {
            applyJoin(context, targetAuthorDrabeFenInfo.bandId, true) { result ->
                handleJoinAfterQuit(dialog, context, onResult, result)
            }
        }
    }

    /**
     * 处理退出后的加入结果
     * 
     * @param dialog 申请弹窗实例
     * @param context 上下文，用于跳转群聊
     * @param onResult 结果回调函数
     * @param result 加入结果
     */
    private fun handleJoinAfterQuit(
        dialog: ApplyJoinDrabeFenDialog,
        context: Context,
        onResult: (Boolean) -> Unit,
        result: JoinTeamResult?
    ) {
        // The apply dialog was already dismissed before the confirmation was shown, so this is a
        // second dismiss on the same instance. After that, the steps match handleJoinResult.
        dialog.dismiss()

        if (result?.success == true && !result.imGroupId.isNullOrEmpty() && context is Activity) {
            val chat = ServiceLocator.get(ChatFacade::class.java)
            chat.updateUser(UserInfoProvider.getAuthorInfo()?.toIMUser())
            val shareParams = ShareParams.Builder()
                .targetId(result.imGroupId)
                .groupType("obverex")
                .sceneCode(4)
                .from("0")
                .build()
            ServiceLocator.get(ChatFacade::class.java).registerListener(context, shareParams)
        }

        onResult.invoke(result != null)
    }

    /**
     * 处理申请结果回调，根据结果展示提示并通知外部
     * 
     * 功能说明：
     * 1. 如果未成功，提示 Toast
     * 2. 更新对外回调
     */
    private fun handleApplyResult(
        onResult: (JoinTeamResult?) -> Unit,
        result: JoinTeamResult?
    ) {
        // The pending-review toast appears only when the result is null or success is false. A
        // success true result shows no toast.
        if (result == null || !result.success) {
            ToastUtil.showToast("申请已发送，请耐心等待审核")
        }

        // This event is logged for every response that reaches the success subscriber, whatever
        // its success flag.
        ObveRexTracker.logBubbleShow("send_apply_obverex_success")

        onResult.invoke(result)
    }

    /**
     * 处理申请失败的情况，根据错误码弹窗或交给 ErrorManager 处理
     * 
     * 功能说明：
     * 1. 特殊错误码需要弹窗提示
     * 2. 其它错误交给 ErrorManager 处理
     * 3. 最终通过回调返回 null
     */
    private fun handleApplyError(
        context: Context,
        onResult: (JoinTeamResult?) -> Unit,
        throwable: Throwable
    ) {
        // Only an ApiError with this code and a non-empty message gets the in-place dialog. The
        // same code with an empty message goes to ErrorManager like any other error.
        if (throwable is ApiError && throwable.errorCode == 803) {
            val tips = throwable.message
            if (tips.isNullOrEmpty()) {
                ErrorManager.handleError(throwable)
            } else {
                ObveRexTracker.logJoinResultShow("fre_exit_obverex")
                // This dialog uses the caller's context and is not tied to the apply dialog, which
                // handleJoinResult dismisses when it receives the null sent below.
                AlertDialog.Builder(context)
                    .setMessage(throwable.message)
                    .setNegativeButton("好的") { dialog, _ ->
                        dialog.dismiss()
                        ObveRexTracker.logJoinResultClick("fre_exit_obverex", "好的")
                    }.create().show()
            }
        } else {
            ErrorManager.handleError(throwable)
        }
        // Every error path ends by sending null, so callers can treat null as failed.
        onResult.invoke(null)
    }

    /**
     * 申请加入天团（异步接口 + 回调）
     * 
     * 功能说明：
     * 1. 构建请求参数，传入天团 ID
     * 2. 发起申请请求并管理订阅
     * 3. success/failure 回调时交给对应的 handle 函数统一处理
     */
    @SuppressLint("CheckResult")
    fun applyJoin(context: Context, bandId: String?, isShowDialog: Boolean = true, onResult: (JoinTeamResult?) -> Unit) {
        val params = HashMap<String, Any>()
        // A null bandId returns before any request, and onResult is never called. The caller's
        // dialog stays open.
        if (bandId == null) return
        params["bandId"] = bandId
        // Adding the subscription to disposables lets onCleared stop any late callback. The
        // request runs on the io scheduler and its result is delivered on the main thread.
        disposables.add(
            DrabeFenDataService.apiService
                .applyJoinDrabeFen(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result: JoinTeamResult? ->
                    handleApplyResult(onResult, result)
                }) { e: Throwable ->
                    handleApplyError(context, onResult, e)
                }

        )
    }

    /**
     * 退出当前天团（异步接口 + 回调）
     * 
     * 功能说明：
     * 1. 校验当前用户是否存在且已有天团 bandId
     * 2. 调用退出天团接口
     * 3. 根据接口返回结果同步本地状态并回调
     */
    @SuppressLint("CheckResult")
    fun quitCurrentTeam(onResult: (Boolean) -> Unit) {
        val params = HashMap<String, Any>()
        // When the stored team info or its bandId is null, nothing is sent and onResult is never
        // invoked.
        UserInfoProvider.getAuthorInfo()?.getDrabeFenInfo()?.bandId?.let { bandId ->
            params["bandId"] = bandId
            disposables.add(
                DrabeFenDataService.apiService
                    .quitBand(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ none: NONE? ->
                        // 退出成功，清除本地天团信息
                        handleQuitSuccess(onResult, none)
                    }) { e: Throwable ->
                        handleQuitError(onResult, e)
                    }
            )
        }
    }

    /**
     * 退出天团操作成功后的处理函数
     */
    private fun handleQuitSuccess(onResult: (Boolean) -> Unit, data: NONE?) {
        // Both copies of the team info are cleared, so later getDrabeFenInfo() reads see no team.
        UserInfoProvider.getAuthorInfo()?.drabeFenInfo = null
        // handleQuitSuccess clears both places where team info is stored before reporting. This
        // lets a later showApplyDialog see the user as having no team.
        UserInfoProvider.getAuthorInfo()?.userLabelInfo?.drabeFenInfo = null
        // The NONE payload is ignored, so success here means only that the request completed
        // without an error.
        onResult(true)
    }

    /**
     * 退出天团操作失败后的处理函数
     */
    private fun handleQuitError(onResult: (Boolean) -> Unit, throwable: Throwable) {
        ErrorManager.handleError(throwable)
        // ErrorManager shows the error first, then false stops onQuitCompleted from sending the
        // join.
        onResult(false)
    }

    /**
     * 生命周期清理：在ViewModel销毁时释放所有异步资源
     * 
     * 功能说明：
     * - 清除所有RxJava订阅，防止内存泄漏
     * - 释放Disposable对象
     * - 调用super.onCleared()完成基础清理
     */
    override fun onCleared() {
        super.onCleared()
        // clear() disposes every pending request so no callback reaches dialogs or contexts after
        // the ViewModel ends, and it leaves the composite usable for later adds.
        disposables.clear()
    }
}
