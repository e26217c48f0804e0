/*
 * Wraps a single FeedInfo; the field stays null until parsing or a caller sets it.
 */
package com.zalmevik.feed.main.feed.model;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

/**
 * Desc: Detail页请求数据返回参数
 */

public class DetailResponse extends BaseItem {
    public FeedInfo feedInfo;
}
