/*
 * Builds a BrileDexService on an IO thread, gives it the edit data, and reports success or failure
 * to registered listeners on the main thread. initialize starts this work, and the outcome is kept
 * in initStatus so that listeners added later through addListener get it at once. release cancels
 * the pending work and frees the service. It shares a lock with the step that creates the service,
 * so a service built after cancellation is freed instead of stored.
 */
package com.kwai.sun.hisense.ui.editor_mv.preview

import android.content.Context
import com.kwai.editor.video_edit.helper.ClipImportHelper
import com.kwai.editor.video_edit.helper.EditEventReporter
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.kwai.editor.video_edit.service.BrileDexService
import com.kwai.video.editorsdk2.PreviewTextureView
import com.velbeno.utility.Log
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

open class MvEditorHelper {

    private var editService: BrileDexService? = null
    private var editData: BrileDexData? = null

    private var disposable: Disposable? = null
    private val listeners = ArrayList<EditServiceInitListener>()

    private var initStatus = -1 //-1 not ready 0 failed   1 success

    fun initialize(context: Context,
                   previewTextureView: PreviewTextureView,
                   editData: BrileDexData,
                   clipListener: ClipImportHelper.IClipListener,
                   pageName: String) {
        disposable = Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            try {
                //初始化editService
                val service = BrileDexService(context, EditEventReporter.AdjustStatsReporter(), previewTextureView, clipListener, pageName)
                // Same monitor as release(): either release() sees the stored service and frees
                // it, or this block sees the disposed emitter and frees the new service itself.
                synchronized(this) {
                    if (emitter.isDisposed) {
                        service.release()
                        // After this early return neither subscriber callback runs, so initStatus
                        // stays -1.
                        return@ObservableOnSubscribe
                    }
                    editService = service
                }
                this.editData = editData
                //赋予 editData 初值
                editService!!.applyEditData(editData)
                emitter.onNext(true)
            } catch (e: Exception) {
                Log.e("EditorHelper", "    init" + e.message)
                // Routes to the second Consumer below, which sets initStatus to 0 and notifies
                // listeners with false.
                emitter.onError(e)
            }
        }).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(Consumer {
                    // initStatus is only written here and below, on the main thread after
                    // observeOn.
                    initStatus = 1
                    editService?.cancelExport()
                    listeners.forEach { it.onEditServiceInit(true) }
                }, Consumer {
                    initStatus = 0
                    editService?.cancelExport()
                    listeners.forEach { it.onEditServiceInit(false) }
                })
    }

    fun getEditService(): BrileDexService? {
        return editService
    }

    fun release() {
        synchronized(this) {
            if (disposable!=null) {
                disposable?.dispose()
            }
            if (editService!=null) {
                editService!!.release()
            }
        }
    }


    fun addListener(listener: EditServiceInitListener) {
        listeners.add(listener)
        // Late listeners get the stored result immediately; listeners added earlier are called
        // from the subscriber callbacks instead.
        if (initStatus != -1) {
            listener.onEditServiceInit(initStatus == 1)
        }
    }

    interface EditServiceInitListener {
        fun onEditServiceInit(success: Boolean)
    }
}
