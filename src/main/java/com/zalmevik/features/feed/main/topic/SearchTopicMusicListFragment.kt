/*
 * Shows a full-screen bottom dialog listing a topic's songs, loaded page by page through
 * FeedDataClient with a string cursor. A refresh sends an empty cursor and a load-more sends
 * nextCursor from the previous response; the success and error handlers use that cursor to know
 * which spinner to stop and whether to append or replace the list, and each finished request then
 * toggles between the list and the empty view. The import button runs a throttle check, a
 * recording check, a storage permission request and a gallery picker, and the picked videos go to
 * the editor with the topic as a hashtag. Arguments must be read in onCreateView before initViews
 * runs in onViewCreated, and the scroll listener only reports exposures between onResume and
 * onPause.
 */
package com.zalmevik.features.feed.main.topic

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import app.pellelio.ClickEventReporter
import app.fragments.PermissionRequester
import app.gallery.GalleryHelper
import app.network3.ErrorManager
import app.task3.EarbackSettings
import app.util6.ClickThrottle
import com.zalmevik.component.album.GallerySelectorListener
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.component.album.model.GalleryVideoMedia
import com.zalmevik.component.album.model.SelectGalleryParams
import com.zalmevik.features.feed.main.comment.event.GiftCountUpdateEvent
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.topic.adapter.TopicMusicAdapter
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEditData
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEntity
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.features.choosesong.module.songstation.model.ChooseSongMusicListResponse
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import display.ScreenUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 搜索话题的歌曲列表弹窗
 * */
