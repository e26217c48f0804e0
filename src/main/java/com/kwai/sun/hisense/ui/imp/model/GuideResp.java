package com.kwai.sun.hisense.ui.imp.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

/**
 * The editor's guide pictures: the lyric and picture guides are lists (the first one is shown),
 * the sing and replace guides one address each. The import page stores it as JSON for the editor.
 */
public class GuideResp extends BaseItem {
  public List<String> lycEditGuideSources;
  public List<String> picEditGuideSources;
  public String singGuideSources;
  public String replaceGuideSources;
}
