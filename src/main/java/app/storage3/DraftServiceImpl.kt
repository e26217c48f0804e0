/*
 * Implements DraftServiceApi as a stateless forwarder that the DRouter @Service annotation
 * registers under that interface. Draft listing, caching, cover, save and drop calls all go to the
 * MVDraftService singleton. releaseCache goes to AutoTuneDraftManager, clearExtraInfo goes to
 * DraftExtraInfoService, and getCachedPath2 goes to DraftPaths. createUploadAction builds a new
 * UploadDraftAction on every call.
 */
package app.storage3

import android.graphics.Bitmap
import app.autotune.AutoTuneDraftManager
import com.didi.drouter.annotation.Service
import com.zalmevik.features.produce.workshop.common.utils.message.notifier.UploadDraftAction
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.kwai.sun.hisense.ui.editor.draft.DraftExtraInfoService
import com.kwai.sun.hisense.ui.editor.draft.DraftService
import com.kwai.sun.hisense.ui.editor.draft.MVDraftService
import draft.DraftServiceApi
import io.reactivex.Observable
import io.reactivex.Scheduler

@Service(cache = 2, function = [DraftServiceApi::class])
class DraftServiceImpl : DraftServiceApi {

    /**
     * Forwards the flag to MVDraftService.onStartUploading; no other work happens here.
     */
    override fun setDraftVisibility(draftId: String, visible: Boolean) {
        MVDraftService.getInstance().onStartUploading(draftId, visible)
    }

    override fun saveVideoCover2(
        mv: BrileDexData,
        firstFrame: Observable<Bitmap>
    ): Observable<String> {
        return MVDraftService.getInstance()
            .saveVideoCover(mv, firstFrame)
    }

    override fun getDrafts(from: String): List<BrileDexData> {
        return MVDraftService.getInstance().getDraftListFromCache(from)
    }

    override fun getDraftDir(id: String): String {
        return MVDraftService.getInstance().getDraftDir(id)
    }

    /**
     * Reads the draft through MVDraftService's cache lookup, which receives the listener and the
     * scheduler the caller chose.
     */
    override fun observeDraft(
        draftId: String,
        listener: DraftService.IOperateListener,
        obServeOn: Scheduler
    ) {
        MVDraftService.getInstance().getDraftFromCache(draftId, listener, obServeOn)

    }

    override fun dropDraft(mv: BrileDexData, listener: DraftService.IOperateListener) {
        MVDraftService.getInstance().drop(mv, listener)
    }

    /**
     * This overload reports through the listener via update, while the one-argument saveDraft
     * below calls doSaveDraft with no callback.
     */
    override fun saveDraft(mv: BrileDexData, listener: DraftService.IOperateListener) {
        MVDraftService.getInstance().update(mv, listener)
    }

    /**
     * Only AutoTuneDraftManager is called here; MVDraftService is not involved.
     */
    override fun releaseCache() {
        AutoTuneDraftManager.restoreAutoTuneDraft()
    }

    override fun getCoverPath2(mv: BrileDexData): String {
        return MVDraftService.getInstance().getCoverPath(mv)
    }

    override fun saveDraft(mv: BrileDexData) {
        MVDraftService.getInstance().doSaveDraft(mv)
    }

    /**
     * Declared as Any, so callers must cast the result to UploadDraftAction themselves.
     */
    override fun createUploadAction(): Any {
        return UploadDraftAction()
    }

    override fun clearExtraInfo() {
        DraftExtraInfoService.getInstance().beginUpload()
    }

    /**
     * The path comes from DraftPaths and depends only on the url, not on any draft id.
     */
    override fun getCachedPath2(url: String): String {
        return DraftPaths.getDraftImagePath(url)
    }
}
