/*
 * A builder that collects progress items and a listener, then creates a bottom-sheet dialog
 * listing one seek-bar row per item. createDialog sorts the items by sortKey, largest first, and
 * hands them to ProgressItemAdapter. When the user releases a seek bar, the row stores the new
 * value in its item and passes the item's tag and value to the listener. The listener is copied at
 * createDialog time, so setting one afterwards does not reach that dialog.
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

class EffectProgressSheet {

  private val items = ArrayList<EffectProgressSheet.ProgressItem>()

  private var progressListener: OnItemProgressListener? = null

  /**
   * Returns this so that calls can be chained.
   */
  fun addItem(item: EffectProgressSheet.ProgressItem): EffectProgressSheet {
    items.add(item)
    return this
  }

  fun setProgressListener(listener: OnItemProgressListener): EffectProgressSheet {
    progressListener = listener
    return this
  }

  fun createDialog(context: Context): BottomSheetDialog {
    val view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_effect_progress, null)
    val dialog = BottomSheetDialog(context, R.style.TranslucentBottomSheet)

    val listView: ListView = view.findViewById(R.id.dialog_list)
    // Sorts the builder's own list in place, descending: keys 1, 3, 2 become 3, 2, 1. The adapter
    // then shares this same list.
    items.sortWith(Comparator { o1, o2 -> o2.sortKey.compareTo(o1.sortKey) })
    val adapter = ProgressItemAdapter(items)
    // Takes the listener as it is now; a later setProgressListener call does not change it.
    adapter.listener = progressListener
    listView.adapter = adapter

    dialog.setContentView(view)
    return dialog
  }

  /**
   * progress is mutable so that a row rebuilt after the user releases its seek bar shows the last
   * chosen value.
   */
  class ProgressItem(val tag: String, val desc: String, var progress: Int, val sortKey: Int)

  class ProgressItemAdapter(private val mItems: List<ProgressItem>) : BaseAdapter() {
    var listener: OnItemProgressListener? = null

    override fun getCount(): Int = mItems.size

    override fun getItem(position: Int): Any = mItems[position]

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Ignores convertView and inflates a fresh row on every call.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
      val item = mItems[position]
      val contentView = LayoutInflater.from(parent.context).inflate(R.layout.bottom_sheet_effect_progress_item, parent, false)

      val desc = contentView.findViewById<TextView>(R.id.tv_desc)
      desc.text = item.desc

      val tv = contentView.findViewById<TextView>(R.id.tv_progress)
      tv.typeface = FontManager.getOswaldRegular()
      tv.text = item.progress.toString()

      val seekBar = contentView.findViewById<HisenceSeekBar>(R.id.seekbar)
      seekBar.setProgress(item.progress)
      // Only the release callback acts: the label, the item and the listener change once per drag,
      // not at each intermediate value.
      seekBar.setOnProgressChangedListener(object : HisenceSeekBar.OnProgressChangedListener {
        override fun onProgressChanged(signSeekBar: HisenceSeekBar, progress: Int, progressFloat: Float, fromUser: Boolean) {
        }

        override fun onStartTrackingTouch(signSeekBar: HisenceSeekBar, progress: Int, progressFloat: Float, fromUser: Boolean) {
        }

        override fun onStopTrackingTouch(view: HisenceSeekBar, progress: Int, progressFloat: Float, fromUser: Boolean) {
          item.progress = progress
          tv.text = progress.toString()

          listener?.onProgress(item.tag, progress)
        }
      })

      return contentView
    }
  }

}
