/*
 * Carries what is shared: four text fields that default to empty strings, plus transient context
 * fields that serialization honouring the modifier leaves out. getShareTypeFlag turns the share
 * type and user into the bit mask ShareChannels reads.
 */
package com.kwai.sun.hisense.util.share;

import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.util.okhttp.BaseItem;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.velbeno.utility.StringUtils;

public class ShareInfo extends BaseItem {
    public static final int TYPE_USER = 0;
    public static final int TYPE_FEED = 1;

    public String title = "";
    public String body = "";
    public String imageUrl = "";
    public String linkUrl = "";
    public transient int shareType;
    public transient String itemId;
    public transient FeedInfo feedInfo;
    public transient String userId;
    /** Whose content is shared; the dialog offers more platforms when it is the logged-in user. */
    public transient String ownerId;

    /**
     * True only when all four fields are empty, as on a fresh instance.
     */
    public boolean isEmpty() {
        return StringUtils.isEmpty((CharSequence) title) &&
                StringUtils.isEmpty((CharSequence) body) &&
                StringUtils.isEmpty((CharSequence) imageUrl) &&
                StringUtils.isEmpty((CharSequence) linkUrl);
    }

    public int getShareTypeFlag() {
        // bit 1: feed owned by the current user, bit 2: feed share
        int mask = 0;
        // Compares userId with the logged-in user's id. Example: a feed of one's own gives 1|2 =
        // 3, someone else's feed gives 2, and a TYPE_USER share gives 0.
        if (shareType == TYPE_FEED && StringUtils.equals(userId, UserInfoStore.getInstance().getUserId())) {
            mask = mask | 1;
        }
        if (shareType == TYPE_FEED) {
            mask = mask | 2;
        }
        return mask;
    }
}
