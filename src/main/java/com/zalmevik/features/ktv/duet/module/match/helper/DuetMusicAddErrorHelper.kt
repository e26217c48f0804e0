/*
 * Shows a confirm dialog after adding a song to the want-sing list fails, and on confirmation
 * retries the same add request with force set to 1. The outcome reaches the caller through one
 * callback as a code plus an optional DuetMusicInfo: 1 for cancel, 2 for a successful retry and -1
 * for a failed retry. A successful retry also posts MusicEvents on the default EventBus so that
 * other screens can react.
 */
package com.zalmevik.features.ktv.duet.module.match.helper

import android.annotation.SuppressLint
import com.zalmevik.features.ktv.duet.data.api.DuetApiService
import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import event.MusicEvent
import org.greenrobot.eventbus.EventBus
import app.network3.ErrorManager
import java.util.HashMap

object DuetMusicAddErrorHelper {


    /**
     * 弹窗提示添加失败的信息，可选择继续强制添加
     * @param musicId 歌曲ID
     * @param message 错误或弹窗信息
     * @param onResult 回调：1=点击取消，2=点击继续添加成功，-1=添加失败
     */
    fun showAddErrorDialog(
        musicId: String,
        message: String,
        onResult: ((Int, DuetMusicInfo?) -> Unit)
    ) {
        // With no activity on top, it returns before building the dialog, and onResult is never
        // called.
        val activity = HisenseActivityManager.top() ?: return

        AlertDialog.Builder(activity)
            .setMessage(message)
            .setNegativeButton("取消") { _, _ -> onCancelClick(onResult) }
            .setPositiveButton("继续添加") { _, _ -> onContinueClick(musicId, onResult) }
            .create()
            .show()
    }

    private fun onCancelClick(onResult: ((Int, DuetMusicInfo?) -> Unit)) {
        onResult(1, null)
    }

    @SuppressLint("CheckResult")
    private fun onContinueClick(musicId: String, onResult: ((Int, DuetMusicInfo?) -> Unit)) {
        // Uses the same body shape as a normal add, with only the extra force flag set to 1.
        val params: MutableMap<String, Any> = HashMap()
        params["musicId"] = musicId
        params["force"] = 1
        // The Disposable is not kept, so nothing here cancels the request, and both callbacks run
        // on the main thread.
        DuetApiService.apiService.addWantSingMusic(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    ToastUtil.showToast("已加入想唱歌单")
                    // One event is always posted for the requested musicId, and a second one
                    // follows for the returned id only when the server sent back a model.
                    EventBus.getDefault().post(MusicEvent(true, musicId))
                    if (it != null) {
                        EventBus.getDefault().post(MusicEvent(false, it.id))
                    }
                    onResult(2, it)
                },
                {
                    // The error is handed to ErrorManager first, then the caller gets -1 with no
                    // music.
                    ErrorManager.handleError(it)
                    onResult(-1, null)
                }
            )
    }
}
