/*
 * Draws an audio-reactive effect. PCM chunks keyed by time go into a MusicEffectPcmQueue, and on
 * each frame an FMMERenderer fed with the samples for that frame's pts is rendered and blended
 * onto the target FBO through a TextureDrawer. Samples arrive by two paths:
 * mPcmPreviewEventListener passes preview PCM callbacks to offer, and for export or thumbnail
 * requests init starts an AudioFrameProvider whose listener also calls offer. The FMME project and
 * renderer are built lazily on the first frame from mResourcePath and the frame size, and are
 * freed in releaseFilter. mFilterContextLock serializes the queue, the image map, the resource
 * path and the renderer between the producers and the render thread; the two-argument init must
 * run before frames get the effect.
 */
package com.kwai.video.clipkit;

import android.opengl.GLES20;

import com.kwai.FaceMagic.nativePort.FMMEProject;
import com.kwai.FaceMagic.nativePort.FMMERenderer;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.ExternalFilterFrameData;
import com.kwai.video.editorsdk2.ExternalFilterInitParams;
import com.kwai.video.editorsdk2.ExternalFilterReleaseParams;
import com.kwai.video.editorsdk2.ExternalFilterRequest;
import com.kwai.video.editorsdk2.ExternalFilterRequestType;
import com.kwai.video.editorsdk2.PreviewEventListenerV2;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.kwai.video.editorsdk2.RenderPosDetail;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import app.editor.callbacks.PreviewEventHelper;
import app.editor.callbacks.PreviewEventV2Helper;

import org.wysaid.common.TextureDrawer;

public class MusicEffectFilter extends ClipFilterBase {
    public static final String TAG = "MusicEffectFilter";
    /**
     * Passed to the AudioFrameProvider that init creates.
     */
    public final static int AUDIO_FRAME_CACHE_SIZE = 30;//缓存audio数量
    public TextureDrawer mTextureDrawer;
    public EditorSdk2.VideoEditorProject mEditorProject;
    public FMMEProject mFmmeProject;
    public final Object mFilterContextLock = new Object();//整个filter操作锁
    public AudioFrameProvider mPcmProvider;
    public MusicEffectPcmQueue mPcmQueue;
    /**
     * Maps a key to a file path. Every entry is reapplied with replaceTexture on each frame that
     * has PCM, and a repeated key overwrites the earlier path.
     */
    public Map<String, String> mReplaceImagePaths;
    public FMMERenderer mFmmeRender;

    /**
     * Read only when the FMME project is created, so updateResourcePath has no effect while the
     * project exists.
     */
    public String mResourcePath;

    public MusicEffectFilter(EditorSdk2.VideoEditorProject project, String resourcePath) {
        mPcmQueue = new MusicEffectPcmQueue();
        mReplaceImagePaths = new HashMap<>();

        mEditorProject = project;
        mResourcePath = resourcePath;
    }

    public void updateImagePath(String key, String filePath) {
        if (PatchProxy.applyVoidTwoRefs(key, filePath, this, MusicEffectFilter.class, "1")) {
            return;
        }
        synchronized (mFilterContextLock) {
            mReplaceImagePaths.put(key, filePath);
        }
    }

    public void updateResourcePath(String resourcePath) {
        synchronized (mFilterContextLock) {
            mResourcePath = resourcePath;
        }
    }

    /**
     * Producers on any thread add a Pcm entry at the given position; the frame path later looks it
     * up by pts.
     */
    public final void offer(ByteBuffer byteBuffer, double position) {
        if (PatchProxy.isSupport(MusicEffectFilter.class)) {
            if (PatchProxy.applyVoidTwoRefs(byteBuffer, position, this, MusicEffectFilter.class, "2")) {
                return;
            }
        }
        synchronized (mFilterContextLock) {
            mPcmQueue.offer(new MusicEffectPcmQueue.Pcm(position, byteBuffer));
        }
    }

    /**
     * Gives the preview listener callbacks either empty bodies or a call to PreviewEventHelper or
     * PreviewEventV2Helper, so subclasses override only what they need.
     */
    public abstract static class PcmPreviewEventListener implements PreviewEventListenerV2 {

        @Override
        public void onSlideShowReady(PreviewPlayer player) {

        }

        @Override
        public void onLoadedData(PreviewPlayer player) {

        }

        @Override
        public void onTimeUpdate(PreviewPlayer player, double position) {

        }

        @Override
        public void onPlay(PreviewPlayer player) {

        }

        @Override
        public void onPause(PreviewPlayer player) {

        }

        @Override
        public void onSeeking(PreviewPlayer player) {

        }

