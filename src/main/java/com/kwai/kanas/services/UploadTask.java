/*
 * Holds a log batch together with the crid it is to be uploaded under.
 */
package com.kwai.kanas.services;

import com.kuaishou.proto.client.log.LogBatch;

/**
 * 一次上传任务，包含待上传的日志包及其crid。
 */
class UploadTask {
    LogBatch logBatch;
    long crid;

    UploadTask(LogBatch logBatch, long crid) {
        this.logBatch = logBatch;
        this.crid = crid;
    }
}
