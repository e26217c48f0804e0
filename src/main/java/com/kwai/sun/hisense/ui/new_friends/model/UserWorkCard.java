/*
 * Gson model of one card in a user card list: the user, the card type, music, singers, like and
 * online data, and a list of FeedInfo. It also carries local display state: position, animation
 * flag, barrage counters and llsid. getFeedInfo returns the first feed with this card's user
 * attached as its author.
 */
package com.kwai.sun.hisense.ui.new_friends.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.ui.mine.model.AuthorInfo;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class UserWorkCard
    extends BaseItem {

    public static final int TYPE_CARD_SONG = 1;
    public static final int TYPE_CARD_USER = 3;

    @SerializedName("userInfo")
    public AuthorInfo userInfo;

    /**
     * The default 3 equals TYPE_CARD_USER, so a card whose JSON has no cardType is treated as a
     * user card.
     */
    @SerializedName("cardType")
    public int cardType = 3;

    @SerializedName("musics")
    public List<MusicInfo> musics = new ArrayList();

    @SerializedName("singers")
    public List<String> singers = new ArrayList();

    @SerializedName("likedMe")
    public boolean likedMe;

    @SerializedName("onlineCnt")
    public int onlineCnt;

    /**
     * Position of the card, set through the int constructor rather than from a JSON key of its
     * own.
     */
    public int index;

    @SerializedName("feedInfo")
    public List<FeedInfo> feedInfoList = new ArrayList();

    public boolean hasAnimatedForFollowEachOther;

    public int singBarrageCount = 0; // 弹幕的条数
    public long firstSingBarrageTs = 0;//第一条SongBarrage弹出的时间戳

    public String llsid;//标记列表是哪个llsid

    /**
     * Returns null when the list is null or empty. Otherwise it returns the first entry and, on
     * every call, overwrites that feed's author with userInfo, so the feed and the card share the
     * same AuthorInfo.
     */
    public FeedInfo getFeedInfo() {
        FeedInfo feedInfo = null;
        if (feedInfoList != null && !feedInfoList.isEmpty()) {
            feedInfo = feedInfoList.get(0);
            if (feedInfo != null) {
                feedInfo.setAuthorInfo(userInfo);
            }

        }
        return feedInfo;
    }

    public UserWorkCard() {
    }

    public UserWorkCard(int index) {
        this.index = index;
    }
}
