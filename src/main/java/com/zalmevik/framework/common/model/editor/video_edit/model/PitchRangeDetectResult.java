/*
 * Holds the detected pitch range of a song's audio as two ints, the highest and the lowest
 * fundamental frequency. Final getters and setters read and write the public fields directly and
 * add no range check.
 */
package com.zalmevik.framework.common.model.editor.video_edit.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

/**
 * 歌曲音高范围检测结果
 */

public final class PitchRangeDetectResult extends BaseItem {
    public int fundamentalFrequencyHigh;//音频基频最高值
    public int fundamentalFrequencyLow;//音频基频最低值

    public final int getFundamentalFrequencyHigh() {
        return this.fundamentalFrequencyHigh;
    }

    public final void setFundamentalFrequencyHigh(int fundamentalFrequencyHigh) {
        this.fundamentalFrequencyHigh = fundamentalFrequencyHigh;
    }

    public final int getFundamentalFrequencyLow() {
        return this.fundamentalFrequencyLow;
    }

    public final void setFundamentalFrequencyLow(int fundamentalFrequencyLow) {
        this.fundamentalFrequencyLow = fundamentalFrequencyLow;
    }

}
