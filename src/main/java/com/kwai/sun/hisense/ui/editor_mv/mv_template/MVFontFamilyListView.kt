package com.kwai.sun.hisense.ui.editor_mv.mv_template

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.model.sun.hisense.ui.imp.download.DownloadStatusEnum
import com.zalmevik.framework.common.ui.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.kwai.editor.video_edit.event.LyricStyleChangedEvent
import com.kwai.editor.video_edit.service.BrileDexService
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.editor.lyrics.data.LyricStyle
import com.kwai.sun.hisense.ui.imp.event.DownloadLyricStyleEvent
import com.kwai.sun.hisense.ui.imp.event.DownloadLyricStyleProgressEvent
import com.velbeno.utility.TextUtils
import com.kwai.sun.hisense.util.util.DisplayUtils
import service.ServiceLocator
import json.AdapterFactory
import com.zalmevik.base.tracker.page.Analytics
import nm.KeyboardUtils2
import ne0.LyricStyleAdapter
import com.kwai.sun.hisense.util.util.ListUtils
import sg0.DataCallback
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The constructor needs a BrileDexService, so this view is created in code, not inflated from XML.
 */
@SuppressLint("ViewConstructor")
class MVFontFamilyListView(context: Context, var mEditService: BrileDexService) :
    FrameLayout(context), OnRecyclerViewChildClickListener<LyricStyle> {
    private var recyclerView: RecyclerView? = null
    private var emptyView: TextView? = null
    private var adapter: LyricStyleAdapter? = null
    private var contentView: View? = null

    init {
        // Inflating with this view as root attaches the layout directly, so the list and empty
        // message are looked up inside it.
        contentView = LayoutInflater.from(context)
            .inflate(R.layout.fragment_mv_fontfamily, this)
        contentView?.let { v ->
            recyclerView = v.findViewById(R.id.common_recycler_list)
            emptyView = v.findViewById(R.id.empty_msg)
        }
        // The adapter must exist before loading starts, because the load callbacks read its item
        // count and fill it.
        setupRecyclerView()
        getLyricStyleData()
        // Tapping the empty message runs the load again, so it also works as a retry.
        emptyView?.setOnClickListener {
            getLyricStyleData()
        }
    }


    /**
     * The top padding depends on the column count. It is 20dp when VideoEffectContainerFragment
     * reports more than one column and 6dp otherwise, and the bottom padding is always 8dp. The
     * list scrolls horizontally, and this view is the adapter's click listener.
     */
    fun setupRecyclerView() {
        recyclerView?.itemAnimator = null
        recyclerView?.setPadding(
            0,
            DisplayUtils.dpToPx(
                if (VideoEffectContainerFragment.getColumnCount() > 1) {
                    20F
                } else {
                    6F
                }
            ),
            0,
            DisplayUtils.dpToPx(
                8F
            )
        )
        recyclerView?.layoutManager = LinearLayoutManager(
            context!!,
            RecyclerView.HORIZONTAL,
            false
        )
        adapter = LyricStyleAdapter(context!!, this)
        recyclerView?.adapter = adapter
    }

    /**
     * A null style does nothing. If the font path is blank or the file is not on disk, m0 gets an
     * empty path with the id. For example, style 5 before download gives m0("", "5"). Once the
     * file exists, the real path is passed instead.
     */
    fun applyLyricStyle(data: LyricStyle?) {
        data?.run {
            if (TextUtils.j(data.fontPath) || !File(data.fontPath).exists()
            ) {
                mEditService.m0("", data.id.toString())
            } else {
                mEditService.m0(data.fontPath, data.id.toString())
            }
        }
    }

    @SuppressLint("CheckResult")
    fun getLyricStyleData() {
        ServiceLocator.get(AdapterFactory::class.java).subscribe(object :
            DataCallback<List<LyricStyle>>() {
            override fun onSuccess(data: List<LyricStyle>) {
                // The empty message shows only when the adapter has no rows and the result is
                // empty. If rows are already shown, an empty result still takes the else branch
                // and leaves just the default entry.
                if (adapter != null && adapter!!.itemCount == 0 && ListUtils.isEmpty(data)) {
                    emptyView?.setVisibility(View.VISIBLE)
                } else {
                    emptyView?.setVisibility(View.GONE)
                    // entry for the default font at the head of the list
                    (data as MutableList<LyricStyle>).add(0, LyricStyle(0, 0))
                    adapter?.setData(data)
                    // The stored font id is a string. When it is present, it is parsed to a Long
                    // to find the matching row.
                    if (mEditService.editData.fontTextId.isNullOrEmpty()) {
                        adapter?.selectById(0)
                    } else {
                        adapter?.selectById(mEditService.editData.fontTextId.toLong())
                    }
                }
            }

            override fun onFailed(errorCode: Int) {
                // On failure, the empty message appears only if nothing has been shown yet. A list
                // that is already displayed stays as it is.
                if (adapter != null && adapter!!.itemCount == 0) {
                    emptyView?.setVisibility(View.VISIBLE)
                }

                "get lyricstyle data error " + errorCode
            }
        })
    }

    /**
     * The style is applied first. The analytics value is "0" when the style has no local font file
     * and the style id otherwise, using the same check as applyLyricStyle.
     */
    override fun onChildClick(holder: RecyclerView.ViewHolder?, model: LyricStyle?) {
        applyLyricStyle(model)
        model?.run {
            if (TextUtils.j(model.fontPath) || !File(model.fontPath).exists()
            ) {
                Analytics.logEvent("SUBTITLE_FONT", "0")
            } else {
                Analytics.logEvent("SUBTITLE_FONT", model.id.toString())
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering only while attached means events arriving after detach do not reach a view
        // that is off screen.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadStatusChanged(event: DownloadLyricStyleEvent) {
        adapter?.run {
            // The adapter gets the new local path first, so the row read below has a path whose
            // file exists when applyLyricStyle checks it.
            adapter!!.updateFontPath(event.lyricId, event.localFontPath)
            if (DownloadStatusEnum.isFailed(event.downloadStatus)) {
                KeyboardUtils2.showToast(R.string.download_fail_no_net)
            } else if (DownloadStatusEnum.isSuccess(event.downloadStatus) && event.useFontStyle) {
                // The style is applied only if the finished download belongs to the currently
                // selected row. A download that ends after the user has picked another style
                // changes nothing.
                adapter!!.getData(adapter!!.selectedPosition())?.let {
                    if (it.id == event.lyricId) {
                        applyLyricStyle(it)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProgressChanged(event: DownloadLyricStyleProgressEvent) {
        // Progress is forwarded per style id, and the adapter decides which row to update.
        adapter?.updateProgress(event.lyricId, event.progress)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadStatusChanged(event: LyricStyleChangedEvent) {
        adapter?.run {
            val lyricStyle = adapter!!.getData(adapter!!.selectedPosition())
            // The selection changes only when another style id is selected or nothing is selected.
            // An event for the style already selected leaves it alone.
            if (!(lyricStyle != null && lyricStyle.id == event.lyricId)) {
              adapter!!.selectById(event.lyricId)
            }
        }
    }

}
