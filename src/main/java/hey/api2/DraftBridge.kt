/*
 * Implements the ColorAdapterFactory interface by forwarding each call to concrete editor classes.
 * Draft listing, saving, deleting and upload-state calls go to the ImportVideoDraftService
 * singleton. Editor launches go to MultiVideoEditActivity, lyric styles come from
 * SubtitleStyleRepository, and the color adapter is a ColorPickerAdapter. The @Service annotation
 * registers the class with DRouter under ColorAdapterFactory, so callers can reach these features
 * through the interface alone. The class keeps no state of its own.
 */
package hey.api2

import base.ModelAdapter
import android.app.Activity
import android.content.Context
import app.editor.transform.ResultCallback
import com.didi.drouter.annotation.Service
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEditData
import com.zalmevik.framework.common.ui.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.kwai.sun.hisense.ui.editor.draft.DraftService
import com.kwai.sun.hisense.ui.editor.draft.ImportVideoDraftService
import com.kwai.sun.hisense.ui.editor.lyrics.data.LyricStyle
import com.kwai.sun.hisense.ui.new_editor.bg_change.ColorPickerAdapter
import com.kwai.sun.hisense.ui.new_editor.draft.DraftInfo
import com.kwai.sun.hisense.ui.new_editor.model.ResColorModel
import com.kwai.sun.hisense.ui.new_editor.multitrack.activity.MultiVideoEditActivity
import com.kwai.sun.hisense.ui.new_editor.subtitle.SubtitleStyleRepository
import editor.ColorAdapterFactory

@Service(
    function = [ColorAdapterFactory::class],
    cache = 2
)
class DraftBridge : ColorAdapterFactory {
    override fun init() {
        // The returned instance is discarded; the call only makes sure the singleton exists before
        // later calls use it.
        ImportVideoDraftService.getInstance()
    }

    override fun getDrafts(): List<DraftInfo> {
        return ImportVideoDraftService.getInstance().getDatas()
    }

    override fun saveDraft(draft: DraftInfo) {
        ImportVideoDraftService.getInstance().saveDataOnly(draft)
    }

    override fun deleteDraft(draft: DraftInfo) {
        ImportVideoDraftService.getInstance().deleteDraft(draft)
    }

    override fun dropDraft(
        draftInfo: DraftInfo,
        listener: DraftService.IOperateListener
    ) {
        // Unlike deleteDraft, this passes the caller's listener to the service's two-argument
        // delete, so the caller hears about the operation's outcome.
        ImportVideoDraftService.getInstance().deleteDraft(draftInfo, listener)
    }

    override fun openVideoEditor(activity: Activity, videoEditData: ImportVideoEditData) {
        MultiVideoEditActivity.launch(activity, videoEditData)
    }

    override fun openEditor(activity: Activity, draft: DraftInfo) {
        MultiVideoEditActivity.launchFromDraft(activity, draft)
    }

    override fun loadLyricStyles(listener: ResultCallback<List<LyricStyle>?>) {
        // Nothing is returned here; the styles reach the caller only through the callback, and the
        // list may be null.
        SubtitleStyleRepository.loadFontFamilies(listener)
    }

    override fun createColorAdapter(
        context: Context,
        listener: OnRecyclerViewChildClickListener<ResColorModel>
    ): ModelAdapter<ModelAdapter.ColorItem> {
        // ColorPickerAdapter is returned as the ModelAdapter<ColorItem> type that the interface
        // declares.
        return ColorPickerAdapter(context, listener)
    }

    /**
     * This and the two methods below report one draft's upload progress to the service, keyed by
     * draftId.
     */
    override fun startUploading(draftId: String, showTip: Boolean) {
        ImportVideoDraftService.getInstance().onStartUploading(draftId, showTip)
    }

    override fun notifyUploadFailed(draftId: String) {
        ImportVideoDraftService.getInstance().onUploadFailed(draftId)
    }

    override fun notifyUploadSucceeded(draftId: String) {
        ImportVideoDraftService.getInstance().onUploadSucceed(draftId)
    }
}
