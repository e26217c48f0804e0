/*
 * Implements MvEditorService as a stateless pass-through: each override forwards its arguments
 * unchanged to a singleton and returns that call's result as is. Most calls go to
 * MVDraftService.getInstance(); extra-info upload goes to DraftExtraInfoService, cached resource
 * paths to ResourcesCacheUtil, and tool setup to UploadDraftManager. The @Service annotation
 * registers the class as a provider of MvEditorService, so callers reach it through that
 * interface.
 */
package com.kwai.sun.hisense.ui.editor.draft

import android.graphics.Bitmap
import com.didi.drouter.annotation.Service
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.kwai.sun.hisense.manager.UploadDraftManager
import com.kwai.sun.hisense.ui.editor.draft.DraftService.IOperateListener
import com.kwai.sun.hisense.util.message.notifier.UploadDraftAction
import mveditor.MvEditorService
import io.reactivex.Observable
import io.reactivex.Scheduler

@Service(cache = 2, function = [MvEditorService::class])
class MvEditorServiceImpl : MvEditorService {
    override fun initUploadDraftTool() {
        UploadDraftManager.loadCurrentAutoTuneDraft()
    }

    override fun dropMvDraft(mv: BrileDexData, listener: IOperateListener) {
        MVDraftService.getInstance().drop(mv, listener)
    }

    override fun updateMvDraft(mv: BrileDexData, listener: IOperateListener) {
        MVDraftService.getInstance().update(mv, listener)
    }

    /**
     * Nothing is returned here; the draft arrives through listener, and obServeOn is handed on
     * unchanged for MVDraftService to use.
     */
    override fun getDraftFromCache(draftId: String, listener: IOperateListener, obServeOn: Scheduler) {
        MVDraftService.getInstance().getDraftFromCache(draftId, listener, obServeOn)
    }

    override fun getMvDraftDir(id: String): String {
        return MVDraftService.getInstance().getDraftDir(id)
    }

    override fun getCoverPath(mv: BrileDexData): String {
        return MVDraftService.getInstance().getCoverPath(mv)
    }

    override fun getMvDraftListFromCache(from: String): MutableList<BrileDexData> {
        return MVDraftService.getInstance().getDraftListFromCache(from)
    }

    override fun onStartUploading(draftId: String, isSilence: Boolean) {
        MVDraftService.getInstance().onStartUploading(draftId, isSilence)
    }

    override fun beginUploadExtraInfo() {
        DraftExtraInfoService.getInstance().beginUpload()
    }

    override fun doSaveMvDraft(mv: BrileDexData) {
        MVDraftService.getInstance().doSaveDraft(mv)
    }

    /**
     * The firstFrame stream is passed on without being subscribed here; the returned Observable
     * comes straight from MVDraftService.
     */
    override fun saveVideoCover(mv: BrileDexData, firstFrame: Observable<Bitmap>): Observable<String> {
        return MVDraftService.getInstance().saveVideoCover(mv, firstFrame)
    }

    override fun getCachedPath(url: String): String {
        return ResourcesCacheUtil.getCachedPath(url)
    }

    /**
     * Builds a new UploadDraftAction on every call; the return type is Any, so callers must cast
     * it.
     */
    override fun provideUploadDraftAction(): Any {
        return UploadDraftAction()
    }
}
