/*
 * Pairs a batch with the crid taken for it, so both travel together through an upload chain.
 */
package com.kwai.kanas.services;

import com.kuaishou.protobuf.log.nano.ClientLog;

class LogBatch {
  ClientLog.BatchReportEvent batch;
  long crid;

  LogBatch(ClientLog.BatchReportEvent batch, long crid) {
    this.batch = batch;
    this.crid = crid;
  }
}
