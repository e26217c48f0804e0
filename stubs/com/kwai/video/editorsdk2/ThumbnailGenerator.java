// Stand-in for the clip editor SDK's thumbnail generator (outside code, not served). The SDK's frame
// renderer is not rebuilt: every request answers with an error result and no bitmap.
package com.kwai.video.editorsdk2;

import android.content.Context;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public class ThumbnailGenerator {
    private EditorSdk2.VideoEditorProject project;
    private boolean released;

    public ThumbnailGenerator(Context context, double scale, int width, int height) {
    }

    public ThumbnailGenerator(Context context, double scale, int width, int height, long cacheBytes) {
    }

    public void setProject(EditorSdk2.VideoEditorProject project) {
        this.project = project;
    }

    public ThumbnailGeneratorRequestBuilder newRequestBuilder() {
        return new ThumbnailGeneratorRequestBuilderImpl();
    }

    public ThumbnailGeneratorResult getThumbnailSync(ThumbnailGeneratorRequest request) {
        if (released) {
            return new ThumbnailGeneratorResult(null, "generator released");
        }
        if (project == null) {
            return new ThumbnailGeneratorResult(null, "no project");
        }
        return new ThumbnailGeneratorResult(null, "no thumbnail engine");
    }

    public void release() {
        released = true;
        project = null;
    }
}
