/*
 * Holds the VR object, the config read from it when it is set, and a head-tracker listener, shared
 * by SurfaceTextureRenderer and the VrRenderer it builds.
 */
package video.render;

import app.ktv2.VrConfig;

import com.kwai.player.vr.KwaiVR;
import com.kwai.robust.PatchProxy;
import com.kwai.video.player.kwai_player.KwaiMediaPlayer;

public class VrParams {
    public static final String TAG = "KwaiVRParams";
    public KwaiVR vr;
    public VrConfig vrConfig;
    public KwaiMediaPlayer.IHeadTrackerListener headTrackerListener;
    public VrParams() {
    }

    public KwaiMediaPlayer.IHeadTrackerListener getHeadTrackerListener() {
        return headTrackerListener;
    }

    public VrConfig getVrConfig() {
        return vrConfig;
    }

    public KwaiVR getVr() {
        return vr;
    }

    /**
     * Calls l() on the VR object once and drops the reference, so later releaseVr and resume calls
     * do nothing until setVr supplies a new one.
     */
    public void releaseVr() {
        if (PatchProxy.applyVoid(null, this, VrParams.class, "2")) {
            return;
        }
        if (vr != null) {
            vr.l();
            vr = null;
        }
    }
    public void setHeadTrackerListener(KwaiMediaPlayer.IHeadTrackerListener headTrackerListener) {
        this.headTrackerListener = headTrackerListener;
    }
    
    public void resume() {
        if (PatchProxy.applyVoid(null, this, VrParams.class, "3")) {
            return;
        }
        if (vr != null) {
            vr.o();
        }
    }
    /**
     * vrConfig is refreshed only for a non-null VR object; setting null keeps the previous config.
     */
    public void setVr(KwaiVR vr) {
        if (PatchProxy.applyVoidOneRefs(vr, this, VrParams.class, "1")) {
            return;
        }
        this.vr = vr;
        if (this.vr != null) {
            this.vrConfig = this.vr.c();
        }
    }

}
