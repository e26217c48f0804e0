package editor;

import android.app.Activity;
import android.content.Context;

import app.editor.transform.ResultCallback;
import base.ModelAdapter;
import com.zalmevik.framework.common.ui.ui.view.recycvleview.OnRecyclerViewChildClickListener;
import com.kwai.sun.hisense.ui.editor.lyrics.data.LyricStyle;
import com.kwai.sun.hisense.ui.new_editor.model.ResColorModel;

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

    /** Loads the lyric font styles (the MV editor's font list). */
    void loadLyricStyles(ResultCallback<List<LyricStyle>> listener);

    /** Makes the colour picker list's adapter. */
    ModelAdapter<ModelAdapter.ColorItem> createColorAdapter(Context context,
            OnRecyclerViewChildClickListener<ResColorModel> listener);

    /** The draft's upload failed: it is no longer uploading. */
    void notifyUploadFailed(String draftId);

    /** The draft's upload finished: the draft is done with. */
    void notifyUploadSucceeded(String draftId);
}
