/*
 * Shows a horizontal list of canvas background pictures in the video editor and applies the chosen
 * one as the canvas padding background. loadTemplates fills the adapter with a "none" item, an
 * album item and the repository's templates. onChildClick and the gallery result apply a choice,
 * and onHistoryNodeChanged replays one when history moves. A choice is applied by writing
 * frameTemplateData and floatData on the editor view model and calling ProjectCanvasHelper.
 * loadDisposable tracks one pending image download; it is disposed before a new download starts
 * and in onDestroyView.
 */
package com.kwai.sun.hisense.ui.new_editor.bg_change

import app.analytics.KanasReporter
import app.analytics.PageInfoProvider
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.process2.AppContextHolder
import bgedit.BgHistoryManager
import bgedit.BgListAdapter
import app.editor.transform.ResultCallback
import com.selnovel.image.ImageLoader
import com.facebook.imagepipeline.request.ImageRequest
import com.zalmevik.component.album.GallerySelectorListener
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.component.album.model.SelectGalleryParams
import com.zalmevik.features.feed.main.feed.model.FrameTemplate
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.zalmevik.framework.common.tools.bugly.CustomException
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.kwai.module.component.async.rx.RxUtil
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.BaseHistoryEditorFragment
import com.kwai.sun.hisense.ui.new_editor.HistoryNodeChangedListener
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import com.kwai.sun.hisense.ui.new_editor.subtitle.SubtitleStyleRepository
import com.velbeno.utility.TextUtils
import app.crash.CrashReporter
import uiutil.DensityUtils
import app.progress.Md5Util
import app.editor.history.ProjectCanvasHelper
import app.gallery.GalleryHelper
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.File
import app.util8.NetworkUtils2
import display.FileUtils2

