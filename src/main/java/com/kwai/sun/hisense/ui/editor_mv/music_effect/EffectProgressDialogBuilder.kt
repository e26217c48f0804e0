/*
 * Builds a bottom-sheet dialog in which each row shows a label, a numeric value and a seek bar.
 * Callers chain addItem and setOnItemProgressListener, then call createDialog, which sorts the
 * items and hands them, along with the listener, to the list adapter. When a seek bar is released,
 * its row writes the value back into the shared EffectItem, updates the row text and reports the
 * id and value.
 */
package com.kwai.sun.hisense.ui.editor_mv.music_effect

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

class EffectProgressDialogBuilder {

    /**
     * The adapter holds this same list, so rows write their progress into these objects, and
     * createDialog sorts this list in place.
     */
    private val items = arrayListOf<EffectItem>()
    private var listener: OnItemProgressListener? = null

    /**
     * progress is mutable so a released seek bar can store its value, while max only sets the sort
     * order and is never applied to the seek bar.
     */
    class EffectItem(val id: Int, val desc: String, var progress: Int, val max: Int)

    interface OnItemProgressListener {
        fun onProgress(id: Int, progress: Int)
    }

    class EffectItemAdapter(private val mItems: List<EffectItem>) : BaseAdapter() {
        var listener: OnItemProgressListener? = null
        override fun getCount() = mItems.size

        override fun getItem(position: Int): Any = mItems[position]

        override fun getItemId(position: Int) = position.toLong()

        /**
         * Each call inflates a new row and sets it from item.progress, so a row that is redrawn
         * shows the last released value.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val item = mItems[position]
            val view = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.bottom_sheet_effect_progress_item, parent,
                    false
                )

            view.findViewById<TextView>(R.id.tv_desc).text = item.desc
            val tvProgress = view.findViewById<TextView>(R.id.tv_progress)
            tvProgress.typeface = FontManager.getTypeface()
            tvProgress.text = item.progress.toString()
            val seekbar = view.findViewById<HisenceSeekBar>(R.id.seekbar)
            seekbar.progress = item.progress
            seekbar.setOnProgressChangedListener(ProgressChangeListener(item, tvProgress, this))
            return view
        }

        class ProgressChangeListener(
            private val item: EffectItem, private val textView:
            TextView, private val adapter: EffectItemAdapter
        ) :
            HisenceSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(
                signSeekBar: HisenceSeekBar,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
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
                // Values are stored only on release, so dragging alone changes neither the item,
                // the text nor the listener.
                item.progress = progress
                textView.text = progress.toString()

                adapter.listener?.onProgress(item.id, progress)
            }

        }
    }

    companion object {
        @JvmStatic
        private fun compareItems(o1: EffectItem, o2: EffectItem): Int {
            // Sorts in descending order of max: for o1.max 100 and o2.max 50 this returns
            // 50.compareTo(100) = -1, which places the 100 item first. Items with equal max keep
            // the order they were added in.
            return o2.max.compareTo(o1.max)
        }
    }

    fun addItem(item: EffectItem): EffectProgressDialogBuilder {
        items.add(item)
        return this
    }

    fun createDialog(context: Context): BottomSheetDialog {
        val containerView = LayoutInflater.from(context)
            .inflate(R.layout.bottom_sheet_effect_progress, null)
        val dialog = BottomSheetDialog(context, R.style.TranslucentBottomSheet)
        val listView = containerView.findViewById<ListView>(R.id.dialog_list)
        items.sortWith { o1, o2 -> compareItems(o1, o2) }
        val adapter = EffectItemAdapter(items)
        // The listener is read at this point, so calling setOnItemProgressListener after
        // createDialog does not reach this dialog's adapter.
        adapter.listener = listener
        listView.adapter = adapter
        dialog.setContentView(containerView)
        return dialog
    }

    fun setOnItemProgressListener(listener: OnItemProgressListener):
            EffectProgressDialogBuilder {
        this.listener = listener
        return this
    }
}
