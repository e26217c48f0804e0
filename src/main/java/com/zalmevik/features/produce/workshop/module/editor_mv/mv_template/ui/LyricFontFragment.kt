/*
 * Shows a four-column grid of lyric font styles and applies the tapped style through
 * brileDexService. onCreate registers with EventBus and onDestroy unregisters, so the three
 * @Subscribe handlers run on the main thread for the fragment's whole lifetime, not only while its
 * view exists. Once the view is created, styles are fetched through ColorAdapterFactory, a default
 * entry with id 0 is put first, and the saved fontTextId is selected. Download events update each
 * style's path and progress in the adapter. A style whose download finishes is applied only if it
 * is still the selected one.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.mv_template.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import app.editor.transform.ResultCallback
import app.ui.util.dpToPxRoundedInt
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.model.sun.hisense.ui.imp.download.DownloadStatusEnum
import com.zalmevik.framework.common.ui.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.editor.video_edit.event.LyricStyleChangedEvent
import com.kwai.editor.video_edit.service.BrileDexService
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.editor.lyrics.data.LyricStyle
import com.kwai.sun.hisense.ui.imp.event.DownloadLyricStyleEvent
import com.kwai.sun.hisense.ui.imp.event.DownloadLyricStyleProgressEvent
import com.velbeno.utility.TextUtils
import decoration.GridSpacingItemDecoration
import display.ScreenUtils
import utils.CollectionUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import service.ServiceLocator
import lyric.ColorAdapterFactory
import java.io.File

class LyricFontFragment : BaseFragment(), OnRecyclerViewChildClickListener<LyricStyle> {

    /**
     * The adapter is created with the fragment, not with its view, so its data and selection
     * survive view recreation, and taps come back through onChildClick.
     */
    private val lyricStyleAdapter = LyricStyleAdapter(this)
    /**
     * Set from outside; while it is null nothing is saved, and the fetch selects the default
     * entry.
     */
    var brileDexService: BrileDexService? = null
    /**
     * A value in pixels that is read only in onCreateView, so it must be set before the view is
     * created.
     */
    var topMarginOverride: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_lyric_list_new, container, false)

        // The root is inflated without being attached, so its params come from container; with a
        // null container they are null and the margin is left alone.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams?
        val override = topMarginOverride
        if (params != null) {
            // A missing or zero override falls back to 400dp
            params.topMargin = if (override == null || override == 0) {
                // For example, a null or 0 override gives 400dp converted to pixels, while an
                // override of 120 gives a margin of 120 pixels.
                ScreenUtils.dpToPx(400f)
            } else {
                override
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        loadLyricStyles()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun loadLyricStyles() {
        ServiceLocator.get(ColorAdapterFactory::class.java)
            .fetchLyricStyles(object : ResultCallback<MutableList<LyricStyle>>() {
                override fun onSuccess(data: MutableList<LyricStyle>) {
                    // The callback returns early only when nothing is shown yet and nothing was
                    // fetched; an empty result over existing items still goes on and leaves the
                    // grid with just the default entry.
                    if (lyricStyleAdapter.itemCount == 0 && CollectionUtils2.isEmpty(data)) {
                        return
                    }
                    // Leading entry with id 0 stands for the default font
                    data.add(0, LyricStyle(0, 0))
                    lyricStyleAdapter.setData(data)

                    // The saved id is a string, so a null service or a null or empty id selects
                    // entry 0, while a value such as "12" selects style 12.
                    val effectId = brileDexService?.editData?.fontTextId

                    if (effectId.isNullOrEmpty()) {
                        lyricStyleAdapter.selectItemById(0)
                    } else {
                        lyricStyleAdapter.selectItemById(effectId.toLong())
                    }
                }

                override fun onFailed(errorCode: Int) {
                    // The toast appears only when the grid is still empty, so a failed reload over
                    // data already shown is only logged.
                    if (lyricStyleAdapter.itemCount == 0) {
                        UiStringUtils.postToastResId(R.string.download_fail_no_net)
                    }
                    Log.e("LyricFontFragment", "get lyricstyle data error $errorCode")
                }
            })
    }

    private fun initViews(view: View) {
        val ivBack = view.findViewById<ImageView>(R.id.iv_back)
        val ivFinish = view.findViewById<ImageView>(R.id.iv_finish)
        val recyclerView = view.findViewById<RecyclerView>(R.id.font_list)
        ivBack.clickWithTrigger { popSelf() }

        ivFinish.clickWithTrigger { popSelf() }
        recyclerView.adapter = lyricStyleAdapter
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        // The span count of 4 here matches the four columns of the layout manager.
        val spacingItemDecoration = GridSpacingItemDecoration(4, 4.dpToPxRoundedInt(), true)
        recyclerView.addItemDecoration(spacingItemDecoration)
    }

    override fun onChildClick(holder: RecyclerView.s_2?, item: LyricStyle?) {
        // The style is applied before it is reported, and the reported value is the style id only
        // when its font file exists locally; otherwise it is "0".
        applyFontStyle(item)
        item?.apply {
            if (TextUtils.isEmpty(fontPath).not() && File(fontPath).exists()) {
                KanasReporter.reportOperationTaskWithValue("SUBTITLE_FONT",
                    id.toString())
            } else {
                KanasReporter.reportOperationTaskWithValue("SUBTITLE_FONT", "0")
            }
        }
    }

    private fun applyFontStyle(item: LyricStyle?) {
        // A null item does nothing.
        item?.apply {
            // Fonts not yet on disk are applied with an empty path
            if (TextUtils.isEmpty(fontPath).not() && File(fontPath).exists()) {
                brileDexService?.saveCover(fontPath, id.toString())
            } else {
                brileDexService?.saveCover("", id.toString())
            }
        }
    }

    override fun onBackPressed(): Boolean {
        popSelf()
        return true
    }

    private fun popSelf() {
        // Nothing happens unless the fragment is attached to a FragmentActivity, for example when
        // activity is null after detaching.
        val activity = activity
        if (activity is FragmentActivity) {
            activity.supportFragmentManager?.t()?.y(
                R.anim.push_bottom_in_du_320, R.anim.push_bottom_out_du_320)
                ?.t(this)
                ?.n()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadStatusChanged(event: DownloadLyricStyleEvent) {
        // The path is updated for every status, including failure, before the status is checked.
        lyricStyleAdapter.updateFontPath(event.lyricId, event.localFontPath)

        if (DownloadStatusEnum.isFailed(event.downloadStatus)) {
            UiStringUtils.postToastResId(R.string.download_fail_no_net)
        } else if (DownloadStatusEnum.isSuccess(event.downloadStatus) && event.useFontStyle) {
            val currentSelectedFontStyle: LyricStyle? =
                lyricStyleAdapter.getItem(lyricStyleAdapter.selectedPosition)
            if (currentSelectedFontStyle != null) {
                if (currentSelectedFontStyle.id == event.lyricId) {
                    applyFontStyle(currentSelectedFontStyle)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProgressChanged(event: DownloadLyricStyleProgressEvent) {
        // Progress is routed to the matching style by lyricId.
        lyricStyleAdapter.updateProgress(event.lyricId, event.progress)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadStatusChanged(event: LyricStyleChangedEvent) {
        val currentFont: LyricStyle? =
            lyricStyleAdapter.getItem(lyricStyleAdapter.selectedPosition)
        if (currentFont == null || currentFont.id != event.lyricId) {
            lyricStyleAdapter.selectItemById(event.lyricId)
        }
    }
}
