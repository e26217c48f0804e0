/*
 * Shows a row of head image views as children of a frame layout and expands at most one of them at
 * a time. addPlayerView creates each view, adds it as a child and records it, so its position in
 * mPlayerListView becomes the index that startPlaying and the click listener use. startPlaying
 * collapses whatever is current before expanding the chosen view, while stopCurrentPlayers and
 * resetPlayingState only collapse. setOnItemClickListener must run after the views are added,
 * because it attaches handlers only to views that exist at that moment.
 */
package com.kwai.sun.hisense.ui.view.funheadview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import com.kwai.sun.hisense.R
import java.lang.ref.WeakReference
import com.kwai.sun.hisense.util.util.DisplayUtils
import util.TagUtils
import viewext.onThrottleClick

open class FunHeadListLayout : FrameLayout {
    /**
     * Every added view in insertion order, held weakly, so an entry whose view is gone is skipped
     * by the loops below.
     */
    var mPlayerListView = ArrayList<WeakReference<FunHeadImageView>>()
    /**
     * Views expanded by startPlaying; stopCurrentPlayers collapses them and then empties this
     * list.
     */
    var mCurrentPlayerListView = ArrayList<WeakReference<FunHeadImageView>>()
    /**
     * Indices now expanded, checked by startPlaying so a repeated request for the same index does
     * nothing.
     */
    var mPlayingIndex = ArrayList<Int>()
    /**
     * Cleared by startPlaying and set again by resetPlayingState.
     */
    var playOutAll: Boolean = true
    var distance = DisplayUtils.dpToPx(10f)
    var mOnItemClickListener: OnItemClickListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    fun setPlayingAll(playOutAll: Boolean) {

    }

    fun addPlayerView(url: String, tag: String, layoutParams: LayoutParams) {
        val imageView = createImageView(url, tag, layoutParams)
        mPlayerListView.add(WeakReference<FunHeadImageView>(imageView))
    }

    fun stopCurrentPlayers() {
        mPlayingIndex.clear()
        for (it in mCurrentPlayerListView) {
            val player = it.get() ?: continue
            player.collapse()
        }
        mCurrentPlayerListView.clear()
    }

    /**
     * Drops all tracking and removes the child views; nothing is collapsed or cancelled first.
     */
    fun clearAll() {
        mPlayerListView.clear()
        mCurrentPlayerListView.clear()
        mPlayingIndex.clear()
        removeAllViews()
    }

    open fun createImageView(
        url: String,
        tag: String,
        layoutParams: LayoutParams
    ): FunHeadImageView {
        val imageView = FunHeadImageView(context)
        imageView.layoutParams = layoutParams
        imageView.tag = tag
        // An empty url falls back to a placeholder picked from the tag, and the view is left
        // without an image when the tag has no mapping.
        if (TextUtils.isEmpty(url)) {
            val resId = getPlaceholderResId(tag)
            if (resId != -1) {
                imageView.setImageResource(resId)
            }
        } else {
            imageView.loadHeadImage(url)
        }
        // The view becomes a child here, so callers only need to record it.
        addView(imageView)
        return imageView
    }

    fun getPlaceholderResId(tag: String): Int {
        // A tag parsed as 3 gives ic_sing_chains_4; only 1 to 7 map to a drawable, and every other
        // value yields -1.
        return when (TagUtils.parseInt(tag)) {
            1 -> R.drawable.ic_sing_chains_2
            2 -> R.drawable.ic_sing_chains_3
            3 -> R.drawable.ic_sing_chains_4
            4 -> R.drawable.ic_sing_chains_5
            5 -> R.drawable.ic_sing_chains_6
            6 -> R.drawable.ic_sing_chains_7
            7 -> R.drawable.ic_sing_chains_8
            else -> -1
        }
    }

    fun startPlaying(index: Int) {
        // With 5 views and index 2 not playing, the current views collapse, view 2 expands and is
        // recorded; an index at or past the size, or one already playing, changes nothing.
        if (index < mPlayerListView.size && !mPlayingIndex.contains(index)) {
            playOutAll = false
            stopCurrentPlayers()
            mPlayerListView[index].get()?.expand()
            mCurrentPlayerListView.add(mPlayerListView[index])
            mPlayingIndex.add(index)
        }
    }

    fun resetPlayingState() {
        // Skips only when already reset and a view is still current; otherwise marks the reset and
        // collapses the current views.
        if (playOutAll && mCurrentPlayerListView.size > 0) {
            return
        }
        playOutAll = true
        stopCurrentPlayers()
    }

    fun pauseAll() {
        for (item in mPlayerListView) {
            item.get()?.onReset()
        }
    }

    fun releaseAll() {
        for (item in mPlayerListView) {
            item.get()?.cancelAnimations()
        }
    }

    /**
     * Each handler captures its own list index and always passes null as the first argument.
     */
    open fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        onItemClickListener.also { this.mOnItemClickListener = it }
        mPlayerListView.forEachIndexed { index, item ->
            item.get()?.onThrottleClick {
                mOnItemClickListener?.onItemClick(null, index)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(any: Any?, index: Any)
    }
}
