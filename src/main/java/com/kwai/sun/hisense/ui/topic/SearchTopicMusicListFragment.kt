/*
 * Shows a full-screen bottom dialog with a paged list of music for one video and topic, and a
 * button that imports gallery videos into the multi-track editor. The companion show() creates the
 * fragment with its arguments, and onCreateView reads them and finds the views. initViews then
 * wires the refresh layout, adapter and empty view and starts the first request. Each response
 * goes through onRequestSuccess or onRequestError, which use the cursor that was sent to tell a
 * refresh (empty) from a load-more, and then updateEmptyState. Import runs importVideo, then
 * onActivityResult, then openVideoEditor.
 */
package com.kwai.sun.hisense.ui.topic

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
import api.ApiManager
import api.RxErrorLogger
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEditData
import com.kwai.editor.video_edit.model.ImportVideoEntity
import com.zalmevik.component.album.GallerySelectorListener
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.component.album.model.GalleryVideoMedia
import com.zalmevik.component.album.model.SelectGalleryParams
import com.kwai.hisense.framework.model.music.MusicInfo
import com.kwai.hisense.framework.model.music.MusicResponse
import com.kwai.module.component.common.utils.ToastUtil
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.component.miniplayer.GlobalPlayerManager
import com.kwai.sun.hisense.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.ui.comment.event.GiftCountUpdateEvent
import com.kwai.sun.hisense.ui.new_editor.multitrack.activity.MultiVideoEditActivity
import com.kwai.sun.hisense.ui.topic.adapter.MusicListAdapter
import com.kwai.sun.hisense.ui.upload.UploadManagerImpl
import com.kwai.sun.hisense.ui.view.GlobalEmptyView
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import gallery.GalleryManager
import app.util6.ClickThrottle
import helper.PermissionHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import produce.ProduceTaskIdGenerator
import com.kwai.sun.hisense.util.util.DisplayUtils
import stat.BarrageStatLogger
import stat.MusicStatLogger
import java.util.ArrayList

@SuppressLint("CheckResult")
class SearchTopicMusicListFragment : DialogFragment() {

    companion object {
        @JvmStatic
        fun show(context: Context?, videoId: Long, topicName: String?, llsid: String?) {
            val fragmentActivity = context as? AppCompatActivity
            val fm = fragmentActivity?.supportFragmentManager ?: return
            if (fm.isStateSaved) {
                return
            }
            val args = Bundle().apply {
                putLong("videoId", videoId)
                putString("topicName", topicName)
                putString("llsid", llsid)
            }
            SearchTopicMusicListFragment().apply {
                arguments = args
            }.show(fm, "SearchTopicMusicListFragment")
        }
    }

    /**
     * Filled from arguments in readArguments and sent with every search request.
     */
    private var videoId: Long = 0
    private var topicName: String? = ""
    /**
     * The next page's cursor from the last successful response; the empty string marks the first
     * page.
     */
    private var cursor: String = ""

    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var rvSearchTopicMusicList: RecyclerView
    private lateinit var emptyView: GlobalEmptyView
    private lateinit var textSearchTopicMusicListImport: TextView

    private var adapter: MusicListAdapter? = null
    private var disposables: CompositeDisposable? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reports items that become visible with their music id as key, or an empty key for a null
     * item, and logs each with the "topic_challenge" source.
     */
    private val scrollListener = AutoLogLinearLayoutOnScrollListener<MusicInfo>(
        object : AutoLogLinearLayoutOnScrollListener.Callback<MusicInfo> {
            override fun getAutoLogKey(item: MusicInfo?) = item?.id ?: ""
            override fun onAutoLog(item: MusicInfo?, position: Int) {
                item?.let { MusicStatLogger.logClick(it, "topic_challenge") }
            }
        }
    )

