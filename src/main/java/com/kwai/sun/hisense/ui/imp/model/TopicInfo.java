/*
 * Topic data model with an id, name, background CDN URLs, user and video counts, icon flags and an
 * optional button. getTopicInfo formats both counts with CountFormatter into a "N works · M
 * participants" line, with videos first. isNew, isHot and isGift check whether iconList holds code
 * 1, 2 or 3, and all three are false when the list is null.
 */
package com.kwai.sun.hisense.ui.imp.model;

import com.kwai.sun.hisense.ui.detail.model.CDNUrl;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import util.CountFormatter;

public class TopicInfo extends BaseItem {
  //1-新的 2-Hot 3-Gift
  public static final int ICON_TYPE_NEW = 1;
  public static final int ICON_TYPE_HOT = 2;
  public static final int ICON_TYPE_GIFT = 3;
  public long id;
  public String name;
  public List<CDNUrl> background;
  public long userCount;
  public long videoCount;
  public List<Integer> iconList;
  public ButtonInfo buttonInfo;

  public static class ButtonInfo extends BaseItem {
    //0-链接 1-歌单
    public static final int LINK_TYPE_LINK = 0;
    public static final int LINK_TYPE_SONG_LIST = 1;
    public String buttonText;
    public int buttonType;
    public String linkUrl;
  }

  public String getTopicInfo() {
    return String.format("%s个作品 · %s人参与",
        CountFormatter.formatCount(videoCount),
        CountFormatter.formatCount(userCount));
  }

  public boolean isNew() {
    return iconList != null && iconList.contains(ICON_TYPE_NEW);
  }

  public boolean isHot() {
    return iconList != null && iconList.contains(ICON_TYPE_HOT);
  }

  public boolean isGift() {
    return iconList != null && iconList.contains(ICON_TYPE_GIFT);
  }
}
