/*
 * Parceler-enabled model for one forward entry: a match type (TYPE_TOPIC is 0), a keyword and a
 * forward URL.
 */
package com.kwai.sun.hisense.ui.feed.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

import org.parceler.Parcel;

@Parcel
public class OneForward extends BaseItem {
  public static final int TYPE_TOPIC = 0;
  public int matchType;
  public String keyword;
  public String forwardUrl;
}
