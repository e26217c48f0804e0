/*
 * Holds a thumbnail's pixel width and height, a color string and a list of CDN addresses, all
 * public and set directly.
 */
package com.kwai.sun.hisense.ui.feed.model;

import com.kwai.sun.hisense.ui.detail.model.CDNUrl;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class ThumbnailInfo extends BaseItem {
  public int width;
  public int height;
  public String color;
  public ArrayList<CDNUrl> urls;
}
