/*
 * Gson model for one song in a grab round, holding its index, id, name, singer, two MIDI URLs,
 * lyric text and flags. getLyricList parses lyricText with TrcxParser on first use and caches the
 * result in lyrics. The two duration methods derive intro and interlude lengths from the first
 * lyric lines and fall back to fixed minimums.
 */
package com.kwai.hisense.live.module.room.playmode.solteza.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.record.model.Lyrics;
import com.kwai.video.clipkit.utils.TrcxParser;

public class SolteZaMusicInfoModel extends BaseItem {

    @SerializedName("index")
    public int index;

    @SerializedName("musicId")
    public long musicId;

    @SerializedName("name")
    public String name;

    @SerializedName("singer")
    public String singer;

    @SerializedName("vdCryptMidi")
    public String cryptMidMidiUrl;

    @SerializedName("muCryptMidi")
    public String cryptMelMidiUrl;

    @SerializedName("lyricText")
    public String lyricText;

    @SerializedName("enableAsr")
    public boolean enableAsr;

    @SerializedName("zipMidiType")
    public int zipMidiType;

    /**
     * Cache for the parsed lyricText, filled by getLyricList.
     */
    public Lyrics lyrics;

   @Nullable
    public Lyrics getLyricList() {
        Object o = PatchProxy.apply(null, this, SolteZaMusicInfoModel.class, "1");
        if (o != PatchProxyResult.class) {
            return (Lyrics) o;
        }
        // A failed parse is only printed and leaves lyrics null. A null result likewise leaves it
        // null, so every later call tries to parse again.
        if (lyrics == null) {
            try {
                lyrics = TrcxParser.parse(lyricText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return lyrics;
    }

    /**
     * 计算前奏时间，如果小于5秒取5秒
     *
     * @return 毫秒
     */
    public long prePieceDuration() {
        Object o = PatchProxy.apply(null, this, SolteZaMusicInfoModel.class, "2");
        if (o != PatchProxyResult.class) {
            return ((Number) o).longValue();
        }
        Lyrics lyrics = getLyricList();
        long result = 5000L; // 默认时间
        if (lyrics != null && lyrics.mLines.size() >= 2) {
            long diff = (lyrics.mLines.get(1).mStart + lyrics.mLines.get(1).mDuration) - lyrics.mLines.get(0).mStart;
            result = diff > result ? diff : result;
        }
        return result;
    }

    /**
     * 计算间奏时间，如果小于8秒取8秒
     *
     * @return 毫秒
     */
    public long postPieceDuration() {
        Object o = PatchProxy.apply(null, this, SolteZaMusicInfoModel.class, "3");
        if (o != PatchProxyResult.class) {
            return ((Number) o).longValue();
        }
        Lyrics lyrics = getLyricList();
        long result = 8000L; // 默认时间
        if (lyrics != null && lyrics.mLines.size() >= 4) {
            long diff = (lyrics.mLines.get(3).mStart + lyrics.mLines.get(3).mDuration) - lyrics.mLines.get(1).mStart;
            result = diff > result ? diff : result;
        }
        return result;
    }
}
