/*
 * Holds a feed label's id, icon, text, link and int type, with no logic.
 */
package com.zalmevik.components.feed.common.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class FeedActivityLabel extends BaseItem {
    public String id;
    public String icon;
    public String text;
    public String link;
    public int type;
}
