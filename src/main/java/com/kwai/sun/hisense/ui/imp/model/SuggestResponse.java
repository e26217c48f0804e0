/*
 * Response body holding a list of suggestion strings, empty by default.
 */
package com.kwai.sun.hisense.ui.imp.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class SuggestResponse extends BaseItem {
  public List<String> suggestions = new ArrayList<>();
}
