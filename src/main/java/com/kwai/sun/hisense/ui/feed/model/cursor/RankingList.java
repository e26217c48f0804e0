package com.kwai.sun.hisense.ui.feed.model.cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * A RankingSource backed by one growable list with an initial capacity of 32. Both getters hand
 * out that same list, so edits made through them change this object.
 */
public class RankingList implements RankingSource {

    private final ArrayList<RankedItem> items = new ArrayList<RankedItem>(32);

    @Override
    public List getItems() {
        return getItemList();
    }

    public ArrayList<RankedItem> getItemList() {
        return items;
    }

}
