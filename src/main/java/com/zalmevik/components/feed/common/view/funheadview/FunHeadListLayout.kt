/*
 * Stacks FunHeadImageView children in a FrameLayout, and startPlayingAt expands one of them at a
 * time as the playing item. addPlayerView creates and adds each child and keeps a weak reference
 * in mPlayerListView. The index in that list is the position used by startPlayingAt and by click
 * callbacks. mCurrentPlayerListView and mPlayingIndex record what is expanded, and
 * stopCurrentPlayers collapses and empties both. Clicks are bound only to views that exist when
 * setOnItemClickListener runs, so it must be called after the views are added.
 */
package com.zalmevik.components.feed.common.view.funheadview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.R
import display.ScreenUtils
import utils.StringUtils2
import java.lang.ref.WeakReference

open class FunHeadListLayout : FrameLayout {

    interface OnItemClickListener {
        fun onItemClick(v: Any?, position: Any)
    }

    private var playingAll = false // is playing all funheads
    private val offset = -ScreenUtils.dpToPx(10f)
    var mPlayerListView = ArrayList<WeakReference<FunHeadImageView>>()
    var mCurrentPlayerListView = ArrayList<WeakReference<FunHeadImageView>>() //current playing fun head imageviews
    var mOnItemClickListener: OnItemClickListener? = null
    var mPlayingIndex = ArrayList<Int>() //indices of the currently playing fun heads
    /**
     * Starts true. startPlayingAt clears it and resetPlayState sets it back.
     */
    private var playOutAll = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    fun setPlayingAll(playingAll: Boolean) {
        this.playingAll = playingAll
    }

    fun setPlayOutAll(playOutAll: Boolean) {
        this.playOutAll = playOutAll
    }

    fun addPlayerView(imageUrl: String, tag: String, params: LayoutParams) {
        val imageView = createImageView(imageUrl, tag, params)
        // The list keeps only a weak reference, while createImageView has already added the view
        // as a child of this layout.
        mPlayerListView.add(WeakReference(imageView))
    }

    fun stopCurrentPlayers() {
        mPlayingIndex.clear()
        mCurrentPlayerListView.forEach {
            it.get()?.collapse()
        }
        mCurrentPlayerListView.clear()
    }

    fun clearAll() {
        mPlayerListView.clear()
        mCurrentPlayerListView.clear()
        mPlayingIndex.clear()
        removeAllViews()
    }

    open fun createImageView(url: String, tag: String, params: LayoutParams): FunHeadImageView {
        val imageView = FunHeadImageView(context)
        imageView.layoutParams = params
        imageView.tag = tag
        // without an url, the tag selects a bundled drawable
        if (TextUtils.isEmpty(url)) {
            val resId = getDrawableForTag(tag)
            if (resId != -1) {
                imageView.setImageResource(resId)
            }
        } else {
            imageView.loadHeadImage(url)
        }
        addView(imageView)
        return imageView
    }

    fun getDrawableForTag(tag: String): Int {
        // Tags "1" to "7" map to ic_sing_chains_2 to ic_sing_chains_8. Any other value gives -1,
        // which createImageView treats as no image.
        return when (StringUtils2.parseInt(tag)) {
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

    fun startPlayingAt(i: Int) {
        // An index that is already playing is skipped, so a repeated call does not collapse and
        // re-expand the same view.
        if (i < mPlayerListView.size && !mPlayingIndex.contains(i)) {
            playingAll = false
            playOutAll = false
            stopCurrentPlayers()
            mPlayerListView[i].get()?.expand()
            mCurrentPlayerListView.add(mPlayerListView[i])
            mPlayingIndex.add(i)
        }
    }

    fun resetPlayState() {
        // Example: after startPlayingAt(2), playOutAll is false, so this call collapses view 2. A
        // later call finds playOutAll true and an empty list, and simply clears again.
        if (playOutAll && mCurrentPlayerListView.size > 0) {
            return
        }
        playingAll = false
        playOutAll = true
        stopCurrentPlayers()
    }

    fun pauseAll() {
        mPlayerListView.forEach {
            it.get()?.release()
        }
    }

    fun releaseAll() {
        mPlayerListView.forEach {
            it.get()?.stopAnimations()
        }
    }

    open fun setOnItemClickListener(listener: OnItemClickListener?) {
        mOnItemClickListener = listener
        // Views whose references were cleared get no listener. Since the field is read at click
        // time, passing null silences existing bindings.
        mPlayerListView.forEachIndexed { index, funHeadImageView ->
            funHeadImageView.get()?.clickWithTrigger {
                mOnItemClickListener?.onItemClick(null, index)
            }
        }
    }
}
