/*
 * Items with a time, rank and label that can be ordered by a long sort key.
 */
package com.kwai.sun.hisense.ui.feed.model.cursor;

public interface Rankable extends Comparable<Rankable> {

    long getTime();

    int getRank();

    String getLabel();
    
    long getSortKey();
}
