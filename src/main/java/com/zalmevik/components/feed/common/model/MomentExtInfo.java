/*
 * Plain data for the extra settings held by FeedInfo.momentExtInfo: a tag, a skin, a visible
 * scope, and flags for disabled replies and a pinned tag.
 */
package com.zalmevik.components.feed.common.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class MomentExtInfo extends BaseItem {
    /** 标签信息 */
    public MomentTagInfo tagInfo;
    /** 皮肤信息 */
    public MomentSkinInfo momentSkin;
    /** 可见范围 */
    public int visibleScope;
    /** 是否禁用评论 */
    public boolean disableReply;
    /** 是否置顶标签 */
    public boolean stickTag;
}