    /**
     * Runs in onCreateView before any request is made, so requests use the values passed to
     * show().
     */
    private fun readArguments(arguments: Bundle?) {
        arguments?.let {
            videoId = it.getLong("videoId", 0)
            topicName = it.getString("topicName")
            it.getString("llsid")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen bottom style here works with the window layout, background and gravity
        // set in onStart.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_search_topic_music_list, container, false)
        readArguments(arguments)
        refreshLayout = view.findViewById(R.id.refresh_layout)
        rvSearchTopicMusicList = view.findViewById(R.id.rv_search_topic_music_list)
        emptyView = view.findViewById(R.id.empty_view)
        textSearchTopicMusicListImport = view.findViewById(R.id.text_search_topic_music_list_import)
        view.findViewById<View>(R.id.view_blank).setOnClickListener { dismiss() }
        // EventBus.register throws if the class has no @Subscribe method, so onGiftCountEvent must
        // stay. It is paired with unregister in onDestroyView.
        EventBus.getDefault().register(this)
        // A fresh container per view, because onDestroyView clears it and drops in-flight
        // requests.
        disposables = CompositeDisposable()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the delayed window-animation tasks so they cannot run after the view is gone.
        handler.removeCallbacksAndMessages(null)
        disposables?.clear()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume gate the scroll listener's visibility logging to when the dialog is in
        // front.
        scrollListener.visibleToUser = false
    }

    override fun onResume() {
        super.onResume()
        scrollListener.visibleToUser = true
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                window.setBackgroundDrawableResource(android.R.color.transparent)
                window.setGravity(Gravity.BOTTOM)
                // The BottomAnimation style is attached only if the dialog is still showing 500 ms
                // after start.
                handler.postDelayed({
                    val doneDialog = this@SearchTopicMusicListFragment.dialog
                    if (doneDialog != null && doneDialog.isShowing) {
                        window.setWindowAnimations(R.style.BottomAnimation)
                    }
                }, 500)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancels a pending 500 ms task from onStart before scheduling the reset. Otherwise it
        // could set the animation again after this reset.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            val dialog = dialog
            if (dialog != null) {
                val window = dialog.window
                if (window != null) {
                    // Zero clears the window animation style 100 ms after the dialog stops.
                    window.setWindowAnimations(0)
                }
            }
        }, 100)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun updateEmptyState() {
        // A null adapter gives null == 0, which is false, so the list stays visible rather than
        // the empty view.
        val isEmpty = adapter?.itemCount == 0
        if (isEmpty) {
            emptyView.visibility = View.VISIBLE
            rvSearchTopicMusicList.visibility = View.GONE
        } else {
            emptyView.visibility = View.GONE
            rvSearchTopicMusicList.visibility = View.VISIBLE
        }
    }

    /**
     * An empty cursor asks for the first page. Any other value asks for the page after it.
     */
    private fun requestMusicList(cursor: String) {
        // doAfterTerminate runs after both success and error, so the empty or error view is
        // re-evaluated once each request ends.
        disposables?.add(
            ApiManager.getInstance().service.searchMusic(videoId, topicName, cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { updateEmptyState() }
                .subscribe({
                    onRequestSuccess(it, cursor)
                }, {
                    onRequestError(it, cursor)
                })
        )
    }

    private fun onRequestError(throwable: Throwable, cursor: String) {
        // Ends whichever indicator the request started: refresh for an empty cursor, load-more
        // otherwise.
        if (cursor.isEmpty()) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }

        RxErrorLogger.e(throwable)
    }

    private fun onRequestSuccess(response: MusicResponse, cursor: String) {
        // Uses the cursor this request sent, not the field, which may change before the response
        // arrives.
        val isRefresh = cursor.isEmpty()
        if (isRefresh) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        refreshLayout.G(response.isHasMore)
        // The second argument is true for load-more, so a refresh passes false and a next page
        // passes true.
        adapter?.updateData(response.musics, !isRefresh)

        // Saved for the next load-more. A null nextCursor is stored as the empty string.
        this.cursor = response.nextCursor ?: ""
        if (isRefresh) {
            // After a fresh first page the scroll listener is told a new list loaded, so it can
            // log the visible items again.
            scrollListener.loadFirstTime()
        }
    }

