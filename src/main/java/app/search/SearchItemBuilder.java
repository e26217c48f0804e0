/*
 * Turns a search response into the flat row list of a search result screen, where each
 * FeedSearchResult's tabType marks its kind: 0 titled section rows, 1 music, 2 authors, 3 feeds, 4
 * tip, 5 more, 6 banners, 7 fuzzy-search text. buildSearchItems calls the add methods in a fixed
 * order, and each section is skipped when its data is empty. One shared more row follows the
 * music, dubbing and user sections unless hideMore is set. applyNewUserBubble marks a header only
 * while a stored flag is unset.
 */
package app.search;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zalmevik.features.search.search.model.SearchBannerInfo;
import com.zalmevik.features.search.search.model.SearchResultResp;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.common.model.feed.SnackBarData;
import com.zalmevik.framework.common.model.music.SongCenterMusicInfo;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import app.analytics.KanasReporter;
import app.prefs2.AppPreferences;
import app.util6.CollectionUtils2;
import model.FeedSearchResult;

public final class SearchItemBuilder {

    public static final int MAX_MUSIC_SHOWN = 3;

    static {
    }

    /**
     * A null response yields an empty list; any other response gets its sections appended in the
     * order below.
     */
    public static List<FeedSearchResult> buildSearchItems(@Nullable SearchResultResp response,
                                                          @Nullable SnackBarData snackBarData,
                                                          String requestId, boolean hideMore, String dubbingTitle) {
        if (PatchProxy.isSupport(SearchItemBuilder.class)) {
            Object result = PatchProxy.apply(new Object[]{response, snackBarData, requestId, hideMore, dubbingTitle}, null, SearchItemBuilder.class, "1");
            if (result != PatchProxyResult.class) {
                return (List<FeedSearchResult>) result;
            }
        }
        ArrayList<FeedSearchResult> items = new ArrayList<>();
        if (response == null) {
            return items;
        }

        addFuzzySearch(items, response, requestId);

        // This one object is appended after each shown section that allows it, so the list can
        // hold the same instance several times and a change to it shows in every place.
        final FeedSearchResult moreItem = new FeedSearchResult();
        // "more" entry appended after sections
        moreItem.tabType = 5;

        addBanners(items, response, hideMore);
        // The music section uses position 1 and a fixed title, adds its tip row only when the
        // response asks for it, and can mark its header with the bubble.
        addMusicSection(items, "伴奏",
                1, response.musicInfos, false, response.showMusicTip, moreItem, snackBarData, hideMore);
        // Dubbing uses position 4, flags its items with hasMore, never adds a tip and passes no
        // snack bar data, so its header is never marked.
        addMusicSection(items, dubbingTitle,
                4, response.dubbingInfos, true, false, moreItem, null, hideMore);
        addUsers(items, response, moreItem, snackBarData, hideMore);
        addFeeds(items, response, snackBarData);
        return items;
    }

    public static void addFuzzySearch(List<FeedSearchResult> items, SearchResultResp response, String requestId) {
        if (PatchProxy.applyVoidThreeRefs(items, response, requestId, null, SearchItemBuilder.class, "2")) {
            return;
        }
        // Adds a row only when the response carries fuzzy-search text, tagging it with the request
        // id.
        if (!TextUtils.isEmpty(response.fuzzySearch)) {
            final FeedSearchResult result = new FeedSearchResult();
            result.source = response.fuzzySearch;
            result.tabType = 7;
            result.requestId = requestId;
            items.add(result);
        }
    }

    public static void addBanners(List<FeedSearchResult> items, SearchResultResp response, boolean hideMoreOption) {
        if (PatchProxy.isSupport(SearchItemBuilder.class)
                && PatchProxy.applyVoidThreeRefs(items, response, hideMoreOption, null, SearchItemBuilder.class, "3")) {
            return;
        }
        if (CollectionUtils2.isListEmpty(response.banners)) {
            return;
        }

        final FeedSearchResult result = new FeedSearchResult();
        result.tabType = 6;
        result.banners = response.banners;
        // With hideMoreOption set, banners that have a mini image URL get it copied into imageUrl.
        // Because the row shares the list, this changes the response's own banner objects.
        if (hideMoreOption) {
            for (SearchBannerInfo bannerInfo : result.banners) {
                if (!TextUtils.isEmpty(bannerInfo.miniImageUrl)) {
                    bannerInfo.imageUrl = bannerInfo.miniImageUrl;
                }
            }
        }
        items.add(result);
    }

