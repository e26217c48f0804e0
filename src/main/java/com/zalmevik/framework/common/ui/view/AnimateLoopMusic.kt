/*
 * Cycles a list of strings through stacked TextViews, sliding each new line up while the previous
 * one fades out. setTexts or replaceTexts loads the list and shows a first line. startLoop posts a
 * delayed tick to LoopHandler, and each tick calls advanceAnimation and posts the next tick while
 * the hosting activity is alive. showText takes a TextView from viewPool or inflates one, and
 * recycleView puts finished views back. stopLoop clears looping and drops pending ticks.
 */
package com.zalmevik.framework.common.ui.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import display.ScreenUtils
import java.lang.ref.WeakReference

class AnimateLoopMusic @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

  /**
   * Index of the next string to show; it wraps to zero after the last one.
   */
  private var textIndex = 0

  /**
   * Set by startLoop and cleared by stopLoop; startLoop throws while it is true.
   */
  var looping = false
  private val fadeDuration = 500L
  private val loopInterval = 2500L
  /**
   * Distance the incoming line slides, taken from this view's height in onSizeChanged. It stays 0
   * until the first size change, so ticks before that only fade.
   */
  private var slideHeight = 0f
  /**
   * Height given to each line's layout params; it is 0 in the layout editor, where the screen
   * helper is not called.
   */
  private val itemHeightPx =
      if (isInEditMode) 0 else ScreenUtils.dpToPx(14f)

  /**
   * Starts with one empty string, so showText has something to show before setTexts is called.
   */
  private val texts = arrayListOf("")
  private var showIcon = true
  /**
   * Layout rule passed to addRule for each new line; showText updates it.
   */
  private var mode = ABOVE or CENTER_VERTICAL
  /**
   * Three views are inflated up front. showIcon is already true at this point, so these views keep
   * their icon until setTexts clears it.
   */
  private val viewPool =  mutableListOf(createTextView(), createTextView(), createTextView())
  /**
   * Created on first use, so no handler exists until a tick is sent or stopLoop runs.
   */
  private val loopHandlerLazy: Lazy<LoopHandler> = lazy { createHandler(this) }
  private val loopHandler: LoopHandler
    get() {
      val result = PatchProxy.apply(null, this, AnimateLoopMusic::class.java, "1")
      if (result != PatchProxyResult::class.java) {
        return result as LoopHandler
      }
      return loopHandlerLazy.value
    }


  @SuppressLint("SetTextI18n")
  private fun showText(mode: Int = ABOVE or CENTER_VERTICAL) {
    if (PatchProxy.isSupport(AnimateLoopMusic::class.java) &&
        PatchProxy.applyVoidOneRefs(mode, this, AnimateLoopMusic::class.java, "6")
    ) return
    this.mode = mode
    if (texts.isEmpty()) return
    val view = if (viewPool.size > 0) {
      viewPool[0]
    } else {
      // When the pool is empty, a fresh view is inflated. In centered mode with icons on, it gets
      // the drawable on its left side.
      createTextView().apply {
        if (this@AnimateLoopMusic.mode == CENTER_IN_PARENT) {
          if (showIcon) {
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.duet_icon_feed_guide_waiting_list_old, 0, 0, 0)
          }
        }
      }
    }
    // A freshly inflated view is not in the pool, so this removal does nothing for it.
    viewPool.remove(view)

    // textIndex is not reset when the list changes. For example, after going from four texts to
    // two with textIndex 3, the else branch shows the last text.
    if (textIndex < texts.size) {
      view.text = texts[textIndex]
    } else {
      view.text = texts.lastOrNull() ?: ""
    }
    // texts is non-empty here, so the modulo never divides by zero.
    textIndex = (textIndex + 1) % texts.size
    view.layoutParams = LayoutParams(
        LayoutParams.WRAP_CONTENT,
        itemHeightPx,
    ).apply {
      addRule(this@AnimateLoopMusic.mode)
    }
    addView(view)
  }

  /**
   * True only when not already looping and there are at least two texts to alternate.
   */
  fun canLoop(): Boolean {
    val result = PatchProxy.apply(null, this, AnimateLoopMusic::class.java, "9")
    if (result != PatchProxyResult::class.java) {
      return result as Boolean
    }
    return !looping && texts.size > 1
  }

  /**
   * Inflated without being attached to this layout; with icons off, the compound drawables are
   * cleared.
   */
  fun createTextView(): TextView {
    val result = PatchProxy.apply(null, this, AnimateLoopMusic::class.java, "5")
    if (result != PatchProxyResult::class.java) {
      return result as TextView
    }
    val view =
        LayoutInflater.from(context).inflate(
            R.layout.duet_view_import_entrance_music_item,
            this,
            false
        ) as TextView
    if (!showIcon) {
      view.setCompoundDrawables(
          null,
          null,
          null,
          null
      )
    }
    return view
  }

  /**
   * Affects views inflated after this call and the pool views that setTexts clears; views already
   * on screen keep their icon.
   */
  fun disableIcon() {
    showIcon = false
  }

  fun setTexts(list: List<String>) {
    if (PatchProxy.applyVoidOneRefs(
            list,
            this,
            AnimateLoopMusic::class.java,
            "2"
        )
    ) {
      return
    }
    // Replaces the list, removes every shown child and shows the line at textIndex aligned to the
    // parent's top.
    texts.clear()
    texts.addAll(list)
    removeAllViews()
    if (!showIcon) {
      viewPool.forEach { view ->
        view.setCompoundDrawables(
            null,
            null,
            null,
            null
        )
      }
    }
    showText(ALIGN_PARENT_TOP)
  }

  fun replaceTexts(list: List<String>) {
    if (PatchProxy.applyVoidOneRefs(
            list,
            this,
            AnimateLoopMusic::class.java,
            "3"
        )
    ) {
      return
    }
    texts.clear()
    texts.addAll(list)
    // The pool is emptied first, so the icon clearing below finds no views. showText then inflates
    // a new view in centered mode, adding the icon when icons are enabled.
    viewPool.clear()
    removeAllViews()
    if (!showIcon) {
      viewPool.forEach { view ->
        view.setCompoundDrawables(
            null,
            null,
            null,
            null
        )
      }
    }
    showText(CENTER_IN_PARENT)
  }


  override fun onSizeChanged(
    w: Int,
    h: Int,
    oldw: Int,
    oldh: Int
  ) {
    if (PatchProxy.isSupport(AnimateLoopMusic::class.java) && PatchProxy.applyVoidFourRefs(
            w,
            h,
            oldw,
            oldh,
            this,
            AnimateLoopMusic::class.java,
            "4"
        )
    ) return
    super.onSizeChanged(w, h, oldw, oldh)
    // Read by advanceAnimation as the slide distance.
    slideHeight = height.toFloat()
  }

  /**
   * Runs on the main looper and holds the view only through a weak reference, so queued ticks do
   * not keep the view reachable.
   */
  class LoopHandler() : Handler(Looper.getMainLooper()) {
    var musicRef: WeakReference<AnimateLoopMusic>? = null

    constructor(loopScrollAvatar: AnimateLoopMusic) : this() {
      musicRef = WeakReference(loopScrollAvatar)
    }

    override fun handleMessage(msg: Message) {
      if (PatchProxy.applyVoidOneRefs(
              msg,
              this,
              LoopHandler::class.java,
              "1"
          )
      ) return
      super.handleMessage(msg)
      // Once the view has been collected, the tick ends and no next tick is posted.
      val musicRef = musicRef?.get() ?: return
      val context = musicRef.context
      // Keep looping only while the hosting activity is alive
      if (context is ContextWrapper && context.baseContext is Activity &&
          (context.baseContext as Activity).isDestroyed.not()
      ) {
        // Each tick advances one line and queues the next, so the loop keeps itself going. A
        // destroyed or non-activity context ends the chain.
        musicRef.advanceAnimation()
        musicRef.sendDelayedTick()
      } else if (context is Activity && context.isDestroyed.not()) {
        musicRef.advanceAnimation()
        musicRef.sendDelayedTick()
      }
    }
  }


  private fun sendDelayedTick() {
    if (PatchProxy.applyVoid(
            null,
            this,
            AnimateLoopMusic::class.java,
            "8"
        )
    ) return
    // The delay is loopInterval plus fadeDuration, 2500 + 500 = 3000 ms, so each line rests about
    // 2500 ms after its 500 ms fade.
    loopHandler.sendEmptyMessageDelayed(12768, loopInterval + fadeDuration)
  }

  private fun advanceAnimation() {
    if (PatchProxy.applyVoid(
            null,
            this,
            AnimateLoopMusic::class.java,
            "7"
        )
    ) return
    // Centered mode carries over to later lines; any other mode falls back to the default rule.
    if (this.mode == CENTER_IN_PARENT) {
      showText(this.mode)
    } else {
      showText()
    }
    // After showText, child 1 is the line just added when one line was already showing. It starts
    // transparent and slideHeight below its place, then moves up while fading in; for example,
    // with a height of 40 px it travels from 40 px below to its place over 500 ms.
    getChildAt(1)?.apply {
      alpha = 0f
      translationY = slideHeight
      animate().translationYBy(-slideHeight).alpha(1f).apply {
        duration = fadeDuration
        start()
      }
    }

    // Child 0, the outgoing line, fades out over the same 500 ms and is then removed and returned
    // to the pool.
    getChildAt(0)?.let { inView ->
      inView.animate().alpha(0f).apply {
        duration = fadeDuration
        withEndAction {
          recycleView(inView, this@AnimateLoopMusic)
        }
        start()
      }
    }
  }

  fun startLoop() {
    if (PatchProxy.applyVoid(
            null,
            this,
            AnimateLoopMusic::class.java,
            "10"
        )
    ) return
    // Prevents two tick chains from running at once.
    if (looping) {
      throw Exception("startLoop cannot be called twice")
    }
    looping = true
    sendDelayedTick()
  }

  fun stopLoop() {
    if (PatchProxy.applyVoid(
            null,
            this,
            AnimateLoopMusic::class.java,
            "11"
        )
    ) return
    looping = false
    // Drops queued ticks; animations already running still finish and recycle their views.
    loopHandler.removeCallbacksAndMessages(null)
  }

  companion object {

    private fun createHandler(avatar: AnimateLoopMusic): LoopHandler {
      val result = PatchProxy.applyOneRefsWithListener(
          avatar,
          null,
          AnimateLoopMusic::class.java,
          "12"
      )
      if (result != PatchProxyResult::class.java) {
        return result as LoopHandler
      }
      val handler = LoopHandler(avatar)
      PatchProxy.onMethodExit(AnimateLoopMusic::class.java, "12")
      return handler
    }

    private fun recycleView(
      view: View,
      avatar: AnimateLoopMusic
    ) {
      if (PatchProxy.applyVoidTwoRefsWithListener(
              view,
              avatar,
              null,
              AnimateLoopMusic::class.java,
              "13"
          )
      ) return
      // Resets the view's drawing properties before it goes back to the pool for reuse.
      view.apply {
        clearAnimation()
        translationX = 0f
        scaleX = 1f
        scaleY = 1f
        alpha = 1f
      }
      avatar.removeView(view)
      avatar.viewPool.add(view as TextView)
      PatchProxy.onMethodExit(AnimateLoopMusic::class.java, "13")
    }
  }
}