    private fun initViews() {
        textSearchTopicMusicListImport.setOnClickListener {
            // Rapid repeat taps are dropped so importVideo does not open the permission prompt or
            // gallery twice.
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            importVideo()
        }
        // The list area is 70% of the screen height, for example 1400 px on a 2000 px screen. The
        // rest is view_blank, which dismisses the dialog when tapped.
        refreshLayout.layoutParams.height = (DisplayUtils.getScreenHeight() * 0.7).toInt()
        refreshLayout.setOnRefreshListener {
            requestMusicList("")
        }
        refreshLayout.setOnLoadMoreListener {
            requestMusicList(cursor)
        }
        refreshLayout.g(true)
        refreshLayout.G(false)

        rvSearchTopicMusicList.layoutManager = LinearLayoutManager(context)
        scrollListener.setRecyclerView(rvSearchTopicMusicList)
        rvSearchTopicMusicList.addOnScrollListener(scrollListener)

        adapter = MusicListAdapter(requireContext())
        rvSearchTopicMusicList.adapter = adapter

        // Retry from the error view reloads the first page with an empty cursor.
        emptyView.setErrorState("列表获取失败了", "重试", R.drawable.image_placeholder_at_message)
        emptyView.setOnBtnActionClickListener {
            requestMusicList("")
        }
        // The cursor field is still empty here, so the first request is treated as a refresh.
        requestMusicList(cursor)
    }


    private fun importVideo() {
        // While an upload export is running, a toast is shown and nothing else happens.
        if (UploadManagerImpl.getInstance().hasExportingTask()) {
            ToastUtil.showToast(R.string.stop_produce_when_exporting)
            return
        }
        // Playback is paused before any permission prompt or gallery screen opens.
        GlobalPlayerManager.getInstance().pausePlay(true)
        PermissionHelper.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), requireActivity() as BaseActivity) { granted ->
            if (granted) {
                val produceTaskId = ProduceTaskIdGenerator.create()
                BarrageStatLogger.logImportStart(produceTaskId)
                val builder = SelectGalleryParams(Integer.MAX_VALUE, null, 0, 1, "PUBLISH_ALBUM_IMPORT", produceTaskId)
                // The gallery is opened from this fragment, so its selection comes back through
                // this fragment's onActivityResult.
                GalleryManager.openGallery(this@SearchTopicMusicListFragment, builder)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // GalleryManager checks the request and result codes itself. The listener runs only for a
        // gallery selection, and it gets the task id created in importVideo.
        GalleryManager.handleActivityResult(requestCode, resultCode, data, object : GallerySelectorListener {
            override fun onGallerySelect(mediaList: ArrayList<BaseGalleryMedia>, taskId: String?) {
                BarrageStatLogger.logImportEnd()
                openVideoEditor(mediaList, taskId)
            }
        })
    }

    private fun openVideoEditor(mediaList: List<BaseGalleryMedia>, produceTaskId: String?) {
        val videoEntities = arrayListOf<ImportVideoEntity>()
        // Only video media become editor entries; every other media type is skipped. Selecting
        // only images gives an empty list.
        for (media in mediaList) {
            if (media is GalleryVideoMedia) {
                val importVideoEntity = ImportVideoEntity()
                importVideoEntity.videoPath = media.path
                importVideoEntity.durationTime = media.duration
                importVideoEntity.type = 1
                videoEntities.add(importVideoEntity)
            }
        }
        val data = ImportVideoEditData().apply {
            this.produceTaskId = produceTaskId
            this.videoEntities.addAll(videoEntities)
        }
        // The topic is prefixed with '#', so "dance" becomes "#dance". A null or empty topic
        // passes an empty string.
        MultiVideoEditActivity.start(requireActivity(), data, if (topicName.isNullOrEmpty()) "" else "#" + topicName)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftCountEvent(event: GiftCountUpdateEvent) {

    }
}
