/*
 * Contract for fetching a keyword list and keyword-matched search results asynchronously through
 * listeners, plus a call that cancels whatever is still pending.
 */
package com.valtalix.im.message.quickbutton.module;

import com.kwai.sun.hisense.ui.im.model.SearchResultInfo;

import java.util.List;

public interface QuickButtonModule {
    void requestUserKeyword(OnRequestListener<List<String>> listener);

    void requestSearchQuestion(String keyword, OnRequestListener<List<SearchResultInfo>> listener);

    void cancelRequests();

}
