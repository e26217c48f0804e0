/*
 * Gson-mapped card in a card list, carrying a user, their music, singers and feed items, plus
 * fields for counts, display flags and position.
 */
package com.kwai.sun.hisense.ui.sen_friends.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.hisense.framework.model.music.MusicInfo;
import com.kwai.hisense.framework.model.userinfo.AuthorInfo;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class UserWorkCard extends BaseItem {
    public static final int TYPE_CARD_EMPTY = -1;
    public static final int TYPE_CARD_SONG = 1;
    public static final int TYPE_CARD_USER = 3;
    public String llsid;
    @SerializedName("cardType")
    public int cardType = TYPE_CARD_USER;
    @SerializedName("userInfo")
    public AuthorInfo userInfo;
    @SerializedName("musics")
    public List<MusicInfo> musics = new ArrayList<>();
    @SerializedName("singers")
    public List<String> singers = new ArrayList<>();
    @SerializedName("likedMe")
    public boolean likedMe;
    @SerializedName("feedInfo")
    public List<FeedInfo> feedInfoList = new ArrayList<>();
    public int singBarrageCount = 0;
    public long firstSingBarrageTs = 0;
    public boolean suppressShowing;
    public boolean hasAnimatedForFollowEachOther;
    public int index;

    public UserWorkCard() {
    }

    public UserWorkCard(int index) {
        this.index = index;
    }

    /**
     * Returns the first feed item, or null for a null or empty list, and writes this card's
     * userInfo into that stored item as its author.
     */
    public FeedInfo getFeedInfo() {
        FeedInfo item = null;
        if (feedInfoList != null && !feedInfoList.isEmpty()) {
            item = feedInfoList.get(0);
            if (item != null && userInfo != null) {
                item.setAuthorInfo(userInfo);
            }
        }
        return item;
    }
}
