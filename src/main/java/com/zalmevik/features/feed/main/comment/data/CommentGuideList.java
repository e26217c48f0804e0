/*
 * Holds a list of guide strings, which stays null until it is set.
 */
package com.zalmevik.features.feed.main.comment.data;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class CommentGuideList extends BaseItem {
    public List<String> guides;

    public CommentGuideList() {
    }
}
