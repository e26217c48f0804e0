/*
 * Stand-in for the live player SDK's SurfaceView backend of LivePlayTextureView (not served): a
 * plain SurfaceView that knows its host view and keeps the state the provider's hooks report
 * (attached, first frame drawn, enter/exit animation running). It draws nothing itself.
 */
package com.velbeno.drabelia.live.widget;

import android.content.Context;
import android.view.SurfaceView;

public class LivePlaySurfaceView extends SurfaceView {
    private final LivePlayTextureView hostView;
    private boolean attachedToProvider;
    private boolean firstFrameRendered;
    private boolean animating;

    public LivePlaySurfaceView(Context context, LivePlayTextureView hostView) {
        super(context);
        this.hostView = hostView;
    }

    public void onProviderAttached() {
        attachedToProvider = true;
        firstFrameRendered = false;
    }

    public void onFirstFrameRender() {
        firstFrameRendered = true;
    }

    public void prepareForStartAnim() {
        animating = true;
    }

    public void prepareForStopAnim() {
        animating = false;
    }
}