        @Override
        public void onSeeked(PreviewPlayer player) {

        }

        @Override
        public void onEnd(PreviewPlayer player) {

        }

        @Override
        public void onAttached(PreviewPlayer player) {
            PreviewEventHelper.onPreviewStart(this, player);
        }

        @Override
        public void onDetached(PreviewPlayer player) {
            PreviewEventHelper.onPreviewPause(this, player);
        }

        @Override
        public void onFrameRender(PreviewPlayer player, double position, long[] frameTextureIds) {

        }

        @Override
        public void onError(PreviewPlayer player) {

        }

        @Override
        public void onHasNoFaceWarning(PreviewPlayer player) {
            PreviewEventHelper.onPreviewComplete(this, player);
        }

        @Override
        public void onEndNoFaceWarning(PreviewPlayer player) {
            PreviewEventHelper.onPreviewResume(this, player);
        }

        @Override
        public void onTimeUpdateWithRenderPosDetail(PreviewPlayer player, RenderPosDetail pos) {
            PreviewEventV2Helper.onRenderPosDetail(this, player, pos);
        }

        @Override
        public void onPassedData(PreviewPlayer previewPlayer, EditorSdk2.PreviewPassedData previewPassedData) {
            PreviewEventHelper.onPreviewPassed(this, previewPlayer, previewPassedData);
        }

        @Override
        public void onPlaying(PreviewPlayer player) {

        }

        @Override
        public void onWaiting(PreviewPlayer player) {

        }

        @Override
        public void onUpdatePCMData(byte[] data, double position, double videoDstDuration) {
            PreviewEventV2Helper.onPreviewFrameData(this, data, position, videoDstDuration);
        }

        @Override
        public void onAnimatedSubAssetsRender(PreviewPlayer player, double position,
                EditorSdk2.AnimatedSubAssetRenderData[] renderDataList) {
            PreviewEventHelper.onAnimatedSubAssetRender(this, player, position, renderDataList);
        }
    }

    /**
     * A listener to register on a preview player. During preview it is the only source of samples,
     * since init starts a provider only for export and thumbnail requests.
     */
    public PcmPreviewEventListener mPcmPreviewEventListener = new PcmPreviewEventListener() {
        @Override
        public void onUpdatePCMData(byte[] data, double position, double videoDstDuration) {
            if (PatchProxy.isSupport(getClass())) {
                if (PatchProxy.applyVoidThreeRefs(data, position, videoDstDuration, this, getClass(), "1")) {
                    return;
                }
            }
            PreviewEventV2Helper.onPreviewFrameData(this, data, position, videoDstDuration);

            // ByteBuffer.wrap does not copy, so the queued buffer shares the callback's byte
            // array.
            offer(ByteBuffer.wrap(data), position);
        }
    };

    public void init(ExternalFilterInitParams params, TextureDrawer textureDrawer) {
        if (PatchProxy.applyVoidTwoRefs(params, textureDrawer, this, MusicEffectFilter.class, "3")) {
            return;
        }

        // Set before the request-type check, so every call to this init makes the filter
        // available.
        mTextureDrawer = textureDrawer;

        //仅在离线渲染或者缩略图才需要处理
        if (params.getExternalFilterRequestType() ==
                ExternalFilterRequestType.EXTERNAL_REQUEST_TYPE_EXPORT_TASK ||
                params.getExternalFilterRequestType() ==
                        ExternalFilterRequestType.EXTERNAL_REQUEST_TYPE_THUMBNAIL_GENERATOR) {
            // A failure to build or start the provider is only logged; the filter then relies on
            // samples passed to offer.
            try {
                mPcmProvider = new AudioFrameProvider(mEditorProject,
                        new AudioFrameProvider.AudioProcessPCMListener() {
                            @Override
                            public void onProcess(ByteBuffer byteBuffer, double pts) {
                                if (PatchProxy.isSupport(getClass())) {
                                    if (PatchProxy.applyVoidTwoRefs(byteBuffer, pts, this, getClass(), "1")) {
                                        return;
                                    }
                                }
                                offer(byteBuffer, pts);
                            }
                        }, AUDIO_FRAME_CACHE_SIZE, true);
                mPcmProvider.start();
            } catch (Throwable e) {
                EditorSdkLogger.e(e.toString());
            }
        }
    }

    /**
     * Stops only the provider; the queue and the renderer are left as they are.
     */
    public void cancel() {
        if (PatchProxy.applyVoid(null, this, MusicEffectFilter.class, "7")) {
            return;
        }
        if (mPcmProvider != null) {
            mPcmProvider.cancel();
        }
    }

