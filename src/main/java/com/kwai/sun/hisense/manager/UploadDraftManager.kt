/*
 * Uploads auto-tune failure feedback for drafts through TuneFeedbackSubmitter. A start event
 * stores the draft's produceTaskId in preferences and a finish event removes it. If the app dies
 * during tuning, the id survives, and init() on a later launch looks the draft up in the cache and
 * submits it as a crash. Error events submit directly. processedDraftIds keeps each id from being
 * submitted twice in one process. EventBus registration happens in the object initializer, so the
 * first access to the object subscribes it.
 */
package com.kwai.sun.hisense.manager

import android.annotation.SuppressLint
import android.text.TextUtils
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.kwai.editor.video_edit.helper.tune.event.AutoTuneErrorEvent
import com.kwai.editor.video_edit.helper.tune.event.AutoTuneFinishEvent
import com.kwai.editor.video_edit.helper.tune.event.AutoTuneStartEvent
import com.kwai.sun.hisense.ui.debug.TuneFeedbackSubmitter
import com.kwai.sun.hisense.ui.editor.draft.MVDraftService
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 处理修音后问题，有crash就上传草稿日志
 */
object UploadDraftManager {

  private const val CURRENT_AUTO_TUNE_DRAFT_ID = "CURRENT_AUTO_TUNE_DRAFT_ID"

  /**
   * Held in memory only. The io-thread callback in init() and the main-thread handlers both touch
   * it, hence the synchronized blocks.
   */
  private val processedDraftIds = ArrayList<String>()

  init {
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
  }

  @SuppressLint("CheckResult")
  fun init() {
    val draftId = WhaleSharePreference.getInstance().getString(CURRENT_AUTO_TUNE_DRAFT_ID, "")
    if (!TextUtils.isEmpty(draftId) && !synchronized(processedDraftIds) { processedDraftIds.contains(draftId) }){
      val observable = Observable.create<List<BrileDexData?>?> {
        val list =
          MVDraftService.getInstance().getDraftListFromCache("UploadDraftManager")
        it.onNext(list)
        it.onComplete()
      }.subscribeOn(Schedulers.io())
      observable.subscribe({ list ->
        synchronized(processedDraftIds) { processedDraftIds.add(draftId) }
        WhaleSharePreference.getInstance().remove(CURRENT_AUTO_TUNE_DRAFT_ID)
        list?.forEach {
          // The subscribe callback runs on the io thread, since there is no observeOn. Only the
          // first matching draft is submitted.
          if (it?.produceTaskId == draftId) {
            TuneFeedbackSubmitter(it, "修音crash").submit()
            return@subscribe
          }
        }
      }, { throwable ->  })
    }
  }
  
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: AutoTuneErrorEvent) {
    event.brileDexData?:return
    val skip = synchronized(processedDraftIds) {
      // Error codes 0 and -1 are never reported. A null produceTaskId is recorded as "".
      val ignored = event.errorCode == 0 || event.errorCode == -1 || processedDraftIds.contains(event.brileDexData?.produceTaskId)
      if (!ignored) processedDraftIds.add(event.brileDexData?.produceTaskId?:"")
      ignored
    }
    if(skip){
      return
    }
    TuneFeedbackSubmitter(event.brileDexData, "修音crash-${event.errorCode}").submit()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: AutoTuneStartEvent) {
    event.brileDexData?:return
    // A null id is stored as an empty string, which init() treats as nothing to check.
    WhaleSharePreference.getInstance().putString(CURRENT_AUTO_TUNE_DRAFT_ID, event.brileDexData?.produceTaskId?:"")
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: AutoTuneFinishEvent) {
    // A normal finish clears the marker, so the next launch does not report a crash.
    WhaleSharePreference.getInstance().remove(CURRENT_AUTO_TUNE_DRAFT_ID)
  }
}
