/*
 * Lays out one head view per slice of a feed in a grid of up to eight, and highlights the head
 * whose slice covers the current playback time. bindFeedInfo hands the feed to the owned
 * SingChainsPlayer, whose callbacks reach PlayerEventListener. Its onDataPrepare rebuilds the
 * heads, the decoration and the click handlers, and its playIndex starts one head or resets them
 * all. updatePlaybackPosition feeds time in, and attaching to or detaching from the window resumes
 * or pauses the player.
 */
package com.zalmevik.features.feed.main.chains.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.ui.util.dpToPxRoundedInt
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.model.SingChainsSliceVO
import com.zalmevik.components.feed.common.view.funheadview.FunHeadImageView
import com.zalmevik.components.feed.common.view.funheadview.FunHeadListLayout
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.R
import feed.chains2.SingChainsHelper

class SingChainsHeadView : FunHeadListLayout {
    companion object {
        @JvmField
        val DEFAULT_HEIGHT = (208 - 24).dpToPxRoundedInt()

        /**
         * State codes the player sends: START shows the view and pauses every head, PAUSE resets
         * play state and END releases every head.
         */
        const val STATE_START = 1
        const val STATE_PAUSE = 2
        const val STATE_END = 3
    }

    private val player = SingChainsPlayer()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        player.listener = PlayerEventListener(this)
    }

    /**
     * Only slice counts 5 to 8 have artwork; any other count gets -1 from getDecorationDrawable
     * and no view is added.
     */
    fun addSliceDecoration(sliceCount: Int) {
        val imageView = ImageView(context)
        val assetRes = getDecorationDrawable(sliceCount)
        if (assetRes == -1) {
            return
        }

        imageView.setImageResource(assetRes)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            leftMargin = 38.dpToPxRoundedInt()
            topMargin = 48.dpToPxRoundedInt()
        }
        imageView.scaleType = ImageView.ScaleType.CENTER
        addView(imageView, params)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This has an effect only after an earlier pause, since the player starts active.
        player.resume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The player reports this as STATE_END, so every head is released and progress is ignored
        // until resume.
        player.pause()
    }

    fun bindFeedInfo(feedInfo: FeedInfo?) {
        // Loading calls onDataPrepare right away, so a null feed still clears the heads.
        player.loadFeedInfo(feedInfo)
        feedInfo?.let { info ->
            SingChainsHelper.setHeadGravity(this, info.layout)
        }
    }

    fun bindHeadSlice(feedHeadSlice: SingChainsSliceVO?, index: Int) {
        val author = feedHeadSlice?.author
        // Slots without an author, or with a status other than 1, still get a view with an empty
        // string and the index, so head positions match slice positions.
        if (author != null && feedHeadSlice?.sliceStatus == 1) {
            addPlayerView(
                author.headUrl,
                author.headUrl,
                createLayoutParams(index)
            )
        } else {
            addPlayerView("", index.toString(), createLayoutParams(index))
        }
    }

    /**
     * Heads are 96 dp squares on an 80 dp step: indices 0 to 3 run left to right, and 4 to 7 run
     * right to left in a row 88 dp lower. Index 5 gets left 12 + 80 × 2 = 172 dp and top 88 dp,
     * while index 4 sits under index 3.
     */
    fun createLayoutParams(index: Int): FrameLayout.LayoutParams {
        val params = FrameLayout.LayoutParams(96.dpToPxRoundedInt(), 96.dpToPxRoundedInt())
        if (index < 4) {
            params.leftMargin = 12.dpToPxRoundedInt() + 80.dpToPxRoundedInt() * index
        } else {
            params.leftMargin = 12.dpToPxRoundedInt() + 80.dpToPxRoundedInt() * (7 - index)
        }
        params.topMargin = 88.dpToPxRoundedInt() * (index / 4)
        return params
    }

    fun pausePlayback() {
        player.pause()
    }

    override fun setOnItemClickListener(listener: FunHeadListLayout.OnItemClickListener?) {
        mOnItemClickListener = listener
    }

    @DrawableRes
    fun getDecorationDrawable(sliceCount: Int): Int {
        return when (sliceCount) {
            5 -> R.drawable.bg_line_sing_chains_5
            6 -> R.drawable.bg_line_sing_chains_6
            7 -> R.drawable.bg_line_sing_chains_7
            8 -> R.drawable.bg_line_sing_chains
            else -> -1
        }
    }

    fun updatePlaybackPosition(timeMs: Long) {
        player.updateProgress(timeMs)
    }

    private class PlayerEventListener(val headView: SingChainsHeadView) : SingChainsPlayer.IPlayListener {

        override fun onStateChange(newState: Int) {
            when (newState) {
                STATE_START -> {
                    headView.visibility = View.VISIBLE
                    headView.pauseAll()
                }

                STATE_PAUSE -> {
                    headView.resetPlayState()
                }

                STATE_END -> {
                    headView.releaseAll()
                }
            }
        }

        /**
         * -1 means no ready slice covers the time, so all heads drop their play state.
         */
        override fun playIndex(sliceIdx: Int) {
            if (sliceIdx == -1) {
                headView.resetPlayState()
            } else {
                headView.startPlayingAt(sliceIdx)
            }
        }

        override fun onDataPrepare(dataList: List<SingChainsSliceVO>?) {
            headView.clearAll()

            if (dataList == null) {
                return
            }

            headView.addSliceDecoration(dataList.size)
            for ((idx, slice) in dataList.withIndex()) {
                headView.bindHeadSlice(slice, idx)
            }

            // Heads are paired with the player's slices by position; a head whose reference is
            // gone, or whose index has no slice, gets no click handler.
            for ((sliceIdx, headImageViewRef) in headView.mPlayerListView.withIndex()) {
                val headImageView = headImageViewRef.get()
                if (headImageView != null) {
                    val sliceVO = headView.player.getSlice(sliceIdx)
                    if (sliceVO != null) {
                        headImageView.clickWithTrigger {
                            notifyItemClick(headView, sliceVO, it)
                        }
                    }
                }
            }
        }

        fun notifyItemClick(headView: SingChainsHeadView, slice: SingChainsSliceVO, headImageView: FunHeadImageView) {
            headView.mOnItemClickListener?.onItemClick(headView.player.feedInfo, slice)
        }
    }
}
