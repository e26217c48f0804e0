/*
 * Holds one process-wide MediaProcessorContext for the media library. init stores it, hands its
 * app context to QY265 and switches VPLog on or off from logable(). getContext returns the stored
 * context, which is null until init runs. The interface supplies encode configurations per use, a
 * cache directory, a feature flag, and hooks for reporting errors and events.
 */
package com.velbeno.drabelia.media;

import android.content.Context;

import com.velbeno.drabelia.media.model.EncodeConfig;
import com.velbeno.drabelia.media.model.KtvMvEncodeConfig;
import com.velbeno.drabelia.media.model.PhotoMovieTransitionEncodeConfig;
import com.velbeno.drabelia.media.util.VPLog;

import java.io.File;

public final class VideoProcessorSDK {
    /**
     * A plain static field with no synchronisation, so init should complete before other threads
     * call getContext.
     */
    private static MediaProcessorContext mContext;

    public interface MediaProcessorContext {
        Context getAppContext();

        /**
         * MV编码码率配置
         */
        KtvMvEncodeConfig getKtvMvEncodeConfig();

        EncodeConfig getEncodeConfig();

        /**
         * 时光电影转场效果的会用这个
         */
        PhotoMovieTransitionEncodeConfig getPhotoMovieTransitionEncodeConfig();

        /**
         * 时光电影一般状态下会用这个
         */
        EncodeConfig getPhotoMovieEncodeConfig();

        /**
         * 长视频使用的编码配置
         */
        EncodeConfig getLongEncodeConfig();

        boolean logable();

        File getCacheStorageDirectory();

        boolean isMagicEmojiAvailable();

        void onError(String tag, Throwable e, Object... extra);

        void onError(String tag, String msg, Throwable e, Object... extra);

        void onEvent(String tag, String msg, Object... extra);
    }

    /**
     * The context must be non-null because it is dereferenced right away; calling init again
     * replaces the earlier context and logging setting.
     */
    public static void init(MediaProcessorContext context) {
        mContext = context;

        QY265.setAppContext(context.getAppContext());
        VPLog.setEnabled(context.logable());
    }

    public static MediaProcessorContext getContext() {
        return mContext;
    }
}
