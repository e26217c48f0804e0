/*
 * Data holder for a music item's name and a count attached to it, filled and read through plain
 * getters and setters on a BaseItem subclass.
 */
package com.kwai.sun.hisense.ui.rank.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

public class RankCount extends BaseItem {
    private long musicCount;
    private String musicName;

    public long getMusicCount() {
        return musicCount;
    }

    public void setMusicCount(long musicCount) {
        this.musicCount = musicCount;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }
}
