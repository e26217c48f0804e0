/*
 * Shows a small banner that walks the viewer through the stages of a PK gift task, driven by
 * repeated calls to bindStage with the latest stage model. Each bind cancels pending delayed work,
 * skips stages the tracker already records for this room and PK, and then picks one of the show
 * methods for the stage. Those show methods share one text view, one countdown timer and one
 * background, and each cancels the running timer before drawing. Two delayed runnables on the main
 * looper either swap in a countdown later or hide the banner. When the hide runnable fires, it
 * also records the current stage so later binds of that stage return early.
 */
package com.kwai.hisense.live.module.room.priletec.v1.ui

import android.content.Context
import android.graphics.Typeface
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.util6.AppContextHolder
import app.util6.JsonUtils

import app.priletec.PkGiftTaskTracker

import utils.StringUtils2

import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomPkStageInfoModel
import com.kwai.sun.hisense.R

/**
 * PK中的送礼弹窗
 */
class PkGiftGainPromptView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  private val mainText: TextView
  private val arrowImage: ImageView
  private val dividerView: View
  private val timerText: TextView
  private val powerAnimView: FrameAnimImageView
  private val progressBar: ProgressBar

  /**
   * Only one timer runs at a time; every show method cancels it before starting or skipping a new
   * one.
   */
  private var countDownTimer: CountDownTimer? = null
  private val mainHandler = Handler(Looper.getMainLooper())
  private var pkSessionId: String = ""
  /**
   * Kept as a single instance so removeCallbacks can find it again.
   */
  private val hideHintRunnable = Runnable { onHideHintTimeout() }
  /**
   * -1 means no stage is bound yet; onHideHintTimeout records this value.
   */
  private var currentStage = -1
  /**
   * Starts as a no-op so removeCallbacks is harmless before the first schedule; each schedule
   * replaces it.
   */
  private var stageRunnable: Runnable = Runnable { }
  /**
   * Progress and target saved for the pending stage runnable to draw once it runs.
   */
  private var progressRange: Pair<Long, Long> = 0L to 0L
  var onAudienceClickListener: (() -> Unit)? = null

  init {
    LayoutInflater.from(context).inflate(R.layout.ktv_view_pk_gift_gain_prompt, this, true)
    mainText = findViewById(R.id.tv_pk_gift_gain_main)
    arrowImage = findViewById(R.id.iv_pk_gift_gain_arrow)
    dividerView = findViewById(R.id.v_pk_gift_gain_divider)
    timerText = findViewById(R.id.tv_pk_gift_gain_timer)
    powerAnimView = findViewById(R.id.frame_anim_powering)
    progressBar = findViewById(R.id.pb_pk_gift_gain_progress)
    visibility = View.GONE
  }

  /**
   * Stops the timer and drops queued posts so neither updates the view after it leaves the window.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    cancelCountDown()
    cancelDelayedCallbacks()
    hidePowerAnim()
  }

  fun setPkSessionId(sessionId: String?) {
    val currentId = StringUtils2.parseLong(sessionId)
    // Compares with the stored id before overwriting it, so the stage resets when the id changes;
    // a null id or one that parses below 1 also resets it.
    if (currentId < 1 || pkSessionId != sessionId) {
      currentStage = -1
    }
    pkSessionId = sessionId.orEmpty()
  }

  fun bindStage(info: RoomPkStageInfoModel?, isAssist: Boolean) {
    // Drops the hide and stage runnables from the previous bind so they cannot overwrite what this
    // bind shows.
    cancelDelayedCallbacks()
    if (info == null || !info.enableStageTask) {
      cancelCountDown()
      visibility = View.GONE
      return
    }
    val holderPkSessionId = StringUtils2.parseLong(pkSessionId)
    val holderRoomId = IxreNixManager.getInstance().roomId
    val roomStage = info.stage
    // Stages already handled for this room and PK are not shown again
    if (PkGiftTaskTracker.isGiftRecorded(holderRoomId, holderPkSessionId, roomStage)) {
      // Returns without touching visibility or the running countdown, so the banner stays as it
      // was.
      return
    }

    currentStage = roomStage
    val stageTask = info.stageTaskInfo
    val taskType = stageTask?.taskType ?: 0
    // Uses the stage task's ratio, then the boost moment's ratio, then an empty string.
    val ratio = stageTask?.scoreRatio ?: info.boostMomentInfo?.scoreRatio ?: ""
    val progress = stageTask?.progress ?: 0L
    val target = stageTask?.targetProgress ?: 0L
    // A successful boost task counts as done on its own; otherwise the target must be at least 1
    // and reached. For example, target 0 with progress 0 is not done.
    val completed = if (info.boostMomentInfo?.boostTaskSuccess == true) {
      true
    } else {
      target >= 1L && progress >= target
    }

    visibility = View.VISIBLE
    when (info.stage) {
      STAGE_FIRST_BOOST -> {
        // Assist viewers always get the countdown, even when the first gift task is done.
        if (!isAssist && PkGiftTaskTracker.isFirstGiftTaskDone(
            IxreNixManager.getInstance().roomId,
            holderPkSessionId
          )
        ) {
          hidePowerAnim()
          showHint("成功完成首翻助力")
        } else {
          showStageEffect(info.stageEffect)
          // Clickable only when not assisting, and the banner hides itself when the countdown
          // ends.
          showCountdownHint(
            buildHighlightText("首次送礼${ratio}倍加成", "${ratio}倍"),
            info.stageLeftMillis,
            !isAssist,
            hasEffect = true
          )
        }
      }
      STAGE_ASSIST_BOOST -> {
        if (AppContextHolder.isDebuggable()) {
          "------------->>>>>>>>11111111" + JsonUtils.toJson(info)
        }

        hidePowerAnim()
        if (isAssist) {
          showHint("${progress}人完成首翻助力", false)
        } else if (PkGiftTaskTracker.isFirstGiftTaskDone(IxreNixManager.getInstance().roomId, holderPkSessionId)) {
          showHint("成功完成首翻助力", false)
        } else {
          showFailureHint("未完成首翻助力")
        }
        // This hide, once it fires, records stage 2 in the tracker.
        scheduleHide(info.stageStartHintKeepMillis)
      }
      STAGE_PK_VALUE_BOOST -> {
        hidePowerAnim()
        // For example, target 10 with progress 7 gives 3; progress 12 gives 0, not -2.
        val diff = (target - progress).coerceAtLeast(0)
        val text = if (taskType == TASK_TYPE_PK_VALUE) {
          "PK值差$diff"
        } else {
          "助力人数差${diff}人"
        }

        val readyText = if (taskType == TASK_TYPE_PK_VALUE) {
          "PK值达标可获"
        } else {
          "助力人数达标可获"
        }
        if (completed) {
          showCountdownHint(SpannableString("挑战成功"), info.stageLeftMillis, !isAssist, hasEffect = true)
        } else if (info.stageElapsedMillis < info.stageStartHintKeepMillis) {
          val delay = info.stageStartHintKeepMillis - info.stageElapsedMillis
          val total = readyText + ratio + "倍加成"
          val mark = ratio + "倍"
          val spannable = buildHighlightText(total, mark)
          showPendingHint(spannable, !isAssist)
          // For example, with a hint window of 3000, 1000 elapsed and 20000 left, the switch comes
          // after 2000 ms and the countdown starts at 18000.
          val left = info.stageLeftMillis - delay
          scheduleStageHint(delay, text, left, !isAssist, progress, target)
        } else {
          showCountdownHint(SpannableString(text), info.stageLeftMillis, !isAssist, hasEffect = true)
          updateProgress(progress, target)
        }
      }
      STAGE_SCORE_BOOST -> {
        if (completed) {
          showStageEffect(info.stageEffect)
          showCountdownHint(
            buildHighlightText("PK值${ratio}倍加成中", "${ratio}倍"),
            info.stageLeftMillis,
            !isAssist,
            hasEffect = true
          )
        } else {
          hidePowerAnim()
          showFailureHint("未完成加成任务")
          // Fixed 3 s here instead of the model's hint window.
          scheduleHide(3_000)
        }
      }
      STAGE_TOTAL_BOOST -> {
        hidePowerAnim()
        if (completed) {
          showHint("累计加成 ${info.boostMomentInfo?.boostScore ?: 0L} PK值", type = 2)
          scheduleHide(info.stageStartHintKeepMillis)
        } else {
          visibility = View.GONE
        }
      }
      else -> {
        // Unknown stage numbers stop the timer and hide the banner.
        cancelCountDown()
        visibility = View.GONE
      }
    }
  }

  fun setBackgroundStyle(type: Int) {
    background = ContextCompat.getDrawable(
      context,
      when (type) {
        // 1 is the style used by the normal and countdown hints, 2 by the total-boost hint; any
        // other value, such as the 0 used for failures, gives the dark background.
        1 -> R.drawable.ktv_bg_pk_gift_gain_prompt_pink
        2 -> R.drawable.ktv_bg_pk_gift_gain_prompt_pink_p40
        else -> R.drawable.ktv_bg_pk_gift_gain_prompt_dark
      }
    )
  }

  /**
   * Turning clicks off also removes the listener, so onAudienceClickListener is not called.
   */
  fun setClickEnabled(enabled: Boolean) {
    isClickable = enabled
    if (enabled) {
      setOnClickListener { onClickAudience(it) }
    } else {
      setOnClickListener(null)
    }
  }

  private fun onClickAudience(view: View) {
    onAudienceClickListener?.invoke()
  }

  fun showHint(content: String, isAudience: Boolean = false, type: Int = 1) {
    // Every show method starts the same way: stop the timer, set the background, hide the bar, set
    // the text. Only the icon, timer and click handling differ.
    cancelCountDown()
    setBackgroundStyle(type)
    hideProgress()
    mainText.text = content
    setIconsVisible(false)
    setClickEnabled(isAudience)
  }

  fun showFailureHint(content: String) {
    cancelCountDown()
    setBackgroundStyle(0)
    hideProgress()
    mainText.text = content
    setIconsVisible(false)
    setClickEnabled(false)
  }

  fun showPendingHint(content: CharSequence, isAudience: Boolean) {
    cancelCountDown()
    setBackgroundStyle(1)
    hideProgress()
    mainText.text = content
    setIconsVisible(false)
    setClickEnabled(isAudience)
  }

  fun showCountdownHint(
    content: CharSequence,
    leftMillis: Long,
    isAudience: Boolean,
    hasEffect: Boolean
  ) {
    cancelCountDown()
    setBackgroundStyle(1)
    hideProgress()
    mainText.text = content
    // Shows whole seconds rounded down before the first tick, so 4500 ms shows as 4s; negative
    // values show 0s.
    timerText.text = "${(leftMillis / 1_000).coerceAtLeast(0)}s"
    setIconsVisible(true)
    // hasEffect is passed on as the hide-on-finish flag.
    startCountDown(leftMillis, hasEffect)
    setClickEnabled(isAudience)
  }

  fun setHintVisible(visible: Boolean) {
    // Hiding also stops the timer, so a hidden banner does not keep ticking.
    if (!visible) {
      cancelCountDown()
    }
    visibility = if (visible) View.VISIBLE else View.GONE
  }

  fun scheduleStageHint(
    delayMillis: Long,
    text: String,
    leftMillis: Long,
    isAudience: Boolean,
    progress: Long,
    target: Long
  ) {
    // Only one stage switch can be pending; a new schedule replaces the old one.
    mainHandler.removeCallbacks(stageRunnable)
    progressRange = progress to target
    stageRunnable = Runnable {
      showStageText(text, leftMillis, isAudience)
    }
    if (delayMillis > 0) {
      mainHandler.postDelayed(stageRunnable, delayMillis)
    } else {
      // A delay of zero or less runs the switch at once on the calling thread.
      stageRunnable.run()
    }
  }

  private fun showStageText(text: String, leftMillis: Long, isAudience: Boolean) {
    // Must come before updateProgress: showCountdownHint hides the bar and sets a background, and
    // updateProgress then shows the bar and clears the background.
    showCountdownHint(SpannableString(text), leftMillis, isAudience, hasEffect = true)
    val (progress, target) = progressRange
    updateProgress(progress, target)
  }

  fun showStageEffect(effectUrl: String?) {
    powerAnimView.reset()
    // A missing or empty URL leaves the animation reset and hidden.
    powerAnimView.visibility = if (effectUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
    if (!effectUrl.isNullOrEmpty()) {
      powerAnimView.startAnim(effectUrl)
    }
  }

  fun buildHighlightText(content: String, highlight: String): SpannableString {
    val spannable = SpannableString(content)
    // Only the first match is styled; if the highlight is absent, the text is returned plain.
    val index = content.indexOf(highlight)
    if (index >= 0) {
      val end = index + highlight.length
      spannable.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, R.color.ktv_pk_gift_gain_text_yellow)),
        index,
        end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      spannable.setSpan(RelativeSizeSpan(1.1f), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      spannable.setSpan(StyleSpan(Typeface.BOLD), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
  }

  fun hidePowerAnim() {
    powerAnimView.reset()
    powerAnimView.visibility = View.GONE
  }

  fun cancelDelayedCallbacks() {
    // Does not stop the countdown timer; cancelCountDown does that.
    mainHandler.removeCallbacks(hideHintRunnable)
    mainHandler.removeCallbacks(stageRunnable)
  }

  fun cancelCountDown() {
    countDownTimer?.cancel()
    countDownTimer = null
  }

  fun startCountDown(millis: Long, hideOnFinish: Boolean) {
    // A negative length is clamped to 0, so the timer finishes at once.
    val safeMillis = millis.coerceAtLeast(0L)
    countDownTimer = object : CountDownTimer(safeMillis, 1_000) {
      override fun onTick(millisUntilFinished: Long) {
        timerText.text = "${(millisUntilFinished / 1_000).coerceAtLeast(0)}s"
      }

      override fun onFinish() {
        timerText.text = "0s"
        // With hideOnFinish true, the banner hides when time runs out, but the stage is not
        // recorded in the tracker.
        if (hideOnFinish) {
          setHintVisible(false)
        }
      }
    }.also { it.start() }
  }

  fun setIconsVisible(visible: Boolean) {
    // The arrow stays hidden in auto-play mode even when the other icons show.
    arrowImage.visibility = if (!IxreNixManager.getInstance().isAutoPlay && visible) View.VISIBLE else View.GONE
    dividerView.visibility = if (visible) View.VISIBLE else View.GONE
    timerText.visibility = if (visible) View.VISIBLE else View.GONE
  }

  fun scheduleHide(delayMillis: Long) {
    // Also cancels any pending stage switch, so a hide cannot be followed by a late countdown.
    cancelDelayedCallbacks()
    if (delayMillis > 0) {
      mainHandler.postDelayed(hideHintRunnable, delayMillis)
    } else {
      setHintVisible(false)
    }
  }

  private fun onHideHintTimeout() {
    // Records currentStage as it is when the runnable fires, not when it was posted.
    setHintVisible(false)
    val holderPkSessionId = StringUtils2.parseLong(pkSessionId)
    val holderRoomId = IxreNixManager.getInstance().roomId
    PkGiftTaskTracker.recordGiftId(holderRoomId, holderPkSessionId, currentStage)
  }

  fun updateProgress(progress: Long, target: Long) {
    val progressValue = if (target > 0) {
      (progress * 100 / target).coerceIn(0L, 100L).toInt()
    } else {
      0
    }
    progressBar.progress = progressValue
    progressBar.visibility = View.VISIBLE
    // Removes the background that the show methods set, so the bar is shown without it.
    background = null
  }

  fun hideProgress() {
    progressBar.visibility = View.GONE
  }

  companion object {
    const val TICK_INTERVAL_MILLIS = 1_000L
    /**
     * Stage numbers compared against RoomPkStageInfoModel.stage in bindStage.
     */
    const val STAGE_FIRST_BOOST = 1
    const val STAGE_ASSIST_BOOST = 2
    const val STAGE_PK_VALUE_BOOST = 3
    const val STAGE_SCORE_BOOST = 4
    const val STAGE_TOTAL_BOOST = 5
    /**
     * Task type that selects the PK-value wording in stage 3; any other type uses the helper-count
     * wording.
     */
    const val TASK_TYPE_PK_VALUE = 3
  }
}
