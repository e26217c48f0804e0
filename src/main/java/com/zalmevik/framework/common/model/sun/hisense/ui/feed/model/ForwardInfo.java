/*
 * Holds a list of OneForward entries; @Parcel lets ForwardInfo$$Parcelable move it while keeping a
 * null list apart from an empty one.
 */
package com.zalmevik.framework.common.model.sun.hisense.ui.feed.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ForwardInfo extends BaseItem {
    public List<OneForward> forwards;

}
