/*
 * Stand-in for the clip editor SDK's preview view (com.kwai.video.editorsdk2.PreviewTextureView), whose
 * native renderer is not in src/main/java and no registry serves; it is not rebuilt. It is a plain
 * TextureView that holds the PreviewPlayer it is given (getPlayer hands it back); onPause and onResume
 * change nothing, as no frame is drawn.
 */
package com.kwai.video.editorsdk2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class PreviewTextureView extends TextureView {
    private PreviewPlayer player;

    public PreviewTextureView(Context context) {
        super(context);
    }

    public PreviewTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPreviewPlayer(PreviewPlayer player) {
        this.player = player;
    }

    public PreviewPlayer getPlayer() {
        return player;
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
