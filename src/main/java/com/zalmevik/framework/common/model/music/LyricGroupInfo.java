package com.zalmevik.framework.common.model.music;

import java.io.Serializable;
import java.util.List;

/**
 * One timed group of a song's lyric lines, as the lyric split service returns it: where the group
 * starts and how long it lasts, and the length of each non-empty lyric in it.
 */
public class LyricGroupInfo implements Serializable {

    public long offset;
    public long duration;
    public List<Integer> lyrics;
}
