/*
 * Shows theme configs in a list and tracks, by themeId, which theme is selected and which are
 * loading. setSelectedThemeId and setLoading update that state, find the row by a linear scan and
 * post a payload. The payload lets ThemeViewHolder toggle just one indicator instead of doing a
 * full rebind. Both bind paths read the same fields, so the state must change before the notify
 * call.
 */
package ktv.theme

import android.view.LayoutInflater
import android.view.ViewGroup

import com.zalmevik.framework.common.model.music.KtvResourceConfig
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.kwai.sun.hisense.R

/**
 * 主题选择适配器
 * 负责主题数据展示与轻量局部刷新
 */
class ThemeAdapter : BaseRecyclerAdapter<KtvResourceConfig, ThemeViewHolder>() {
    /**
     * Null means nothing is selected; each bind compares it by equality with the item's themeId.
     */
    private var selectedThemeId: String? = null
    private val loadingThemeIds = mutableSetOf<String>()

    /**
     * Notifies the previous row and then the new one, so one highlight clears and the other
     * appears; null or empty ids are skipped.
     */
    fun setSelectedThemeId(themeId: String?) {
        val oldThemeId = selectedThemeId
        selectedThemeId = themeId
        notifySelectionChanged(oldThemeId)
        notifySelectionChanged(themeId)
    }

    fun setLoading(themeId: String?, loading: Boolean) {
        if (themeId.isNullOrEmpty()) return
        if (loading) {
            loadingThemeIds.add(themeId)
        } else {
            loadingThemeIds.remove(themeId)
        }
        findPosition(themeId)?.let { notifyItemChanged(it, PAYLOAD_LOADING) }
    }

    /**
     * Linear scan that returns the first matching index; a null id matches an item whose themeId
     * is null, so callers reject null first.
     */
    fun findPosition(themeId: String?): Int? {
        for (index in 0 until itemCount) {
            val item = getItem(index)
            if (item?.themeId == themeId) return index
        }
        return null
    }

    fun getSelectedPosition(): Int? {
        val themeId = selectedThemeId
        if (themeId.isNullOrEmpty()) return null
        return findPosition(themeId)
    }

    private fun notifySelectionChanged(themeId: String?) {
        if (themeId.isNullOrEmpty()) return
        val pos = findPosition(themeId) ?: return
        notifyItemChanged(pos, PAYLOAD_SELECTED)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.record_item_theme, parent, false)
        return ThemeViewHolder(view)
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position) ?: return
        holder.bindData(
            item,
            item.themeId == selectedThemeId,
            loadingThemeIds.contains(item.themeId)
        )
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int, payloads: List<Any>) {
        val item = getItem(position) ?: return
        if (payloads.contains(PAYLOAD_LOADING)) {
            holder.setLoadingVisible(loadingThemeIds.contains(item.themeId))
        }
        if (payloads.contains(PAYLOAD_SELECTED)) {
            holder.setSelectedVisible(item.themeId == selectedThemeId)
        }
        // The base class bind runs only when neither known payload is present, including for an
        // empty payload list.
        if (!payloads.contains(PAYLOAD_LOADING) && !payloads.contains(PAYLOAD_SELECTED)) {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    companion object {
        const val PAYLOAD_SELECTED = "payload_selected"
        const val PAYLOAD_LOADING = "payload_loading"
    }
}
