/*
 * Shows a bottom-anchored, full-screen dialog that lists music for one topic, page by page, and
 * offers a button to import gallery videos into the multi-track editor. The companion show packs
 * videoId, topicName and llsid into arguments, which onCreateView reads before binding views,
 * registering with EventBus and creating the disposable set. initViews then wires the listeners
 * and starts the first load. loadMusicList fetches on the io scheduler and handles results on the
 * main thread, so onRequestSuccess and onRequestError are the only writers of nextCursor and the
 * adapter's rows. The import path runs importVideo, then GalleryPicker, then onActivityResult,
 * then importSelectedMedia.
 */
package com.zalmevik.feed.main.topic

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalmevik.feed.main.comment.event.GiftCountUpdateEvent
import com.zalmevik.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.topic.adapter.MusicListAdapter
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEditData
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEntity
import com.zalmevik.framework.common.model.music.MusicInfo
import com.kwai.hisense.framework.model.music.MusicResponse
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.hisense.album.GallerySelectorListener
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.kwai.hisense.album.model.GalleryVideoMedia
import com.kwai.hisense.album.model.SelectGalleryParams
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.multitrack.activity.MultiVideoEditActivity
import com.kwai.sun.hisense.ui.upload.UploadManagerImpl
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import app.util6.ClickThrottle

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import tracking.TrackingLogger

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import produce.ProduceTaskManager

import permission.PermissionHelper

import com.kwai.sun.hisense.util.util.DisplayUtils

import gallery.GalleryPicker

import analytics.AnalyticsLogger

import app.network3.ErrorManager

/**
 * Description: 搜索话题音乐列表
 */
@SuppressLint("CheckResult")
class SearchTopicMusicListFragment : DialogFragment() {

    /**
     * These four views are assigned in onCreateView, so touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var recyclerView: RecyclerView
    lateinit var emptyView: GlobalEmptyView
    lateinit var importTextView: TextView

    /**
     * Stays null until initViews runs; a null adapter makes updateEmptyState show the list,
     * because null == 0 is false.
     */
    private var adapter: MusicListAdapter? = null

    /**
     * Stays 0 when the arguments lack the key, since Bundle.getLong defaults to 0.
     */
    private var videoId: Long = 0

    /**
     * Created in onCreateView and cleared in onDestroyView; while it is null, loadMusicList sends
     * no request.
     */
    private var disposables: CompositeDisposable? = null

    /**
     * Can become null, because Bundle.getString returns null for a missing key.
     */
    private var topicName: String? = ""
    /**
     * An empty cursor asks for the first page. Only a successful request changes it; a failed one
     * leaves it as it was.
     */
    private var nextCursor = ""

    /**
     * Holds the delayed window-animation posts that onStart and onStop schedule; both onStop and
     * onDestroyView remove them.
     */
    private var mainHandler = Handler(Looper.getMainLooper())

