/*
 * Models one quick-produce music template read by Gson and turns its hot lyric text into a
 * six-line Lyrics whose timings come from the start of the hot section.
 */
package com.kwai.sun.hisense.ui.quick_produce.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.util.okhttp.BaseItem;
import com.kwai.sun.hisense.ui.record.model.Lyrics;

public class QuickMusicItem extends BaseItem {

    /**
     * The split limit is this plus one, so any text past the fifth newline lands in a sixth
     * element that is never read.
     */
    private static final int MAX_LINE_COUNT = 5;

    @SerializedName("mainColor")
    public int mainColor;
    @SerializedName("mvImage")
    public String mvImage;
    @SerializedName("musicInfo")
    public MusicInfo musicInfo;

    // 取 hotLyric 的前 5 行组成 Lyrics，并在末尾补空行，总共凑足 6 行
    public Lyrics buildLyrics() {
        Lyrics lyrics = new Lyrics();
        int startItem = 0;
        int currentItem = 0;
        // With no music info or an empty hot lyric, the result has no lines at all rather than six
        // blank ones.
        if (musicInfo != null && !TextUtils.isEmpty(musicInfo.hotLyric)) {
            String[] list = this.musicInfo.hotLyric.split("\n", MAX_LINE_COUNT + 1);
            if (list != null) {
                // For example, three lyric lines give startItem 3, and three blank lines then
                // follow to reach six.
                startItem = Math.min(list.length, MAX_LINE_COUNT);
                for (; currentItem < startItem; ++currentItem) {
                    Lyrics.Line line = new Lyrics.Line();
                    line.mText = list[currentItem];
                    if (currentItem == 0) {
                        line.mStart = musicInfo.getHotBegin();
                        line.mDuration = 100;
                    } else {
                        // Every line after the first gets the same start, 100 past the hot start.
                        line.mStart = musicInfo.getHotBegin() + 100;
                        line.mDuration = 200;
                    }
                    lyrics.mLines.add(line);
                }

                for (int i = 0; i < 6 - startItem; ++i) {
                    Lyrics.Line line = new Lyrics.Line();
                    line.mText = "";
                    line.mStart = 100;
                    line.mDuration = 200;
                    lyrics.mLines.add(line);
                }
            }
        }

        return lyrics;
    }

    /**
     * Needs musicInfo to be set, since unlike buildLyrics there is no null check here.
     */
    public int getHotDuration() {
        return musicInfo.getHotDuration();
    }

}
