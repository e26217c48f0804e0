/*
 * Plain holder for one search result entry: a feed item with its author, music, banners, keyword,
 * tab type, position and hasMore flag.
 */
package model;

import com.zalmevik.features.search.search.model.SearchBannerInfo;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.common.model.music.SongCenterMusicInfo;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;

import java.util.List;

public class FeedSearchResult {
    public BaseFeedInfo feedInfo;// Feed数据
    /**
     * source and requestId start as empty strings rather than null.
     */
    public String source = "";
    public String requestId = "";
    public int position;
    public List<SearchBannerInfo> banners;
    public boolean selected = false;// 是否选中
    public boolean hasMore;
    public AuthorInfo authorInfo;// 作者信息
    public String keyword;// 关键词
    public int tabType;
    public SongCenterMusicInfo musicInfo;// 音乐信息
}
