/*
 * Sets up and keeps a video editing session for imported footage, either from fresh import data or
 * from a saved draft, and saves its result. A load method runs the setup on the io scheduler: it
 * creates the edit service, the song helper, the view model and the controller, then reports a
 * Boolean to handlers on the main thread. Those handlers record initState and tell the registered
 * listeners. One DraftBackup instance is shared by setup, the metadata setters, cover saving,
 * publishing and release, and its disk work runs on the single-thread scheduler. The accessors
 * return null until a load has finished its background setup.
 */
package com.kwai.sun.hisense.ui.new_editor.preview

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEditData
import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.sun.hisense.ui.new_editor.EditorViewModel
import com.kwai.sun.hisense.ui.new_editor.draft.DraftInfo
import com.kwai.sun.hisense.ui.new_editor.model.VideoEditDraftInfo
import com.kwai.sun.hisense.ui.new_editor.model.nano.EditVideosConfig
import com.kwai.sun.hisense.ui.new_editor.multitrack.IdentifyLogoHelper
import com.kwai.sun.hisense.ui.upload.UploadInfo
import com.kwai.video.editorsdk2.PreviewTextureView
import app.draft.DraftBackup
import app.draft.DraftStateSaver
import app.editor.history.EditorHelperRegistry
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import app.logging2.Logger2
import publisher.EditServiceProvider
import com.kwai.sun.hisense.ui.new_editor.video_edit.EditorCallback
import publisher.EditorPublisher
import publisher.EditorPublisher.PublishCallback

open class ImportVideoEditorHelper : EditorPublisher {
    private var viewModel: EditorViewModel? = null
    private var initDisposable: Disposable? = null
    private var previewController: EditorHelperRegistry? = null
    private var editorService: VideoEditService? = null
    private var previewHelper: SongRecognizer? = null
    private var draftMode = false
    /**
     * Listeners run in the order they were added. A listener added after setup has ended gets the
     * stored result at once from addEditServiceInitListener.
     */
    private val editServiceInitListeners = ArrayList<EditServiceInitListener>()
    /**
     * Reached from the io thread during setup, the caller's thread in the setters, and the
     * single-thread scheduler in saveCover, publish and retryBackupRelease.
     */
    private val backupRepository = DraftBackup()
    // -1: not initialized yet, 0: initialization failed, 1: initialization succeeded
    private var initState = -1

    fun loadEditor(
        activity: FragmentActivity, preview: PreviewTextureView,
        originData: ImportVideoEditData
    ) {
        // The subscription is kept so release can dispose it, which stops the result from reaching
        // the main-thread handlers.
        initDisposable =
            Observable.create<Boolean> { observer ->
                initEditorInBackground(observer, activity, preview, originData)
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { success -> onEditorInitSuccess(success) },
                    Consumer { error -> onEditorInitError(error) })
    }

    fun loadDraftEditor(
        activity: FragmentActivity,
        preview: PreviewTextureView,
        originData: ImportVideoEditData,
        draftInfo: DraftInfo
    ) {
        draftMode = true
        // draftMode is set before setup starts, so it is already true while the background work
        // runs.
        initDisposable =
            Observable.create<Boolean> { observer ->
                initDraftEditorInBackground(
                    observer,
                    activity,
                    preview,
                    originData,
                    draftInfo
                )
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { success -> onDraftEditorInitSuccess(success) },
                    Consumer { error -> onDraftEditorInitError(error) })
    }

    /**
     * Any Throwable is caught here and sent as onNext(false), so a failed setup reaches
     * onEditorInitSuccess with false rather than onEditorInitError.
     */
    private fun initEditorInBackground(
        observer: ObservableEmitter<Boolean>,
        activity: FragmentActivity, preview: PreviewTextureView,
        originData: ImportVideoEditData
    ) {
        try {
            backupRepository.setBackupPaths(
                originData.backupPath,
                originData.produceTaskId, activity.intent.getStringExtra("publish_desc")
            )
            editorService = VideoEditService(activity, preview)
            editorService!!.prepareData(originData)
            // This must come after prepareData, because the project is read back from the service
            // that prepareData has just filled.
            backupRepository.setProject(editorService!!.project)
            previewHelper = SongRecognizer(editorService)
            initViewModel(activity)
            createController(activity)
            observer.onNext(true)
        } catch (e: Throwable) {
            Logger2.ImLogger.error(TAG, "    init" + e.message)
            observer.onNext(false)
        }
    }

    /**
     * With success true, initState becomes 1 and finishEditing(true) runs. With false, initState
     * becomes 0 and the service is skipped only if it was never created.
     */
    private fun onEditorInitSuccess(success: Boolean) {
        initState = if (success) 1 else 0
        if (editorService != null) {
            editorService!!.finishEditing(success)
        }
        val iterator = editServiceInitListeners.iterator()
        while (iterator.hasNext()) {
            val listener = iterator.next()
            listener.onEditServiceInit(success)
        }
    }

    /**
     * Only errors thrown outside the try block in the setup reach this handler. It tells the
     * listeners false but leaves initState unchanged.
     */
    private fun onEditorInitError(error: Throwable) {
        if (editorService != null) {
            editorService!!.finishEditing(false)
        }
        val iterator = editServiceInitListeners.iterator()
        while (iterator.hasNext()) {
            val listener = iterator.next()
            listener.onEditServiceInit(false)
        }
        Logger2.ImLogger.error(TAG, "    init" + android.util.Log.getStackTraceString(error))
    }

