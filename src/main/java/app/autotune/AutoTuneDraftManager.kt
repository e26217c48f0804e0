/*
 * Remembers which draft is being auto-tuned so that an abnormal exit gets reported once. The
 * object listens on the default EventBus. A start event stores the draft's produceTaskId in
 * AppPreferences, a finish event clears it, and an error event with a reportable code uploads
 * feedback at once. restoreAutoTuneDraft reads any leftover id, finds the matching draft in the
 * cached list on an IO thread, clears the key and uploads feedback. processedDraftIds keeps one id
 * from being claimed twice by these paths within a process.
 */
package app.autotune

import android.annotation.SuppressLint
import app.prefs2.AppPreferences
import com.kwai.sun.hisense.ui.editor.draft.MVDraftService
import com.zalmevik.features.produce.workshop.debug.ui.DraftFeedbackUploader
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.kwai.editor.video_edit.helper.tune.event.AutoTuneErrorEvent
import com.kwai.editor.video_edit.helper.tune.event.AutoTuneFinishEvent
import com.kwai.editor.video_edit.helper.tune.event.AutoTuneStartEvent
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object AutoTuneDraftManager {

    /**
     * This is shared between the IO callback and the main-thread handlers, so every access locks
     * on it. It lives only in memory and empties when the process restarts.
     */
    private val processedDraftIds = ArrayList<String>()

    /**
     * Holds the produceTaskId of the draft being tuned. A value still present means no finish
     * event has removed it.
     */
    const val currentDraftIdKey = "CURRENT_AUTO_TUNE_DRAFT_ID"

    /**
     * Registration happens on first access to the object, so the handlers receive nothing before
     * that. The check avoids registering twice.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @SuppressLint("CheckResult")
    fun restoreAutoTuneDraft() {
        // 读取修音状态，如果有草稿存在，则反馈
        val currentDraftId = AppPreferences.getInstance().getString(currentDraftIdKey,"")
        if(currentDraftId.isNullOrEmpty()){
            return
        }
        // This is a quick exit only. The callback repeats the check under the lock because the
        // error handler may claim the id in between.
        if(synchronized(processedDraftIds) { processedDraftIds.contains(currentDraftId) }){
            // 已经处理过，无需处理
            return
        }
        Observable.create<Any> {
            it.onNext(MVDraftService.getInstance().getDraftListFromCache("UploadDraftManager"))
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .subscribe({
                // Checking and adding under one lock lets only one caller claim the id. Because
                // add returns true, firstTime is true only when the id was absent.
                val firstTime = synchronized(processedDraftIds) {
                    !processedDraftIds.contains(currentDraftId) && processedDraftIds.add(currentDraftId)
                }
                if (!firstTime) return@subscribe
                // Only the claiming caller removes the key, and it does so even when no draft
                // matches.
                AppPreferences.getInstance().remove(currentDraftIdKey)
                        // A result that is not a list gives an empty loop. Only the first matching
                        // draft is uploaded.
                        for (brileDexData in it as? List<BrileDexData?> ?: arrayListOf()) {
                            if (currentDraftId == brileDexData?.produceTaskId) {
                                DraftFeedbackUploader(brileDexData, "修音crash").startFeedback()
                                break
                            }
                        }
            }, {

            })
    }

    /**
     * 修音出错退出
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AutoTuneErrorEvent) {
        // Error codes 0 and -1 are never reported.
        if (event.brileDexData == null || event.errorCode == 0 || event.errorCode == -1) return
        val id = event.brileDexData?.produceTaskId ?: ""
        synchronized(processedDraftIds) {
            if (processedDraftIds.contains(event.brileDexData?.produceTaskId)) return
            processedDraftIds.add(id)
        }
        DraftFeedbackUploader(event.brileDexData, "修音crash-${event.errorCode}").startFeedback()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AutoTuneStartEvent) {
        // A null brileDexData leaves any earlier id stored. A null produceTaskId stores "", which
        // restoreAutoTuneDraft skips as empty.
        if (event.brileDexData != null) {
            val id = event.brileDexData?.produceTaskId ?: ""
            // 缓存当前正在修音的草稿Id
            AppPreferences.getInstance().putString(currentDraftIdKey, id)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AutoTuneFinishEvent) {
        // The key is removed unconditionally, so a normal finish leaves nothing for
        // restoreAutoTuneDraft to report.
        AppPreferences.getInstance().remove(currentDraftIdKey)
    }
}
