/*
 * Share payload holding an extra-info string and a title; both default to empty strings rather
 * than null when they are not set.
 */
package com.zalmevik.features.feed.main.common.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class ShareExtraInfo extends BaseItem {
    public String extraInfo = "";
    public String shareTitle = "";
}
