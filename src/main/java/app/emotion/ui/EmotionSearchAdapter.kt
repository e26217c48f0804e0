/*
 * Holds emotion search results in items, which getDataList exposes to BaseClickAdapter, and binds
 * each entry into an EmotionSearchResultItemView. setData replaces the whole list and refreshes
 * every row. appendItems adds to the end and notifies only the new range. A first page should
 * therefore go through setData and later pages through appendItems.
 */
package app.emotion.ui

import android.content.Context
import com.zalmevik.component.component.emoji.model.EmotionPackage.EmotionInfo
import com.zalmevik.framework.common.ui.live.common.view.BaseClickAdapter
import com.kwai.hisense.features.social.im.emotion.ui.EmotionSearchResultItemView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class EmotionSearchAdapter : BaseClickAdapter<EmotionInfo, EmotionSearchResultItemView>() {
    val items = ArrayList<EmotionInfo>()

    override fun createItemView(context: Context): EmotionSearchResultItemView {
        val patch = PatchProxy.applyOneRefs(
            context, this, EmotionSearchAdapter::class.java, "1"
        )
        if (patch != PatchProxyResult::class.java) {
            return patch as EmotionSearchResultItemView
        }
        return EmotionSearchResultItemView(context)
    }

    override fun EmotionSearchResultItemView.onBindItem(
        data: EmotionInfo, position: Int
    ) {
        if (PatchProxy.isSupport(EmotionSearchAdapter::class.java)) {
            val patch = PatchProxy.applyVoidThreeRefs(
                this, data, Integer.valueOf(position), this@EmotionSearchAdapter, EmotionSearchAdapter::class.java,
                "2"
            )
            if (patch) {
                return
            }
        }
        bindInfo(data)
    }

    override fun getDataList(): ArrayList<EmotionInfo> {
        return items
    }

    fun setData(data: List<EmotionInfo>?) {
        if (PatchProxy.applyVoidOneRefs(data, this, EmotionSearchAdapter::class.java,
                "3")) {
            return
        }
        // Clearing first means a null argument leaves the list empty rather than unchanged.
        getDataList().clear()
        if (data != null) {
            getDataList().addAll(data)
        }
        notifyDataSetChanged()
    }

    fun appendItems(data: List<EmotionInfo>?) {
        if (PatchProxy.applyVoidOneRefs(data, this, EmotionSearchAdapter::class.java,
                "4")) {
            return
        }
        if (data != null) {
            // With 10 items and 5 appended, initialSize is 10 and rows 10 to 14 are announced as
            // inserted.
            val initialSize = getDataList().size
            getDataList().addAll(data)
            // Null or empty input changes nothing and triggers no notification.
            if (getDataList().size > initialSize) {
                notifyItemRangeInserted(initialSize, getDataList().size - initialSize)
            }
        }
    }
}
