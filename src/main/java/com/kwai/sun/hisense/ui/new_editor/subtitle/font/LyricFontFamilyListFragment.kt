/*
 * Shows a horizontal list of lyric font styles and sends the user's choice to a subtitle property
 * listener. Styles come from SubtitleStyleRepository, and a default entry is added at the front of
 * the list. The highlighted item follows the subtitle font path in the editor view model: it is
 * set when the view is created, after each load, and whenever playingData emits true. EventBus
 * handlers refresh download progress rows and store each downloaded font path. After a successful
 * download flagged useFontStyle, the font is applied only if that style is still selected.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle.font

import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import app.editor.transform.ResultCallback
import app.process2.AppContextHolder
import com.velbeno.utility.DensityUtil

import com.zalmevik.framework.common.model.sun.hisense.ui.imp.download.DownloadStatusEnum
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.editor.lyrics.data.LyricStyle
import com.kwai.sun.hisense.ui.imp.event.DownloadLyricStyleEvent
import com.kwai.sun.hisense.ui.imp.event.DownloadLyricStyleProgressEvent
import com.kwai.sun.hisense.ui.new_editor.BaseEditorFragment
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import com.kwai.sun.hisense.ui.new_editor.subtitle.ISubtitleConfigPropertyChangedListener
import com.kwai.sun.hisense.ui.new_editor.subtitle.SubtitleStyleRepository
import com.kwai.sun.hisense.ui.new_editor.subtitle.adapter.LyricStyleAdapter
import com.velbeno.utility.TextUtils
import app.util6.CollectionUtils2
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment is also the adapter's click listener, so item taps arrive in onChildClick.
 */
