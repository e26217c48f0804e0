/*
 * Defines the mini player's playlist data contract: int constant sets for playlist kinds and
 * paging actions, and the operations that build, page, trim and release lists and track what the
 * global player plays. Each list is addressed by a playlist type plus an optional subType string.
 * Loaded pages reach callers through registered MiniPlayerPlaylistDataListener instances, with the
 * added items and whether earlier or later pages exist. The default loadData overload depends on
 * getCurrentPlaylistInfo, so the current playlist info must be set through updatePlaylistInfo
 * before paging it that way.
 */
package com.zalmevik.components.feed.common.miniplayer.data;

import com.zalmevik.components.feed.common.model.FeedInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IMiniPlayerDataManager {

    /**
     * Source retention only: the annotation is gone after compilation, so any int is accepted at
     * runtime and these values are not checked.
     */
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    @interface PlaylistType {
        int NONE = 0;
        int TYPE_WELL_CHOSEN = 1;
        int TYPE_RECOMMEND = 2;
        int TYPE_FAVORITE = 3;
        int TYPE_PERSONAL_WORKS = 4;
        int TYPE_LIKE = 5;
        int TYPE_HISENSE_RECOMMEND = 6;
        int TYPE_INVITE_TEAM = 7;
        int TYPE_USER_SCORE = 8;
        int TYPE_USER_REPORT_CHECK = 9;
        int TYPE_FEED_COMMON = 10;
        int TYPE_BPO_SCORE = 11;

        // Qualified access: the simple name would resolve to this field itself
        @NotNull
        Companion Companion = PlaylistType.Companion.$$INSTANCE;

        public static final class Companion {
            public static final Companion $$INSTANCE = new Companion();

            private Companion() { }

            public static final int NONE = PlaylistType.NONE;
            public static final int TYPE_WELL_CHOSEN = PlaylistType.TYPE_WELL_CHOSEN;
            public static final int TYPE_RECOMMEND = PlaylistType.TYPE_RECOMMEND;
            public static final int TYPE_FAVORITE = PlaylistType.TYPE_FAVORITE;
            public static final int TYPE_PERSONAL_WORKS = PlaylistType.TYPE_PERSONAL_WORKS;
            public static final int TYPE_LIKE = PlaylistType.TYPE_LIKE;
            public static final int TYPE_HISENSE_RECOMMEND = PlaylistType.TYPE_HISENSE_RECOMMEND;
            public static final int TYPE_INVITE_TEAM = PlaylistType.TYPE_INVITE_TEAM;
            public static final int TYPE_USER_SCORE = PlaylistType.TYPE_USER_SCORE;
            public static final int TYPE_USER_REPORT_CHECK = PlaylistType.TYPE_USER_REPORT_CHECK;
            public static final int TYPE_FEED_COMMON = PlaylistType.TYPE_FEED_COMMON;
            public static final int TYPE_BPO_SCORE = PlaylistType.TYPE_BPO_SCORE;

            /**
             * True only for TYPE_WELL_CHOSEN (1) and TYPE_HISENSE_RECOMMEND (6); for example,
             * TYPE_RECOMMEND (2) or TYPE_FAVORITE (3) returns false.
             */
            public static boolean isNextPlayRecommendType(int type) {
                return type == TYPE_WELL_CHOSEN || type == TYPE_HISENSE_RECOMMEND;
            }
        }
    }

    /**
     * The values carry the paging direction by sign: -1 goes back a page, 0 reloads, and 1 goes
     * forward.
     */
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    @interface DataActionType {
        int REFRESH = 0;
        int NEXT_PAGE = 1;
        int PREVIOUS_PAGE = -1;

        // Qualified access: the simple name would resolve to this field itself
        @NotNull
        Companion Companion = DataActionType.Companion.$$INSTANCE;

        public static final class Companion {
            public static final Companion $$INSTANCE = new Companion();

            private Companion() { }

            public static final int REFRESH = DataActionType.REFRESH;
            public static final int NEXT_PAGE = DataActionType.NEXT_PAGE;
            public static final int PREVIOUS_PAGE = DataActionType.PREVIOUS_PAGE;
        }
    }

    /**
     * Seeds the list for this type and subType with videos already at hand; defaultPlayId may be
     * null.
     */
    void initPlaylist(@PlaylistType int playlistType, @Nullable String subType,
                      @NotNull ArrayList<FeedInfo> videos, @Nullable String defaultPlayId);

    /**
     * Requests a page, or a refresh, of the list named by playlistType and subType; results arrive
     * through the listeners.
     */
    void loadData(@PlaylistType int playlistType, @Nullable String subType, @DataActionType int actionType, boolean onlyForCache);

    void addDataListener(@NotNull MiniPlayerPlaylistDataListener listener);

    void removeDataListener(@NotNull MiniPlayerPlaylistDataListener listener);

    void removePlaylistItem(@PlaylistType int playlistType, @Nullable String subType, @NotNull FeedInfo item);

    void releasePlaylist(@PlaylistType int playlistType, @Nullable String subType);

    @NotNull
    String getCurrentPlaylistId();

    /** What the global player plays now: the list's type and id, its user and the current item. */
    @NotNull
    GlobalPlaylistInfo getCurrentPlaylistInfo();

    void updatePlaylistInfo(@PlaylistType int playlistType, @NotNull String playlistId,
                            @NotNull FeedInfo feedInfo, @Nullable String userId);

    void updateCurrentPlayItem(@NotNull FeedInfo feedInfo);

    /** Reloads the recommend list around the item playing now. */
    void updateRecommendData();

    /** Drops items already played from the recommend list. */
    void removePlayedRecommendList(@NotNull List<FeedInfo> playedList);

    /** Forgets what plays (the lists stay cached). */
    void clearData();

    @NotNull
    ArrayList<FeedInfo> getDataListByPlaylistType(@PlaylistType int playlistType, @Nullable String subType);

    /**
     * Convenience overload for lists that have no subType: it passes null as subType.
     */
    @NotNull
    default ArrayList<FeedInfo> getDataListByPlaylistType(@PlaylistType int playlistType) {
        return getDataListByPlaylistType(playlistType, null);
    }

    /** Loads a page of the list playing now. */
    default void loadData(@DataActionType int actionType) {
        GlobalPlaylistInfo info = getCurrentPlaylistInfo();
        // The current info's user id is passed as subType, so this pages the list of the current
        // user; onlyForCache is always false here.
        loadData(info.getPlaylistType(), info.getUserId(), actionType, false);
    }

    /**
     * Receives each page of a list: its type and subType, an action string, the added items, and
     * whether a previous or next page exists.
     */
    public interface MiniPlayerPlaylistDataListener {
        void onPlaylistDataCallback(@PlaylistType int playlistType,
                                    @Nullable String subType,
                                    @NotNull String action,
                                    @NotNull ArrayList<FeedInfo> addList,
                                    boolean hasPrevious, boolean hasNext);
    }
}
