package editor;

import android.app.Activity;

import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEditData;
import com.kwai.sun.hisense.ui.editor.draft.DraftService;
import com.kwai.sun.hisense.ui.new_editor.draft.DraftInfo;

import java.util.List;

/**
 * The store of the imported-video editor's DraftInfo drafts, looked up through the service
 * registry. DraftService lists, saves, drops and deletes these drafts through it.
 */
public interface ColorAdapterFactory {

    /** Creates the draft store ahead of the first request (DraftInfoInitModule at start). */
    void init();

    List<DraftInfo> getDrafts();

    void saveDraft(DraftInfo draft);

    /** Deletes the draft at once. */
    void deleteDraft(DraftInfo draft);

    /** Deletes the draft; the listener hears the outcome. */
    void dropDraft(DraftInfo draft, DraftService.IOperateListener listener);

    /** Marks the draft as uploading (or no longer uploading) while its work is published. */
    void startUploading(String draftId, boolean isUploading);

    /** Opens the multi-track editor on the imported videos (the import screen's album pick). */
    void openVideoEditor(Activity activity, ImportVideoEditData videoEditData);

    /** Opens the video editor on a saved draft (a works list's draft item). */
    void openEditor(Activity activity, DraftInfo draft);
}
