// Stand-in for the clip editor SDK's thumbnail generator (outside code, not served). The SDK's frame
// renderer is not rebuilt: every request answers with an error result and no bitmap (a frame by time is blank). An async
// request answers its listener at once, so no job is ever pending for removeJobById. The external
// filter chain is kept for the renderer that is not there.
package com.kwai.video.editorsdk2;

import android.content.Context;
import android.graphics.Bitmap;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public class ThumbnailGenerator {
    private EditorSdk2.VideoEditorProject project;
    private boolean released;
    private ExternalFilterRequestListenerV2 filterListener;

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

    /** A frame at the given time and size: a blank one, as no thumbnail engine renders here. */
    public Bitmap getThumbnailAtPts(double pts, int width, int height) {
        return Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
    }

    public interface RequestFinishListener {
        void onFinish(ThumbnailGenerator generator, ThumbnailGeneratorResult result);
    }

    public void getThumbnailAsync(ThumbnailGeneratorRequest request, RequestFinishListener listener) {
        listener.onFinish(this, getThumbnailSync(request));
    }

    public void removeJobById(long jobId) {
    }

    public void setExternalFilterRequestListerV2(ExternalFilterRequestListenerV2 listener) {
        filterListener = listener;
    }

    public void release() {
        released = true;
        project = null;
    }
}
