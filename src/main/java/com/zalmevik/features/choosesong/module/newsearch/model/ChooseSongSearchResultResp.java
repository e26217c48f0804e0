/*
 * Combined search result holding feed, user and music lists, a music cursor, a classification
 * string and two flags. No field has an initializer, so absent keys leave the lists and strings
 * null, cid at 0 and showMusicTip false.
 */
package com.zalmevik.features.choosesong.module.newsearch.model;

import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.common.model.music.SongCenterMusicInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;

import java.util.List;

public class ChooseSongSearchResultResp extends BaseItem {
    public List<BaseFeedInfo> feedInfos;
    public List<AuthorInfo> userInfos;
    public List<SongCenterMusicInfo> musicInfos;
    public String musicNextCursor;
    public int cid;
    public String queryHitClassification;
    public boolean showMusicTip;
    public String fuzzySearch;
    public String llsid;
}