    /**
     * The draft path reads its project from the stored EditVideosConfig and calls prepareProject.
     * Unlike the fresh path, it sets no backup paths and does not hand a project to the backup.
     */
    private fun initDraftEditorInBackground(
        observer: ObservableEmitter<Boolean>,
        activity: FragmentActivity,
        preview: PreviewTextureView,
        originData: ImportVideoEditData,
        draftInfo: DraftInfo
    ) {
        try {
            // The config is read before the service is created. If reading fails, editorService
            // stays null, so the result handler skips finishEditing.
            val data: EditVideosConfig = backupRepository.readEditConfig(originData, draftInfo)
            editorService = VideoEditService(activity, preview)
            editorService!!.prepareProject(originData, data.videoEditorProject)
            previewHelper = SongRecognizer(editorService)
            initViewModel(activity)
            createController(activity)
            observer.onNext(true)
        } catch (e: Throwable) {
            Logger2.ImLogger.error(TAG, "    initEditor" + e.message)
            observer.onNext(false)
        }
    }

    private fun onDraftEditorInitSuccess(success: Boolean) {
        initState = if (success) 1 else 0
        if (editorService != null) {
            editorService!!.finishEditing(success)
        }
        val iterator = editServiceInitListeners.iterator()
        while (iterator.hasNext()) {
            val listener = iterator.next()
            listener.onEditServiceInit(success)
        }
    }

    private fun onDraftEditorInitError(error: Throwable) {
        if (editorService != null) {
            editorService!!.finishEditing(false)
        }
        val iterator = editServiceInitListeners.iterator()
        while (iterator.hasNext()) {
            val listener = iterator.next()
            listener.onEditServiceInit(false)
        }
        Logger2.ImLogger.error(TAG, "    initEditor" + android.util.Log.getStackTraceString(error))
    }

    /**
     * editorService!! throws NullPointerException if this public method is called before a load
     * has created the service.
     */
    fun createController(activity: FragmentActivity) {
        previewController = EditorHelperRegistry(activity, backupRepository, editorService!!)
    }

    private fun initViewModel(activity: FragmentActivity) {
        // A ViewModelProvider scoped to the activity returns the same EditorViewModel instance to
        // every caller in that activity.
        viewModel = ViewModelProvider(activity).get(
            EditorViewModel::class.java
        )
    }

    override fun getPreviewHelper(): EditorCallback? = previewHelper

    fun getPreviewControllerOrNull(): EditorHelperRegistry? = previewController

    fun getViewModelOrNull(): EditorViewModel? = viewModel

    fun getEditorServiceOrNull(): VideoEditService? = editorService

    fun getVideoEditDraftInfo(): VideoEditDraftInfo {
        return backupRepository.videoEditDraftInfo
    }

    fun getDraftInfo(): DraftInfo? {
        return backupRepository.getDraftInfo()
    }

    override fun setMusicId(mId: String?) {
        backupRepository.videoEditDraftInfo.musicId = mId
    }

    override fun setSinger(singer: String?) {
        backupRepository.videoEditDraftInfo.singer = singer
    }

    override fun setName(name: String?) {
        backupRepository.videoEditDraftInfo.name = name
    }

    /**
     * saveInstances runs on the caller's thread first. The cover save and the callback then run on
     * the single-thread scheduler, so the callback does not run on the main thread.
     */
    override fun saveCover(coverPath: String, callback: PublishCallback?) {
        backupRepository.saveInstances()
        Schedulers.single()
            .scheduleDirect {
                backupRepository.saveWithCover(coverPath)
                callback?.onComplete()
            }
    }

    override fun publish(sync: Boolean, uploadInfo: UploadInfo?, callback: PublishCallback?) {
        // Because this shares the single-thread scheduler with saveCover and retryBackupRelease,
        // these disk tasks run one at a time in the order they were submitted.
        Schedulers.single()
            .scheduleDirect {
                backupRepository.save(sync, uploadInfo)
                callback?.onComplete()
            }
    }

    /**
     * initState -1 means no result yet, so the listener waits for the handlers. A stored 0 or 1 is
     * replayed at once as false or true.
     */
    fun addEditServiceInitListener(listener: EditServiceInitListener) {
        editServiceInitListeners.add(listener)
        if (initState != -1) {
            listener.onEditServiceInit(initState == 1)
        }
    }

    fun pauseEditor() {
        if (editorService != null) {
            editorService!!.pausePreview()
        }
    }

    fun getMultiTrackController(): IdentifyLogoHelper? {
        return null
    }

    override fun getEditService(): EditServiceProvider? {
        return editorService
    }

    fun addBackup(backup: DraftStateSaver) {
        backupRepository.addBackup(backup)
    }

    fun removeBackup(backup: DraftStateSaver) {
        backupRepository.removeBackup(backup)
    }

    fun resumeEditor() {
        // This acts only after a successful setup (initState 1). Before setup or after a failure,
        // the call does nothing.
        if (initState == 1) {
            if (editorService != null) {
                editorService!!.stopPlayback()
            }
        }
    }

    fun retryBackupRelease() {
        Schedulers.single()
            .scheduleDirect { backupRepository.deleteDraft2() }
    }

    /**
     * The disposable is dropped first so that a setup still running cannot report after the
     * session and the backups are cleared.
     */
    fun release() {
        if (initDisposable != null) {
            initDisposable!!.dispose()
        }
        if (editorService != null) {
            editorService!!.releaseSession()
        }
        backupRepository.clearAll()
    }

    companion object {
        private const val TAG = "EditorHelper"
    }

    interface EditServiceInitListener {
        fun onEditServiceInit(success: Boolean)
    }
}
