/*
 * Holds the state of a chains edit screen: a lock countdown derived from the feed's lockSeconds,
 * playback status and progress from the shared VideoPlayer, and the audio slice being uploaded.
 * startEditing resets the state and starts the countdown. uploadAudio sends the slice audio
 * through OSS, and on success submitSliceData publishes it and delivers the returned feed through
 * resultFeed, or null on failure. The player listeners are added at construction and removed in
 * onCleared. saveState and restoreState carry chainsSlice across state restoration.
 */
package app.chains.edit

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.hisense.features.record.service.RecordDataService
import app.bridge6.VideoPlayer
import app.network3.ErrorManager
import service.ServiceLocator
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.model.SingChainsSliceVO
import com.zalmevik.feed.main.chains.event.RefreshSingChainsEvent
import com.zalmevik.feed.main.chains.model.LocalChainsSlice
import com.zalmevik.features.feed.main.barrage.component.uploader.OSSUploader
import com.zalmevik.features.feed.main.barrage.component.uploader.OssUploadHelper
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.features.record.utils.FeedLogHelper
import com.kwai.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.parceler.Parcels
import player.listener.PlayerEventListener
import player.listener.ProgressListener

class ChainsEditViewModel : ViewModel() {

  /**
   * Wall-clock time at which the lock countdown first started, with 0 meaning not started. It is
   * kept across startLockTimer calls so a restart resumes the remaining time rather than the full
   * lock.
   */
  var startMillis = 0L
  private var countDownTimer: CountDownTimer? = null
  /**
   * Sent with each published slice, and its initial -1 equals STATUS_UNKNOWN.
   */
  private var headphoneStatus = -1 //耳机状态
  val countdownSeconds = MutableLiveData<Int>()
  val locked = MutableLiveData<Boolean>(false)
  val feedInfo = MutableLiveData<FeedInfo?>()
  val resultFeed = MutableLiveData<FeedInfo?>()
  var chainsSlice: LocalChainsSlice? = null
  var dirty = false
  var ready = false
    private set

  /**
   * startMillis must be cleared before startLockTimer runs, or the new feed would resume the
   * previous feed's elapsed time.
   */
  fun startEditing(feedInfo: FeedInfo) {
    if (PatchProxy.applyVoidOneRefs(feedInfo, this, ChainsEditViewModel::class.java, "12")) {
      return
    }

    chainsSlice = null
    this.feedInfo.value = feedInfo
    locked.value = false
    startMillis = 0L
    ready = false
    resultFeed.value = null
    startLockTimer()
  }

  /**
   * playStatus gets 2 on playing and 1 on paused, and postValue lets these callbacks run on any
   * thread.
   */
  private val playerListener: PlayerEventListener = object : PlayerEventListener {
    override fun onPlaying(tag: String?) {
      if (PatchProxy.applyVoidOneRefs(tag, this, javaClass, "2")) return

      super.onPlaying(tag)
      playStatus.postValue(2)
    }

    override fun onPaused(tag: String?) {
      if (PatchProxy.applyVoidOneRefs(tag, this, javaClass, "1")) return

      super.onPaused(tag)
      playStatus.postValue(1)
    }
  }

  /**
   * Both progress and buffer callbacks publish the current position to the same progress value.
   */
  private val mediaListener: ProgressListener = object : ProgressListener {
    override fun onProgress(tag: String?, position: Long, duration: Long) {
      if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidThreeRefs(
          tag, position, duration, this, javaClass, "1")) {
        return
      }

      super.onProgress(tag, position, duration)
      progress.postValue(position)
    }

    override fun onBuffer(tag: String?, position: Long) {
      if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidTwoRefs(tag, position, this,
          javaClass, "2")) {
        return
      }