    public static void addMusicSection(List<FeedSearchResult> items, String title, int position,
                                       List<SongCenterMusicInfo> musicInfos, boolean hasTag, boolean showTips,
                                       FeedSearchResult more, @Nullable SnackBarData snackBarData, boolean hideMore) {
        if (PatchProxy.isSupport(SearchItemBuilder.class)
                && PatchProxy.applyVoid(new Object[]{items, title, position, musicInfos, hasTag, showTips, more, snackBarData, hideMore}, null, SearchItemBuilder.class, "4")) {
            return;
        }
        if (CollectionUtils2.isEmpty(musicInfos)) {
            return;
        }

        final FeedSearchResult header = new FeedSearchResult();
        header.tabType = 0;
        header.keyword = title;
        header.position = position;
        items.add(header);
        applyNewUserBubble(header, snackBarData);

        // The break follows the add, so at most MAX_MUSIC_SHOWN rows are kept however many are
        // given.
        int shown = 0;
        for (SongCenterMusicInfo musicInfo : musicInfos) {
            final FeedSearchResult result = new FeedSearchResult();
            result.tabType = 1;
            result.musicInfo = musicInfo;
            result.hasMore = hasTag;
            items.add(result);
            shown++;
            if (shown >= MAX_MUSIC_SHOWN) {
                break;
            }
        }

        // The tip row carries position 1 whichever section adds it.
        if (showTips) {
            final FeedSearchResult tip = new FeedSearchResult();
            tip.tabType = 4;
            tip.position = 1;
            items.add(tip);
        }
        if (!hideMore) {
            items.add(more);
        }
    }

    public static void addUsers(List<FeedSearchResult> items, SearchResultResp response,
                                FeedSearchResult more, @Nullable SnackBarData snackBarData, boolean hideMore) {
        if (PatchProxy.isSupport(SearchItemBuilder.class)
                && PatchProxy.applyVoid(new Object[]{items, response, more, snackBarData, hideMore}, null, SearchItemBuilder.class, "5")) {
            return;
        }
        if (CollectionUtils2.isEmpty(response.userInfos)) {
            return;
        }

        final FeedSearchResult header = new FeedSearchResult();
        header.tabType = 0;
        header.keyword = "用户";
        header.position = 2;
        items.add(header);
        applyNewUserBubble(header, snackBarData);

        // Unlike music, users are not capped; every author gets a row.
        for (AuthorInfo authorInfo : response.userInfos) {
            final FeedSearchResult result = new FeedSearchResult();
            result.tabType = 2;
            result.authorInfo = authorInfo;
            items.add(result);
        }
        if (!hideMore) {
            items.add(more);
        }
    }

    public static void addFeeds(List<FeedSearchResult> items, SearchResultResp response, @Nullable SnackBarData snackBarData) {
        if (PatchProxy.applyVoidThreeRefs(items, response, snackBarData, null, SearchItemBuilder.class, "6")) {
            return;
        }
        // Feed rows get no more row after them, whatever hideMore says.
        if (CollectionUtils2.isEmpty(response.feedInfos)) {
            return;
        }

        final FeedSearchResult header = new FeedSearchResult();
        header.tabType = 0;
        header.keyword = "作品";
        header.position = 3;
        items.add(header);
        applyNewUserBubble(header, snackBarData);

        for (BaseFeedInfo feedInfo : response.feedInfos) {
            final FeedSearchResult item = new FeedSearchResult();
            item.tabType = 3;
            item.feedInfo = feedInfo;
            items.add(item);
        }
    }

    /**
     * Marks the header as selected at most once across calls. The stored flag is checked first and
     * set on the first marking, so later headers, in this build or later ones, stay unmarked.
     */
    public static void applyNewUserBubble(final FeedSearchResult header,
                                          @Nullable final SnackBarData snackBarData) {
        if (PatchProxy.applyVoidTwoRefs(header, snackBarData, null, SearchItemBuilder.class, "7")) {
            return;
        }
        final String showKey = "key_xingtuiling_bobble";
        // show bubble once
        if (AppPreferences.getInstance().getBoolean(showKey, false)) {
            return;
        }
        // getShowSnackBar returns a Boolean, so both null checks guard the unboxing; a null or
        // false value leaves the header unmarked.
        boolean shouldShow = snackBarData != null && snackBarData.getShowSnackBar() != null && snackBarData.getShowSnackBar();
        if (shouldShow) {
            header.selected = true;
            // The shown event is reported only on this marking path, so it is sent once along with
            // the flag.
            AppPreferences.getInstance().putBoolean(showKey, true);
            // report that the bubble was shown
            final Bundle bundle = new Bundle();
            bundle.putString("state", snackBarData.getUserState());
            KanasReporter.reportElementShowWithBundle("NEWUSER_TOAST_SEARCH", bundle);
        }
    }
}
