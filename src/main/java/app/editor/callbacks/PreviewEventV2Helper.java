/*
 * Two static hooks for PreviewEventListenerV2 frame-data and render-position callbacks; both are
 * empty, so the frame bytes, timestamp, index and detail are dropped and the listener is never
 * called.
 */
package app.editor.callbacks;

import com.kwai.video.editorsdk2.PreviewEventListenerV2;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.kwai.video.editorsdk2.RenderPosDetail;

/**
 * 预览事件V2辅助类
 * 处理 PreviewEventListenerV2 相关回调
 */
public final class PreviewEventV2Helper {

    public static void onPreviewFrameData(PreviewEventListenerV2 listener, byte[] frameData, double timestamp, double frameIndex) {
    }

    public static void onRenderPosDetail(PreviewEventListenerV2 listener, PreviewPlayer previewPlayer, RenderPosDetail renderPosDetail) {
    }
}
