/*
 * A floating chat widget that inflates its own layout, turns finger movement into drag callbacks
 * for registered listeners, and shows a status pendant in one of three forms. updateZaizaiStatus
 * chooses between a Lottie animation for the incubate case, an ElveLia container fed with the raw
 * source string, or two static images, then reports element-show events. The ElveLia manager and
 * container persist across calls, and updateContainerData reaches the container only after
 * createView has succeeded. Drag state lives in dispatchTouchEvent, so once a move passes the
 * threshold the rest of the gesture is consumed here and not passed to children.
 */
package com.kwai.hisense.features.social.im.ui

import app.analytics.KanasReporter
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kuaishou.tk.api.export.sdk.ElveLiaContainerWrapView
import com.kwai.hisense.features.social.im.zaizai.model.ZaizaiImExtraInfo
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedInt
import app.logging2.ImLogger
import elvelia.CreateViewInfo
import elvelia.ElveLiaManager
import elvelia.ElveLiaManagerBuilder
import tkapi.TKLoadOptions

class ZaiZaiWidgetFrameLayout : FrameLayout {

  private var tkManager: ElveLiaManager? = null

  /**
   * When true, onInterceptTouchEvent takes every gesture away from the child views.
   */
  var interceptTouchEvent = false

  private var isDragging = false
  /**
   * Compared against raw pixel offsets with no dp conversion, so a move of more than 5 px on
   * either axis starts a drag.
   */
  private val dragThreshold = 5
  private var downX = 0f
  private var downY = 0f
  /**
   * Measured from the ACTION_DOWN point rather than the previous move, so listeners always receive
   * the total offset of the gesture.
   */
  private var deltaX = 0f
  private var deltaY = 0f

  private var tkContainerView: ElveLiaContainerWrapView? = null

  /**
   * Set only in createView's onSuccess and cleared on teardown, this gates updateContainerData.
   */
  private var tkContainerReady = false

  private val listeners = ArrayList<FloatViewMoveListener>()


  val zaizaiLottie: KwaiLottieAnimationView by lazy {
    findViewById<KwaiLottieAnimationView>(R.id.zaizai_status_playing)
  }

  val layoutTKContainer: FrameLayout by lazy {
    findViewById<FrameLayout>(R.id.tk_container)
  }

  val imageLow: KwaiImageView by lazy {
    findViewById<KwaiImageView>(R.id.image_low)
  }

  val imageLowBuddy: KwaiImageView by lazy {
    findViewById<KwaiImageView>(R.id.image_low_buddy)
  }

  constructor(context: Context) : super(context) {
    LayoutInflater.from(context).inflate(R.layout.chat_view_zaizai_widget, this, true)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    LayoutInflater.from(context).inflate(R.layout.chat_view_zaizai_widget, this, true)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    LayoutInflater.from(context).inflate(R.layout.chat_view_zaizai_widget, this, true)
  }

