/*
 * Binds each BaseGalleryMedia to a MediaItemLayout and forwards check clicks and selection-order
 * lookups to functions the caller supplies. Both functions are read only in onBindItem, so set
 * them before rows bind. setCanSelect and refreshSelection push later changes by rebinding rows.
 */
package com.zalmevik.component.album.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.framework.common.ui.live.common.view.BaseClickAdapter

class MediaItemAdapter : BaseClickAdapter<BaseGalleryMedia, MediaItemLayout>() {
    private var checkClickListener: (
        (view: MediaItemLayout, data: BaseGalleryMedia, itemIndex: Int) -> Unit
    )? = null

    private var orderProvider: ((BaseGalleryMedia) -> Int?)? = null

    private val items: ArrayList<BaseGalleryMedia> = arrayListOf()
    private var canSelect = true
    var showItemOrder = true

    override fun getDataList() = items

    override fun createItemView(context: Context) = MediaItemLayout(context)

    override fun MediaItemLayout.onBindItem(data: BaseGalleryMedia, itemIndex: Int) {
        this.mediaData = data
        this.isCanSelect = this@MediaItemAdapter.canSelect
        if (!showItemOrder) {
            this.updateCheckVisibility(false)
        }

        // The listener is rebuilt on each bind so that it captures this row's data and itemIndex.
        this.onCheckClickListener = View.OnClickListener {
            checkClickListener?.invoke(this@onBindItem, data, itemIndex)
        }

        // The wrapper maps a null media or a null order to -1, and with no provider set the layout
        // gets null.
        this.onItemSelectOrderProvider = orderProvider?.let { provider -> { media: BaseGalleryMedia? -> media?.let(provider) ?: -1 } }
    }

    fun setOnCheckClickListener(
        listener: ((view: MediaItemLayout, data: BaseGalleryMedia, itemIndex: Int) -> Unit)?
    ) {
        this.checkClickListener = listener
    }

    fun setOnItemSelectOrderProvider(provider: ((BaseGalleryMedia) -> Int?)?) {
        this.orderProvider = provider
    }

    fun setCanSelect(canSelect: Boolean) {
        this.canSelect = canSelect
        // Rebinds every current row so that each layout picks up the new flag.
        notifyItemRangeChanged(0, itemCount)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(dataList: ArrayList<BaseGalleryMedia>) {
        // footerSize is the old row count. For example, going from 20 to 50 items notifies 30
        // insertions at position 20 and leaves the first 20 rows as they were. A shrink refreshes
        // everything, and an equal size sends no notification.
        val footerSize = getDataList().size
        getDataList().clear()
        getDataList().addAll(dataList)
        when (val diff = getDataList().size - footerSize) {
            in 1..Int.MAX_VALUE -> {
                notifyItemRangeInserted(footerSize, diff)
            }
            in Int.MIN_VALUE..-1 -> {
                notifyDataSetChanged()
            }
            0 -> {}
        }
    }

    fun refreshSelection(media: BaseGalleryMedia) {
        // Matching uses equals, so the first equal item takes the passed selection state and only
        // that row is redrawn, while media not in the list is ignored.
        if (media in getDataList()) {
            val index = getDataList().indexOf(media)
            getDataList()[index].isSelected = media.isSelected
            notifyItemChanged(index)
        }
    }
}