@SuppressLint("CheckResult")
class SearchTopicMusicListFragment : DialogFragment() {
    /**
     * Stays 0 when the argument is missing; it is sent with topicName and the cursor on every list
     * request.
     */
    private var videoId = 0L
    private var llsid: String? = null
    private var title: String? = null
    private lateinit var titleText: TextView
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: GlobalEmptyView
    private lateinit var importTextView: TextView
    private var adapter: TopicMusicAdapter? = null
    private var disposables: CompositeDisposable? = null
    /**
     * Null when show() was given no topic; also used to build the hashtag passed to the video
     * editor.
     */
    private var topicName: String? = ""
    /**
     * An empty value means the first page. It is replaced after each successful response, and
     * becomes "" if the response has no cursor.
     */
    private var nextCursor = ""
    /**
     * Runs the delayed window-animation changes; its pending callbacks are cleared in onStop and
     * onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val scrollListener = AutoLogLinearLayoutOnScrollListener<MusicInfo>(MusicExposureListener())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for the full-screen bottom
        // theme to take effect.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Arguments are read inside this block, so the fields are set before initViews uses them.
        val rootView = inflater.inflate(R.layout.fragment_search_topic_music_list, container, false)?.also { view ->
            readArguments(arguments)

            titleText = view.findViewById(R.id.text_title)
            refreshLayout = view.findViewById(R.id.refresh_layout)
            recyclerView = view.findViewById(R.id.rv_search_topic_music_list)
            emptyView = view.findViewById(R.id.empty_view)
            importTextView = view.findViewById(R.id.text_search_topic_music_list_import)
            view.findViewById<View>(R.id.view_blank).setOnClickListener { onBlankClick() }
        }
        // Paired with unregister in onDestroyView, so the registration lives exactly as long as
        // the view.
        EventBus.getDefault().register(this)
        // A fresh container per view, because onDestroyView clears it and cancels any request
        // still running.
        disposables = CompositeDisposable()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Exposure events are sent only while the dialog is resumed.
        scrollListener.setVisibleToUser(true)
    }

    override fun onPause() {
        super.onPause()
        scrollListener.setVisibleToUser(false)
    }

    override fun onStart() {
        super.onStart()
        // The bottom animation is applied after 500 ms, and only if the dialog is still showing by
        // then (see applyDialogAnimation).
        dialog?.window?.let { window ->
            // 设置为全屏宽高
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            // 设置背景为透明
            window.setBackgroundDrawableResource(android.R.color.transparent)

            // 设置位置在底部
            window.setGravity(android.view.Gravity.BOTTOM)

            // 延迟应用动画
            handler.postDelayed({
                applyDialogAnimation(window)
            }, 500)
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancels a pending applyDialogAnimation first; the reset posted next clears the window
        // animation 100 ms later.
        handler.removeCallbacksAndMessages(null)
        // 延迟移除动画效果
        handler.postDelayed({
            resetWindowAnimation()
        }, 100)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Also cancels the reset posted in onStop if it has not run yet.
        handler.removeCallbacksAndMessages(null)
        disposables?.clear()
        EventBus.getDefault().unregister(this)
    }

    private fun applyDialogAnimation(window: Window) {
        val dialog = this.dialog
        // 弹窗仍在显示时才设置底部动画
        if (dialog != null && dialog.isShowing) {
            window.setWindowAnimations(R.style.BottomAnimation)
        }
    }

    private fun resetWindowAnimation() {
        // A resource id of 0 means no window animation.
        dialog?.window?.let { window ->
            window.setWindowAnimations(0)
        }
    }

    private fun readArguments(bundle: Bundle?) {
        bundle?.let {
            videoId = it.getLong(KEY_VIDEO_ID, 0)
            topicName = it.getString(KEY_TOPIC_NAME)
            llsid = it.getString(KEY_LLSID)
            title = it.getString(KEY_TITLE)
        }
    }

    private fun initViews() {
        // With a null or empty title, the layout's default title stays and the import button stays
        // visible.
        title?.takeIf { it.isNotEmpty() }?.let {
            titleText.text = it
            // 如果有title，隐藏导入按钮
            importTextView.visibility = View.GONE
        }
        importTextView.setOnClickListener { onImportClick() }
        // The list area takes 70% of the screen's long side; for example, 2400 px gives 1680 px.
        refreshLayout.layoutParams.height = (ScreenUtils.getScreenLongSide() * 0.7).toInt()
        refreshLayout.setOnRefreshListener(OnRefreshListener {
            loadMusicList("")
        })
        refreshLayout.setOnLoadMoreListener {
            loadMusicList(nextCursor)
        }
        refreshLayout.setEnableRefresh(true)
        // Load-more stays off until a response reports that more pages exist.
        refreshLayout.setEnableLoadMore(false)
        recyclerView.layoutManager = LinearLayoutManager(context)
        scrollListener.setRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
        adapter = TopicMusicAdapter(requireContext())
        recyclerView.adapter = adapter
        // The empty view gets its failure text and retry button up front; updateEmptyState alone
        // decides when it is visible.
        emptyView.showTipIconBtn(
            "列表获取失败了",
            "重试",
            R.drawable.image_placeholder_at_message
        )
        emptyView.setOnBtnActionClickListener { onRetryClick() }
        // nextCursor is still "" here, so this first load counts as a refresh.
        loadMusicList(nextCursor)
    }

    private fun onImportClick() {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        requestImportPermission()
    }

    private fun onBlankClick() {
        dismiss()
    }

    private fun onRetryClick() {
        loadMusicList("")
    }

    private fun loadMusicList(cursor: String) {
        // doAfterTerminate runs on the main thread after either handler, so the empty state is
        // checked after the adapter has been updated.
        disposables?.add(FeedDataClient.rxService.getSearchTopicMusicList(videoId, topicName, cursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { updateEmptyState() }
            .subscribe({
                onRequestSuccess(it, cursor)
            }, {
                onRequestError(it, cursor)
            }))
    }

    fun onRequestError(throwable: Throwable, cursor: String) {
        // An empty cursor marks a refresh call, so only the spinner that was started gets stopped.
        if (cursor.isEmpty()) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        ErrorManager.handleError(throwable)
    }

    fun onRequestSuccess(musicResponse: ChooseSongMusicListResponse, cursor: String) {
        if (cursor.isEmpty()) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        // Load-more is switched on or off from each response's hasMore flag.
        refreshLayout.setEnableLoadMore(musicResponse.isHasMore)
        // A non-empty cursor appends the page; an empty cursor (a refresh or a retry) replaces the
        // whole list.
        adapter?.setMusicList(musicResponse.musics, cursor.isNotEmpty())
        nextCursor = musicResponse.nextCursor ?: ""
        if (cursor.isEmpty()) {
            // Exposure tracking restarts only when the list was replaced, not after an appended
            // page.
            scrollListener.loadFirstTime()
        }
    }

    private fun updateEmptyState() {
        // A null adapter gives null here, which is not 0, so the list stays visible.
        if (adapter?.itemCount == 0) {
            emptyView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            emptyView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    private fun requestImportPermission() {
        // An import is refused with a toast while a recording is running.
        if (AppFeatureApi.provider.api.isRecording()) {
            ToastUtil.showToast(R.string.stop_produce_when_exporting)
            return
        }

        PermissionRequester.showPermissionDialog(
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            requireActivity() as BaseActivity
        ) { hasPermission -> openGalleryPicker(hasPermission) }
    }

    private fun openGalleryPicker(hasPermission: Boolean) {
        if (hasPermission) {
            // The same task id is sent with the entrance event and to the gallery, which hands it
            // back in onGallerySelect; the !! below throws if it is null.
            val produceTaskId = EarbackSettings.generateTaskId()
            ClickEventReporter.reportImportEntranceButton(produceTaskId)
            GalleryHelper.launchGalleryFromFragment(
                this,
                SelectGalleryParams(
                    Int.MAX_VALUE,
                    null,
                    0,
                    1,
                    "PUBLISH_ALBUM_IMPORT",
                    produceTaskId!!
                )
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picked media and the task id from openGalleryPicker come back through this listener.
        GalleryHelper.handleActivityResult(requestCode, resultCode, data, object : GallerySelectorListener {
            override fun onGallerySelect(selectList: ArrayList<BaseGalleryMedia?>, produceTaskId: String?) {
                ClickEventReporter.reportImportButton()
                importSelectedMedia(selectList, produceTaskId)
            }
        })
    }

    private fun importSelectedMedia(galleryMedias: List<BaseGalleryMedia?>, produceTaskId: String?) {

        // Only video items are kept; other media types and null entries are dropped, and duration
        // is converted to a Double.
        val selectedVideoList = galleryMedias
            .filterIsInstance<GalleryVideoMedia>()
            .map { media ->
                ImportVideoEntity().apply {
                    videoPath = media.path
                    durationTime = media.duration.toDouble()
                    type = 1
                }
            }

        val editData = ImportVideoEditData().apply {
            this.produceTaskId = produceTaskId
            videoEntities.addAll(selectedVideoList)
        }

        // A topic "dance" is passed as "#dance"; a null or empty topic passes "".
        AppFeatureApi.provider.api.importVideoForEdit(requireActivity(), editData, if (topicName.isNullOrEmpty()) "" else "#$topicName")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftCountEvent(event: GiftCountUpdateEvent) {
    }

    companion object {
        const val TAG = "SearchTopicMusicListFragment"
        const val KEY_VIDEO_ID = "videoId"
        const val KEY_TOPIC_NAME = "topicName"
        const val KEY_LLSID = "llsid"
        const val KEY_TITLE = "title"

        @JvmStatic
        fun show(context: Context?, videoId: Long, topicName: String?, llsid: String?, title: String? = null) {
            // Any context that is not an AppCompatActivity, including null, leaves the manager
            // null, and the dialog is not shown.
            val fragmentManager = if (context is AppCompatActivity) {
                context.supportFragmentManager
            } else {
                null
            }

            // Also returns without showing once the manager has saved its state.
            if (fragmentManager == null || fragmentManager.isStateSaved) {
                return
            }

            val bundle = Bundle().apply {
                putLong(KEY_VIDEO_ID, videoId)
                putString(KEY_TOPIC_NAME, topicName)
                putString(KEY_LLSID, llsid)
                putString(KEY_TITLE, title)
            }

            // Each call creates a new instance under the same TAG; nothing checks for a dialog
            // already shown.
            SearchTopicMusicListFragment().apply {
                arguments = bundle
            }.show(fragmentManager, TAG)
        }
    }
}
