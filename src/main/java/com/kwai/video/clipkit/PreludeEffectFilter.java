/*
 * Draws any number of prelude effects, each active within its own time window, onto processed
 * video frames. Callers register configs and get back integer handles, then update, query or
 * remove them by handle. The native effect for each entry is created lazily during rendering, and
 * is created again when its config changed or the frame size differs from the last pass. A removed
 * effect is queued and released at the end of the next render pass or in releaseFilter. Both lists
 * and the per-entry flags are read and written only while holding mEffectContextLock.
 */
package com.kwai.video.clipkit;

import android.content.Context;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.ExternalFilterReleaseParams;
import com.kwai.video.editorsdk2.ExternalFilterRequest;

import java.util.LinkedList;
import java.util.List;

import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.nativePort.CGEPreludeEffect;

public class PreludeEffectFilter extends ClipFilterBase {

    /**
     * Per-handle state: config and transformation are set by callers, preludeEffect is the native
     * object built from config, and needUpdateConfig makes the next render rebuild that object.
     */
    public class PreludeEffectContext{
        public CGEPreludeEffect.CGEPreludeEffectConfig config;
        public CGEPreludeEffect preludeEffect;
        public Transformation transformation;
        public boolean needUpdateConfig;
        public boolean needUpdateTransform;
        public int index;

        private PreludeEffectContext() {}
    }
    public Object mEffectContextLock = new Object();
    public List<PreludeEffectContext> mPreludeEffectContexts = new LinkedList<>();
    public List<CGEPreludeEffect> mNeedReleaseEffects = new LinkedList<>();

    /**
     * Next handle to hand out; it only grows, so handles are never reused after removal.
     */
    public int mIndex;
    /**
     * Size of the frame from the previous render pass, compared against the current frame to
     * detect a resize; both start at 0.
     */
    public int mCanvasWidth;
    public int mCanvasHeight;

    public static class Transformation{
        public int x;
        public int y;
        public float scale;
    }

    /**
     * A null context skips setting the native library's application context.
     */
    public PreludeEffectFilter(@Nullable Context context){
        if(context != null){
            CGENativeLibrary.setApplicationContext(context.getApplicationContext());
        }
    }

