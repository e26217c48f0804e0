/*
 * Displays medals in a RecyclerView, where each row shows the medal's name and either its light or
 * its gray icon. The icon is chosen at bind time by comparing winCount with the medal's
 * targetWinCount. setData replaces the whole backing list and rebinds every row. Setting winCount
 * by itself notifies nothing, so rows already on screen keep their old icon until they are
 * rebound.
 */
package com.zalmevik.features.social.torrenor.module.main.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selnovel.image.KwaiImageView
import com.zalmevik.features.social.torrenor.module.main.model.TorreNorTopicList.Medal
import com.kwai.sun.hisense.R

import app.image.ImageLoader

class TorreNorMedalsAdapter :
    RecyclerView.Adapter<TorreNorMedalsAdapter.MedalViewHolder>() {
    private val mData = ArrayList<Medal>()

    /** Medals whose target win count is reached are shown with the light icon. */
    var winCount = 0

    /**
     * This is the backing list itself, typed as read-only and not copied, so it shows the contents
     * of later setData calls.
     */
    val data: List<Medal>
        get() = mData

    override fun onBindViewHolder(holder: MedalViewHolder, position: Int) {
        holder.bindMedal(mData[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MedalViewHolder {
        val inflater = LayoutInflater.from(parent.context)
            .inflate(R.layout.torrenor_item_medal, parent, false)
        return MedalViewHolder(inflater)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * A null list leaves the adapter empty. Any list replaces the previous contents entirely.
     */
    fun setData(list: List<Medal>?) {
        mData.clear()
        if (list != null) mData.addAll(list)
        notifyDataSetChanged()
    }

    inner class MedalViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val imageBg by lazy {
            itemView.findViewById<KwaiImageView>(R.id.image_bg)
        }
        val textName by lazy {
            itemView.findViewById<TextView>(R.id.text_name)
        }

        fun bindMedal(medal: Medal, position: Int) {
            // A medal counts as reached at equality: with winCount 3, a target of 3 gets the light
            // icon and a target of 4 gets the gray one.
            if (winCount >= medal.targetWinCount) {
                ImageLoader.load(imageBg, medal.lightIcon)
            } else {
                ImageLoader.load(imageBg, medal.grayIcon)
            }
            textName.text = medal.name
        }
    }
}
