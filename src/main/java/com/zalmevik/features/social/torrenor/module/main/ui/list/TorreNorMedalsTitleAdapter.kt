/*
 * Shows medals as title items, each with a light or gray icon chosen by comparing winCount with
 * the medal's targetWinCount. The item at the selected position shows the big title image and
 * every other item shows the mini one. The left view is hidden on the first item and the right
 * view on the last, so the connectors appear only between neighbours. setData rebinds everything,
 * while setSelectedPosition rebinds only the items whose selection state changes.
 */
package com.zalmevik.features.social.torrenor.module.main.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selnovel.image.KwaiImageView
import com.zalmevik.features.social.torrenor.module.main.model.TorreNorTopicList.Medal
import com.kwai.sun.hisense.R

import image.ImageLoader

class TorreNorMedalsTitleAdapter :
    RecyclerView.Adapter<TorreNorMedalsTitleAdapter.GameMedalsTitleViewHolder>() {
    private val mData = ArrayList<Medal>()

    /** Medals whose target win count is reached are shown with the light icon. */
    var winCount = 0

    /**
     * The value -1 means that nothing is selected, so every item shows its mini image until a
     * position is chosen.
     */
    private var selectedPosition = -1

    override fun onBindViewHolder(holder: GameMedalsTitleViewHolder, position: Int) {
        holder.bindMedal(mData[position], position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GameMedalsTitleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
            .inflate(R.layout.torrenor_item_medal_title, parent, false)
        return GameMedalsTitleViewHolder(
            inflater
        )
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * The selected index is not reset here, so the same index stays selected in the new list.
     */
    fun setData(list: List<Medal>?) {
        mData.clear()
        if (list != null) mData.addAll(list)
        notifyDataSetChanged()
    }

    inner class GameMedalsTitleViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val imageMiniTitle by lazy {
            itemView.findViewById<KwaiImageView>(R.id.image_mini_title)
        }
        val imageBigTitle by lazy {
            itemView.findViewById<KwaiImageView>(R.id.image_big_title)
        }

        val imageLeft by lazy {
            itemView.findViewById<View>(R.id.image_left)
        }
        val imageRight by lazy {
            itemView.findViewById<View>(R.id.image_right)
        }

        fun bindMedal(medal: Medal, position: Int) {
            if (winCount >= medal.targetWinCount) {
                // Both images get the same icon, so a later change of selection only swaps
                // visibility and needs no reload.
                ImageLoader.bind(imageMiniTitle, medal.lightIcon)
                ImageLoader.bind(imageBigTitle, medal.lightIcon)
            } else {
                ImageLoader.bind(imageMiniTitle, medal.grayIcon)
                ImageLoader.bind(imageBigTitle, medal.grayIcon)
            }

            // The selected medal shows the big title image, the others the mini one
            if (position == selectedPosition) {
                imageBigTitle.visibility = VISIBLE
                imageMiniTitle.visibility = INVISIBLE
            } else {
                imageBigTitle.visibility = INVISIBLE
                imageMiniTitle.visibility = VISIBLE
            }

            // With three medals, position 0 hides the left view and position 2 hides the right
            // one. A single medal hides both.
            if (position == 0) {
                imageLeft.visibility = GONE
            } else {
                imageLeft.visibility = VISIBLE
            }
            // itemCount is read from the enclosing adapter at bind time, so this is right whenever
            // the whole list has just been rebound by setData.
            if (position == itemCount - 1) {
                imageRight.visibility = GONE
            } else {
                imageRight.visibility = VISIBLE
            }
        }
    }

    /**
     * Moving the selection from 2 to 5 notifies only items 2 and 5, and moving it from -1 to 0
     * notifies only item 0. Repeating the current value does nothing. Callers pass -1 to clear the
     * selection, or otherwise a position inside the current list.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        if (this.selectedPosition != selectedPosition) {
            val lastSelectedPosition = this.selectedPosition
            this.selectedPosition = selectedPosition
            if (lastSelectedPosition != -1)
                notifyItemChanged(lastSelectedPosition)
            if (this.selectedPosition != -1)
                notifyItemChanged(this.selectedPosition)
        }
    }
}
