/*
 * Static hooks mirroring the ExternalFilterRequestListenerV3 callbacks: filter processing, sync
 * and async, init and release, and input and output format configs. None of them use their
 * arguments or call the listener. Every method that returns a result gives null, and init and
 * release do nothing.
 */
package app.editor.callbacks;

import com.kwai.video.editorsdk2.ExternalFilterDataFormatConfig;
import com.kwai.video.editorsdk2.ExternalFilterFrameInfo;
import com.kwai.video.editorsdk2.ExternalFilterInitParams;
import com.kwai.video.editorsdk2.ExternalFilterReleaseParams;
import com.kwai.video.editorsdk2.ExternalFilterRequest;
import com.kwai.video.editorsdk2.ExternalFilterRequestListenerV3;
import com.kwai.video.editorsdk2.ExternalFilterResult;

/**
 * 外部滤镜辅助类
 * 处理 ExternalFilterRequestListenerV3 相关回调
 */
public final class ExternalFilterHelper {

    /**
     * The request is ignored; the null result means a caller gets no filtered output from either
     * processing hook.
     */
    public static ExternalFilterResult processFilterRequest(
            ExternalFilterRequestListenerV3 listener, ExternalFilterRequest request) {
        return null;
    }

    public static ExternalFilterResult processFilterRequestAsync(
            ExternalFilterRequestListenerV3 listener, ExternalFilterRequest request) {
        return null;
    }

    public static void onFilterInit(ExternalFilterRequestListenerV3 listener, ExternalFilterInitParams params) {
    }

    public static void onFilterRelease(ExternalFilterRequestListenerV3 listener, ExternalFilterReleaseParams params) {
    }

    /**
     * frameInfo is ignored, and both config getters return null, so no input or output format is
     * ever supplied.
     */
    public static ExternalFilterDataFormatConfig getFilterInputConfig(ExternalFilterRequestListenerV3 listener, ExternalFilterFrameInfo frameInfo) {
        return null;
    }

    public static ExternalFilterDataFormatConfig getFilterOutputConfig(ExternalFilterRequestListenerV3 listener, ExternalFilterFrameInfo frameInfo) {
        return null;
    }
}
