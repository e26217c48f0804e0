/*
 * Shows the singers of a sing-chains video as head images in rows of four, driven by a
 * SingChainsPlayer that the view owns. bindFeedInfo hands the feed to the player. The player then
 * calls onDataPrepare to rebuild the heads and their clicks, playIndex to mark the playing head,
 * and onStateChange to pause, reset or release them. Attaching to and detaching from the window
 * resume and pause the player.
 */
package com.kwai.sun.hisense.ui.chains.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.model.SingChainsSliceVO
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.view.funheadview.FunHeadImageView
import com.kwai.sun.hisense.ui.view.funheadview.FunHeadListLayout

import app.layout4.LayoutHelper

import extensions.dp
import extensions.onClick

/**
 * Describe:展示合唱用户的View
 */

class SingChainsHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FunHeadListLayout(context, attrs, defStyleAttr) {
    private val player = SingChainsPlayer()

    init {
        player.setListener(object : SingChainsPlayer.IPlayListener {
            // Each new slice list first clears every existing view, so repeated callbacks don't
            // stack heads; a null list leaves the view empty.
            override fun onDataPrepare(list: MutableList<SingChainsSliceVO>?) {
                clearAll()
                list ?: return
                // The connector line is added before the heads, so it is drawn beneath them.
                addIconView(list.size)
                //绑定数据
                list.forEachIndexed { index, data ->
                    bindSliceHead(
                        data,
                        index
                    )
                }
                // Click handlers are set only where the head view still exists and the player has
                // a slice at that index; a click passes the player's feed info together with that
                // slice.
                mPlayerListView.forEachIndexed { index, ref ->
                    val view: FunHeadImageView? = ref.get()
                    if (view != null) {
                        val currentVoice: SingChainsSliceVO? = player.getSliceAt(index)

                        if (currentVoice != null) {
                            view.onClick {
                                mOnItemClickListener?.onItemClick(
                                    player.feedInfo,
                                    currentVoice
                                )
                            }
                        }
                    }
                }
            }

            override fun playIndex(index: Int) {
                // An index of -1 resets the playing state; any other index starts that head.
                if (index == -1) {
                    resetPlayingState()
                } else {
                    startPlaying(index)
                }
            }

            override fun onStateChange(state: Int) {
                // States other than 1, 2 and 3 are ignored.
                when (state) {
                    1 -> {
                        visibility = View.VISIBLE
                        pauseAll()
                    }
                    2 -> {
                        resetPlayingState()
                    }
                    3 -> {
                        releaseAll()
                    }
                }
            }

        })
    }

    override fun setOnItemClickListener(listener: FunHeadListLayout.OnItemClickListener) {
        mOnItemClickListener = listener
    }

    /**
     * Only slice counts 5 to 8 have a connector drawable; for any other count, no icon is added.
     */
    private fun addIconView(count: Int) {
        val icon = ImageView(context)
        val drawable = getSliceDrawable(count)
        if (drawable == -1) {
            return
        }
        icon.setImageResource(drawable)
        val layoutParam = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT
            , ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParam.apply {
            leftMargin = 38.dp()
            topMargin = 48.dp()
        }
        icon.scaleType = ImageView.ScaleType.CENTER
        addView(icon, layoutParam)
    }

    fun bindFeedInfo(info: FeedInfo?) {
        player.updateFeedInfo(info)
        info?.let {
            LayoutHelper.applyLayout(this, info.layout)
        }
    }

    /**
     * A slice gets its author's head image only when it has an author and its status is 1; every
     * other slice gets an empty image with its index string as the second argument.
     */
    private fun bindSliceHead(data: SingChainsSliceVO?, index: Int) {
        val authorInfo = data?.author
        authorInfo?.let {
            if (data?.sliceStatus == 1) {
                addPlayerView(authorInfo.headUrl, authorInfo.headUrl, createLayoutParams(index))
            } else {
                addPlayerView("", "$index", createLayoutParams(index))
            }
        } ?: run {
            addPlayerView("", "$index", createLayoutParams(index))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        player.resume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        player.pause()
    }

    /**
     * Indexes 0 to 3 fill the top row left to right, 80dp apart from a 12dp start, and indexes 4
     * to 7 fill a row 88dp lower from right to left. For example, index 1 sits at left 92dp and
     * top 0, and index 5 sits at left 12 + 80 * 2 = 172dp and top 88dp.
     */
    private fun createLayoutParams(index: Int): FrameLayout.LayoutParams {
        //headView 宽高
        val itemWidth = 96
        val itemHeight = 96
        //headView 左间距
        val layoutParamsLeftPadding = 80.dp() * index

        val layoutParams = FrameLayout.LayoutParams(itemWidth.dp(), itemHeight.dp())

        if (index < 4) {
            layoutParams.leftMargin = 12.dp() + layoutParamsLeftPadding
        } else {
            layoutParams.leftMargin = 12.dp() + 80.dp() * (7 - index)
        }

        layoutParams.topMargin = 88.dp() * (index / 4)

        return layoutParams
    }


    fun stopPlayer() {
        player.pause()
    }

    private fun getSliceDrawable(count: Int): Int {
        return when (count) {
            5 -> R.drawable.bg_line_sing_chains_5
            6 -> R.drawable.bg_line_sing_chains_6
            7 -> R.drawable.bg_line_sing_chains_7
            8 -> R.drawable.bg_line_sing_chains
            else -> -1
        }
    }

    fun seekPlayer(position: Long) {
        //同步状态
        player.syncPlayback(position)
    }

    companion object {
        private val VIEW_HEIGHT = 184.dp()
    }

}
