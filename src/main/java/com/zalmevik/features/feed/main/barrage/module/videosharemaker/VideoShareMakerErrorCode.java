package com.zalmevik.features.feed.main.barrage.module.videosharemaker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 视频分享工具的错误码
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VideoShareMakerErrorCode {
    // 合并音频异常
    int ERROR_MERGE_AUDIO_EXCEPTION = -99999;
    // 合并弹幕音频失败
    int ERROR_MERGE_BARRAGE_AUDIO = -99998;
    // 合成视频和弹幕音频失败
    int ERROR_COMBINE_VIDEO_AND_BARRAGE_AUDIO = -99997;
    // 下载视频失败
    int ERROR_DOWNLOAD_VIDEO_FAILED = -99996;
    // 拉取弹幕失败
    int ERROR_PULL_BARRAGE_FAILED = -99995;
}
