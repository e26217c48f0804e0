/*
 * Anything that can supply a list of Rankable items.
 */
package com.kwai.sun.hisense.ui.feed.model.cursor;

import java.util.List;

public interface RankingSource  {
    List<? extends Rankable> getItems();
}
