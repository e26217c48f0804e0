/*
 * Holds the data for a share: text, image, link and room fields that are mapped from the server,
 * plus some local context. String fields start as empty strings and nativeUrl starts as a fixed
 * route. After a patch hook that may supply its own answer, isEmpty decides emptiness by looking
 * at four text fields only.
 */
package com.zalmevik.components.feed.common.share;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

public class ShareInfo extends BaseItem {
    public static final int TYPE_USER = 0;
    public static final int TYPE_FEED = 1;
    /**
     * TYPE_FEED and TYPE_TRENDING share the value 1, so a shareType of 1 reads the same for both.
     */
    public static final int TYPE_TRENDING = 1;
    public static final int TYPE_KTV_ROOM = 2;
    public static final int TYPE_SUPER_TEAM = 3;
    public static final int TYPE_SCHOOL = 4;
    public static final int TYPE_CHIRP = 5;
    public static final int TYPE_CHAT_GAME = 6;
    public String title = "";
    public String body = "";

    public String imageUrl = "";
    public String linkUrl = "";
    public String nativeUrl = "imv://torrenor/main_topic_list";
    public String roomOwnerName = "";
    public String roomImageUrl = "";
    public String roomName = "";
    public String roomOwnerHead = "";
    public String roomOwnerId = "";
    public String roomSt = "";
    public String expireTime = "";
    public int imageWidth = 0;
    public int imageHeight = 0;

    /**
     * These four fields are transient, so default Gson and Java serialization skip them; they hold
     * local context only.
     */
    public transient String itemId;
    public transient String userId;
    public transient int shareType;
    public transient FeedInfo feedInfo;

    public boolean isEmpty() {
        Object result = PatchProxy.apply(null, this, ShareInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // True only when TextUtils.isEmpty holds for all four of title, body, imageUrl and linkUrl; the
        // room, size and type fields are not checked.
        return TextUtils.isEmpty(this.title) && TextUtils.isEmpty(this.body) && TextUtils.isEmpty(this.imageUrl) && TextUtils.isEmpty(this.linkUrl);
    }
}
