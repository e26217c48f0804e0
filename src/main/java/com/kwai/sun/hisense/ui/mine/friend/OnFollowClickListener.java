/*
 * Callback contract for a follow tap on a single friend item.
 */
package com.kwai.sun.hisense.ui.mine.friend;

import com.kwai.sun.hisense.ui.mine.model.FriendItem;

public interface OnFollowClickListener {
    public void onFollowClick(FriendItem item);
}
