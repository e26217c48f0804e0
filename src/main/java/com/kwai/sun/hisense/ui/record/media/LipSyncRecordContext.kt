/*
 * Holds the shared recording state and routes each recording action to the current status object.
 * The six statuses are built once in init with this context, and each lifecycle method delegates
 * to curStatus. record, pause and reset also update the shared flags and timestamps around that
 * call.
 */
package com.kwai.sun.hisense.ui.record.media

import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.video.editorsdk2.PreviewPlayer
import app.util6.RxUtils
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class LipSyncRecordContext(val fragment:LipSyncFragment) {
  /**
   * May be null; every use in this file goes through a safe call, so player actions are skipped
   * until it is set.
   */
  var mPlayer: PreviewPlayer? = null
  var mEditData:BrileDexData? = null
  var dispose: Disposable? = null

  val prepareLipSyncStatus:PrepareLipSyncStatus
  val startLipSyncStatus:StartLipSyncStatus
  val countDownLipSyncStatus:CountDownLipSyncStatus
  val recordingLipSyncStatus: RecordingLipSyncStatus
  val pauseLipSyncStatus:PauseLipSyncStatus
  val finishLipSyncStatus: FinishLipSyncStatus

  var isInitRecord:Boolean = true
  var mRecordStartTime:Long = 0
  //record开始调用的实际时间
  var mStratRecordTimeStamp:Long = -1
  var mRecordOffset:Long = 0

  var mFirstFrameRecordTimeStamp:Long = -1
  var isFirstFrame:Boolean = false
  //执行过pause的，为true
  var isPause:Boolean = false
  /**
   * A new subject is created for each context; nothing in this file emits to it.
   */
  var mRecordProgressSubject: PublishSubject<Long> = PublishSubject.create<Long>()

  init {
    prepareLipSyncStatus = PrepareLipSyncStatus(fragment, this)
    startLipSyncStatus = StartLipSyncStatus(fragment, this)
    countDownLipSyncStatus = CountDownLipSyncStatus(fragment, this)
    recordingLipSyncStatus = RecordingLipSyncStatus(fragment, this)
    pauseLipSyncStatus = PauseLipSyncStatus(fragment, this)
    finishLipSyncStatus = FinishLipSyncStatus(fragment, this)
  }

  /**
   * Declared after the init block because Kotlin runs initializers in order; placed earlier, it
   * would read prepareLipSyncStatus before the assignment in init.
   */
  var curStatus: LipSyncStatus = prepareLipSyncStatus

  fun prepare() {
    if (PatchProxy.applyVoid(null, this, LipSyncRecordContext::class.java, "3")) {
      return
    }
    curStatus.prepare()
  }

  fun start() {
    if (PatchProxy.applyVoid(null, this, LipSyncRecordContext::class.java, "4")) {
      return
    }
    curStatus.start()
    // Playback starts only after the status has handled start.
    mPlayer?.play()
  }

  fun countDown() {
    if (PatchProxy.applyVoid(null, this, LipSyncRecordContext::class.java, "5")) {
      return
    }
    curStatus.countDown()
  }

  fun record() {
    if (PatchProxy.applyVoid(null, this, LipSyncRecordContext::class.java, "6")) {
      return
    }
    // The flag is cleared before delegating, so the status sees a non-paused context during
    // record.
    isPause = false
    curStatus.record()
    mStratRecordTimeStamp = System.currentTimeMillis()
  }

  fun pause() {
    if (PatchProxy.applyVoid(null, this, LipSyncRecordContext::class.java, "7")) {
      return
    }
    isInitRecord = false
    isPause = true
    curStatus.pause()
  }

  fun finish() {
    if (PatchProxy.applyVoid(null, this, LipSyncRecordContext::class.java, "8")) {
      return
    }
    curStatus.finish()
  }

  fun isInFinish():Boolean {
    val result = PatchProxy.apply(null, this, LipSyncRecordContext::class.java, "9")
    if (result != PatchProxyResult::class.java) {
      return result as Boolean
    }
    // Compares identity with the single finish instance created in init.
    return curStatus == finishLipSyncStatus
  }

  fun stopCountDown() {
    if (PatchProxy.applyVoid(null, this, LipSyncRecordContext::class.java, "10")) {
      return
    }
    curStatus.stopCountDown()
  }

  fun reset(){
    if (PatchProxy.applyVoid(null, this, LipSyncRecordContext::class.java, "11")) {
      return
    }
    isFirstFrame = false
    isInitRecord = true
    fragment.getRecordIV().pause()
    mPlayer?.pause()
    mPlayer?.seek(0.0)
    // Goes back to the start status, not prepare, after pausing the record icon and seeking the
    // player to 0.
    curStatus = startLipSyncStatus
  }

  fun destroy(){
    if (PatchProxy.applyVoid(null, this, LipSyncRecordContext::class.java, "12")) {
      return
    }
    fragment.getCountDownTip().cancel()
    // Disposes the stored subscription quietly; a null value is passed as it is.
    RxUtils.disposeQuietly(dispose)
  }
}
