/*
 * One row of the search results list; type selects the row kind, and the builders fill only the
 * fields that kind uses.
 */
package com.kwai.sun.hisense.ui.feed.search;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.ui.mine.model.AuthorInfo;

public class SearchResultItem {

    public int type;
    public String title;
    public int section;
    public MusicInfo musicInfo;
    public AuthorInfo authorInfo;
    public FeedInfo feedInfo;
}
