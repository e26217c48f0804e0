package draft;

import com.kwai.sun.hisense.ui.editor.draft.DraftService;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;

import android.graphics.Bitmap;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.List;

/**
 * The store of BrileDexData drafts, looked up through the service registry. DraftService lists,
 * saves, drops and finds the folder of drafts through it.
 */
public interface DraftServiceApi {

    /** The drafts held now; from names the caller, for the log. */
    List<BrileDexData> getDrafts(String from);

    /** Writes the draft back to its own store. */
    void saveDraft(BrileDexData draft);

    /** Removes the draft; the listener hears the outcome. */
    void dropDraft(BrileDexData draft, DraftService.IOperateListener listener);

    /** The folder that holds the draft's files. */
    String getDraftDir(String draftId);

    /** Reloads the draft, clears its upload task and, when visible, marks it published. */
    void setDraftVisibility(String draftId, boolean visible);

    /** Loads the draft; the listener hears the result on the given scheduler. */
    void observeDraft(String draftId, DraftService.IOperateListener listener, Scheduler observeOn);

    /** Writes the draft back; the listener hears the outcome. */
    void saveDraft(BrileDexData draft, DraftService.IOperateListener listener);
    /** Settles what an edit left behind (an interrupted auto-tune draft is reported and its mark cleared). */
    void releaseCache();

    /** The action that the task notifier runs for an upload-draft push (an UploadDraftAction). */
    Object createUploadAction();

    /** Saves the first frame as the draft's cover; emits the cover's path. */
    Observable<String> saveVideoCover2(BrileDexData draft, Observable<Bitmap> firstFrame);

    String getCoverPath2(BrileDexData draft);

    /** Resumes the drafts' pending extra-info uploads. */
    void clearExtraInfo();

    /** The local path a downloaded draft image of this url is kept at. */
    String getCachedPath2(String url);
}
