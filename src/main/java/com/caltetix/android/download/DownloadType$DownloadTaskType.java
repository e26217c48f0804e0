package com.caltetix.android.download;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 任务类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface DownloadType$DownloadTaskType {
}
