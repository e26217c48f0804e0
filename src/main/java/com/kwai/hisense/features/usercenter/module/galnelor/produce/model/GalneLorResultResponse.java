/*
 * Data object for a generation result: request, user and task ids, status code, failure reason,
 * submit time and generated image URL.
 */
package com.kwai.hisense.features.usercenter.module.galnelor.produce.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class GalneLorResultResponse extends BaseItem {

  public String requestId;
  public String userId;
  public int status;
  public String failReason;
  public String generateTaskId;
  public long submitTime;
  public String generateHeadUrl;//生成形象的url

}
