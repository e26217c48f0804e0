/*
 * Plain data for a tag: its title and its text.
 */
package com.zalmevik.components.feed.common.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class MomentTagInfo extends BaseItem {
    /** 标签标题 */
    public String title;

    /** 标签文本 */
    public String tagText;
}
