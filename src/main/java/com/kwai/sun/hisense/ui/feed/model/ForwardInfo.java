/*
 * Parceler-enabled model holding a list of OneForward entries, which may be null.
 */
package com.kwai.sun.hisense.ui.feed.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ForwardInfo extends BaseItem {
  public List<OneForward> forwards;
}
