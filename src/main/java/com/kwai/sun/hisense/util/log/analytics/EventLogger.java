package com.kwai.sun.hisense.util.log.analytics;

import android.os.Bundle;

import app.analytics.KanasReporter;

/**
 * Plain operation events of the home tab (the tab switched to, the search entry tapped) and of
 * the search history view (queries shown and tapped, history cleared).
 */
public class EventLogger {
    /**
     * Reports an operation under the given name with no parameters.
     */
    public static void logEvent(String name) {
        KanasReporter.reportOperationTask(name);
    }

    public static void logSearchEvent() {
        KanasReporter.reportOperationTask("search");
    }

    /** A hot query shown in the search history view. */
    public static void reportHotSearchShow(String query) {
        KanasReporter.reportElementShowWithBundle("HOT_SEARCH_WORD", keyword(query));
    }

    /** A hot query tapped in the search history view. */
    public static void reportHotSearchClick(String query) {
        KanasReporter.reportOperationTaskWithKeyValue("HOT_SEARCH_WORD", "keyword", query);
    }

    /** The recent-search section shown. */
    public static void reportRecentSearchView() {
        KanasReporter.reportElementShow("HISTORY_SEARCH");
    }

    /** A recent query shown in the search history view. */
    public static void reportRecentSearchShow(String query) {
        KanasReporter.reportElementShowWithBundle("HISTORY_SEARCH_WORD", keyword(query));
    }

    /** A recent query tapped in the search history view. */
    public static void reportRecentSearchClick(String query) {
        KanasReporter.reportOperationTaskWithKeyValue("HISTORY_SEARCH_WORD", "keyword", query);
    }

    /** The search history cleared. */
    public static void reportClearHistory() {
        KanasReporter.reportOperationTask("CLEAR_HISTORY_SEARCH");
    }

    /** A query submitted on the search screen. */
    public static void logSearch(String query) {
        KanasReporter.reportOperationTaskWithKeyValue("SEARCH", "keyword", query);
    }

    /** A result tab chosen on the search screen. */
    public static void logSearchTabSelected(String tabName) {
        KanasReporter.reportOperationTaskWithKeyValue("SEARCH_TAB", "tab_name", tabName);
    }

    /** A music row shown in the search results. */
    public static void logMusicItemShow(String llsid, String musicId, String expTag, String cid, String from) {
        KanasReporter.reportElementShowWithBundle("MUSIC_CARD", itemParams(llsid, musicId, expTag, cid, from));
    }

    /** A music row tapped in the search results. */
    public static void logMusicItemClick(String llsid, String musicId, String expTag, String cid, String from) {
        KanasReporter.reportOperationTaskWithParams("MUSIC_CARD", itemParams(llsid, musicId, expTag, cid, from));
    }

    /** A user row shown in the search results. */
    public static void logUserItemShow(String llsid, String userId, String expTag, String cid, String from) {
        KanasReporter.reportElementShowWithBundle("USER_CARD", itemParams(llsid, userId, expTag, cid, from));
    }

    /** A user row tapped in the search results. */
    public static void logUserItemClick(String llsid, String userId, String expTag, String cid, String from) {
        KanasReporter.reportOperationTaskWithParams("USER_CARD", itemParams(llsid, userId, expTag, cid, from));
    }

    private static Bundle itemParams(String llsid, String id, String expTag, String cid, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("llsid", llsid);
        bundle.putString("item_id", id);
        bundle.putString("exp_tag", expTag);
        bundle.putString("cid", cid);
        bundle.putString("from", from);
        return bundle;
    }

    private static Bundle keyword(String query) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword", query);
        return bundle;
    }
}