    /**
     * The first call returns 0, the next 1, and so on. needUpdateConfig starts false because
     * preludeEffect is still null, which already forces creation on first render.
     */
    public int addPrelude(CGEPreludeEffect.CGEPreludeEffectConfig config){
        Object result = PatchProxy.applyOneRefs(config, this,
            PreludeEffectFilter.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        synchronized (mEffectContextLock) {
            PreludeEffectContext preludeEffectContext = new PreludeEffectContext();
            preludeEffectContext.config = config;
            preludeEffectContext.needUpdateConfig = false;
            preludeEffectContext.index = mIndex++;

            mPreludeEffectContexts.add(preludeEffectContext);
            return preludeEffectContext.index;
        }
    }

    /**
     * Returns false when no entry has this handle. The new config takes effect when the next
     * render pass in its time window rebuilds the effect.
     */
    public boolean updatePreludeConfig(CGEPreludeEffect.CGEPreludeEffectConfig config, int index){
        if (PatchProxy.isSupport(PreludeEffectFilter.class)) {
            Object result = PatchProxy.applyTwoRefs(config, index, this,
                PreludeEffectFilter.class, "2");
            if (result != PatchProxyResult.class) {
                return (boolean) result;
            }
        }

        synchronized (mEffectContextLock) {
            for (int i = 0; i < mPreludeEffectContexts.size(); i++) {
                PreludeEffectContext preludeEffectContext = mPreludeEffectContexts.get(i);
                if (preludeEffectContext.index == index) {
                    preludeEffectContext.config = config;
                    preludeEffectContext.needUpdateConfig = true;
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * The stored transformation is reapplied on every rendered frame, so setting it once keeps it
     * in force.
     */
    public boolean updateTextTransform(Transformation transform, int index){
        if (PatchProxy.isSupport(PreludeEffectFilter.class)) {
            Object result = PatchProxy.applyTwoRefs(transform, index, this,
                PreludeEffectFilter.class, "3");
            if (result != PatchProxyResult.class) {
                return (boolean) result;
            }
        }

        synchronized (mEffectContextLock) {
            for (int i = 0; i < mPreludeEffectContexts.size(); i++) {
                PreludeEffectContext textChainContext = mPreludeEffectContexts.get(i);
                if (textChainContext.index == index) {
                    textChainContext.transformation = transform;
                    textChainContext.needUpdateTransform = true;
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Returns the stored config object itself, or null for an unknown handle.
     */
    @Nullable
    public CGEPreludeEffect.CGEPreludeEffectConfig getConfig(int index){
        if (PatchProxy.isSupport(PreludeEffectFilter.class)) {
            Object result = PatchProxy.applyOneRefs(index, this,
                PreludeEffectFilter.class, "4");
            if (result != PatchProxyResult.class) {
                return (CGEPreludeEffect.CGEPreludeEffectConfig) result;
            }
        }

        synchronized (mEffectContextLock) {
            for (int i = 0; i < mPreludeEffectContexts.size(); i++) {
                PreludeEffectContext textChainContext = mPreludeEffectContexts.get(i);
                if (textChainContext.index == index) {
                    return textChainContext.config;
                }
            }
            return null;
        }
    }

    /**
     * Returns false for an unknown handle; removing inside the loop is followed at once by return,
     * so iteration never continues over the changed list.
     */
    public boolean removePrelude(int index){
        if (PatchProxy.isSupport(PreludeEffectFilter.class)) {
            Object result = PatchProxy.applyOneRefs(index, this,
                PreludeEffectFilter.class, "5");
            if (result != PatchProxyResult.class) {
                return (boolean) result;
            }
        }

        synchronized (mEffectContextLock){
            for (int i = 0; i < mPreludeEffectContexts.size(); i++) {
                PreludeEffectContext preludeEffectContext = mPreludeEffectContexts.get(i);
                if (preludeEffectContext.index == index) {
                    // defer the release to the next render or release pass
                    if (preludeEffectContext.preludeEffect != null) {
                        mNeedReleaseEffects.add(preludeEffectContext.preludeEffect);
                    }
                    mPreludeEffectContexts.remove(preludeEffectContext);
                    return true;
                }
            }
            return false;
        }
    }

    public int canvesWidth() {
        return mCanvasWidth;
    }

    public int canvesHeight() {
        return mCanvasHeight;
    }

    /**
     * Passing a null FboManager makes the render pass take its size from the first frame's
     * texture.
     */
    public boolean filterProcessedFrame(ExternalFilterRequest request) {
        Object result = PatchProxy.applyOneRefs(request, this,
            PreludeEffectFilter.class, "6");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        return filterProcessedFrame(request, null);
    }

    @Override
    public void releaseFilter(ExternalFilterReleaseParams params) {
        if (PatchProxy.applyVoidOneRefs(params, this, PreludeEffectFilter.class, "8")) {
            return;
        }
        synchronized (mEffectContextLock) {
            for (int i = 0; i < mPreludeEffectContexts.size(); i++) {
                PreludeEffectContext preludeEffectContext = mPreludeEffectContexts.get(i);
                if (preludeEffectContext.preludeEffect != null) {
                    preludeEffectContext.preludeEffect.release();
                    preludeEffectContext.preludeEffect = null;
                }
            }

            for (CGEPreludeEffect preludeEffect : mNeedReleaseEffects) {
                preludeEffect.release();
            }
            mNeedReleaseEffects.clear();
        }
    }

    @Override
    public boolean isAvailable() {
        Object result = PatchProxy.apply(null, this,
            PreludeEffectFilter.class, "9");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }

        return mPreludeEffectContexts != null && mPreludeEffectContexts.size() > 0;
    }

    @Override
    public boolean filterProcessedFrame(ExternalFilterRequest request, FboManager fboManager) {
        Object result = PatchProxy.applyTwoRefs(request, fboManager, this,
            PreludeEffectFilter.class, "7");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        synchronized (mEffectContextLock) {
            if (mPreludeEffectContexts.size() <= 0) {
                return false;
            }

            int width;
            int height;
            if (fboManager == null) {
                width = request.getFrameData().get(0).getTextureWidth();
                height = request.getFrameData().get(0).getTextureHeight();
            } else {
                width = fboManager.getFboWidth();
                height = fboManager.getFboHeight();
            }

            for (int i = 0; i < mPreludeEffectContexts.size(); i++) {
                PreludeEffectContext preludeEffectContext = mPreludeEffectContexts.get(i);
                // Example: render position 2.5 becomes 2500; with startTime 2000 and endTime 4000
                // the entry is drawn at offset 500. Both bounds are inclusive.
                double duration = request.getRenderPos() * 1000;
                if (duration < preludeEffectContext.config.startTime || duration > preludeEffectContext.config.endTime) {
                    // not need render;
                    continue;
                }

                double offset = duration - preludeEffectContext.config.startTime;
                CGEPreludeEffect preludeEffect = preludeEffectContext.preludeEffect;
                // Effects outside their window are skipped without being released, so they keep
                // their native object until removal or releaseFilter.
                if (preludeEffect == null || preludeEffectContext.needUpdateConfig || (mCanvasWidth != width || mCanvasHeight != height)) {
                    if (preludeEffect != null) {
                        preludeEffect.release();
                    }
                    preludeEffect = preludeEffectContext.preludeEffect = CGEPreludeEffect.createWithConfig(preludeEffectContext.config);
                    preludeEffectContext.needUpdateConfig = false;
                }

                if (preludeEffectContext.transformation != null) {
                    preludeEffect.scale(preludeEffectContext.transformation.scale);
                    preludeEffect.updatePosition(preludeEffectContext.transformation.x, preludeEffectContext.transformation.y);
                }
                preludeEffect.updateTo((float) offset);
                preludeEffect.render(0);
            }
            // The size is stored only after the loop, so when the frame size changes every effect
            // drawn in this pass sees the mismatch and is rebuilt.
            mCanvasWidth = width;
            mCanvasHeight = height;

            //release cge prelude effect
            for (CGEPreludeEffect preludeEffect : mNeedReleaseEffects) {
                // Pending effects are released after drawing while the lock is still held, so a
                // concurrent removePrelude cannot add to the list during iteration.
                preludeEffect.release();
            }
            mNeedReleaseEffects.clear();
        }
        return false;
    }
}