    /**
     * Reports each shown MusicInfo through ScrollItemCallback; onResume and onPause switch its
     * visibility flag.
     */
    private val scrollListener =
        AutoLogLinearLayoutOnScrollListener<MusicInfo>(
            ScrollItemCallback()
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.fragment_search_topic_music_list, container, false)
        // Arguments are read before any view is bound, so videoId and topicName are set before
        // initViews starts the first load.
        readArguments(arguments)
        refreshLayout = view.findViewById(R.id.refresh_layout)
        recyclerView = view.findViewById(R.id.rv_search_topic_music_list)
        emptyView = view.findViewById(R.id.empty_view)
        importTextView = view.findViewById(R.id.text_search_topic_music_list_import)
        view.findViewById<View>(R.id.view_blank).setOnClickListener { dismiss() }
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice.
        EventBus.getDefault().register(this)
        disposables = CompositeDisposable()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops pending window posts so none runs after the view is gone.
        mainHandler.removeCallbacksAndMessages(null)
        // Disposes in-flight requests so their callbacks do not reach the released views.
        disposables?.clear()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        scrollListener.setVisibleToUser(false)
    }

    private fun importSelectedMedia(
        selectList: List<BaseGalleryMedia>,
        taskId: String?
    ) {
        // Only GalleryVideoMedia items are converted. For example, two videos and one image give
        // two entities; a selection with no videos still opens the editor with an empty list.
        val importVideoEntities = mutableListOf<ImportVideoEntity>()
        selectList.forEach {
            if (it is GalleryVideoMedia) {
                val entity = ImportVideoEntity().apply {
                    videoPath = it.path
                    durationTime = it.duration
                    type = 1
                }
                importVideoEntities.add(entity)
            }
        }
        val importVideoEditData = ImportVideoEditData().apply {
            produceTaskId = taskId
            videoEntities.addAll(importVideoEntities)
        }
        val activity = requireActivity()
        // A topic of "dance" becomes "#dance"; a null or empty topic passes "".
        MultiVideoEditActivity.start(activity, importVideoEditData, if (topicName.isNullOrEmpty()) "" else "#" + topicName)
    }

    private fun onRequestError(
        e: Throwable,
        cursor: String
    ) {
        // The empty cursor marks a first-page load as opposed to a next-page load, and each kind
        // gets its own layout call.
        if (cursor.isEmpty()) {
            refreshLayout.f()
        } else {
            refreshLayout.s()
        }
        ErrorManager.handleError(e)
    }

    override fun onResume() {
        super.onResume()
        scrollListener.setVisibleToUser(true)
    }

    override fun onStart() {
        super.onStart()
        // The window only exists once the dialog is created, so sizing, the transparent background
        // and bottom gravity are applied here.
        val window = dialog?.window
        if (window != null) {
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
            // BottomAnimation is set 500 ms later, and only if the dialog is still showing, so the
            // style is not in place when the window first appears.
            mainHandler.postDelayed({
                if (dialog?.isShowing == true) {
                    window.setWindowAnimations(R.style.BottomAnimation)
                }
            }, 500)
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancels a 500 ms post from onStart that may still be pending, then clears the window
        // animations 100 ms later.
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed({
            dialog?.window?.setWindowAnimations(0)
        }, 100)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun updateEmptyState() {
        // Also true after a failed first load, which leaves the adapter empty and shows the retry
        // view.
        if (adapter?.itemCount == 0) {
            emptyView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            emptyView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    private fun readArguments(bundle: Bundle?) {
        if (bundle != null) {
            // These keys must match the ones written in the companion show.
            videoId = bundle.getLong("videoId")
            topicName = bundle.getString("topicName")
            bundle.getString("llsid")
        }
    }

    private fun onRequestSuccess(
        response: MusicResponse,
        cursor: String
    ) {
        // A first page replaces the rows (append false); any later page is appended.
        var append = true
        if (cursor.isEmpty()) {
            refreshLayout.f()
            append = false
        } else {
            refreshLayout.s()
        }
        // Receives the server's has-more flag, the same call initViews first makes with false.
        refreshLayout.G(response.isHasMore)
        adapter?.setData(response.musics, append)
        // A null cursor from the server is stored as "", so the next load-more request goes out as
        // a first-page load and replaces the list.
        nextCursor = response.nextCursor ?: ""
        if (!append) {
            // Runs only after a replace, so impression logging restarts for the new list.
            scrollListener.loadFirstTime()
        }
    }

    private fun importVideo() {
        // Import is refused while an export is running, and a toast explains why.
        if (UploadManagerImpl.getInstance().hasExportingTask()) {
            ToastUtil.showToast(R.string.stop_produce_when_exporting)
            return
        }
        // The lambda receives whether the permission was granted; a refusal does nothing.
        PermissionHelper.request(
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            requireActivity() as BaseActivity
        ) {
            if (it) {
                // The same task id goes to analytics and to the gallery params, and comes back as
                // produceTaskId in onGallerySelect.
                val taskId = ProduceTaskManager.newProduceTaskId()
                AnalyticsLogger.logAlbumOpen(taskId)
                GalleryPicker.open(
                    this,
                    SelectGalleryParams(
                        Int.MAX_VALUE,
                        null,
                        0,
                        1,
                        "PUBLISH_ALBUM_IMPORT",
                        taskId
                    )
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftCountEvent(giftCountUpdateEvent: GiftCountUpdateEvent) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // GalleryPicker decides whether this result is its own; the listener runs with the
        // selection and the task id.
        GalleryPicker.handleResult(
            requestCode,
            resultCode,
            data,
            object : GallerySelectorListener() {
                override fun onGallerySelect(
                    selectList: ArrayList<BaseGalleryMedia>,
                    produceTaskId: String?
                ) {
                    AnalyticsLogger.logGallerySelect()
                    importSelectedMedia(selectList, produceTaskId)
                }
            })
    }

    private fun initViews() {
        importTextView.setOnClickListener {
            // Ignores rapid repeat taps so the permission flow and the gallery are not opened
            // twice.
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            importVideo()
        }
        // The list takes 70% of the screen height; on a 2000 px screen that is 1400 px.
        refreshLayout.layoutParams.height = (DisplayUtils.getScreenHeight() * 0.7).toInt()
        // This lambda reloads from the first page with an empty cursor.
        refreshLayout.K {
            loadMusicList("")
        }
        // This lambda continues from the cursor saved by the last success.
        refreshLayout.J {
            loadMusicList(nextCursor)
        }
        refreshLayout.g(true)
        refreshLayout.G(false)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The listener needs the RecyclerView before it can compute which items are visible.
        scrollListener.setRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
        adapter = MusicListAdapter(requireContext())
        recyclerView.adapter = adapter
        emptyView.setContent("列表获取失败了", "重试", R.drawable.image_placeholder_at_message)
        // The retry button reloads the first page.
        emptyView.setOnBtnActionClickListener {
            loadMusicList("")
        }
        // nextCursor is still "" on a new fragment, so this loads the first page.
        loadMusicList(nextCursor)
    }

    private fun loadMusicList(
        cursor: String
    ) {
        // Adding the request to the set ties its lifetime to the view.
        disposables?.let {
            it.add(
                FeedDataClient.rxService.getSearchTopicMusicList(
                    videoId,
                    topicName,
                    cursor
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate {
                        // Runs after either the success or the error callback, so the empty check
                        // sees the adapter as updated.
                        updateEmptyState()
                    }
                    .subscribe({
                        // The cursor captured for this request, not the current nextCursor,
                        // decides between replacing and appending.
                        onRequestSuccess(it, cursor)
                    }, { e ->
                        onRequestError(e, cursor)
                    })
            )
        }
    }

    class ScrollItemCallback :
        AutoLogLinearLayoutOnScrollListener.ItemLogCallback<MusicInfo> {
        override fun getItemKey(item: MusicInfo?): String {
            // A null item or id gives the key "".
            return item?.id ?: ""
        }

        override fun onItemShow(
            item: MusicInfo?,
            position: Int
        ) {
            // Each shown item is logged with the source "topic_challenge".
            item?.let { it ->
                TrackingLogger.logMusicShow(it, "topic_challenge")
            }
        }

    }

    companion object {
        /**
         * Works only with an AppCompatActivity context. It returns without showing anything when
         * no fragment manager is found or when v0() returns true.
         */
        @JvmStatic
        fun show(context: Context?, videoId: Long, topicName: String?, llsid: String?) {
            val fragmentManager = if (context is AppCompatActivity) {
                context.supportFragmentManager
            } else {
                null
            }
            if (fragmentManager == null || fragmentManager.v0()) {
                return
            }
            val bundle = Bundle().apply {
                putLong("videoId", videoId)
                putString("topicName", topicName)
                putString("llsid", llsid)
            }
            val fragment = SearchTopicMusicListFragment().apply {
                arguments = bundle
            }
            // The fixed tag names this dialog in the fragment manager.
            fragment.show(
                fragmentManager,
                "SearchTopicMusicListFragment"
            )
        }
    }
}
