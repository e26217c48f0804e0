/*
 * Builds a bottom-sheet dialog that lists labelled sliders, one per added item, and reports slider
 * changes by item tag. Items, listener and tip text are collected through chained setters, then
 * createView inflates the sheet and hands the item list and listener to a ProgressAdapter. Each
 * row shows the item's description and current value. A value is written back into the item and
 * sent to the listener only when the user releases the slider.
 */
package com.zalmevik.framework.common.ui.ui.view.progresspanel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalmevik.framework.common.ui.ui.view.seekBar.HisenceSeekBar
import com.zalmevik.features.produce.workshop.module.editor_mv.music_effect.ui.OnItemProgressListener
import com.kwai.sun.hisense.R

class ProgressSheetBuilder {
    val items = arrayListOf<ProgressItem>()
    private var listener: OnItemProgressListener? = null
    /**
     * Null or empty hides the tip line in createView.
     */
    private var tips: String? = ""

    fun addItem(item: ProgressItem) = apply {
        items.add(item)
    }

    fun setListener(listener: OnItemProgressListener) = apply {
        this.listener = listener
    }

    fun setTips(tips: String?) = apply {
        this.tips = tips
    }

    /**
     * Each call builds a fresh view and dialog. The listener is copied into the adapter here, so
     * setListener called afterwards does not reach an already created dialog.
     */
    fun createView(context: Context): BottomSheetDialog {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_common_bottom_sheet_progress, null)
        val dialog = BottomSheetDialog(context, R.style.TranslucentBottomSheet)

        val listView = contentView.findViewById<ListView>(R.id.dialog_list)
        val tvCancel = contentView.findViewById<TextView>(R.id.text_cancel)
        val tvTips = contentView.findViewById<TextView>(R.id.text_tips)
        if (tips.isNullOrEmpty()) {
            // INVISIBLE rather than GONE, so the tip's space in the layout is kept.
            tvTips.visibility = View.INVISIBLE
        } else {
            tvTips.visibility = View.VISIBLE
            tvTips.text = tips
        }

        listView.setSelector(android.R.color.transparent)
        tvCancel.setOnClickListener { dialog.dismiss() }
        // The adapter gets the builder's own list, so progress values stored on slider release are
        // visible through items.
        val adapter = ProgressAdapter(items)
        adapter.listener = listener
        listView.adapter = adapter

        dialog.setContentView(contentView)
        return dialog
    }

    class ProgressItem(
        val tag: String,
        val desc: String,
        var progress: Int,
        private val maxProgress: Int,
    )

    class ProgressAdapter(private val mItems: List<ProgressItem>) : BaseAdapter() {
        var listener: OnItemProgressListener? = null

        override fun getCount(): Int {
            return mItems.size
        }

        override fun getItem(position: Int): Any {
            return mItems[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * convertView is ignored, so every call inflates a new row bound to the item's stored
         * progress.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val item = mItems[position]
            val view = LayoutInflater.from(parent.context).inflate(R.layout.dialog_common_bottom_sheet_progress_item, parent, false)
            val tvDesc = view.findViewById<TextView>(R.id.tv_desc)
            tvDesc.text = item.desc
            val tvProgress = view.findViewById<TextView>(R.id.tv_progress)
            tvProgress.text = "${item.progress}"
            val seekBar = view.findViewById<HisenceSeekBar>(R.id.seekbar)
            seekBar.progress = item.progress
            seekBar.setOnProgressChangedListener(object : HisenceSeekBar.OnProgressChangedListener {
                override fun onProgressChanged(
                    signSeekBar: HisenceSeekBar,
                    progress: Int,
                    progressFloat: Float,
                    fromUser: Boolean
                ) {
                    // While dragging, only the label follows the slider; the item and listener are
                    // untouched until release.
                    tvProgress.text = "$progress"
                }

                override fun onStartTrackingTouch(
                    signSeekBar: HisenceSeekBar,
                    progress: Int,
                    progressFloat: Float,
                    fromUser: Boolean
                ) {

                }

                override fun onStopTrackingTouch(
                    view: HisenceSeekBar,
                    progress: Int,
                    progressFloat: Float,
                    fromUser: Boolean
                ) {
                    // Storing the value first means a row re-created by scrolling shows the
                    // released value, e.g. 40 instead of its earlier one.
                    item.progress = progress
                    tvProgress.text = "$progress"
                    listener?.onProgress(item.tag, progress)
                }

            })
            return view
        }
    }

}
