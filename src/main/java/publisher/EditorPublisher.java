package publisher;

import androidx.annotation.Nullable;

import com.kwai.sun.hisense.ui.new_editor.video_edit.EditorCallback;
import com.kwai.sun.hisense.ui.upload.UploadInfo;

/**
 * What an editor session offers its publish screen: the work's music fields, saving the draft with
 * a cover, publishing, the song recognizer and the edit service.
 */
public interface EditorPublisher {
    void setMusicId(@Nullable String musicId);

    void setSinger(@Nullable String singer);

    void setName(@Nullable String name);

    void saveCover(String coverPath, @Nullable PublishCallback callback);

    void publish(boolean sync, @Nullable UploadInfo uploadInfo, @Nullable PublishCallback callback);

    @Nullable
    EditorCallback getPreviewHelper();

    @Nullable
    EditServiceProvider getEditService();

    /**
     * Told once the queued save or publish has run.
     */
    interface PublishCallback {
        void onComplete();
    }
}
