/*
 * Builds a bottom-sheet dialog with one row per value, each row showing a description, the current
 * number and a seek bar. Callers add items with addItem and set a listener with
 * setOnItemProgressListener, both chainable, and then call build. build hands this builder's item
 * list and listener to ProgressAdapter. When a drag ends, the adapter writes the new value back
 * into that ProgressItem and reports the item's tag and value to the listener.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.music_effect.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalmevik.framework.common.ui.ui.view.seekBar.HisenceSeekBar
import com.kwai.sun.hisense.R
import app.font2.FontManager

class EffectProgressBuilder {
    /**
     * The adapter reads this same list and writes drag results into its elements, so after a drag
     * these items hold the new progress.
     */
    val items = ArrayList<ProgressItem>()
    private var listener: OnItemProgressListener? = null

    /**
     * progress is both the value shown when a row is created and where the last dragged value is
     * stored, and tag is the key the listener receives.
     */
    class ProgressItem(var tag: String, var desc: String, var progress: Int, var maxValue: Int)

    fun addItem(item: ProgressItem): EffectProgressBuilder {
        items.add(item)
        return this
    }

    fun setOnItemProgressListener(listener: OnItemProgressListener): EffectProgressBuilder {
        this.listener = listener
        return this
    }

    fun build(context: Context): BottomSheetDialog {
        val contentView: View = LayoutInflater.from(context).inflate(
            R.layout.dialog_new_bottom_sheet_effect_progress,
            null
        )
        val dialog = BottomSheetDialog(context, R.style.TranslucentBottomSheet)
        val dialogList = contentView.findViewById<ListView>(R.id.dialog_list)
        val textCancel = contentView.findViewById<TextView>(R.id.text_cancel)
        dialogList.setSelector(android.R.color.transparent)
        // Cancel only closes the sheet, so any values already set by finished drags stay in the
        // items.
        textCancel.setOnClickListener { view -> dialog.dismiss() }
        val effectProgressAdapter = ProgressAdapter(items)
        // The listener is copied when build runs, so calling setOnItemProgressListener after build
        // does not reach a dialog that already exists.
        effectProgressAdapter.listener = listener
        dialogList.adapter = effectProgressAdapter
        dialog.setContentView(contentView)
        return dialog
    }

    class ProgressAdapter(private val mItems: List<ProgressItem>) : BaseAdapter() {
        var listener: OnItemProgressListener? = null

        override fun getCount(): Int = mItems.size
        override fun getItem(position: Int): Any = mItems[position]
        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val item = mItems[position]
            // convertView is not reused, so each call inflates a fresh row and attaches a new seek
            // bar listener.
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.dialog_new_bottom_sheet_effect_progress_item,
                parent,
                false
            )
            val descView = itemView.findViewById<TextView>(R.id.tv_desc)
            val progressView = itemView.findViewById<TextView>(R.id.tv_progress)
            progressView.typeface = FontManager.getOswaldRegular()
            descView.text = item.desc
            progressView.text = item.progress.toString()
            val seekBar = itemView.findViewById<HisenceSeekBar>(R.id.seekbar)
            seekBar.progress = item.progress

            // While the user drags, only the number label follows the thumb.
            seekBar.setOnProgressChangedListener(object : HisenceSeekBar.OnProgressChangedListener {
                override fun onProgressChanged(signSeekBar: HisenceSeekBar, progress: Int, percentage: Float, fromUser: Boolean) {
                    progressView.text = progress.toString()
                }

                override fun onStartTrackingTouch(signSeekBar: HisenceSeekBar, progress: Int, percentage: Float, fromUser: Boolean) {
                }

                // The stored progress and the listener are only updated once dragging ends
                override fun onStopTrackingTouch(view: HisenceSeekBar, progress: Int, percentage: Float, fromUser: Boolean) {
                    // For example, dragging from 30 to 55 shows each number on the way, then
                    // stores 55 and calls onProgress(tag, 55) once.
                    item.progress = progress
                    progressView.text = progress.toString()
                    listener?.onProgress(item.tag, progress)
                }
            })
            return itemView
        }
    }
}
