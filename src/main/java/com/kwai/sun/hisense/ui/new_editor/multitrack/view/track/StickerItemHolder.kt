/*
 * Keeps one lazily built StickerItemView as the holder's item view and decides editability from
 * its segment's attribute type. Each accessor first calls PatchProxy.apply and returns that result
 * whenever it is not the PatchProxyResult class object; otherwise it runs the normal path.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.view.track

import android.content.Context

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

import holder.BaseHolder

class StickerItemHolder(context: Context) :
    BaseHolder<StickerItemView>(context) {
    /**
     * The view is built on first access and then reused, so unpatched calls to stickerItemView,
     * getItemView and canEdit share one instance.
     */
    private val stickerItemViewLazy = lazy {
        StickerItemView(context)
    }

    val stickerItemView: StickerItemView
        get() {
            val result = PatchProxy.apply(null, this, StickerItemHolder::class.java, "1")
            if (result !== PatchProxyResult::class.java) {
                return result as StickerItemView
            }
            return stickerItemViewLazy.value
        }

    override fun getItemView(): StickerItemView {
        val result = PatchProxy.apply(null, this, StickerItemHolder::class.java, "2")
        if (result !== PatchProxyResult::class.java) {
            return result as StickerItemView
        }
        return stickerItemView
    }

    /**
     * A null segmentInfo or attributes makes the comparison null != 3, so such segments count as
     * editable.
     */
    override fun canEdit(): Boolean {
        val result = PatchProxy.apply(null, this, StickerItemHolder::class.java, "3")
        if (result !== PatchProxyResult::class.java) {
            return result as Boolean
        }
        // Segments whose attribute type is 3 are not editable
        return stickerItemView.segmentInfo?.attributes?.type != 3
    }
}
