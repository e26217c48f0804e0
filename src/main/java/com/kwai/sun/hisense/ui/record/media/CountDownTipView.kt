/*
 * A horizontal row of dot images that fade one per tick of a LoopCountDownTimer. The constructor
 * reads the optional styled attributes first, because totalTime, the drawable and the size feed
 * both the timer and addTipViews. Each timer tick calls updateTipAlpha and then forwards
 * secondsLeft to onCountDownListener, and the finish event is forwarded too. start restarts a
 * running timer, and cancel stops it only if it is running.
 */
package com.kwai.sun.hisense.ui.record.media

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import timer.LoopCountDownTimer
import app.util8.DimenUtils

class CountDownTipView : LinearLayout {
  private val countDownTimer: LoopCountDownTimer


  /**
   * Defaults to 5 and can be overridden by the total_time attribute. It is passed to the timer and
   * also sets the number of dots.
   */
  private var totalTime = 5
  private var tipDrawableRes = R.drawable.ktv_sing_count_down_tip
  private var tipSize = DimenUtils.dpToPx(7f)
  var onCountDownListener: OnCountDownListener? = null

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    orientation = LinearLayout.HORIZONTAL
    attrs?.let {
      val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownTipView)
      totalTime = typedArray.getInt(R.styleable.CountDownTipView_total_time, totalTime)
      tipDrawableRes =
          typedArray.getResourceId(R.styleable.CountDownTipView_tip_drawable, tipDrawableRes)
      tipSize = typedArray.getDimensionPixelSize(R.styleable.CountDownTipView_tip_size, tipSize)
      typedArray.recycle()
    }

    // Built only after the attributes are read, so an XML total_time reaches the timer.
    countDownTimer = object : LoopCountDownTimer(totalTime, 1000) {
      override fun onFinish() {
        if (PatchProxy.applyVoid(null, this, this::class.java, "1")) {
          return
        }
        onCountDownListener?.onFinish()
      }

      override fun onTick(secondsLeft: Int) {
        if (PatchProxy.isSupport(this::class.java)
            && PatchProxy.applyVoidOneRefs(secondsLeft, this, this::class.java, "2")) {
          return
        }
        updateTipAlpha(secondsLeft)
        onCountDownListener?.onTick(secondsLeft)
      }
    }
    addTipViews()
  }

  fun addTipViews() {
    if (PatchProxy.applyVoid(null, this, CountDownTipView::class.java, "4")) {
      return
    }
    // Adds totalTime - 1 dots, so the default of 5 creates four children.
    for (i in 1 until totalTime) {
      val imageView = ImageView(context)
      imageView.setImageResource(tipDrawableRes)
      val layoutParams = LayoutParams(tipSize, tipSize)
      layoutParams.leftMargin = DimenUtils.dpToPx(5f)
      layoutParams.rightMargin = DimenUtils.dpToPx(5f)
      layoutParams.weight = 1.0f
      addView(imageView, layoutParams)
    }
  }

  fun updateTipAlpha(secondsLeft: Int) {
    if (PatchProxy.isSupport(CountDownTipView::class.java)
        && PatchProxy.applyVoidOneRefs(secondsLeft, this, CountDownTipView::class.java, "3")) {
      return
    }
    // Dots before index stay fully opaque, the dot at index fades to 0.3 by animation, and later
    // dots are set to 0.3 at once. For example, secondsLeft 3 with four dots leaves 0 and 1
    // opaque, fades 2, and dims 3.
    val index = secondsLeft - 1
    for (i in 0 until childCount) {
      if (i == index) {
        getChildAt(i).animate().alpha(0.3f)
      } else if (i > index) {
        getChildAt(i).alpha = 0.3f
      } else {
        getChildAt(i).alpha = 1f
      }
    }
  }

  fun cancel() {
    if (PatchProxy.applyVoid(null, this, CountDownTipView::class.java, "2")) {
      return
    }
    if (countDownTimer.isRunning()) {
      countDownTimer.cancel()
    }
  }

  fun start() {
    if (PatchProxy.applyVoid(null, this, CountDownTipView::class.java, "1")) {
      return
    }
    // A running countdown is cancelled before start so that a repeat call restarts it rather than
    // running it twice.
    if (countDownTimer.isRunning()) {
      countDownTimer.cancel()
    }
    countDownTimer.start()
  }

  interface OnCountDownListener {
    /**
     * 结束回调
     */
    fun onFinish()

    /**
     * 间隔回调
     */
    fun onTick(secondsLeft: Int)
  }
}
