/*
 * Public-field pair of a tag's text and its icon.
 */
package com.zalmevik.framework.common.model.userinfo;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class TeamInterestTag extends BaseItem {
    public String icon;
    public String tag;
}
