/*
 * Holds one page of quick-music templates plus the cursor for the next page.
 */
package com.kwai.sun.hisense.ui.quick_produce.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class QuickMusicListResponse extends BaseItem {

    /**
     * These defaults keep the getters from returning null until a setter replaces them.
     */
    private ArrayList<QuickMusicItem> templates = new ArrayList<>();
    private String nextCursor = "";

    public ArrayList<QuickMusicItem> getTemplates() {
        return templates;
    }

    public void setTemplates(ArrayList<QuickMusicItem> templates) {
        this.templates = templates;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    /**
     * Only "-1" ends paging, so the default empty cursor, or a null one, still reports more.
     */
    public boolean isHasMore() {
        return !"-1".equals(nextCursor);
    }
}
