/*
 * Lists the selected media in SelectedMediaItemView rows and reports delete-icon taps to a
 * listener the caller supplies. The caller then decides whether to call removeMedia, which drops
 * the item and notifies only that row's removal.
 */
package com.zalmevik.component.album.ui

import android.content.Context
import android.view.View
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.framework.common.ui.live.common.view.BaseClickAdapter
import display.ScreenUtils

class SelectedMediaAdapter : BaseClickAdapter<BaseGalleryMedia, SelectedMediaItemView>() {
    private val items: ArrayList<BaseGalleryMedia> = arrayListOf()
    private var onItemDeleteListener: ((view: View, data: BaseGalleryMedia, itemIndex: Int) -> Any)? = null

    override fun getDataList() = items

    override fun createItemView(context: Context): SelectedMediaItemView {
        return SelectedMediaItemView(context)
    }

    override fun SelectedMediaItemView.onBindItem(data: BaseGalleryMedia, itemIndex: Int) {
        this.mediaData = data
        // The right padding spaces each row from the next one.
        this.setPadding(0, 0, ScreenUtils.dpToPx(6f), 0)
        // The listener receives the row view, its media and the itemIndex captured at bind time.
        this.imageDelete.setOnClickListener { onItemDeleteListener?.invoke(this@onBindItem, data, itemIndex) }
    }

    fun setOnItemDeleteListener(listener: ((view: View, data: BaseGalleryMedia, itemIndex: Int) -> Any)?) {
        this.onItemDeleteListener = listener
    }

    fun setItems(dataList: ArrayList<BaseGalleryMedia>) {
        this.getDataList().clear()
        this.getDataList().addAll(dataList)
        notifyDataSetChanged()
    }

    fun removeMedia(media: BaseGalleryMedia?) {
        if (media in getDataList()) {
            // The index is read before removal because notifyItemRemoved needs the old position,
            // and a media not in the list, null included, changes nothing.
            val index = getDataList().indexOf(media)
            getDataList().remove(media)
            notifyItemRemoved(index)
        }
    }
}