  /**
   * Example: down at (100,100), then a move to (104,107) gives deltaY 7 > 5, so onDragStart fires,
   * followed by onDrag(4,7).
   */
  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    when (ev.action) {
      MotionEvent.ACTION_DOWN -> {
        isDragging = false
        downX = ev.rawX
        downY = ev.rawY
      }
      MotionEvent.ACTION_MOVE -> {
        deltaX = ev.rawX - downX
        deltaY = ev.rawY - downY
        if (isDragging) {
          notifyDrag(deltaX, deltaY)
          // Once dragging, each move is consumed and never dispatched to children.
          return true
        }
        if (Math.abs(deltaX) > dragThreshold || Math.abs(deltaY) > dragThreshold) {
          isDragging = true
          listeners.forEach {
            it.onDragStart()
          }
          notifyDrag(deltaX, deltaY)
        }
      }
      // The release that ends a drag is swallowed, so children do not receive it.
      MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
        if (isDragging) {
          listeners.forEach {
            it.onDragEnd()
          }
          isDragging = false
          return true
        }
      }
    }
    // Taps and moves under the threshold fall through to normal dispatch.
    return if (isDragging) {
      true
    } else super.dispatchTouchEvent(ev)
  }

  fun addFloatViewMoveListener(listener: FloatViewMoveListener) {
    listeners.add(listener)
  }

  /**
   * A scaleX of -1 flips each view horizontally about its pivot.
   */
  fun setImageMirrored(mirrored: Boolean) {
    val x = if (mirrored) -1f else 1f
    layoutTKContainer.scaleX = x
    zaizaiLottie.scaleX = x
    imageLow.scaleX = x
    imageLowBuddy.scaleX = x
  }

  fun notifyDrag(dx: Float, dy: Float) {
    listeners.forEach {
      it.onDrag(dx, dy)
    }
  }

  fun hide() {
    visibility = View.INVISIBLE
  }

  override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
    return interceptTouchEvent || super.onInterceptTouchEvent(ev)
  }

  fun destroy() {
    tkManager?.onDestroy()
  }

  fun removeFloatViewMoveListener(listener: FloatViewMoveListener) {
    listeners.remove(listener)
  }

  fun show() {
    visibility = View.VISIBLE
  }

  /**
   * Data sent before createView succeeds, or after teardown, is dropped without any retry.
   */
  fun updateContainerData(newData: String){
    if (tkContainerReady) {
      tkContainerView?.setData(newData)
      ImLogger.info("ZaiZaiWidgetFrameLayout", "updateTKContainerData:$newData")
    }
  }

  fun updateZaizaiStatus(info: ZaizaiImExtraInfo, sourceStr: String, isLowMode: Boolean) {
    ImLogger.info("ZaiZaiWidgetFrameLayout", "zaizai status:$sourceStr")
    // The incubate case hides both static images, but the growth branch below can make them
    // visible again in the same call.
    if (info.incubate != null) {
      imageLow.visibility = View.GONE
      imageLowBuddy.visibility = View.GONE
      zaizaiLottie.visibility = View.VISIBLE
      zaizaiLottie.cancelLottieAnimation()
      zaizaiLottie.setFailureListener {
        ImLogger.error("TAG", "play lottie error:${info.incubate.effectUrl}")
      }
      zaizaiLottie.setAnimationFromUrl(info.incubate.effectUrl)
      zaizaiLottie.playLottieAnimation()
    } else {
      zaizaiLottie.cancelLottieAnimation()
      zaizaiLottie.visibility = View.GONE
    }


    // The dynamic container is used only when growth is present, the context is an Activity, low
    // mode is off and status is not 3.
    if (info.growth != null && context is Activity && !isLowMode && info.growth.status != 3) {
      imageLow.visibility = View.GONE
      imageLowBuddy.visibility = View.GONE
      // An existing container is reused and only receives the new string.
      if (tkContainerView != null) {
        tkContainerView?.setData(sourceStr)
      } else {
        // The manager is kept after a failed container creation, so a later call reuses it to
        // obtain a new container.
        if (tkManager == null)
          tkManager = ElveLiaManagerBuilder(
            context as Activity,
            null,
            "IMVHuoZaiZai",
            "imv"
          )
            .debug(false)
            .option(-1).build()
        val options = TKLoadOptions()
        options.light = 2
        options.enabled = true
        tkContainerView = tkManager?.obtainViewContainer(options, 15000L, null, null, "main")
        // Clears any previous content before adding the new 100x100 dp container.
        layoutTKContainer.removeAllViews()
        if (tkContainerView != null) {
          val width = 100.dpToPxRoundedInt()
          val height = 100.dpToPxRoundedInt()
          layoutTKContainer.addView(
            tkContainerView,
            LayoutParams(
              width,
              height
            )
          )
        }
        tkContainerView?.createView(object : ElveLiaContainerWrapView.ICreateViewListener {
          override fun onSuccess() {
            tkContainerView?.setData(sourceStr)
            tkContainerReady = true
          }

          // Nulling the container makes the next status update attempt creation again, while
          // tkContainerReady stays false.
          override fun onFailed(ex: Throwable?, info: CreateViewInfo?) {
            tkContainerView = null
          }

          override fun onListenerCancel() {
          }
        })
      }
    } else {
      // Every other case tears down the manager and container, so a later return to the dynamic
      // path builds them from scratch.
      tkManager?.onDestroy()
      tkManager = null
      tkContainerView = null
      layoutTKContainer.removeAllViews()
      tkContainerReady = false
      // Static images appear only for growth in low mode or with status 3.
      if (info.growth != null && context is Activity && (isLowMode||info.growth.status == 3)) {
        imageLow.visibility = View.VISIBLE
        imageLow.bindUrl(info.growth.statusImage)
        imageLowBuddy.visibility = View.VISIBLE
        imageLowBuddy.bindUrl(info.growth.petImage)
        // Status picks the buddy image's top margin (56, 62 or 60 dp); any other status keeps the
        // previous margin.
        when (info.growth.status) {
          1 -> {
            val marginParams = imageLowBuddy.layoutParams
            if (marginParams is MarginLayoutParams) {
              marginParams.topMargin = 56.dpToPxRoundedInt()
            }
          }
          2 -> {
            val marginParams = imageLowBuddy.layoutParams
            if (marginParams is MarginLayoutParams) {
              marginParams.topMargin = 62.dpToPxRoundedInt()
            }
          }
          3 -> {
            val marginParams = imageLowBuddy.layoutParams
            if (marginParams is MarginLayoutParams) {
              marginParams.topMargin = 60.dpToPxRoundedInt()
            }
          }
        }

      }
    }

    // Level maps to a stage name with unknown values reported as "egg", and status maps to a
    // health name with unknown values reported as an empty string.
    if (info.growth != null) {
      val bundle = Bundle()
      bundle.putString("zaizai_growth_stage", when (info.growth.level) {
        1 -> "childhood"
        2 -> "youth"
        3 -> "adult"
        else -> "egg"
      })
      bundle.putString("zaizai_health_status", when (info.growth.status) {
        1 -> "light"
        2 -> "gray"
        3 -> "sick"
        else -> ""
      })
      KanasReporter.reportElementShowWithBundle("ZAIZAI_PENDANT", bundle)
    }

    // When both incubate and growth are present, two separate show events are reported.
    if (info.incubate != null) {
      val bundle = Bundle()
      bundle.putString("zaizai_growth_stage", "egg")
      bundle.putString("zaizai_health_status", if (info.incubate.light) {
        "light"
      } else {
        "gray"
      })
      KanasReporter.reportElementShowWithBundle("ZAIZAI_PENDANT", bundle)
    }

  }

  /**
   * Callbacks arrive in the order start, any number of drags with cumulative offsets, then end.
   */
  interface FloatViewMoveListener {
    fun onDragStart()
    fun onDrag(x: Float, y: Float)
    fun onDragEnd()
  }
}
