package publisher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.editor.video_edit.listener.ExternalFilterDispatcher;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEditData;

import clip.session.EditSession;

/**
 * The edit service an editor session hands to its screens (ImportVideoEditorHelper.getEditService):
 * the imported data, the project, its session, the external filters and the player.
 */
public interface EditServiceProvider {
    void setData(@Nullable ImportVideoEditData data);

    @Nullable
    ImportVideoEditData getData();

    @NonNull
    ExternalFilterDispatcher getFilterChain();

    void setFilterChain(@NonNull ExternalFilterDispatcher chain);

    @NonNull
    EditSession getEditSession();

    void setEditSession(@NonNull EditSession session);

    EditorSdk2.VideoEditorProject getProject();

    void setProject(@NonNull EditorSdk2.VideoEditorProject project);

    void pausePlayback();

    void attachPlayer();

    void detachPlayer();
}
