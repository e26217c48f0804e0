/*
 * Shows tuned lyric lines in a list, one row per TuneLine, and tracks which row is highlighted. A
 * full bind (BaseHolder.bind) colours words whose tune level is neither NOT_FOUND nor ORIGIN,
 * greys out lines with no recognised word, and sets the checkbox. A payload bind only animates the
 * text scale. highLightItem moves the highlight with animated payload updates, while
 * changeToHighLight rebinds both rows outright. Row clicks go to ILyricCallback, and the rebind
 * that follows reads the checkbox state back from the rhythm-only set.
 */
package com.kwai.sun.hisense.ui.editor.timbre.lyric

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.modules.base.log.Logs
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.kwai.editor.video_edit.model.tune.TuneLevel
import com.kwai.editor.video_edit.model.tune.TuneLine
import com.kwai.sun.hisense.R

import resource.ColorResourceUtil

class LyricAdapter(val mCallback: ILyricCallback) : BaseRecyclerAdapter<TuneLine, RecyclerView.ViewHolder>() {

    /**
     * Starts at row 0; reset sets it to -1, which matches no adapter position, so no row is
     * highlighted.
     */
    var highLightPosition = 0
        private set
    private var playingOrigin = false
    private var onlyUseRhythmTuneLines: HashSet<Int>? = null
    private val logTag = "LyricAdapter"
    private val highLightPayload = "HIGH_LIGHT"
    private val cancelHighLightPayload = "CANCEL_HIGH_LIGHT"
    /**
     * Scale applied to the highlighted row's text, about 1.14, so 14-unit text looks like 16.
     */
    private var highLightScale = 16F / 14F

    /**
     * Rebinds both rows without a payload, so the scale jumps straight to its new value instead of
     * animating.
     */
    fun changeToHighLight(prePosition: Int, position: Int) {
        highLightPosition = position
        notifyItemChanged(prePosition)
        notifyItemChanged(position)
    }

    /**
     * Moving the highlight from row 2 to row 5 animates row 2 back to 1 and row 5 up to
     * highLightScale; asking for the current row does nothing.
     */
    fun highLightItem(position: Int) {
        if (position != highLightPosition) {
            notifyItemChanged(highLightPosition, cancelHighLightPayload)
            notifyItemChanged(position, highLightPayload)
            highLightPosition = position
        }
    }

    fun isHighLight(position: Int) = highLightPosition == position

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        Logs.tag(logTag).log("onBindViewHolder->$position->$highLightPosition")
        if (holder is BaseHolder) {
            getData(position)?.let {
                // playingOrigin is passed as hideCheckBox, so checkboxes are hidden while the
                // original plays.
                holder.bind(it, isHighLight(position), playingOrigin,onlyUseRhythmTuneLines?.contains(position) ?: false)
                holder.itemView.setOnClickListener { _ ->
                    if (holder.mTuneNotFound) {
                        ToastUtil.showToast("所选单句未能识别，无法修音")
                        return@setOnClickListener
                    }
                    holder.mLyricCheckIv?.run {
                        // Passes the next line (null past the end) and the opposite of the current
                        // checkbox state, then rebinds this row so bind can redraw the checkbox.
                        mCallback.onLyricSelected(it, getData(position + 1), !isSelected)
                        notifyItemChanged(position)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_lyric, parent, false)
        return BaseHolder(view)
    }

    /**
     * Rebinds every row only when the state actually changes.
     */
    fun playOrigin(toPlay: Boolean) {
        if (toPlay != playingOrigin) {
            playingOrigin = toPlay
            notifyDataSetChanged()
        }
    }

    fun reset() {
        highLightPosition = -1
    }

    /**
     * Does not notify the adapter; the set takes effect on the next bind of each row.
     */
    fun setOnlyUseRhythmTuneLineSet(onlyUseRhythmTuneLines: HashSet<Int>?) {
        this.onlyUseRhythmTuneLines = onlyUseRhythmTuneLines
    }

    /**
     * A payload bind only animates the text scale; an empty payload list is handed to super for a
     * full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        try {
            if (holder is BaseHolder) {
                // Only the last payload is applied. Other strings fall through with no effect.
                when (val payload = payloads.get(payloads.size - 1)) {
                    is String -> {
                        Logs.tag(logTag).log("onBindViewHolder->$position->$payload->$highLightPosition")
                        when (payload) {
                            highLightPayload -> holder.mLyricTv?.run {
                                // A pivot on the left edge makes the text grow to the right while
                                // its start stays in place.
                                pivotX = 0F
                                animate().scaleX(highLightScale)
                                        .scaleY(highLightScale)
                                        .setDuration(150)
                                        .start()
                            }
                            cancelHighLightPayload -> holder.mLyricTv?.run {
                                pivotX = 0F
                                animate().scaleX(1F)
                                        .scaleY(1F)
                                        .setDuration(150)
                                        .start()
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Declared inner so it can read the adapter's highLightScale.
     */
    inner class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var mLyricTv: TextView? = itemView.findViewById(R.id.lyrics_tv)
        var mLyricCheckIv: View? = itemView.findViewById(R.id.lyrics_check_iv)

        /**
         * Read by the click listener; bind leaves it true only if every word is NOT_FOUND.
         */
        var mTuneNotFound = true

        fun bind(line: TuneLine, isHighLight: Boolean, hideCheckBox: Boolean,onlyUseRhythm:Boolean) {
            try {
                mLyricTv?.run {
                    pivotX = 0F
                    val scale = if (isHighLight) highLightScale else 1F
                    scaleX = scale
                    scaleY = scale
                }
                val spannableString = SpannableString(line.text)
                mTuneNotFound = true
                // A word at ORIGIN is not coloured but still clears mTuneNotFound; with no words
                // at all the flag stays true.
                line.tuneWords.forEach { word ->
                    val hasTuned = word.tuneLevel != TuneLevel.NOT_FOUND
                            && word.tuneLevel != TuneLevel.ORIGIN
                    mTuneNotFound = mTuneNotFound && word.tuneLevel == TuneLevel.NOT_FOUND
                    // With text length 5, a word starting at 3 with length 3 ends at 6 and gets no
                    // span.
                    val end = word.startTextIndex + word.length
                    // Lines marked rhythm-only keep uncoloured words even when tuned.
                    if (hasTuned && !onlyUseRhythm) {
                        if (end <= line.text.length) {
                            spannableString.setSpan(ForegroundColorSpan(ColorResourceUtil.getColor(R.color.color_69FFA7)),
                                    word.startTextIndex,
                                    end,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
                if (mTuneNotFound) {
                    mLyricCheckIv?.visibility = View.GONE
                    mLyricTv?.setTextColor(ColorResourceUtil.getColor(R.color.color_93A4BB))
                } else {
                    mLyricTv?.setTextColor(ColorResourceUtil.getColor(R.color.white))
                    if (hideCheckBox) {
                        mLyricCheckIv?.visibility = View.GONE
                    } else {
                        mLyricCheckIv?.visibility = View.VISIBLE
                        // The checkbox is shown selected unless the line is in the rhythm-only
                        // set.
                        mLyricCheckIv?.isSelected = if (onlyUseRhythm) false else true
                    }
                }
                mLyricTv?.text = spannableString
            } catch (error: Throwable) {
                error.printStackTrace()
            }
        }
    }

    class PlaceHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Receives the clicked line, the following line or null, and the checkbox state the user asked
     * for.
     */
    interface ILyricCallback {
        fun onLyricSelected(line:TuneLine,next:TuneLine?,holder:Boolean)
    }
}
