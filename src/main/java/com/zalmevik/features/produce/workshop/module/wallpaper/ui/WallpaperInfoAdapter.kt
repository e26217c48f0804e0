/*
 * Backs a wallpaper grid of GalleryImageInfo rows drawn by WallpaperInfoLayout items, in either
 * single or multiple selection mode. Tapping a row asks the listener to preview it. Tapping its
 * select icon either passes the item to onSingleSelect or toggles it in a caller-supplied
 * SelectedImageInfo list, which this adapter edits in place and reads back at bind time to draw
 * the check and the tint. Binding reads the mode, and updateData reads the retention flag and the
 * list only when it reloads the first page, so changes take effect from the next bind or reload.
 */
package com.zalmevik.features.produce.workshop.module.wallpaper.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.util8.AppContextHolder
import com.zalmevik.framework.common.model.editor.video_edit.model.GalleryImageInfo
import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.live.common.view.BaseClickAdapter
import com.kwai.sun.hisense.R

class WallpaperInfoAdapter : BaseClickAdapter<GalleryImageInfo, WallpaperInfoLayout>() {
    /**
     * Rows are replaced on a first-page load and appended to on later pages.
     */
    override val dataList = ArrayList<GalleryImageInfo>()
    private var multiSelect = false
    /**
     * This is the cap on selectedList size that addSelected checks, and local entries count toward
     * it too.
     */
    private var maxCount: Int = 1

    interface OnSelectedListener {
        fun onSingleSelect(item: GalleryImageInfo?)
        fun onMultiSelect(item: GalleryImageInfo?)
        fun onMultiunSelect(item: GalleryImageInfo?)
        fun isThreshold(): Boolean
        fun onPreview(item: GalleryImageInfo?)
    }

    private var listener: OnSelectedListener? = null

    /**
     * Held by reference, so add and remove change the caller's list. When it is null, every row
     * draws unselected, and the add and remove paths return without calling the listener.
     */
    private var selectedList: ArrayList<SelectedImageInfo>? = null
    private var retainSelection = false

    override fun WallpaperInfoLayout.onBindItem(data: GalleryImageInfo, position: Int) {
        bind(data, listener)
        setOnClickListener {
            listener?.onPreview(data)
        }
        // Selected rows get the checked icon and a purple mask. Unselected rows, and every row in
        // single mode, get a transparent mask.
        if (multiSelect) {
            selectImageView.visibility = View.VISIBLE
            if (indexOfSelected(data) < 0) {
                selectImageView.isSelected = false
                maskView.setBackgroundColor(context.resources.getColor(R.color.transparent))
            } else {
                selectImageView.isSelected = true
                maskView.setBackgroundColor(context.resources.getColor(R.color.purple_30))
            }
        } else {
            selectImageView.visibility = View.GONE
            maskView.setBackgroundColor(context.resources.getColor(R.color.transparent))
        }
        selectImageView.setOnClickListener {
            if (multiSelect) {
                if (indexOfSelected(data) >= 0) {
                    removeSelected(data)
                } else {
                    // The listener can veto an addition, and the icon is reset so it does not show
                    // a check that the list does not hold.
                    if (listener != null && listener!!.isThreshold()) {
                        selectImageView.isSelected = false
                        return@setOnClickListener
                    }
                    addSelected(data, position)
                }
            } else {
                listener?.onSingleSelect(data)
            }
        }
    }

    override fun createItemView(context: Context): WallpaperInfoLayout {
        return WallpaperInfoLayout(context)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: List<GalleryImageInfo>, next: Boolean) {
        if (!next) {
            dataList.clear()
            dataList.addAll(data)
            // Move retained wallpaper selections to the front of the list
            if (retainSelection && selectedList != null) {
                for (selectedImageInfo in selectedList!!) {
                    val info = selectedImageInfo.galleryImageInfo ?: continue
                    if (info.type == 1) {
                        val index = indexOfImage(info)
                        if (index >= 0) {
                            dataList.removeAt(index)
                        }
                        dataList.add(0, info)
                    }
                }
            }
            notifyDataSetChanged()
        } else {
            val position = dataList.size
            dataList.addAll(data)
            // Only the appended rows are announced. For example, with 20 old rows and 10 new ones,
            // and itemCount at 30, rows 20 to 29 are inserted.
            notifyItemRangeInserted(position, itemCount - position)
        }
    }

    fun setSelectionMode(multiSelect: Boolean, maxCount: Int) {
        this.multiSelect = multiSelect
        this.maxCount = maxCount
    }

    fun setOnSelectedListener(listener: OnSelectedListener?) {
        this.listener = listener
    }

    fun setSelectedList(list: ArrayList<SelectedImageInfo>?) {
        selectedList = list
    }

    fun setRetainSelection(retainSelection: Boolean) {
        this.retainSelection = retainSelection
    }

    fun removeSelected(imageInfo: GalleryImageInfo) {
        (selectedList ?: return).iterator().run {
            forEach { selected ->
                if (selected.isLocal) return@forEach
                if (imageInfo.id == selected.galleryImageInfo.id) {
                    remove()
                    return@run
                }
            }
        }
        listener?.onMultiunSelect(imageInfo)
        // No position is known here, so every row is rebound.
        notifyDataSetChanged()
    }

    private fun addSelected(item: GalleryImageInfo, position: Int) {
        selectedList?.run {
            // For example, with maxCount 9 and nine entries already held, a tenth is refused and
            // the toast shows 9.
            if (size >= maxCount) {
                UiStringUtils.postToastText(AppContextHolder.getAppContext().getString(R.string.max_tip_toast, maxCount))
                return
            }
            add(SelectedImageInfo(item))
        } ?: return

        listener?.onMultiSelect(item)
        notifyItemChanged(position)
    }

    private fun indexOfSelected(item: GalleryImageInfo): Int {
        // Returns an index into selectedList, not dataList. It finds the first non-local entry
        // whose gallery info has the same id, and a null or empty list gives -1.
        selectedList?.takeIf { it.isNotEmpty() }?.run {
            var index = -1
            val size = size
            for (i in 0 until size) {
                val selected = get(i)
                if (selected.isLocal) continue
                selected.galleryImageInfo?.run {
                    if (id == item.id) {
                        index = i
                        return index
                    }
                }
            }
        } ?: return -1

        return -1
    }

    private fun indexOfImage(item: GalleryImageInfo): Int {
        // Linear search by id over the loaded rows, giving -1 when the item is absent or the list
        // is empty.
        if (UiStringUtils.isListEmpty(dataList)) return -1
        var index = -1
        val count = dataList.size

        for (i in 0 until count) {
            val info = dataList[i]
            if (info.id == item.id) {
                index = i
                break
            }
        }
        return index
    }
}
