/*
 * Response model holding a nullable list of hot emoji strings, exposed through a getter and setter
 * that read and write the public field directly.
 */
package com.zalmevik.features.feed.main.comment.data;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class EmojiListResponse extends BaseItem {

    @Nullable
    public List<String> hotEmojis;

    @Nullable
    public final List<String> getHotEmojis() {
        return this.hotEmojis;
    }

    public final void setHotEmojis(@Nullable List<String> hotEmojis) {
        this.hotEmojis = hotEmojis;
    }

}
