/*
 * Contract for sending one log batch under a crid, reporting any failure as IOException.
 */
package com.kwai.kanas.upload;

import com.kuaishou.proto.client.log.LogBatch;

import java.io.IOException;

public interface LogSender {
    void upload(LogBatch logs, long crid) throws IOException;
}
