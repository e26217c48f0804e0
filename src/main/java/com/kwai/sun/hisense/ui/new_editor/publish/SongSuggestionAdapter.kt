/*
 * Lists song suggestions, one MusicInfo per row. Each row's text comes from a pluggable
 * SuggestionTextDecider, and the first occurrence of the current query is tinted. A row click
 * passes the bound MusicInfo to the listener given at construction. setQuery and setDecider only
 * store values, which apply at the next bind.
 */
package com.kwai.sun.hisense.ui.new_editor.publish

import base.ModelAdapter
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.ui.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.kwai.sun.hisense.R

class SongSuggestionAdapter(
    private val context: Context,
    private val itemClickListener: OnRecyclerViewChildClickListener<MusicInfo>
) : ModelAdapter<ModelAdapter.ColorItem>() {

    private var decider: SuggestionTextDecider? = null
    private var query: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorItem {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_song_sug, parent, false)
        return SuggestionViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: ColorItem, position: Int) {
        if (holder is SuggestionViewHolder) {
            // Assumes every item in the list is a MusicInfo, since the cast fails otherwise.
            val bean = getItem(position) as MusicInfo
            (holder as SuggestionViewHolder).bind(bean, position)
        }
    }

    fun setDecider(decider: SuggestionTextDecider) {
        this.decider = decider
    }

    fun setQuery(query: String) {
        this.query = query
    }


    fun getOnItemClick(): OnRecyclerViewChildClickListener<MusicInfo> {
        return itemClickListener
    }

    inner class SuggestionViewHolder(itemView: View) : ColorItem(itemView) {
        /**
         * Kept so a click can report the item this row last showed.
         */
        private var musicInfo: MusicInfo? = null
        private var position = 0
        private var titleView: TextView? = null
        init {
            titleView = itemView.findViewById<TextView>(R.id.tv_sug_text)
            itemView.setOnClickListener { v: View? ->
                notifyChildClick()
            }
        }

        fun bind(musicInfo: MusicInfo?, position: Int) {
            this.position = position
            this.musicInfo = musicInfo
            musicInfo?.let {
                // With no decider the text is empty, so only an empty query can match.
                val displayText = decider?.getDisplayText(it) ?: ""
                val spannableString = SpannableString(displayText);
                // Only the first match is tinted. Text "Hello Song" with query "Song" gives index
                // 6 and end 10. An empty query gives index 0 and a zero-length span.
                val index = displayText.indexOf(query)
                val end = index + query.length
                if (index >= 0) {
                    val colorSpan =
                        ForegroundColorSpan(Color.parseColor("#8562F9"))
                    spannableString.setSpan(colorSpan, index, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
                titleView?.text = spannableString
            }
        }

        fun notifyChildClick() {
            // A row that has not been bound with a non-null item ignores clicks.
            musicInfo?.let {
                getOnItemClick().onChildClick(this, it)
            }
        }
    }

    /**
     * Lets the caller choose what text a suggestion row shows for a song.
     */
    interface SuggestionTextDecider {
        fun getDisplayText(musicInfo: MusicInfo): String
    }
}
