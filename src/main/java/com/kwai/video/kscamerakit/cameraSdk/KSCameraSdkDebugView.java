/*
 * A white text overlay for camera debug info that attaches itself to the parent of a preview view
 * when it is built and starts hidden. Text updates are posted to the main thread, and visibility
 * is switched with a boolean.
 */
package com.kwai.video.kscamerakit.cameraSdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwai.camerasdk.render.IVideoView;
import com.kwai.robust.PatchProxy;

@SuppressLint("AppCompatCustomView")
public class KSCameraSdkDebugView extends TextView {

    public KSCameraSdkDebugView(Context context, IVideoView videoView) {
        super(context);
        // The preview view must already be inside a ViewGroup when this runs, because its parent
        // is cast and then added to.
        ViewGroup viewGroup = (ViewGroup) videoView.getView().getParent();
        // Copies the preview's size and then adds margins of 10 pixels on each side.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(videoView.getView().getLayoutParams());
        params.setMargins(10, 10, 10, 10);
        setLayoutParams(params);
        setTextColor(Color.WHITE);
        setTextSize(13);
        setVisibility(INVISIBLE);
        viewGroup.addView(this);
    }

    public void setDebugInfo(String info) {
        if (PatchProxy.applyVoidOneRefs(info, this, KSCameraSdkDebugView.class, "2")) {
            return;
        }
        // Posting to the main looper lets callers on any thread set the text; the text changes
        // later, not before this returns.
        new Handler(Looper.getMainLooper()).post(() -> setText(info));
    }

    public void setVisibility(boolean visibility) {
        if (PatchProxy.isSupport(KSCameraSdkDebugView.class) && PatchProxy.applyVoidOneRefs(visibility, this, KSCameraSdkDebugView.class, "1")) {
            return;
        }
        // False maps to INVISIBLE rather than GONE, so the overlay keeps its space in the layout.
        super.setVisibility(visibility ? VISIBLE : INVISIBLE);
    }
}
