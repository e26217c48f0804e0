/*
 * Asks the user whether to force-add a song to the duet want-to-sing list and reports the outcome
 * through one callback. showAddSongDialog shows the prompt on the top activity. The cancel button
 * reports code 1. The continue button sends addWantSingMusic with force=1, which then reports 2
 * with the returned info on success or -1 after the error handler on failure.
 */
package duet

import app.duet.WantDuetChange
import app.network3.ErrorManager
import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import duet.api.DuetRoomApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

object DuetAddMusicHelper {

    /**
     * 弹出添加（ 继续添加） 对话框。
     *  - 用户点击”继续添加“→ 使用 force=1 再次添加
     *
     * @param action 结果回调：(resultCode, musicInfo)
     */
    fun showAddSongDialog(
        musicId: String,
        message: String,
        action: (resultCode: Int, musicInfo: DuetMusicInfo?) -> Unit
    ) {
        // Without a top activity, no dialog is shown and the callback is never invoked.
        val activity = HisenseActivityManager.instance.getTopActivity() ?: return
        AlertDialog.Builder(activity)
            .setTitle(message)
            .setPositiveButton("取消") { _, _ -> onCancelClick(action) }
            .setNeutralButton("继续添加") { _, _ -> onContinueClick(musicId, action) }
            .create()
            .show()
    }

    // ─── private helpers ─────────────────────────────────────────────────────

    private fun onCancelClick(
        callback: (resultCode: Int, musicInfo: DuetMusicInfo?) -> Unit
    ) {
        callback.invoke(1, null)
    }

    /** 继续添加（force=1） */
    private fun onContinueClick(
        musicId: String,
        callback: (resultCode: Int, musicInfo: DuetMusicInfo?) -> Unit
    ) {
        val params: MutableMap<String, Any> = HashMap()
        params["musicId"] = musicId
        // force=1 is what separates this retry from the first add attempt.
        params["force"] = 1

        // The subscription is not kept anywhere, so the request continues even if the screen goes
        // away.
        DuetRoomApi.getService()
            .addWantSingMusic(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { musicInfo -> onAddSucceeded(musicId, callback, musicInfo) },
                { error -> onAddFailed(callback, error) }
            )
    }

    private fun onAddSucceeded(
        musicId: String,
        callback: (resultCode: Int, musicInfo: DuetMusicInfo?) -> Unit,
        musicInfo: DuetMusicInfo?
    ) {
        ToastUtil.showToast("已加入想唱歌单")
        // Two events are posted: one with true and the requested id, then, only when the server
        // returns info, one with false and the returned id.
        EventBus.getDefault().post(WantDuetChange(true, musicId))
        musicInfo?.let { EventBus.getDefault().post(WantDuetChange(false, it.id)) }
        callback.invoke(2, musicInfo)
    }

    private fun onAddFailed(
        callback: (resultCode: Int, musicInfo: DuetMusicInfo?) -> Unit,
        error: Throwable
    ) {
        // The shared error handler runs before the caller learns of the failure through -1.
        ErrorManager.handleError(error)
        callback.invoke(-1, null)
    }
}
