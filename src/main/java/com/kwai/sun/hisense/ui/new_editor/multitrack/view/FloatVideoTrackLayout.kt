/*
 * Shows a row of thumbnail images copied from a list of VideoItemFrameView items and lets the user
 * drag one of them sideways to a new slot. enableLongPressExchange records the source index and
 * the layout's window x, then builds one image per item and animates the row so the picked image
 * sits at the given offset. While a drag view exists, every touch move goes through
 * processExchanged. That step slides neighbours by one thumbnail width, scrolls or shifts the row
 * near the screen edges, and tracks the target index. On up or cancel the overlay empties itself
 * and reports the start and target indices to the listener; isAnimating, shared by both animation
 * helpers, holds off edge shifts and swaps until the running animator ends or is cancelled.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.util6.CollectionUtils2
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.muxer.video.VideoFrameTrack
import display.ScreenUtils
import kotlin.math.abs

class FloatVideoTrackLayout : FrameLayout {

    /**
     * Must be set before a drag ends, because onTouchEvent dereferences it with !!.
     */
    private var listener: OnTrackChangedListener? = null
    private var animatorSet: AnimatorSet? = null
    private var lastTouchX = 0f
    /**
     * Non-null from createImageViews finding the source image until up or cancel; while set, this
     * layout consumes touches and draws this view above the others.
     */
    private var dragView: View? = null
    private var startIndex: Int = 0
    /**
     * -1 means no target has been chosen yet; a swap-free move then falls back to startIndex, and
     * an up with no move reports -1.
     */
    private var currentIndex: Int = 0
    val screenWidth = ScreenUtils.getScreenShortSide()
    /**
     * Layout's left edge in window coordinates, compared with screenWidth to measure the room left
     * on screen; it is reset to a quarter screen width after asking the listener to scroll.
     */
    private var offsetX = 0f
    private var isAnimating = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)


    fun setOnTrackChangedListener(listener: OnTrackChangedListener) {
        this.listener = listener
    }

    /**
     * Entry point for a drag: must run before touches so that dragView, startIndex and offsetX are
     * set.
     */
    fun enableLongPressExchange(
        videoFrameTracks: List<VideoItemFrameView>,
        sourceIndex: Int,
        offset: Float
    ) {
        startIndex = sourceIndex
        currentIndex = -1
        val arr = IntArray(2)
        getLocationInWindow(arr)
        offsetX = arr[0].toFloat()
        createImageViews(videoFrameTracks, sourceIndex, offset)
    }

    fun createImageViews(
        trackList: List<VideoItemFrameView>,
        sourceIndex: Int,
        distance: Float
    ) {
        // With no items, dragView stays null, so touches fall through to the superclass.
        if (CollectionUtils2.isListEmpty(trackList)) {
            return
        }
        for ((index, vfv) in trackList.withIndex()) {
            val imageView =
                addItemView(index, vfv.getFirstBitmap(), vfv.getThumbnailItemWidth(), vfv.getThumbnailItemHeight())
            imageView.x = vfv.x
            if (index == sourceIndex) {
                dragView = imageView
            }
        }

        doAnimation(sourceIndex, distance)
    }

    fun addItemView(
        index: Int,
        bitmap: Bitmap?,
        width: Int,
        height: Int
    ): View {
        val imageView = ImageView(context)
        addView(imageView, ViewGroup.LayoutParams(width, height))
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        if (null != bitmap) {
            imageView.setImageBitmap(bitmap)
        } else {
            imageView.setImageResource(R.drawable.bg_gif_default)
        }
        // Tag keeps the item's original position; children are never reordered, so child index and
        // tag stay equal.
        imageView.tag = index
        return imageView
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (null != dragView) {
            when (event.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Views are removed before the listener hears the result, so the overlay is
                    // empty whatever the listener does.
                    removeAllViews()
                    listener!!.onTackChangedEnd(startIndex, currentIndex)
                    lastTouchX = 0f
                    cancelAnimator()
                    dragView = null
                }
                MotionEvent.ACTION_DOWN -> {
                    lastTouchX = event.x
                    // On down, the dragged image's left edge jumps to the finger.
                    dragView!!.x = lastTouchX
                }
                MotionEvent.ACTION_MOVE -> {
                    val x = event.x
                    val offset = x - lastTouchX
                    // The sign of offset gives the drag direction: positive means the finger moved
                    // right.
                    processExchanged(x, offset)
                    lastTouchX = x
                }
                else -> {

                }
            }

            // After up or cancel dragView is null, so this returns false.
            return null != dragView
        }
        return super.onTouchEvent(event)
    }

    // Moves the dragged view to the touch point and works out the index it would land on.
    fun processExchanged(x: Float, offsetX: Float): Boolean {
        // Centres the dragged image on the finger.
        dragView!!.x = x - VideoFrameTrack.THUMB_WIDTH / 2
        // Room from the dragged image's left edge to the screen's right edge, in window
        // coordinates.
        var distance = screenWidth - dragView!!.x - this.offsetX
        if (distance < VideoFrameTrack.THUMB_WIDTH) {
            run edgeCheck@{
                val view = getLastView()
                if (null != view && !isAnimating) {
                    distance = screenWidth - view.x - this.offsetX
                    if (distance < VideoFrameTrack.THUMB_WIDTH) {

                        // Example: offsetX 600 and screenWidth 1080 give 600 - 270 = 330, so the
                        // listener scrolls by 330 and the layout is then taken to sit at 270.
                        val scrollTo = (this.offsetX - screenWidth / 4).toInt()
                        if (scrollTo > 0 && null != listener) {
                            listener!!.scrollTrack(scrollTo, true)
                            this.offsetX = (screenWidth / 4).toFloat()
                            return@edgeCheck
                        }

                        // With n children, animateTranslateX puts the n-1 others at dragX - (n-1)W
                        // up to dragX - W, so the last one ends one width left of the dragged
                        // image.
                        distance = dragView!!.x - (childCount - 1) * VideoFrameTrack.THUMB_WIDTH
                        animateTranslateX(distance)
                        return@edgeCheck
                    }
                }


                // If the last image still has room, a row pushed right of 0 is pulled back to
                // start at 0.
                if (!isAnimating) {
                    val view2 = getFirstView()
                    if (null != view2
                        && view2.x > 0f
                        && this.offsetX > 0f
                    ) {
                        animateTranslateX(0f)
                    }
                }
            }
            currentIndex = childCount - 1
        } else if (dragView!!.x + this.offsetX < 0) {
            // Dragged image is off the screen's left edge: the first other image is placed one
            // width to its right.
            val view = getFirstView()
            if (null != view && !isAnimating
                && view.x + this.offsetX < 0
            ) {
                distance = dragView!!.x + VideoFrameTrack.THUMB_WIDTH
                animateTranslateX(distance)
            }
            currentIndex = 0
        } else if (dragView!!.x < 0) {
            // Dragged image is left of the layout's origin but still on screen.
            val view = getFirstView()
            if (null != view && !isAnimating) {
                if (view.x < 0) {
                    val needAdd = dragView!!.x + VideoFrameTrack.THUMB_WIDTH
                    animateTranslateX(needAdd)
                } else if (this.offsetX + view.x + 2 * VideoFrameTrack.THUMB_WIDTH < screenWidth) {
                    // Moves the row so the first other image starts two thumbnail widths before
                    // the screen's right edge.
                    animateTranslateX(screenWidth - this.offsetX - 2 * VideoFrameTrack.THUMB_WIDTH)
                }
            }
            currentIndex = 0
        } else {
            var changed = false
            // Takes the first other image whose x is within half a thumbnail width of the dragged
            // image; no swap happens while animating.
            for (index in 0 until childCount) {
                val view = getChildAt(index)
                if (!isAnimating && view != dragView && abs(view.x - dragView!!.x) <= VideoFrameTrack.THUMB_WIDTH / 2) {
                    currentIndex = index
                    changed = true
                    break
                }
            }
            if (changed) {
                val updateTouchingView = this.getChildAt(currentIndex)
                // Here offsetX is the movement parameter, not the field: moving right slides the
                // touched image one width left into the vacated slot.
                if (offsetX > 0) {
                    updateTouchingView.x = updateTouchingView.x - VideoFrameTrack.THUMB_WIDTH
                    // Example: start 3, an earlier left drag touched child 1; moving right over it
                    // again returns it and makes the target 2.
                    if (startIndex > currentIndex) {
                        currentIndex++
                    }
                } else {
                    updateTouchingView.x = updateTouchingView.x + VideoFrameTrack.THUMB_WIDTH
                    if (startIndex < currentIndex) {
                        currentIndex--
                    }
                }
            } else {
                if (-1 == currentIndex) {
                    currentIndex = startIndex
                }
            }
        }

        return currentIndex >= 0
    }

    /**
     * Skips the dragged image; getChildAt gives null when the index is out of range.
     */
    fun getFirstView(): View? {
        var view = getChildAt(0)
        if (view === dragView) {
            view = getChildAt(1)
        }
        return view
    }

    fun getLastView(): View? {
        var view = getChildAt(childCount - 1)
        if (view === dragView) {
            view = getChildAt(childCount - 2)
        }
        return view
    }

    /**
     * Example with sourceIndex 2, distance 300 and width 100: child 2 goes to 300, 3 to 400, 1 to
     * 200, 0 to 100.
     */
    fun doAnimation(sourceIndex: Int, distance: Float) {
        cancelAnimator()
        animatorSet = AnimatorSet()
        animatorSet!!.duration = 50
        isAnimating = true
        val listAnim: MutableList<Animator> = ArrayList()

        var needScroll = 0f
        for (index in sourceIndex until childCount) {
            val view = getChildAt(index)
            val translation = ObjectAnimator.ofFloat(
                view, "TranslationX",
                view.x, distance + needScroll
            )
            listAnim.add(translation)
            needScroll += VideoFrameTrack.THUMB_WIDTH
        }

        needScroll = 0f
        for (index in sourceIndex downTo 0) {
            val view = getChildAt(index)
            if (index != sourceIndex) {
                val translation = ObjectAnimator.ofFloat(
                    view, "TranslationX",
                    view.x, distance - needScroll
                )
                listAnim.add(translation)
            }

            // The width is added for the source too, so the item just before it lands one width
            // left of distance.
            needScroll += VideoFrameTrack.THUMB_WIDTH
        }

        animatorSet!!.playTogether(listAnim)
        // Clears isAnimating on end or cancel so processExchanged may start new shifts.
        animatorSet!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                setAnim(false)
            }

            override fun onAnimationCancel(animation: Animator) {
                setAnim(false)
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })

        animatorSet!!.start()
    }


    fun cancelAnimator() {
        if (null != animatorSet) {
            // Cancel fires onAnimationCancel, which resets isAnimating before a new set starts.
            animatorSet!!.cancel()
            animatorSet = null
        }
    }

    // Draws the dragged view last so it stays on top of the others.
    override fun getChildDrawingOrder(childCount: Int, drawIndex: Int): Int {
        if (dragView != null) {
            // Swaps the dragged image's draw slot with the last slot.
            val dragIndex = indexOfChild(dragView)
            if (drawIndex == childCount - 1) {
                return dragIndex
            }
            if (drawIndex == dragIndex) {
                return childCount - 1
            }
        }

        return drawIndex
    }

    fun setAnim(anim: Boolean) {
        isAnimating = anim
    }

    /**
     * Lines up every image except the dragged one in child order, starting at offsetX and spaced
     * one thumbnail width apart, over 200 ms.
     */
    fun animateTranslateX(offsetX: Float) {
        cancelAnimator()
        isAnimating = true
        animatorSet = AnimatorSet()
        animatorSet!!.duration = 200
        val listAnim: MutableList<Animator> = ArrayList()
        var scrollDx = 0
        for (index in 0 until childCount) {
            val view = getChildAt(index)
            if (view == dragView) continue
            val trans = offsetX + scrollDx
            val translation = ObjectAnimator.ofFloat(
                view, "TranslationX",
                view.x, trans
            )
            listAnim.add(translation)
            scrollDx += VideoFrameTrack.THUMB_WIDTH
        }
        animatorSet!!.playTogether(listAnim)
        animatorSet!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                setAnim(false)
            }

            override fun onAnimationCancel(animation: Animator) {
                setAnim(false)
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })

        animatorSet!!.start()
    }


    interface OnTrackChangedListener {
        /**
         * Asks the host to scroll by x pixels; called only from the right-edge case when the
         * computed scroll is positive.
         */
        fun scrollTrack(x: Int, blocking: Boolean)

        fun onTackChangedEnd(startIndex: Int, currentIndex: Int)
    }

}
