/*
 * A mutable Rankable whose ordering comes only from its time; rank and label ride along as data.
 */
package com.kwai.sun.hisense.ui.feed.model.cursor;

public class RankedItem implements Rankable {

    private long time; // 时间
    int rank; // 号位
    String label; // 相关标签
    
    public RankedItem() {
    }

    public RankedItem(long time, int rank, String label) {
        this.time = time;
        this.rank = rank;
        this.label = label;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setRank(int rank) {
        // Ranks below 1 are raised to 1, so setRank(0) or setRank(-5) stores 1; the constructor
        // stores its rank unchanged.
        this.rank = Math.max(rank, 1);  // 至少是第一名
    }
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public long getTime() {
        return this.time;
    }

    @Override
    public int getRank() {
        return this.rank;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    /**
     * The sort key is the time itself, so two items with equal times compare as equal whatever
     * their ranks.
     */
    @Override
    public long getSortKey() {
        return this.time;
    }

    public int compareSortKey(Rankable rankable) {
        return Long.compare(this.getSortKey(), rankable.getSortKey());
    }

    /**
     * Ascending by sort key: time 100 sorts before time 200. Long.compare avoids the overflow a
     * subtraction could hit.
     */
    @Override
    public int compareTo(Rankable another) {
        return compareSortKey(another);
    }
}
