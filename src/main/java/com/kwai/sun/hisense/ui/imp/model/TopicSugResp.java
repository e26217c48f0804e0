/*
 * Response model holding a list of TopicInfo; the field stays null unless filled.
 */
package com.kwai.sun.hisense.ui.imp.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class TopicSugResp extends BaseItem {
  public List<TopicInfo> list;
}