//换背景
class EditorChangeBgPicListFragment(editorHelper: ImportVideoEditorHelper) :
    BaseHistoryEditorFragment<BgHistoryManager>(editorHelper),
    OnRecyclerViewChildClickListener<FrameTemplate>, HistoryNodeChangedListener<IModel> {
    /**
     * Created in onViewCreated; until then every adapter?. call is a no-op.
     */
    private var adapter: BgListAdapter? = null
    /**
     * Lazy views call requireView, so they must first be read only after onCreateView has returned
     * a view.
     */
    private val topBar by lazy { requireView().findViewById<RelativeLayout>(R.id.pic_top_bar) }
    private val recyclerView by lazy { requireView().findViewById<RecyclerView>(R.id.bg_recycler_view) }
    /**
     * Last list from the repository, kept without the two local items; null when loading failed.
     */
    private var templates: List<FrameTemplate>? = null
    private var disposable: Disposable? = null
    /**
     * Handle of the pending download to the cache file, shared by onChildClick and
     * onHistoryNodeChanged so a newer request cancels an older one.
     */
    private var loadDisposable: Disposable? = null
    /**
     * Requires a preview controller with a filter helper; the !! throws when either is missing.
     */
    override fun getHistoryManager(): BgHistoryManager = editorHelper.getPreviewControllerOrNull()?.getFilterHelper()!!

    /**
     * Opens the gallery for one picture; the result returns through onActivityResult.
     */
    private fun pickFromAlbum() {
        // Only hosts implementing PageInfoProvider with a page param supply a task id; otherwise
        // an empty string is passed.
        var produceTaskId: String? = null
        if (activity != null && activity is PageInfoProvider) {
            val pageActivity: PageInfoProvider = activity as PageInfoProvider
            val pageParam = pageActivity.pageParam
            if (pageParam != null) {
                produceTaskId = pageParam.getString("produce_task_id")
            }
        }
        val params = SelectGalleryParams(
            Int.MAX_VALUE,
            null,
            1,
            0,
            "PUBLISH_ALBUM_IMPORT", produceTaskId ?: ""
        )
        GalleryHelper.launchGalleryFromFragment(this, params)
    }

    fun updateAdapterSelection(template: FrameTemplate?) {
        adapter?.selectTemplate(template)
    }

    /**
     * Only the first selected item is used. It is stored on the adapter's album item, and that
     * item becomes the current template. Index 1 is where loadTemplates puts the album item. This
     * path writes no history record.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        GalleryHelper.handleActivityResult(requestCode, resultCode, data, object : GallerySelectorListener {
            override fun onGallerySelect(selectList: ArrayList<BaseGalleryMedia>, extra: String?) {
                // A cancelled or empty selection leaves the current background unchanged.
                if (selectList.isNotEmpty()) {
                    adapter?.updatePicSrc(selectList[0].path)
                    editorHelper?.getViewModelOrNull()?.frameTemplateData?.value = adapter?.getTemplate(1)
                    editorHelper?.getViewModelOrNull()?.floatData?.value = 0f
                    ProjectCanvasHelper.setPaddingColorBackground(editorHelper?.getEditorServiceOrNull()!!, false, 0, selectList[0].path)
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_edit_bg_layout, container, false)

    /**
     * Cancels any pending download so its subscriber does not touch editor state after the view is
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
        loadDisposable?.dispose()
    }

    /**
     * Reports a show event each time the panel becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            KanasReporter.reportElementShow("PANEL_CANVAS_PIC")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentActivity = requireActivity()
        adapter = BgListAdapter(fragmentActivity, this)
        topBar.setOnClickListener {
            openPage(EditorChangeBgPicListFragment::class.java)
        }
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = null
        // Every item gets 5dp on each side, and the list's outer edges get 15dp. With 4 items,
        // position 0 gets left 15 and right 5, and position 3 gets left 5 and right 15. A single
        // item gets 15 on both sides.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val currentPositon: Int = parent.getChildAdapterPosition(view)
                outRect.left = DensityUtils.dpToPx(AppContextHolder.getApplication(), 5f)
                outRect.right = DensityUtils.dpToPx(AppContextHolder.getApplication(), 5f)
                // Reads adapter!!, which is set a few lines above, before the decoration first
                // runs.
                if (currentPositon == adapter!!.itemCount - 1) {
                    outRect.right = DensityUtils.dpToPx(AppContextHolder.getApplication(), 15f)
                }

                if (currentPositon == 0) {
                    outRect.left = DensityUtils.dpToPx(AppContextHolder.getApplication(), 15f)
                }
            }
        })
        // Keeps up to 30 recycled holders of view type 0.
        recyclerView.recycledViewPool.setMaxRecycledViews(0, 30)
        // Runs after the adapter is attached, so the loaded list has somewhere to go.
        loadTemplates()
    }

    /**
     * Dispatches on seq: the none item, the album item, or a downloadable template. Null data is
     * ignored.
     */
    override fun onChildClick(holder: RecyclerView.ViewHolder?, data: FrameTemplate?) {
        if (data == null) {
            return
        }
        // The none item clears the background by passing an empty path and resets floatData to 0.
        // No history record is added.
        if (data.seq == FrameTemplate.NONE_ITEM_SEQ) {
            editorHelper?.getViewModelOrNull()?.frameTemplateData?.setValue(data)
            editorHelper?.getViewModelOrNull()?.floatData?.value = 0f
            ProjectCanvasHelper.setPaddingColorBackground(editorHelper?.getEditorServiceOrNull()!!, false, 0, "")
            KanasReporter.reportOperationTaskWithValue(
                "CANVAS_PIC",
                data.seq.toString()
            )
        } else if (data.seq == FrameTemplate.ALBUM_SELECTED_SEQ) {
            // The album item opens the gallery when it has no picture yet or its picture is
            // already the applied one. Otherwise it reapplies its stored picture.
            if (TextUtils.isEmpty(data.src) || TextUtils.equals(
                    editorHelper?.getViewModelOrNull()?.frameTemplateData?.value?.src,
                    data.src
                )
            ) {
                // Pauses playback before leaving for the gallery.
                editOpCallback?.setVideoPlay(false)
                pickFromAlbum()
                KanasReporter.reportOperationTaskWithValue(
                    "CANVAS_CUSTOMIZE",
                    data.seq.toString()
                )
            } else {
                editorHelper?.getViewModelOrNull()?.frameTemplateData?.setValue(data)
                editorHelper?.getViewModelOrNull()?.floatData?.value = 0f
                ProjectCanvasHelper.setPaddingColorBackground(editorHelper?.getEditorServiceOrNull()!!, false, 0, data.src)
                adapter?.updatePicSrc(data.src)
                KanasReporter.reportOperationTaskWithValue(
                    "CANVAS_PIC",
                    data.seq.toString()
                )
            }
        } else {
            // Disposing first means an earlier, slower download cannot finish after this tap and
            // override it.
            loadDisposable?.dispose()
            try {
                // The cache path is built from shortMd5 of src, so the same src always maps to the
                // same file. onHistoryNodeChanged rebuilds this path the same way.
                loadDisposable = Observable.create<File> { emitter ->
                    val path = FileUtils2.getExternalCachePath() + "/.cache/" + Md5Util.shortMd5(data.src) + ".jpg"
                    ImageLoader.saveImage(
                        context,
                        ImageRequest.fromUri(data.src),
                        path,
                        SaveImageCallback(emitter, path)
                    )
                }
                    .subscribeOn(RxUtil.asyncScheduler())
                    .observeOn(RxUtil.mainThread())
                    .subscribe(Consumer<File> { file ->
                        data.filePath = file.path

                        // The record is written only after the download succeeds. It stores the
                        // floatData value from before the reset to 0 two lines below, so the order
                        // matters. Type 2 is the only type onHistoryNodeChanged acts on.
                        historyManager.addRecord(
                            EditBgHistoryNode(
                            false,
                            null,
                            data,
                            editorHelper?.getViewModelOrNull()?.floatData?.value ?: 0f,
                            2
                        ))
                        editorHelper?.getViewModelOrNull()?.frameTemplateData?.setValue(data)
                        editorHelper?.getViewModelOrNull()?.floatData?.value = 0f
                        ProjectCanvasHelper.setPaddingColorBackground(editorHelper?.getEditorServiceOrNull()!!, false, 0, file.path)
                    }, Consumer { throwable ->
                        if (!NetworkUtils2.isNetworkConnected()) {
                            // The toast appears only when offline, but every failure is reported.
                            ToastUtil.showToast(R.string.network_err)
                        }
                        CrashReporter.report(CustomException(throwable.message))
                    })
                // Reported at tap time, whether or not the download later succeeds.
                KanasReporter.reportOperationTaskWithValue(
                    "CANVAS_PIC",
                    data.seq.toString()
                )
            } catch (e: Exception) {
                // Catches exceptions thrown while building or subscribing the chain. Asynchronous
                // failures go to the error consumer instead.
                CrashReporter.report(e)
            }
        }


    }

    /**
     * Restores a background when history moves. It tries, in order: the none item, a cached file
     * that still exists, a recorded path, a fresh download of src, and finally clearing the
     * background.
     */
    override fun onHistoryNodeChanged(node: IModel) {
        if (node is EditBgHistoryNode) {
            // Nodes of any other type are ignored.
            if (node.currentType == 2) {
                // A node whose frameTemplate is null is not a none item and falls through to the
                // later checks.
                val noneItem = node.frameTemplate?.seq == FrameTemplate.NONE_ITEM_SEQ
                if (noneItem) {
                    // Sets the template and clears the background, but does not change the adapter
                    // selection.
                    editorHelper?.getViewModelOrNull()?.frameTemplateData?.value = node.frameTemplate
                    ProjectCanvasHelper.setPaddingColorBackground(editorHelper?.getEditorServiceOrNull()!!, false, 0, "")
                } else if (!TextUtils.isEmpty(node.frameTemplate?.filePath) && File(node.frameTemplate?.filePath).exists()) {
                    // The file is still on disk, so it is applied without downloading.
                    editorHelper?.getViewModelOrNull()?.frameTemplateData?.value = node.frameTemplate
                    ProjectCanvasHelper.setPaddingColorBackground(editorHelper?.getEditorServiceOrNull()!!, false, 0, node.frameTemplate?.filePath ?: "")
                    updateAdapterSelection(node.frameTemplate)
                } else if (!TextUtils.isEmpty(node.frameTemplate?.filePath)) {
                    // The recorded path is passed to the canvas helper even though the existence
                    // check above failed. frameTemplateData is not written in this branch.
                    ProjectCanvasHelper.setPaddingColorBackground(editorHelper?.getEditorServiceOrNull()!!, false, 0, node.frameTemplate?.filePath!!)
                    updateAdapterSelection(node.frameTemplate)
                } else if (!TextUtils.isEmpty(node.frameTemplate?.src)) {
                    // No local file is recorded, so src is downloaded again to the same cache path
                    // that onChildClick uses.
                    loadDisposable?.dispose()
                        loadDisposable = Observable.create<File> { emitter ->
                            val path = FileUtils2.getExternalCachePath() + "/.cache/" + Md5Util.shortMd5(node.frameTemplate?.src) + ".jpg"
                            ImageLoader.saveImage(
                                context,
                                ImageRequest.fromUri(node.frameTemplate?.src),
                                path,
                                EditorChangeBgPicListFragment.SaveImageCallbackCached(emitter, path)
                            )
                        }
                            .subscribeOn(RxUtil.asyncScheduler())
                            .observeOn(RxUtil.mainThread())
                            .subscribe(Consumer<File> { file ->
                                editorHelper?.getViewModelOrNull()?.frameTemplateData?.value = node.frameTemplate
                                ProjectCanvasHelper.setPaddingColorBackground(editorHelper?.getEditorServiceOrNull()!!, false, 0, file.path)
                                updateAdapterSelection(node.frameTemplate)
                            }, Consumer { throwable ->
                                if (!NetworkUtils2.isNetworkConnected()) {
                                    ToastUtil.showToast(R.string.network_err)
                                }
                                CrashReporter.report(CustomException(throwable.message))
                            })
                } else {
                    // The template has neither a file path nor a src, so the background is
                    // cleared.
                    ProjectCanvasHelper.setPaddingColorBackground(editorHelper?.getEditorServiceOrNull()!!, false, 0, "")
                }

            }
        }
    }

    /**
     * Turns the ImageLoader callback into one emission. A true result emits the file at path, and
     * a false result raises an error. A null throwable in onError emits nothing, so the stream
     * neither emits nor ends.
     */
    private class SaveImageCallbackCached(private val emitter: ObservableEmitter<File>, private val path: String) : ImageLoader.LoadCallback {
        override fun onResult(result: Boolean) {
            if (result) {
                emitter.onNext(File(path))
            } else {
                emitter.onError(Exception("save image none result"))
            }
        }

        override fun onError(throwable: Throwable?) {
            throwable?.let { emitter.onError(it) }
        }
    }

    /**
     * Builds the adapter list as [none, album, ...repository templates]. For example, 3 templates
     * give 5 items with the album item at index 1, which onActivityResult reads through
     * getTemplate(1).
     */
    private fun loadTemplates() {
        SubtitleStyleRepository.loadFrameTemplate(object : ResultCallback<List<FrameTemplate>?> {
          override fun onSuccess(data: List<FrameTemplate>?) {
            // Builds a new list, so templates holds only the repository items.
            templates = data
            val adapterTemplates = ArrayList<FrameTemplate>()
            if (templates != null) {
              adapterTemplates.addAll(templates!!)
            }
            val noneTemplate = FrameTemplate.newNoneItem()
            adapterTemplates.add(0, noneTemplate)

            val selectedTemplate = FrameTemplate.newAlbumSelectedItem()
            adapterTemplates.add(1, selectedTemplate)

            // Carry the album picture's local file over to the first matching album item
            editorHelper?.getViewModelOrNull()?.frameTemplateData?.value?.let { currentTemplate ->
              for (template in adapterTemplates) {
                // Other matching seqs fall through the when untouched, and the loop keeps
                // scanning. Only an album match copies filePath and stops the loop.
                if (template.seq == currentTemplate.seq) {
                  when (template.seq) {
                    FrameTemplate.ALBUM_SELECTED_SEQ -> {
                      template.filePath = currentTemplate.filePath
                      break
                    }
                  }
                }
              }
            }

            // Replaces the adapter's data and redraws the whole list.
            adapter?.setData(adapterTemplates)
            adapter?.notifyDataSetChanged()
          }

          // Reports the failure code, then falls back to onSuccess(null) so the none and album
          // items still appear.
          override fun onFailed(i: Int) {
            CrashReporter.report(CustomException(StringBuilder().append("load bg data exception : ").append(i).toString()))
            onSuccess(null)
          }
        })
    }

    /**
     * Behaves the same as SaveImageCallbackCached and is used for downloads started by a tap.
     */
    private class SaveImageCallback(private val emitter: ObservableEmitter<File>, private val path: String) : ImageLoader.LoadCallback {
        override fun onResult(result: Boolean) {
            if (result) {
                emitter.onNext(File(path))
            } else {
                emitter.onError(Exception("save image none result"))
            }
        }

        override fun onError(throwable: Throwable?) {
            throwable?.let { emitter.onError(it) }
        }
    }
}
