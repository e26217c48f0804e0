/*
 * Wraps a CGEMoveEffectWrapper that renders a move effect driven by a list of points. The
 * constructor only stores the config. init builds the wrapper and applies the size, debug mesh,
 * frame time and points from that config. filterProcessedFrame resizes the wrapper when the
 * incoming texture size changes, renders into the input FBO while rendering is enabled, and then
 * defers to the base class. updateMovePoints and setFrameTime return without effect before init
 * and after releaseFilter, because the wrapper is null then. mLock serializes all wrapper use,
 * while mEnableRender is atomic and is read without the lock.
 */
package com.kwai.video.clipkit;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.ExternalFilterFrameData;
import com.kwai.video.editorsdk2.ExternalFilterInitParams;
import com.kwai.video.editorsdk2.ExternalFilterReleaseParams;
import com.kwai.video.editorsdk2.ExternalFilterRequest;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.wysaid.nativePort.CGEMoveEffectWrapper;

public class MoveImageEffectFilter extends ClipFilterBase {
    public CGEMoveEffectWrapper mMoveImageEffect;
    public MoveImageEffectConfig mConfig;
    public AtomicBoolean mEnableRender;
    /**
     * The size last passed to setSize, compared on each frame so that setSize runs only when the
     * size changes.
     */
    public int mCurrentWidth;
    public int mCurrentHeight;
    public Object mLock = new Object();

    public static class MoveImageEffectConfig {
        public int textureWidth;
        public int textureHeight;
        /**
         * -1 means unset; init applies the value only when it is greater than zero.
         */
        public long targetFrameTime = -1;
        public boolean enableDebugLog = false;
        public List<CGEMoveEffectWrapper.Point> points;
    }

    public MoveImageEffectFilter(MoveImageEffectConfig config) {
        mConfig = config;
        // Rendering starts enabled.
        mEnableRender = new AtomicBoolean(true);
    }

    public void updateMovePoints(List<CGEMoveEffectWrapper.Point> points) {
        if (PatchProxy.applyVoidOneRefs(points, this, MoveImageEffectFilter.class, "1")) {
            return;
        }
        synchronized (mLock) {
            if (mMoveImageEffect == null) {
                return;
            }
            // A null or empty list clears the points through setEmptyPoints instead of passing an
            // empty list to setMovePoint.
            if (null != points && !points.isEmpty()) {
                mMoveImageEffect.setMovePoint(points);
            } else {
                mMoveImageEffect.setEmptyPoints();
            }
        }
    }

    public void setFrameTime(long frameTime) {
        if (PatchProxy.isSupport(MoveImageEffectFilter.class)
                && PatchProxy.applyVoidOneRefs(frameTime, this, MoveImageEffectFilter.class, "2")) {
            return;
        }
        synchronized (mLock) {
            if (mMoveImageEffect == null) {
                return;
            }
            mMoveImageEffect.setFrameTime(frameTime);
        }
    }

    public void setEnableRender(boolean enableRender) {
        if (PatchProxy.isSupport(MoveImageEffectFilter.class)
                && PatchProxy.applyVoidOneRefs(enableRender, this, MoveImageEffectFilter.class, "3")) {
            return;
        }
        // Takes effect on the next frame without needing mLock.
        mEnableRender.set(enableRender);
    }

    @Override
    public void init(ExternalFilterInitParams initParams) {
        if (PatchProxy.applyVoidOneRefs(initParams, this, MoveImageEffectFilter.class, "4")) {
            return;
        }
        super.init(initParams);
        synchronized (mLock) {
            // The wrapper is created even with a null config, which makes isAvailable true, but
            // filterProcessedFrame then skips it entirely.
            mMoveImageEffect = new CGEMoveEffectWrapper();
            if (mConfig == null) {
                return;
            }
            // Debug mode also turns on the mesh overlay, drawn in opaque white.
            if (mConfig.enableDebugLog) {
                mMoveImageEffect.setDebugLog(true);
                mMoveImageEffect.setMeshEnable(true);
                mMoveImageEffect.setMeshColor(1.0f, 1.0f, 1.0f, 1.0f);
            }
            // The border width is fixed at 10 and does not depend on the config.
            mMoveImageEffect.setBorderWidth(10.0f);
            mMoveImageEffect.setSize(mConfig.textureWidth, mConfig.textureHeight);
            mCurrentWidth = mConfig.textureWidth;
            mCurrentHeight = mConfig.textureHeight;
            if (mConfig.targetFrameTime > 0) {
                mMoveImageEffect.setFrameTime(mConfig.targetFrameTime);
            }
            if (null != mConfig.points && !mConfig.points.isEmpty()) {
                mMoveImageEffect.setMovePoint(mConfig.points);
            } else {
                mMoveImageEffect.setEmptyPoints();
            }
        }
    }

    @Override
    public boolean isAvailable() {
        return mMoveImageEffect != null;
    }

    @Override
    public boolean filterProcessedFrame(ExternalFilterRequest externalFilterRequest, FboManager fboManager) {
        Object applyResult = PatchProxy.applyTwoRefs(externalFilterRequest, fboManager, this, MoveImageEffectFilter.class, "5");
        if (applyResult != PatchProxyResult.class) {
            return (boolean) applyResult;
        }
        synchronized (mLock) {
            // Without a config or frame data, nothing is drawn and the base class result is
            // returned.
            if (mConfig == null || externalFilterRequest == null
                    || externalFilterRequest.getFrameData() == null
                    || externalFilterRequest.getFrameData().isEmpty()) {
                return super.filterProcessedFrame(externalFilterRequest, fboManager);
            }
            // Only the first frame data entry's texture size is used.
            ExternalFilterFrameData frameData = externalFilterRequest.getFrameData().get(0);
            if (mMoveImageEffect != null) {
                // Example: with a 720x1280 config and a 1080x1920 frame, setSize runs once, and
                // later frames of that size skip it.
                if (mCurrentWidth != frameData.getTextureWidth() || mCurrentHeight != frameData.getTextureHeight()) {
                    mMoveImageEffect.setSize(frameData.getTextureWidth(), frameData.getTextureHeight());
                    mCurrentWidth = frameData.getTextureWidth();
                    mCurrentHeight = frameData.getTextureHeight();
                }
                if (mEnableRender.get()) {
                    // Reads the input texture and writes back into the input FBO rather than an
                    // output FBO.
                    mMoveImageEffect.render(externalFilterRequest.getRenderPos(),
                            fboManager.getInputTexture(), 0, fboManager.getInputFbo());
                }
            }
        }
        return super.filterProcessedFrame(externalFilterRequest, fboManager);
    }

    @Override
    public void releaseFilter(ExternalFilterReleaseParams releaseParams) {
        if (PatchProxy.applyVoidOneRefs(releaseParams, this, MoveImageEffectFilter.class, "6")) {
            return;
        }
        // The base class is released first; the wrapper is then released and nulled under the
        // lock, so later calls do nothing.
        super.releaseFilter(releaseParams);
        synchronized (mLock) {
            if (mMoveImageEffect != null) {
                mMoveImageEffect.release();
            }
            mMoveImageEffect = null;
        }
    }
}
