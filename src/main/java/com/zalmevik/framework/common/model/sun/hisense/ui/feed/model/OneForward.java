/*
 * One entry of ForwardInfo's list, holding matchType, keyword and forwardUrl; TYPE_TOPIC names
 * matchType value 0, which is also the int default.
 */
package com.zalmevik.framework.common.model.sun.hisense.ui.feed.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.parceler.Parcel;

@Parcel
public class OneForward extends BaseItem {
    public static final int TYPE_TOPIC = 0;

    public int matchType;
    public String keyword;
    public String forwardUrl;
}
