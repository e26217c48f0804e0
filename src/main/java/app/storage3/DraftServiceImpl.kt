package app.storage3

import android.graphics.Bitmap
import app.autotune.AutoTuneDraftManager
import com.didi.drouter.annotation.Service
import com.zalmevik.features.produce.workshop.common.utils.message.notifier.UploadDraftAction
import com.zalmevik.features.produce.workshop.data.service.draft.DraftExtraInfoService
import com.zalmevik.features.produce.workshop.data.service.draft.MvDraftService
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.kwai.sun.hisense.ui.editor.draft.DraftService
import draft.DraftServiceApi
import io.reactivex.Observable
import io.reactivex.Scheduler

/**
 * Registers this class with DRouter as the provider for DraftServiceApi; callers reach it through
 * that interface.
 */
@Service(cache = 2, function = [DraftServiceApi::class])
class DraftServiceImpl : DraftServiceApi {

    override fun setDraftVisibility(draftId: String, visible: Boolean) {
        MvDraftService.getInstance().reloadDraft(draftId, visible)
    }

    override fun saveVideoCover2(
        mv: BrileDexData,
        firstFrame: Observable<Bitmap>
    ): Observable<String> {
        return MvDraftService.getInstance()
            .saveVideoCover(mv, firstFrame)
    }

    override fun getDrafts(from: String): List<BrileDexData> {
        return MvDraftService.getInstance().getDraftListFromCache(from)
    }

    override fun getDraftDir(id: String): String {
        return MvDraftService.getInstance().getDraftDir(id)
    }

    /**
     * Draft load results reach the listener on the caller-supplied scheduler rather than a fixed
     * thread.
     */
    override fun observeDraft(
        draftId: String,
        listener: DraftService.IOperateListener,
        obServeOn: Scheduler
    ) {
        MvDraftService.getInstance().loadDraft(draftId, listener, obServeOn)

    }

    override fun dropDraft(mv: BrileDexData, listener: DraftService.IOperateListener) {
        MvDraftService.getInstance().deleteDraft(mv, listener)
    }

    override fun saveDraft(mv: BrileDexData, listener: DraftService.IOperateListener) {
        MvDraftService.getInstance().updateDraft(mv, listener)
    }

    override fun releaseCache() {
        AutoTuneDraftManager.restoreAutoTuneDraft()
    }

    override fun getCoverPath2(mv: BrileDexData): String {
        return MvDraftService.getInstance().getCoverPath(mv)
    }

    override fun saveDraft(mv: BrileDexData) {
        MvDraftService.getInstance().writeDraftFile(mv)
    }

    /**
     * Typed as Any so the interface does not depend on UploadDraftAction; callers must cast.
     */
    override fun createUploadAction(): Any {
        return UploadDraftAction()
    }

    override fun clearExtraInfo() {
        DraftExtraInfoService.getInstance().start()
    }

    /**
     * Cached paths come from DraftPaths, not from MvDraftService like the other lookups.
     */
    override fun getCachedPath2(url: String): String {
        return DraftPaths.getCachedPath(url)
    }
}
