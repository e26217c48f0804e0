/*
 * Shows a horizontal list of subtitle font styles and sets the tapped one as the editor service's
 * subtitle font. Styles come from LyricStyleLoader. On success a default entry is put first, the
 * list goes to MVFontAdapter, and the font path already in the edit data is marked as selected. A
 * failed or empty load shows an empty message that reloads when tapped. Between onCreate and
 * onDestroy, download events arrive through EventBus, refresh the matching row and re-apply the
 * font when the selected item finishes downloading.
 */
package com.kwai.sun.hisense.ui.editor_mv.mv_template

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.base.analytics.tracker.AnalyticsTracker
import com.kwai.editor.video_edit.service.EditorService
import com.kwai.module.component.common.utils.GlobalData
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.ui.editor.lyrics.LyricsStyleUtils
import com.kwai.sun.hisense.ui.editor.lyrics.data.LyricStyle
import com.kwai.sun.hisense.ui.imp.download.DownloadStatusUtil
import com.kwai.sun.hisense.ui.imp.event.DownloadProgressEvent
import com.kwai.sun.hisense.ui.imp.event.DownloadStatusChangedEvent
import com.kwai.sun.hisense.ui.new_editor.subtitle.LyricStyleLoader
import com.kwai.sun.hisense.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.kwai.sun.hisense.util.CollectionUtils
import com.kwai.sun.hisense.util.network.NetworkUtils2
import com.velbeno.utility.CollectionHelper
import com.velbeno.utility.Log
import com.velbeno.utility.StringUtils
import net.lucode.hackware.magicindicator.buildins.UIUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class MVFontFamilyListFragment : BaseFragment(), OnRecyclerViewChildClickListener<LyricStyle> {

    private var adapter: MVFontAdapter? = null

    /**
     * Set only by create. Every font apply and every successful load reads it, so a fragment built
     * any other way throws UninitializedPropertyAccessException at that point.
     */
    lateinit var mEditService: EditorService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so the subscriber methods below only receive events
        // between these two callbacks.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_mv_fontfamily, container, false)!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()

        loadLyricStyles()
        // The empty message also works as a retry button: tapping it runs the same load again.
        requireView().findViewById<TextView>(R.id.empty_msg)?.setOnClickListener {
            loadLyricStyles()
        }
    }

    private fun initRecyclerView() {
        // With no item animator, the frequent updateItem calls from download progress redraw rows
        // in place without change animations.
        requireView().findViewById<RecyclerView>(R.id.common_recycler_list).itemAnimator = null
        requireView().findViewById<RecyclerView>(R.id.common_recycler_list).setPadding(0,
                UIUtil.dip2px(GlobalData.getApplication(), 12.0), 0, UIUtil.dip2px(GlobalData.getApplication(), 14.0))
        requireView().findViewById<RecyclerView>(R.id.common_recycler_list).layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.HORIZONTAL,
                false)
        adapter = MVFontAdapter(activity!!, this)
        requireView().findViewById<RecyclerView>(R.id.common_recycler_list).adapter = adapter
    }

    override fun onChildClick(holder: RecyclerView.ViewHolder?, data: LyricStyle?) {
        onStyleSelected(holder, data)
    }

    fun onStyleSelected(holder: RecyclerView.ViewHolder?, style: LyricStyle?) {
        applyFont(style)
    }

    /**
     * A null style does nothing. A style with no font path, or whose file is not on disk, sets an
     * empty font path and reports 0; otherwise the file path is applied and the style id is
     * reported.
     */
    private fun applyFont(style: LyricStyle?) {
        style?.let {
            if (StringUtils.isEmpty(it.fontPath) || !File(it.fontPath).exists()) {
                mEditService.setSubtitleFont("", it.id)
                AnalyticsTracker.report("SUBTITLE_FONT", "0")
            } else {
                mEditService.setSubtitleFont(it.fontPath, it.id)
                AnalyticsTracker.report("SUBTITLE_FONT", it.id.toString())
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun loadLyricStyles() {
        LyricStyleLoader.load(object : LyricStyleLoader.LyricStyleCallback<MutableList<LyricStyle>> {
            override fun onSuccess(data: MutableList<LyricStyle>) {
                // The message shows only when both the adapter and the result are empty. If the
                // adapter already has items and data is empty, the else branch replaces the list
                // with the default entry alone.
                if (adapter?.itemCount == 0 && CollectionHelper.isEmpty(data)) {
                    view?.findViewById<TextView>(R.id.empty_msg)?.visibility = View.VISIBLE
                } else {
                    view?.findViewById<TextView>(R.id.empty_msg)?.visibility = View.GONE
                    // default font entry at the top of the list
                    data.add(0, LyricStyle(0, 0))
                    adapter?.setData(data)

                    // Selection is matched by font path, so after each load the entry whose path
                    // equals the edit data's current font is highlighted.
                    adapter?.selectedFontPath = mEditService.getEditData().fontTextPath
                }
            }

            override fun onFailure(i: Int) {
                // A list from an earlier successful load stays on screen; only a still-empty
                // adapter shows the retry message.
                if (adapter?.itemCount == 0) {
                    view?.findViewById<TextView>(R.id.empty_msg)?.visibility = View.VISIBLE
                }
                Log.e(TAG, "get lyricstyle data error $i")
            }
        })
    }

    /**
     * Changes the style object in place, so the same instance passed to updateItem afterwards
     * carries the new state.
     */
    private fun updateStyleType(style: LyricStyle) {
        // 3: downloaded, 2: not downloaded yet
        if (LyricsStyleUtils.isDownloaded(style)) {
            style.type = 3
        } else {
            style.type = 2
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProgressChanged(event: DownloadProgressEvent<LyricStyle>?) {
        if (event == null || event.data == null) {
            return
        }
        adapter?.updateItem(event.data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadStatusChanged(event: DownloadStatusChangedEvent<LyricStyle>?) {
        if (event == null || event.data == null || adapter == null) {
            return
        }
        // A failure shows one of two toasts depending on whether the network is reachable. The
        // item's state is still refreshed afterwards.
        if (DownloadStatusUtil.isFailed(event.downloadStatus)) {
            if (NetworkUtils2.isNetworkAvailable(context)) {
                CollectionUtils.showToast("下载失败,请重试")
            } else {
                CollectionUtils.showToastRes(R.string.download_fail_no_net)
            }
        }
        updateStyleType(event.data)
        adapter?.updateItem(event.data)
        val selected = adapter?.selectedPosition
        // Re-applies the font only for the selected row, and only once its file is downloaded. For
        // example, with selectedPosition 2, a finished download of the item at index 2 applies it,
        // while the same event for index 3 only refreshes that row.
        if (selected == adapter?.indexOf(event.data) && LyricsStyleUtils.isDownloaded(event.data)) {
            Log.d("janedoe_font", "onDownloadStatusChanged  ")
            applyFont(event.data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        private const val TAG = "MVFontFamilyListFragment"

        /**
         * The only place mEditService is set; apply runs before the new fragment is returned.
         */
        fun create(editService: EditorService) = MVFontFamilyListFragment().apply {
            this.mEditService = editService
        }
    }
}