      super.onBuffer(tag, position)
      progress.postValue(position)
    }
  }


  /**
   * These are initialised before the init block below registers the listeners that write to them,
   * because property initialisers and init blocks run in declaration order.
   */
  val playStatus = MutableLiveData<Int>()
  val progress = MutableLiveData<Long>()

  init {
    ServiceLocator.get(VideoPlayer::class.java).addListener(playerListener)
    ServiceLocator.get(VideoPlayer::class.java).addCallback(mediaListener)
  }

  /**
   * feedInfo and its lockSeconds must be set, or the !! checks throw. For example, lockSeconds 30
   * with a start 12 s ago leaves 30000 - 12000 = 18000 ms. A remaining time of zero or less sets
   * locked without starting a timer.
   */
  fun startLockTimer() {
    if (PatchProxy.applyVoid(null, this, ChainsEditViewModel::class.java, "7")) {
      return
    }

    countDownTimer?.cancel()
    val feedInfo = feedInfo.value!!
    val lockTime = feedInfo.mSequencedVoiceVO.lockSeconds!! * 1000L
    val calTime = if (startMillis > 0L) {
      lockTime - (System.currentTimeMillis() - startMillis)
    } else {
      lockTime
    }
    if (calTime <= 0L) {
      this.locked.value = true
      return
    }
    // The earlier timer was cancelled above, so only one countdown posts to this ViewModel at a
    // time.
    countDownTimer = LockCountDownTimer(calTime, this)
    locked.value = false
    countDownTimer!!.start()
    // The time is recorded only on the first start, so later calls measure from the original
    // start.
    if (startMillis == 0L) {
      startMillis = System.currentTimeMillis()
    }
  }

  /**
   * Ticks every 1000 ms and publishes whole seconds left, rounded down, so 18500 ms shows as 18.
   * onFinish sets locked to true.
   */
  class LockCountDownTimer(time: Long, private val viewModel: ChainsEditViewModel) :
    CountDownTimer(time, 1000) {
    override fun onFinish() {
      if (PatchProxy.applyVoid(null, this, LockCountDownTimer::class.java, "1")) {
        return
      }
      viewModel.locked.postValue(true)
    }

    override fun onTick(millisUntilFinished: Long) {
      if (PatchProxy.isSupport(LockCountDownTimer::class.java) && PatchProxy.applyVoidOneRefs(
          millisUntilFinished, this, LockCountDownTimer::class.java, "2")) {
        return
      }
      viewModel.countdownSeconds.postValue((millisUntilFinished / 1000).toInt())
    }
  }


  /**
   * Only chainsSlice is saved, wrapped by Parceler under EDIT_DATA_KEY.
   */
  fun saveState(outState: Bundle?) {
    if (PatchProxy.applyVoidOneRefs(outState, this, ChainsEditViewModel::class.java, "11")) {
      return
    }

    outState?.putParcelable(EDIT_DATA_KEY, Parcels.wrap(chainsSlice))
  }

  fun restoreState(savedInstanceState: Bundle?) {
    if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, ChainsEditViewModel::class.java, "10")) {
      return
    }

    if (savedInstanceState == null) {
      return
    }
    // A missing or null entry leaves the current chainsSlice untouched.
    val chainsSlice: LocalChainsSlice? =
      Parcels.unwrap(savedInstanceState.getParcelable(EDIT_DATA_KEY))
    if (chainsSlice != null) {
      this.chainsSlice = chainsSlice
    }
  }

  fun seekTo(position: Long) {
    if (PatchProxy.isSupport(ChainsEditViewModel::class.java) && PatchProxy.applyVoidOneRefs(
        position, this, ChainsEditViewModel::class.java, "9")) {
      return
    }

    ServiceLocator.get(VideoPlayer::class.java).seekTo(position)
  }

  /**
   * An empty message skips the toast, and resultFeed is cleared in either case.
   */
  private fun showToastAndClear(showError: String) {
    if (PatchProxy.applyVoidOneRefs(showError, this, ChainsEditViewModel::class.java, "16")) {
      return
    }

    if (!TextUtils.isEmpty(showError)) {
      ToastUtil.showToast(showError)
    }
    resultFeed.postValue(null)
  }

  fun updateHeadphoneStatus(hasWiredHeadphones: Boolean, hasBluetoothHeadphones: Boolean) {
    // A wired headset wins when both kinds are connected.
    headphoneStatus = when {
      hasWiredHeadphones -> STATUS_WIRED
      hasBluetoothHeadphones -> STATUS_BLUETOOTH
      else -> STATUS_IDLE
    }
  }


  /**
   * A null vo or an unset feedInfo ends the call quietly. startTime adds the slice offset to its
   * start, so 5000 + 200 = 5200, and missing fields count as zero or an empty string. On success
   * the returned feed is broadcast as RefreshSingChainsEvent and posted to resultFeed. On error
   * resultFeed is posted as null.
   */
  private fun submitSliceData(vo: SingChainsSliceVO?, fileMD5: String?, token: String?) {
    if (PatchProxy.applyVoidThreeRefs(vo, fileMD5, token, this, ChainsEditViewModel::class.java, "14")) {
      return
    }

    val vo = vo ?: return
    val feedInfo = feedInfo.value ?: return

    val params: MutableMap<String, Any> = HashMap()
    params["itemId"] = feedInfo.itemId
    params["audioToken"] = token ?: ""
    params["sliceIdx"] = vo.sliceIdx ?: 0
    params["audioMd5"] = fileMD5 ?: ""
    params["headphoneStatus"] = headphoneStatus
    params["startTime"] = (vo.startTime ?: 0L) + (vo.offsetTime ?: 0)
    params["duration"] = vo.audioInfo?.duration ?: 0L

    RecordDataService.apiService.publishVoiceSlice(params)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { feedInfo ->
          FeedLogHelper.logBubble("solitarie_record_success")
          EventBus.getDefault().post(RefreshSingChainsEvent(feedInfo))
          resultFeed.postValue(feedInfo)
        }, { ex ->
          ErrorManager.handleError(ex)
          resultFeed.postValue(null)
          //错误提示直接清空
          showToastAndClear("")
        }
      )
  }

  fun togglePlayback() {
    if (PatchProxy.applyVoid(null, this, ChainsEditViewModel::class.java, "8")) {
      return
    }

    // Buffering calls start(), and playing calls pause(). Any other state calls start().
    if (ServiceLocator.get(VideoPlayer::class.java).isBuffering()) {
      ServiceLocator.get(VideoPlayer::class.java).start()
      return
    }
    if (ServiceLocator.get(VideoPlayer::class.java).isPlaying()) {
      ServiceLocator.get(VideoPlayer::class.java).pause()
    } else {
      ServiceLocator.get(VideoPlayer::class.java).start()
    }
  }

  /**
   * Does nothing without a chainsSlice. A successful upload with a non-empty token and MD5 stores
   * the MD5 on the slice, then submits the feed's grabbedSlice with the token and MD5. An empty
   * token, an empty MD5 or an upload failure each show a toast and clear resultFeed.
   */
  fun uploadAudio() {
    if (PatchProxy.applyVoid(null, this, ChainsEditViewModel::class.java, "13")) {
      return
    }

    val slice = chainsSlice ?: return
    val ossUploadHelper = OssUploadHelper()
    ossUploadHelper.setCallBack(object : OSSUploader.UploadCallback {
      override fun onSuccess(token: String, fileMD5: String?) {
        if (PatchProxy.applyVoidTwoRefs(token, fileMD5, this, javaClass, "1")) {
          return
        }

        if (token.isEmpty()) {
          showToastAndClear("哎呀，上传出问题了")
          return
        }
        if (TextUtils.isEmpty(fileMD5)) {
          showToastAndClear("哎呀，文件出问题了")
          return
        }
        slice.fileMD5 = fileMD5 ?: ""
        submitSliceData(
          feedInfo.value?.mSequencedVoiceVO?.grabbedSlice, fileMD5, token
        )
      }

      override fun onFailure(failType: OSSUploader.UploadFailType?, msg: String?) {
        if (PatchProxy.applyVoidTwoRefs(failType, msg, this, javaClass, "2")) {
          return
        }

        val params: MutableMap<String, String?> = HashMap()
        params["error_msg"] = failType?.reason
        showToastAndClear("哎呀，上传出问题了")
      }
    })
    // A null audioPath is passed on as an empty string.
    ossUploadHelper.upload(slice.audioPath ?: "")
  }


  /**
   * Removes both listeners from the shared VideoPlayer and cancels the countdown, so no timer
   * posts to this ViewModel after it is cleared.
   */
  override fun onCleared() {
    if (PatchProxy.applyVoid(null, this, ChainsEditViewModel::class.java, "15")) {
      return
    }

    super.onCleared()
    ServiceLocator.get(VideoPlayer::class.java).removeListener(playerListener)
    ServiceLocator.get(VideoPlayer::class.java).removeCallback(mediaListener)
    countDownTimer?.cancel()
  }

  companion object {
    private const val EDIT_DATA_KEY = "edit_data"

    const val STATUS_UNKNOWN = -1//未知状态
    const val STATUS_IDLE = 1
    const val STATUS_WIRED = 3 //有线耳机
    const val STATUS_BLUETOOTH = 4 //蓝牙耳机
  }
}
