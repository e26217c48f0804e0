/*
 * Shows a horizontal list of lyric font styles and stores the tapped style's font path and id
 * through mEditService.saveCover. Styles are fetched through ServiceLocator, and a fixed
 * LyricStyle(0, 0) entry is put in front of them. The entry matching editData.fontTextId is
 * preselected. While the view is attached to a window, EventBus download events update each item's
 * font path and progress. A finished download is applied only if it belongs to the still-selected
 * item, and an external LyricStyleChangedEvent moves the selection.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.mv_template.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import app.editor.transform.ResultCallback
import app.util6.CollectionUtils2
import com.zalmevik.framework.common.model.sun.hisense.ui.imp.download.DownloadStatusEnum
import com.zalmevik.framework.common.tools.hisense.util.ToastUtils
import com.zalmevik.framework.common.ui.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.kwai.editor.video_edit.event.LyricStyleChangedEvent
import com.kwai.editor.video_edit.service.BrileDexService
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.editor.lyrics.data.LyricStyle
import com.kwai.sun.hisense.ui.imp.event.DownloadLyricStyleEvent
import com.kwai.sun.hisense.ui.imp.event.DownloadLyricStyleProgressEvent
import com.velbeno.utility.TextUtils
import common.ListUtils
import display.ScreenUtils
import editor.ColorAdapterFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import service.ServiceLocator

/**
 *
 * 字体样式
 */
@SuppressLint("ViewConstructor")

class MVFontFamilyListView(context: Context, var mEditService: BrileDexService) :
    FrameLayout(context),
    OnRecyclerViewChildClickListener<LyricStyle> {
    private var adapter: FontFamilyAdapter? = null
    private var rootView: View? = null
    private var emptyView: TextView? = null
    private var recyclerView: RecyclerView? = null

    init {
        // Passing this as the parent attaches the inflated layout directly to this FrameLayout, so
        // the lookups below search that layout.
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_mv_fontfamily, this)
        recyclerView = rootView?.findViewById(R.id.common_recycler_list)
        emptyView = rootView?.findViewById(R.id.empty_msg)
        setupRecyclerView()
        getLyricStyleData()
        // Tapping the empty message repeats the fetch, which is how the user retries after an
        // empty or failed load.
        emptyView?.setOnClickListener {
            getLyricStyleData()
        }
    }

    private fun setupRecyclerView() {
        recyclerView?.itemAnimator = null
        recyclerView?.setPadding(
            0,
            ScreenUtils.dpToPx(if (VideoEffectContainerFragment.screenRatio() > 1) 20f else 6f),
            0,
            ScreenUtils.dpToPx(8f)
        )
        recyclerView?.layoutManager = LinearLayoutManager(context!!, RecyclerView.HORIZONTAL, false)
        adapter = FontFamilyAdapter(context!!, this)
        recyclerView?.adapter = adapter
    }


    /**
     * Uses the item's font path only when it is non-empty and the file is on disk; otherwise it
     * saves an empty path with the same id, so a style that is not yet downloaded is still
     * recorded by id.
     */
    private fun applyFontStyle(item: LyricStyle?) {
        if (item == null) {
            return
        }
        if (!TextUtils.isEmpty(item.fontPath) && File(item.fontPath)
                .exists()
        ) {
            mEditService.saveCover(item.fontPath, item.id.toString())
        } else {
            mEditService.saveCover("", item.id.toString())
        }
    }

    /**
     * Saves the style before the null check because applyFontStyle ignores null on its own; the
     * report value follows the same file-exists test.
     */
    override fun onChildClick(holder: RecyclerView.ViewHolder?, item: LyricStyle?) {
        applyFontStyle(item)
        if (item == null) {
            return
        }
        if (!TextUtils.isEmpty(item.fontPath) && File(item.fontPath)
                .exists()
        ) {
            KanasReporter.reportOperationTaskWithValue("SUBTITLE_FONT", item.id.toString())
        } else {
            KanasReporter.reportOperationTaskWithValue("SUBTITLE_FONT", "0") //不使用
        }
    }

    @SuppressLint("CheckResult")
    fun getLyricStyleData() {
        ServiceLocator.getService(
            ColorAdapterFactory::class.java
        )
            .subscribe(object :
                ResultCallback<MutableList<LyricStyle>>() {
                override fun onSuccess(results: MutableList<LyricStyle>) {
                    // The empty message appears only when both the adapter and the result are
                    // empty. If the adapter already holds items and an empty result arrives, the
                    // message is hidden and the list shrinks to the single prepended entry.
                    if ( adapter?.itemCount == 0 && ListUtils.isEmpty(
                            results
                        )
                    ) {
                        emptyView?.visibility = View.VISIBLE
                        return
                    }
                    emptyView?.visibility = View.GONE
                    // The fixed entry always goes to index 0, and the adapter gets a copy of the
                    // list rather than the callback's instance.
                    results.add(0, LyricStyle(0, 0))
                    adapter?.setData(CollectionUtils2.copyList(results))
                    // With no stored font id, selectItemById(0) is used. Otherwise the stored
                    // string is parsed as a Long, so "12" selects the item with id 12.
                    if (mEditService.editData.fontTextId.isNullOrEmpty()) {
                        adapter?.selectItemById(0)
                    } else {
                        adapter?.selectItemById(mEditService.editData.fontTextId.toString().toLong())

                    }
                }

                override fun onFailed(errorCode: Int) {
                    // A failure shows the empty message only if nothing was loaded before, so an
                    // earlier list stays visible.
                    if (adapter?.itemCount == 0) {
                        emptyView?.visibility = View.VISIBLE
                    }
                    "get lyricstyle data error $errorCode"
                }
            })

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering here and unregistering on detach limits the @Subscribe methods below to the
        // time the view is on screen.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadStatusChanged(event: DownloadLyricStyleEvent) {
        adapter?.apply {

            // The path is updated before the status is checked, so the item's stored path follows
            // the event even when the download failed.
            updateFontPath(event.lyricId, event.localFontPath)
            if (DownloadStatusEnum.isFailed(event.downloadStatus)) {
                ToastUtils.showToast(R.string.download_fail_no_net)
            } else if (DownloadStatusEnum.isSuccess(event.downloadStatus) && event.useFontStyle) {
                // The download is applied only when the selected item is the one that finished, so
                // a download completing after the user picked another style does not overwrite
                // that choice.
                getItem(getSelectedPosition())?.let {
                    if (it.id == event.lyricId) {
                        applyFontStyle(it)
                    }

                }

            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProgressChanged(event: DownloadLyricStyleProgressEvent) {
        adapter?.updateProgress(event.lyricId, event.progress)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadStatusChanged(event: LyricStyleChangedEvent) {
        adapter?.apply {
            var item = getItem(getSelectedPosition())
            if (item?.id != event.lyricId) {
                selectItemById(event.lyricId)
            }
        }
    }
}
