/*
 * Base draft record with ids and an integer status; subclasses supply the total duration.
 */
package draft.model;

public abstract class DraftItem {

    public static final int DRAFT_STATUS_UPLOAD_FAILED = -1;
    public static final int DRAFT_STATUS_EDIT = 0;
    public static final int DRAFT_STATUS_UPLOADING = 1;
    public static final int DRAFT_STATUS_UPLOADING_EXTRA = 2;
    public static final int DRAFT_STATUS_FINISH = 3;
    public String draftId;
    public String produceTaskId;
    public int draftStatus;
    public abstract int getTotalDuration();
    /**
     * Only UPLOADING_EXTRA and FINISH are above UPLOADING, so failed, editing and plain uploading
     * drafts do not count as uploaded.
     */
    public boolean isUploaded() { return draftStatus > DRAFT_STATUS_UPLOADING; }
    public void setDraftStatus(int draftStatus) {
        this.draftStatus = draftStatus;
    }
}
