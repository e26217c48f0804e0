/*
 * Runs a stack of swipeable cards in a RecyclerView: only the card at adapter position 0 can be
 * swiped, and while it is dragged it follows the finger and tilts while the cards beneath grow and
 * rise toward its place. When a swipe completes, C removes that card's item from the caller's
 * list, refreshes the adapter and reports the item and a direction to the listener.
 * rejectDirection links m and c: while it holds a value other than SWIPE_NONE, m returns 1f, and c
 * reports it through onRejected, clears it and wobbles the card with startResetAnimation.
 */
package duet.matchcard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.graphics.Canvas
import android.view.View

import androidx.recyclerview.widget.KwaiItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.zalmevik.features.ktv.duet.module.match.ui.slide.DuetMatchCardOnSlideListener
import com.zalmevik.features.ktv.duet.module.match.ui.slide.DuetMatchCardSlideLayoutManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

/**
 * adapter and items belong to the caller: C removes from items and refreshes adapter, and v reads
 * items by layout position, so the list order must match the order the cards are laid out in.
 */
class DuetMatchCardTouchCallback<T> (
    private val adapter: RecyclerView.Adapter<*>?,
    private val items: MutableList<T>?,
    private var listener: DuetMatchCardOnSlideListener<T>?
): KwaiItemTouchHelper.h_2() {

    /**
     * Starts at SWIPE_NONE and c sets it back to SWIPE_NONE after handling it; m and c treat any
     * other value as a pending rejection.
     */
    private var rejectDirection = SWIPE_NONE

    override fun B(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // When the PatchProxy check returns true the method stops before running its own body; the
        // same early return opens the other overrides and helpers.
        if (PatchProxy.isSupport(DuetMatchCardTouchCallback::class.java) &&
            PatchProxy.applyVoidTwoRefs(viewHolder, actionState, this, DuetMatchCardTouchCallback::class.java, "4")
        ) {
            return
        }
        super.B(viewHolder, actionState)
    }

    fun startResetAnimation(view: View) {
        if (PatchProxy.applyVoidOneRefs(view, this, DuetMatchCardTouchCallback::class.java, "7")) {
            return
        }
        // Wobbles the card: rotation goes 0 → -1 → 0 → 1 → 0 degrees in 140 ms, and repeatCount 2
        // plays it three times, about 420 ms in all.
        val animatorRotate = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("rotation",
                0F, -0.3f, -0.6f, -1f, -0.6f, -0.3f,
                0F, 0.3f, 0.6f, 1f, 0.6f, 0.3f,
                0F
            )
        ).setDuration(140L)
        animatorRotate.repeatCount = 2
        animatorRotate.addListener(ResetAnimatorListener())
        animatorRotate.start()
        // The running animator is stored as the view's tag, replacing whatever tag the view held
        // before.
        view.tag = animatorRotate
    }

    // Removes the swiped card from the data and notifies the listener
    @SuppressLint("NotifyDataSetChanged")
    override fun C(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        if (PatchProxy.isSupport(DuetMatchCardTouchCallback::class.java) &&
            PatchProxy.applyVoidTwoRefs(viewHolder, direction, this, DuetMatchCardTouchCallback::class.java, "3")
        ) {
            return
        }
        // The card's touch listener is cleared so the removed card stops handling touches.
        val v = viewHolder.itemView
        v.setOnTouchListener(null)
        val layoutPosition = viewHolder.layoutPosition
        // The item is removed at the card's layout position; with items null nothing is removed
        // and removedItem is null.
        val removedItem = items?.removeAt(layoutPosition)
        adapter?.notifyDataSetChanged()
        listener?.let {
            // Direction 4 is passed on as 1 and any other value as 4, so a swipe reported with 8
            // reaches onSlided as 4.
            val realDirection = if (direction == 4) 1 else 4
            it.onSlided(viewHolder, removedItem as T, realDirection)
            // onClear follows onSlided only when the adapter has no items left after this removal,
            // and only while a listener is set.
            if (adapter?.itemCount == 0) {
                listener?.onClear()
            }
        }
    }

    // Resets the card's transform once the interaction is over
    override fun c(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        if (PatchProxy.applyVoidTwoRefs(recyclerView, viewHolder, this, DuetMatchCardTouchCallback::class.java, "6")) {
            return
        }
        // Translation and rotation are zeroed before any pending rejection is handled, so the
        // wobble starts from the card's rest position.
        viewHolder.itemView.translationX = 0f
        viewHolder.itemView.translationY = 0f
        viewHolder.itemView.rotation = 0f
        if (rejectDirection != SWIPE_NONE) {
            listener?.onRejected(rejectDirection)
            rejectDirection = SWIPE_NONE
            val v = viewHolder.itemView
            startResetAnimation(v)
        }
    }

    // Only the top card can be swiped, and only with the slide layout manager
    override fun k(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val proxyResult = PatchProxy.applyTwoRefs(recyclerView, viewHolder, this, DuetMatchCardTouchCallback::class.java, "1")
        if (proxyResult != PatchProxyResult::class.java) {
            return (proxyResult as Number).toInt()
        }
        // Drag flags are always 0; swipe flags are 15 under DuetMatchCardSlideLayoutManager and 0
        // under any other layout manager.
        if (viewHolder.adapterPosition != 0) return 0
        val dragFlags = 0
        val swipeFlags = if (recyclerView.layoutManager is DuetMatchCardSlideLayoutManager) {
            15
        } else {
            0
        }
        return KwaiItemTouchHelper.h_2.u(dragFlags, swipeFlags)
    }

    /**
     * Pixel distance that counts as a full drag: 30% of the RecyclerView width, e.g. 324 px on a
     * list 1080 px wide. v divides dX by it to get the drag ratio.
     */
    fun swipeThresholdPx(recyclerView: RecyclerView): Float {
        val proxyResult = PatchProxy.applyOneRefs(recyclerView, this, DuetMatchCardTouchCallback::class.java, "8")
        if (proxyResult != PatchProxyResult::class.java) {
            return (proxyResult as Number).toFloat()
        }
        return recyclerView.width * SWIPE_THRESHOLD_RATIO
    }

    override fun m(viewHolder: RecyclerView.ViewHolder): Float {
        val proxyResult = PatchProxy.applyOneRefs(viewHolder, this, DuetMatchCardTouchCallback::class.java, "9")
        if (proxyResult != PatchProxyResult::class.java) {
            return (proxyResult as Number).toFloat()
        }
        // While a rejection is pending the method returns 1f; otherwise it returns the same 0.3
        // width fraction that swipeThresholdPx uses.
        return if (rejectDirection != SWIPE_NONE) {
            1f
        } else {
            SWIPE_THRESHOLD_RATIO
        }
    }

    override fun z(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val proxyResult = PatchProxy.applyThreeRefs(recyclerView, viewHolder, target, this, DuetMatchCardTouchCallback::class.java, "2")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        return false
    }

    override fun l(value: Float): Float {
        return Float.MAX_VALUE
    }

    override fun r(): Boolean {
        return true
    }

    override fun s(): Boolean {
        return false
    }

    // Moves, rotates and rescales the card stack while the top card is dragged
    override fun v(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (PatchProxy.isSupport(DuetMatchCardTouchCallback::class.java) && PatchProxy.applyVoid(
                arrayOf(
                    canvas,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                ), this, DuetMatchCardTouchCallback::class.java, "5"
            )
        ) {
            return
        }
        // The dragged card follows the finger exactly on both axes.
        val v = viewHolder.itemView
        v.translationX = dX
        v.translationY = dY
        if (actionState == 1 ||
            actionState == 2
        ) {
            // 计算当前滑动比例
            val swipeRatio = dX / swipeThresholdPx(recyclerView)
            // Clamped to [-1, 1]: with a 324 px threshold, dX = 162 gives 0.5 and a 7.5° tilt,
            // while dX = -500 clamps to -1 and -15°.
            val ratio = when {
                swipeRatio > 1f -> 1f
                swipeRatio < -1f -> -1f
                else -> swipeRatio
            }
            v.rotation = 15f * ratio
            val c = recyclerView.childCount
            //重点是i=childCount-2
            //倒数第二个，也就是最上面的一个,下面一个(i=childCount-2)
            val begin: Int = if (c > 2) 1 else 0
            // end = c - 1 leaves out the last child, the dragged top card; with more than two
            // children child 0 is skipped too, so c = 4 scales children 1 and 2 at depths 2 and 1.
            val end: Int = c - 1
            for (i in begin until end) {
                val mEndScaleMultiplier = 0.1f
                val mYDeltaPixels = SlideConstants.CARD_TRANSLATE_Y
                // 缩放层叠间距 depth
                val d = c - i - 1
                val child = recyclerView.getChildAt(i)
                // 被覆盖层 隐藏遮罩
                if (i == begin) {
                    // If no holder is at layout position 1, this return leaves the whole method,
                    // so that frame gets no scaling and no onSliding call.
                    val nextViewHolder =
                        recyclerView.findViewHolderForLayoutPosition(1) ?: return
                    val nextView = nextViewHolder.itemView
                    val viewForeground =
                        nextView.findViewById<View>(R.id.v_duet_match_card_foreground)
                    viewForeground?.let {
                        it.visibility = View.INVISIBLE
                    }
                }
                // A card grows by 0.1 per unit of |ratio|, so at |ratio| = 1 a card at depth d
                // takes the scale and offset of depth d - 1; e.g. d = 1 and ratio 0.5 give scale
                // 0.95 and translationY 0.5 × CARD_TRANSLATE_Y.
                val reduceRatio = 1 - mEndScaleMultiplier * d + mEndScaleMultiplier * Math.abs(ratio)
                child.scaleX = reduceRatio
                child.scaleY = reduceRatio
                child.translationY =
                    (d - Math.abs(ratio)) * mYDeltaPixels
            }
            // 更新ui数据
            if (listener == null || viewHolder.layoutPosition >= (items?.size ?: 0)) return
            // The item is read at the dragged card's layout position, the same index C removes at.
            val dataItem = items?.get(viewHolder.layoutPosition)
            if (ratio != 0f) {
                // A left drag (negative ratio) is reported as direction 4 and a right drag as 8; a
                // ratio of exactly 0 is reported as 1 below.
                val realDirection = if (ratio < 0) 4 else 8
                listener?.onSliding(viewHolder, dataItem as T, ratio, realDirection)
            } else {
                listener?.onSliding(viewHolder, dataItem as T, ratio, 1)
                // 回退
                if (c > 1) {
                    // Back at ratio 0, the card at adapter position 1 gets its foreground shown
                    // and its alpha set to 1; if no holder is at that position the method ends
                    // here.
                    val nextHolder = recyclerView.findViewHolderForAdapterPosition(1) ?: return
                    val nextView = nextHolder.itemView
                    val viewForeground =
                        nextView.findViewById<View>(R.id.v_duet_match_card_foreground)
                    viewForeground?.let {
                        it.visibility = View.VISIBLE
                    }
                    nextView.alpha = 1f
                }
            }
        }
    }

    companion object {
        /**
         * Fraction of the RecyclerView width used both as the swipe threshold and, through
         * swipeThresholdPx, as the divisor for the drag ratio in v.
         */
        const val SWIPE_THRESHOLD_RATIO = 0.3f
        const val INVALID_POSITION = -1

        /**
         * Value of rejectDirection meaning no rejection is pending.
         */
        const val SWIPE_NONE = 0
        const val SWIPE_RIGHT = 1
        const val SWIPE_LEFT = 2
        const val SWIPE_UP = 3
    }

    /**
     * On end or cancel, strips every listener from the animator, itself included; the animator
     * stays in the view's tag.
     */
    class ResetAnimatorListener : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
            if (PatchProxy.applyVoidOneRefs(animation, this, ResetAnimatorListener::class.java, "1")) {
                return
            }
            animation.removeAllListeners()
        }

        override fun onAnimationEnd(animation: Animator) {
            if (PatchProxy.applyVoidOneRefs(animation, this, ResetAnimatorListener::class.java, "2")) {
                return
            }
            animation.removeAllListeners()
       }
    }
}
