package filters;

import com.kwai.editor.video_edit.listener.SubtitleEffectExternalFilterListener;
import com.kwai.video.editorsdk2.ExternalFilterDataFormatConfig;
import com.kwai.video.editorsdk2.ExternalFilterFrameInfo;
import com.kwai.video.editorsdk2.ExternalFilterInitParams;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The parts of SubtitleEffectExternalFilterListener that it hands here: init and the processed-frame
 * format go to its subtitle filter (skipped when it has none), and its enabled state is kept per
 * listener (a listener is enabled until set otherwise).
 */
public final class SubtitleEffectHelper {
    private static final Map<SubtitleEffectExternalFilterListener, Boolean> ENABLED =
            Collections.synchronizedMap(new WeakHashMap<>());

    private SubtitleEffectHelper() {
    }

    public static void init(SubtitleEffectExternalFilterListener listener, ExternalFilterInitParams initParams) {
        if (listener.mSubTitleEffectFilter != null) {
            listener.mSubTitleEffectFilter.init(initParams);
        }
    }

    /** A disabled listener asks for no processed frame (null). */
    public static ExternalFilterDataFormatConfig willFilterProcessedFrame(SubtitleEffectExternalFilterListener listener,
            ExternalFilterFrameInfo frameInfo) {
        if (listener.mSubTitleEffectFilter == null || !isEnabled(listener)) {
            return null;
        }
        return listener.mSubTitleEffectFilter.willFilterProcessedFrame(frameInfo);
    }

    public static void setEnabled(SubtitleEffectExternalFilterListener listener, boolean enabled) {
        ENABLED.put(listener, enabled);
    }

    public static boolean isEnabled(SubtitleEffectExternalFilterListener listener) {
        Boolean enabled = ENABLED.get(listener);
        return enabled == null || enabled;
    }
}
