/*
 * Upload reply giving a task id with check-interval and maximum-cost durations for following it.
 */
package com.zalmevik.features.common.activities.module.sing.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class SoundTestUploadResponse extends BaseItem {
    public String taskId;
    public long checkIntervalMillis;
    public long maxCostMillis;
}
