/*
 * Shows AI chorus lyric lines in a RecyclerView, one LyricViewHolder per row, with one highlighted
 * row and a check mark on each line. selectedPosition drives the highlight: changing it posts a
 * cancel payload for the old row and a highlight payload for the new one. The payload bind then
 * animates only the text scale and color instead of rebinding the whole row. A row click passes
 * the lyric, the lyric after it and the toggled check state to the OnLyricSelectedListener, then
 * rebinds that row.
 */
package com.zalmevik.features.produce.workshop.module.ai_chorus.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.analytics.KanasReporter

import com.zalmevik.features.produce.workshop.module.editor_mv.main.model.AiChorusLyric
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.kwai.sun.hisense.R

class AiChorusLyricsAdapter(
    private val mCallback: OnLyricSelectedListener,
) : BaseRecyclerAdapter<AiChorusLyric, RecyclerView.ViewHolder>() {
    companion object {
        const val TAG = "AiChorusLyricsAdapter"

        const val PAYLOAD_HIGH_LIGHT = "HIGH_LIGHT"
        const val PAYLOAD_CANCEL_HIGH_LIGHT = "CANCEL_HIGH_LIGHT"
        /**
         * Scale of a highlighted line. With pivotX at 0 the text grows rightward from its left
         * edge, so 14sp text looks like 16sp (14 × 8/7).
         */
        const val HIGH_LIGHT_SCALE = 8f / 7f
    }

    /**
     * Defaults to row 0. The setter notifies only when the value changes, and it notifies before
     * storing, so the old row and the new row each get their payload. Setting the same value does
     * nothing.
     */
    var selectedPosition: Int = 0
        set(value) {
            if (value != field) {
                notifyItemChanged(field, PAYLOAD_CANCEL_HIGH_LIGHT)
                notifyItemChanged(value, PAYLOAD_HIGH_LIGHT)
                field = value
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return LyricViewHolder(inflater.inflate(R.layout.item_lyric, parent, false))
    }

    /**
     * Full bind: applies the stored highlight and check state with no animation, then installs a
     * click listener that captures the position from this bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        if (holder is LyricViewHolder) {
            val item = getItem(position) ?: return
            val highlight = isHighlighted(position)

            holder.bind(item, highlight)

            holder.itemView.setOnClickListener {
                holder.lyricsCheckView?.let {
                    val next = getItem(position + 1)
                    // Sends the inverse of the current check state. The row is then rebound from
                    // item.isSelect, so the check mark changes only if the listener updates that
                    // field.
                    mCallback.onLyricSelected(item, next, !it.isSelected)
                    notifyItemChanged(position)
                }

                KanasReporter.reportOperationTask("AI_CHOIR_SELECT_SENTENCE")
            }
        }
    }

    /**
     * A row is highlighted exactly when its position equals selectedPosition.
     */
    fun isHighlighted(pos: Int): Boolean {
        return selectedPosition == pos
    }

    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        // With no payload the row gets a full rebind, handed to the superclass path.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        try {
            if (holder is LyricViewHolder) {
                // Only the last payload is applied. If several are merged into one bind, the
                // earlier ones are ignored.
                val payloadStr = payloads[payloads.size - 1]
                if (payloadStr is String) {
                    when (payloadStr) {
                        // Animates over 150 ms to the same end state that the full bind sets at
                        // once.
                        PAYLOAD_HIGH_LIGHT -> {
                            holder.lyricsTextView?.apply {
                                pivotX = 0f
                                setTextColor(Color.parseColor("#FFFFFF"))
                                animate()
                                        .scaleX(HIGH_LIGHT_SCALE)
                                        .scaleY(HIGH_LIGHT_SCALE)
                                        .setDuration(150)
                                        .start()
                            }
                        }
                        PAYLOAD_CANCEL_HIGH_LIGHT -> {
                            holder.lyricsTextView?.apply {
                                pivotX = 0f
                                setTextColor(Color.parseColor("#93A4BB"))
                                animate()
                                        .scaleX(1f)
                                        .scaleY(1f)
                                        .setDuration(150)
                                        .start()
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Errors in the partial bind are printed and not rethrown.
            e.printStackTrace()
        }
    }

    /**
     * Implemented by the caller. select is the requested new state, not the state currently shown.
     */
    interface OnLyricSelectedListener {
        fun onLyricSelected(lyric: AiChorusLyric, nextLyric: AiChorusLyric?, select: Boolean)
    }
}
