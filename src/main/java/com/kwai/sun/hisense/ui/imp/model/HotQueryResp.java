/*
 * Response body with two string lists, queries and hotQueries, added to BaseItem's fields.
 */
package com.kwai.sun.hisense.ui.imp.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class HotQueryResp extends BaseItem {
  public List<String> queries;
  public List<String> hotQueries;
}
