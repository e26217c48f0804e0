/*
 * Reply to a submission: the request id plus an expected cost and a check interval, both in
 * milliseconds.
 */
package com.kwai.hisense.features.usercenter.module.galnelor.produce.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class GalneLorSubmitResponse extends BaseItem {

  public String requestId;
  public long expectCostMillis;
  public long checkIntervalMillis;

}
