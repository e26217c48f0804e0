/*
 * Keeps a map of rectangular regions, keyed by an index, that are each active over a time window.
 * On each processed frame it passes the regions whose window contains the current time to a
 * CGEWatermarkRemover, which renders from the input texture into the output FBO. Add, update and
 * remove calls change the map under mLock, and frame processing reads it under the same lock. The
 * remover is created lazily on the first frame and released in releaseFilter, while init does
 * nothing. setUpdateType picks which request clock the windows are compared against.
 */
package com.kwai.video.clipkit;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.ExternalFilterInitParams;
import com.kwai.video.editorsdk2.ExternalFilterReleaseParams;
import com.kwai.video.editorsdk2.ExternalFilterRequest;

import java.util.HashMap;
import java.util.Map;

import org.wysaid.common.CGEWatermarkRemover;

public class MosaicFilter extends ClipFilterBase {

    /**
     * Guards mMosaics and the lazy creation of mWatermarkRemover between the editing calls and
     * frame processing.
     */
    public Object mLock = new Object();
    public CGEWatermarkRemover mWatermarkRemover;
    /**
     * Picks the time source in filterProcessedFrame; 3 and any value other than 1 or 2 both read
     * getRenderPos.
     */
    public @ClipConstant.FILTER_UPDATE_TYPE
    int mUpdateType = 3;
    /**
     * Keyed by MosaicConfig.index, so adding a second config with the same index replaces the
     * earlier entry.
     */
    public Map<Long, MosaicConfig> mMosaics = new HashMap<>();

    public static class RectF {
        public float left;
        public float top;
        public float bottom;
        public float right;

        public void copy(RectF rect) {
            this.left = rect.left;
            this.top = rect.top;
            this.bottom = rect.bottom;
            this.right = rect.right;
        }
    }

    public static class MosaicConfig {
        public long index;
        public RectF area;
        public double start;
        public double duration;

        /**
         * Copies area in place, allocating one only when this has none, and keeps the existing
         * area when config.area is null; index is not copied, so the map key stays unchanged.
         */
        public void copy(MosaicConfig config) {
            if (PatchProxy.applyVoidOneRefs(config, this, MosaicConfig.class, "1")) {
                return;
            }
            if (config.area != null) {
                if (this.area == null) {
                    this.area = new RectF();
                }
                this.area.copy(config.area);
            }
            this.start = config.start;
            this.duration = config.duration;
        }
    }

    public void setUpdateType(@ClipConstant.FILTER_UPDATE_TYPE int updateType) {
        mUpdateType = updateType;
    }

    /**
     * The map holds the caller's object itself, so later field changes made by the caller also
     * reach rendering.
     */
    public long addMosaic(MosaicConfig config) {
        // When PatchProxy returns anything other than the PatchProxyResult class marker, that
        // value is returned in place of the body; every method here follows this pattern.
        Object applyResult = PatchProxy.applyOneRefs(config, this, MosaicFilter.class, "1");
        if (applyResult != PatchProxyResult.class) {
            return ((Number) applyResult).longValue();
        }
        synchronized (mLock) {
            mMosaics.put(config.index, config);
        }
        return config.index;
    }

    /**
     * Returns true only when an entry with that index existed and was removed.
     */
    public boolean removeMosaic(long index) {
        if (PatchProxy.isSupport(MosaicFilter.class)) {
            Object applyResult = PatchProxy.applyOneRefs(index, this, MosaicFilter.class, "2");
            if (applyResult != PatchProxyResult.class) {
                return (boolean) applyResult;
            }
        }
        synchronized (mLock) {
            if (mMosaics.containsKey(index)) {
                mMosaics.remove(index);
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the new values into the already stored object; returns false for a null config or an
     * index that was never added.
     */
    public boolean updateMosaicConfig(MosaicConfig config) {
        Object applyResult = PatchProxy.applyOneRefs(config, this, MosaicFilter.class, "3");
        if (applyResult != PatchProxyResult.class) {
            return (boolean) applyResult;
        }
        synchronized (mLock) {
            if (config != null && mMosaics.containsKey(config.index)) {
                mMosaics.get(config.index).copy(config);
                return true;
            }
            return false;
        }
    }

    public void removeAllMosaic() {
        if (PatchProxy.applyVoid(null, this, MosaicFilter.class, "4")) {
            return;
        }
        synchronized (mLock) {
            mMosaics.clear();
        }
    }

    @Override
    public boolean isAvailable() {
        Object applyResult = PatchProxy.apply(null, this, MosaicFilter.class, "5");
        if (applyResult != PatchProxyResult.class) {
            return (boolean) applyResult;
        }
        // The filter counts as available only while at least one mosaic is registered.
        return mMosaics != null && mMosaics.size() > 0;
    }

    @Override
    public boolean filterProcessedFrame(ExternalFilterRequest request, FboManager fboManager) {
        Object applyResult = PatchProxy.applyTwoRefs(request, fboManager, this, MosaicFilter.class, "6");
        if (applyResult != PatchProxyResult.class) {
            return (boolean) applyResult;
        }
        synchronized (mLock) {
            // Created on the first frame rather than in init; if create yields null, the method
            // returns false.
            if (mWatermarkRemover == null) {
                mWatermarkRemover = CGEWatermarkRemover.create();
            }
            if (mWatermarkRemover != null && mMosaics != null) {
                // Borders are rebuilt from scratch every frame, so removed or expired mosaics stop
                // applying on the next frame.
                mWatermarkRemover.clear();
                for (MosaicConfig config : mMosaics.values()) {
                    if (config.area != null) {
                        double endTime = config.start + config.duration;
                        double time = 0;
                        // 1: playback pts, 2: current render position, otherwise: render position
                        if (mUpdateType == 1) {
                            time = request.getCurrentPlaybackPtsSec();
                        } else if (mUpdateType == 2) {
                            time = request.getCurrentRenderPosSec();
                        } else if (mUpdateType == 3) {
                            time = request.getRenderPos();
                        } else {
                            time = request.getRenderPos();
                        }
                        // The window is inclusive at both ends: with start 2.0 and duration 1.5,
                        // the end is 3.5, so time 3.5 still adds the border and 3.6 does not.
                        if (config.start <= time && endTime >= time) {
                            mWatermarkRemover.addBorder(config.area.left, config.area.top, config.area.right, config.area.bottom);
                        }
                    }
                }
                // Render runs even when no border matched this frame, and the method returns true
                // whenever a remover exists.
                mWatermarkRemover.render(fboManager.getInputTexture(), fboManager.getOutputFbo());
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void releaseFilter(ExternalFilterReleaseParams releaseParams) {
        if (PatchProxy.applyVoidOneRefs(releaseParams, this, MosaicFilter.class, "7")) {
            return;
        }
        // After release, the next filterProcessedFrame creates a fresh remover.
        if (mWatermarkRemover != null) {
            mWatermarkRemover.release();
            mWatermarkRemover = null;
        }
    }

    @Override
    public void init(ExternalFilterInitParams params) {}
}