class LyricFontFamilyListFragment(editorHelper: ImportVideoEditorHelper) : BaseEditorFragment(editorHelper),
    OnRecyclerViewChildClickListener<LyricStyle> {
    lateinit var recyclerView: androidx.recyclerview.widget.RecyclerView
    /**
     * This stays null until setupRecyclerView runs, and every use goes through ?. so earlier
     * callbacks do nothing.
     */
    private var adapter: LyricStyleAdapter? = null
    private var emptyMsgView: TextView? = null
    /**
     * Only newInstance sets this; when it is null, picking a style changes no subtitle but still
     * sends the analytics report.
     */
    private var propertyChangedListener: ISubtitleConfigPropertyChangedListener? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            com.kwai.sun.hisense.R.layout.edit_recyclerview_layout,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById<View>(com.kwai.sun.hisense.R.id.common_recycler_list) as RecyclerView
        emptyMsgView = view.findViewById(com.kwai.sun.hisense.R.id.empty_msg)
        // setupRecyclerView must run before loadLyricStyles, because the load callback reads and
        // fills the adapter.
        setupRecyclerView()
        loadLyricStyles()
        emptyMsgView?.setOnClickListener { v: View -> onEmptyMsgClick(v) }
        // This selects the current font path right away, possibly before any data has loaded, so
        // the load callback selects again after setData.
        adapter?.let {
            val data = editorHelper?.getViewModelOrNull()?.musicEffectData?.value
            it.selectByFontPath(data?.subtitleConfig?.textFontPath)
        }

        // Each time playingData emits true, the selection is re-synced to the view model's font
        // path; false or null leave it unchanged.
        editorHelper?.getViewModelOrNull()?.playingData?.observe(viewLifecycleOwner,
            { playingState -> onRefreshRequested(playingState) })
    }

    /**
     * Tapping the empty message retries the load.
     */
    private fun onEmptyMsgClick(v: View) = loadLyricStyles()

    private fun onRefreshRequested(shouldRefresh: Boolean?) {
        if (shouldRefresh == true) {
            adapter?.selectByFontPath(
                editorHelper?.getViewModelOrNull()?.musicEffectData?.value?.subtitleConfig?.textFontPath
            )
        }
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProgressChanged(event: DownloadLyricStyleProgressEvent) {
        // Only the row whose id matches lyricId is redrawn.
        adapter?.refreshItemById(event.lyricId)
    }

    @SuppressLint("CheckResult")
    private fun loadLyricStyles() {
        SubtitleStyleRepository.loadFontFamilies(object : ResultCallback<List<LyricStyle>?> {
            override fun onSuccess(lyricStyles: List<LyricStyle>?) {
                // The empty message appears only when the adapter shows nothing yet and the result
                // has no styles.
                if (adapter?.itemCount == 0 && CollectionUtils2.isEmpty(lyricStyles)) {
                    emptyMsgView?.visibility = View.VISIBLE
                } else {
                    emptyMsgView?.visibility = View.GONE
                    // Default font entry at the head of the list
                    val noneId = LyricStyle(0, 0)
                    (lyricStyles as MutableList<LyricStyle>).add(0, noneId)
                    adapter?.setData(lyricStyles)
                    // setData replaced the items, so the selection is looked up again by font
                    // path.
                    adapter?.let {
                        val data = editorHelper?.getViewModelOrNull()?.musicEffectData?.value
                        it.selectByFontPath(data?.subtitleConfig?.textFontPath)
                    }
                }
            }

            override fun onFailed(errorCode: Int) {
                // A failed load keeps any list already shown and only reveals the empty message
                // when nothing is displayed.
                if (adapter?.itemCount == 0) {
                    emptyMsgView?.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun setupRecyclerView() {
        // With no item animator, progress refreshes redraw rows without change animations.
        recyclerView.setItemAnimator(null)
        // Adds 12dp of padding on top and 14dp at the bottom.
        recyclerView.setPadding(
            0,
            DensityUtil.dpToPx(AppContextHolder.getApplication(), 12.0),
            0,
            DensityUtil.dpToPx(AppContextHolder.getApplication(), 14.0)
        )
        recyclerView.addItemDecoration(ItemSpacingDecoration())
        recyclerView.setLayoutManager(LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false))
        adapter = LyricStyleAdapter(requireActivity(), this)
        recyclerView.setAdapter(adapter)
    }

    /**
     * Gives position 0 a 16dp left inset and 6dp on the right; every other item gets 0dp left and
     * 6dp right, so the spacing sits between items.
     */
    internal class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = DensityUtil.dpToPx(AppContextHolder.getApplication(), 16.0)
                outRect.right = DensityUtil.dpToPx(AppContextHolder.getApplication(), 6.0)
            } else {
                outRect.left = DensityUtil.dpToPx(AppContextHolder.getApplication(), 0.0)
                outRect.right = DensityUtil.dpToPx(AppContextHolder.getApplication(), 6.0)
            }
        }
    }

    override fun onChildClick(holder: RecyclerView.ViewHolder?, style: LyricStyle?) {
        applyFontStyle(style)
    }

    private fun applyFontStyle(style: LyricStyle?) {
        if (style != null) {
            // An empty path or a file that is not on disk falls back to Typeface.DEFAULT and
            // reports "0", but the path itself is still passed on.
            if (TextUtils.isEmpty(style.fontPath) || !File(style.fontPath).exists()) {
                propertyChangedListener?.onTextFontPathChanged(style.fontPath, Typeface.DEFAULT)
                KanasReporter.reportOperationTaskWithValue("SUBTITLE_FONT", "0")
            } else {
                // The typeface is built by reading the font file, and the report carries the
                // style's id.
                propertyChangedListener?.onTextFontPathChanged(
                    style.fontPath,
                    Typeface.createFromFile(File(style.fontPath))
                )
                KanasReporter.reportOperationTaskWithValue("SUBTITLE_FONT", style.id.toString())
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadStatusChanged(event: DownloadLyricStyleEvent) {
        adapter?.let {
            // The stored path is updated first, so applyFontStyle below can see the downloaded
            // file.
            it.updateStyleFont(event.lyricId, event.localFontPath)
            if (DownloadStatusEnum.isFailed(event.downloadStatus)) {
                UiStringUtils.postToastResId(R.string.download_fail_no_net)
            } else if (DownloadStatusEnum.isSuccess(event.downloadStatus) && event.useFontStyle) {
                // The font is applied only if the finished download is still the selected item;
                // for example, if id 7 finishes while id 9 is selected, nothing is applied.
                val currentStyle = it.getItem(it.selectedPosition) as LyricStyle?
                if (currentStyle != null && currentStyle.id == event.lyricId) {
                    applyFontStyle(currentStyle)
                }
            }
        }
    }

    companion object {
        /**
         * This is the only place the property listener is attached, so create the fragment through
         * it.
         */
        fun newInstance(
            editorHelper: ImportVideoEditorHelper, propertyChangedListener: ISubtitleConfigPropertyChangedListener?
        ): LyricFontFamilyListFragment {
            val fragment = LyricFontFamilyListFragment(editorHelper)
            fragment.propertyChangedListener = propertyChangedListener
            return fragment
        }
    }
}