    @Override
    public boolean filterOriginalFrame(ExternalFilterRequest externalFilterRequest, FboManager fboManager) {
        Object applyResult = PatchProxy.applyTwoRefs(externalFilterRequest, fboManager, this, MusicEffectFilter.class, "4");
        if (applyResult != PatchProxyResult.class) {
            return (boolean) applyResult;
        }

        synchronized (mFilterContextLock) {
            // With no drawer set, the frame passes through untouched.
            if (mTextureDrawer == null) {
                return super.filterOriginalFrame(externalFilterRequest, fboManager);
            }
            int width;
            int height;

            // Without an FBO manager, the size comes from the first frame's texture.
            if (fboManager == null) {
                width = externalFilterRequest.getFrameData().get(0).getTextureWidth();
                height = externalFilterRequest.getFrameData().get(0).getTextureHeight();
            } else {
                width = fboManager.getFboWidth();
                height = fboManager.getFboHeight();
            }

            // After releaseFilter nulls the renderer, this condition rebuilds both the project and
            // the renderer from the current resource path and frame size.
            if (mFmmeProject == null || mFmmeRender == null) {
                mFmmeProject = new FMMEProject(mResourcePath, width, height);
                // Reached when only the project is missing; the old renderer is freed before it is
                // replaced.
                if (mFmmeRender != null) {
                    mFmmeRender.release();
                }
                mFmmeRender = new FMMERenderer();
                mFmmeRender.updateProject(mFmmeProject);
            }

            double pts = externalFilterRequest.getFrameData().get(0).getTextureOriginalPts();
            int targetFbo = externalFilterRequest.getTargetFbo();

            if (mPcmProvider != null) {
                // The provider's listener calls offer, which fills mPcmQueue for the lookup on the
                // next line.
                mPcmProvider.getAudioFrame(pts);
            }
            short[] pcm = mPcmQueue.get(pts);
            // With no samples for this pts, the effect is skipped for the frame.
            if (pcm == null) {
                return super.filterOriginalFrame(externalFilterRequest, fboManager);
            }

            for (Map.Entry<String, String> pairs : mReplaceImagePaths.entrySet()) {
                mFmmeRender.replaceTexture(pairs.getKey(), pairs.getValue());
            }

            mFmmeRender.updatePCMData(pcm);
            // Seconds to milliseconds: a pts of 1.25 becomes 1250.0.
            mFmmeRender.updateCurrentTime(pts * 1000.0);
            mFmmeRender.render();

            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, targetFbo);
            GLES20.glViewport(0, 0, width, height);
            GLES20.glEnable(GLES20.GL_BLEND);
            // GL_ONE with GL_ONE_MINUS_SRC_ALPHA composites the result as premultiplied alpha over
            // what the target FBO already holds.
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            // Flips vertically only for this draw; the scale is reset afterwards so later users of
            // the shared drawer are not flipped.
            mTextureDrawer.setFlipScale(1.0f, -1.0f);
            mTextureDrawer.drawTexture(mFmmeRender.getResult());
            GLES20.glDisable(GLES20.GL_BLEND);
            mTextureDrawer.setFlipScale(1.0f, 1.0f);
        }
        return super.filterOriginalFrame(externalFilterRequest, fboManager);
    }

    @Override
    public boolean isAvailable() {
        return mTextureDrawer != null;
    }

    @Override
    public boolean filterProcessedFrame(ExternalFilterRequest externalFilterRequest, FboManager fboManager) {
        Object applyResult = PatchProxy.applyTwoRefs(externalFilterRequest, fboManager, this, MusicEffectFilter.class, "5");
        if (applyResult != PatchProxyResult.class) {
            return (boolean) applyResult;
        }
        // Both hooks share one path, so the effect is drawn at whichever stage the pipeline calls.
        return filterOriginalFrame(externalFilterRequest, fboManager);
    }

    @Override
    public void releaseFilter(ExternalFilterReleaseParams releaseParams) {
        if (PatchProxy.applyVoidOneRefs(releaseParams, this, MusicEffectFilter.class, "6")) {
            return;
        }

        // Frees the renderer and the provider under the lock so that a frame in progress cannot
        // use them during release; mFmmeProject is kept, but the null renderer forces a rebuild on
        // the next frame.
        synchronized (mFilterContextLock) {
            if (mFmmeRender != null) {
                mFmmeRender.release();
                mFmmeRender = null;
            }

            if (mPcmProvider != null) {
                mPcmProvider.release();
                mPcmProvider = null;
            }

            return;
        }
    }

}
