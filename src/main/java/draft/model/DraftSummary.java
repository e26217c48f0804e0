/*
 * Read-only draft summary for listing, plus one call that clears its uploading state.
 */
package draft.model;

public interface DraftSummary {
    boolean isUploading();

    boolean isIxreNixDraft();

    boolean isDuetRoomDraft();

    long lastModifyTime();

    String getTitle();

    String getDraftId();

    String getThumbnail();

    void clearUploadingState();

}
