/*
 * Exposes one process-wide cache of editor projects through a public static field, which callers
 * can reassign, and its getter.
 */
package editor.project;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import datafetch.BaseCache;

public class EditorProjectHolder extends BaseCache<EditorSdk2.VideoEditorProject> {
    public static EditorProjectHolder instance = new EditorProjectHolder();

    public static EditorProjectHolder getInstance() {
        return instance;
    }
}
