/*
 * Combined search result with feeds, users, banners, music and dubbing entries, where each music
 * list pages with its own cursor, plus classification and fuzzy-search fields.
 */
package com.zalmevik.features.search.search.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.common.model.music.SongCenterMusicInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;

import java.util.List;

public class SearchResultResp extends BaseItem {

    public int cid;

    public int queryHitClassification;
    public boolean showMusicTip;
    public String fuzzySearch;
    public String musicNextCursor; // 歌曲分页参数
    public String dubbingNextCursor; //配音分页参数

    public List<BaseFeedInfo> feedInfos;
    public List<AuthorInfo> userInfos;
    public List<SearchBannerInfo> banners;
    public String llsid;
    public List<SongCenterMusicInfo> musicInfos;
    /**
     * The explicit name matches the field name, so it only fixes the JSON key against renaming.
     */
    @SerializedName("dubbingInfos")
    public List<SongCenterMusicInfo> dubbingInfos;
}
