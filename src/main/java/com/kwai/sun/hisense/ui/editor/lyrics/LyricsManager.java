/*
 * Holds the current lyric in one process-wide instance: the parsed LrcRow list, the SongDetail it
 * came from, the chosen style, the facade model and the title display mode. toRows and
 * toLrcRowsByLine fill the rows, either as timed rows through toRowsAuto or as content-only rows
 * through parseContentRows. seekLrcToTime then finds the row playing at a given time. Style and
 * title-mode changes are posted on the default EventBus as LyricStyleDataEvent and
 * LyricTitleTypeEvent.
 */
package com.kwai.sun.hisense.ui.editor.lyrics;

import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.kwai.sun.hisense.ui.editor.lyrics.data.LrcRow;
import com.kwai.sun.hisense.ui.editor.lyrics.data.LyricFacadeModel;
import com.kwai.sun.hisense.ui.editor.lyrics.data.LyricFontData;
import com.kwai.sun.hisense.ui.editor.lyrics.data.LyricStyle;
import com.kwai.sun.hisense.ui.editor.lyrics.event.LyricStyleDataEvent;
import com.kwai.sun.hisense.ui.editor.lyrics.event.LyricTitleTypeEvent;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.ui.message.model.SongDetail;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LyricsManager {

    public String tag = "LyricsManager";
    public static final LyricsManager instance = new LyricsManager();

    /**
     * setData can swap in the caller's list, so later clears and additions act on that list.
     */
    public List<LrcRow> rows = new ArrayList<>();
    public SongDetail songDetail;
    public LyricStyle lyricStyle;
    public static final int LYRIC_TITLE_HIDE = 0;
    public static final int LYRIC_TITLE_START = 1;
    public static final int LYRIC_TITLE_WHOLE = 2;
    public static final int LYRIC_TITLE_END = 3;

    public static final int LYRIC_TITLE_SHOW_TS = 3000;//歌词标题显示时间标记

    @IntDef({LYRIC_TITLE_HIDE, LYRIC_TITLE_START, LYRIC_TITLE_WHOLE, LYRIC_TITLE_END})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TitleShowType {
    }

    public int lyricTitleShowType = LYRIC_TITLE_START;

    public LyricFacadeModel curFacadeModel;


    public LyricFacadeModel getCurFacadeModel() {
        return curFacadeModel;
    }


    public LyricStyle getLyricStyle() {
        return lyricStyle;
    }

    /** The style set by setLyricFontData, as the font data the lyric views draw with. */
    public LyricFontData getLyricFontData() {
        // Builds a new LyricFontData on each call from the style's type and font path; returns
        // null when no style is set.
        return lyricStyle == null ? null : new LyricFontData(lyricStyle.getType(), lyricStyle.getFontPath());
    }

    public boolean hasLyric() {
        return rows != null && !rows.isEmpty();
    }

    /** Whether any row already carries a start time. */
    public boolean hasLyricsAndTs() {
        return getTheLastLyricTsPosition() >= 0;
    }

    /** Index of the last row that carries a start time; -1 when none does. */
    public int getTheLastLyricTsPosition() {
        // Scans from the end, so the first match found is the last timed row.
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (rows.get(i).hasStartTimestamp()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The rows become the music's lyric file read as toRowsAuto reads a song's words (rows without
     * an end time end where the next begins). A file that cannot be read leaves no rows.
     */
    public void toLrcRowsByLine(MusicInfo musicInfo) {
        // Rows are cleared first, so a failed read leaves the list empty rather than holding the
        // old lyric.
        rows.clear();
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(musicInfo.getLyricPath()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line terminators, including a carriage return, so rejoining with
                // '\n' gives the split in toRowsAuto one kind of line ending.
                text.append(line).append('\n');
            }
            rows.addAll(toRowsAuto(text.toString(), 0));
        } catch (IOException e) {
            rows.clear();
        }
    }


    public static LyricsManager getInstance() {
        return instance;
    }


    public int getLyricTitleShowType() {
        return lyricTitleShowType;
    }

    public void clearLrcRows(boolean postEvent) {
        songDetail = null;
        if (rows != null) {
            rows.clear();
        }
        if (postEvent) {
            // The event carries the current style. clearLyricDetail calls this before nulling
            // lyricStyle, so listeners still receive the old style.
            EventBus.getDefault().post(new LyricStyleDataEvent(lyricStyle));
        }
    }


    public void clearLyricDetail(boolean postEvent) {
        clearLrcRows(postEvent);
        curFacadeModel = null;
        lyricStyle = null;
    }


    public List<LrcRow> getDatas() {

        return rows;
    }

    public void setCurFacadeModel(LyricFacadeModel model) {
        // A null model is ignored; only clearLyricDetail resets it to null.
        if (model != null) {
            curFacadeModel = model;
        }
    }


    public String getLyricsExcludeTs() {

        // Each row's content gets a trailing newline: rows "a" and "b" give "a\nb\n". With no rows
        // the result is "".
        String text = "";
        if (rows != null) {
            for (LrcRow row : rows) {
                text += row.content + "\n";
            }
        }
        return text;
    }


    /**
     * @Description 解析编辑歌词，时间戳非编辑
     */
    public final List<LrcRow> parseContentRows(String lyric) {

        String lins[] = lyric.split("\n");
        // A new list is returned and the rows field is not touched. Rows with empty content are
        // dropped.
        List<LrcRow> rows = new ArrayList<>();
        for (String dt : lins) {
            List<LrcRow> lrcRows = LrcRow.createRowsOnlyContent(dt);
            if (lrcRows != null && lrcRows.size() > 0) {
                for (LrcRow lrcRow : lrcRows) {
                    if (lrcRow != null && !TextUtils.isEmpty(lrcRow.content)) {
                        rows.add(lrcRow);
                    }
                }
            }
        }
        return rows;
    }

    public SongDetail getSongDetail() {
        return songDetail;
    }

    public void toRows(SongDetail song, boolean auto, double shiftMs) {
        // A null song or empty words leave both rows and songDetail unchanged.
        if (song != null && !TextUtils.isEmpty(song.mSongWords)) {
            songDetail = song;
            rows.clear();
            if (auto) {
                rows.addAll(toRowsAuto(song.mSongWords, shiftMs));
            } else {
                rows.addAll(parseContentRows(song.mSongWords));
            }
        }
    }

    /**
     * @Description 自动歌词直接移动时间，然后重新排列
     */
    public List<LrcRow> toRowsAuto(String lyric, double shiftMs) {

        List<LrcRow> lrcRows = new ArrayList<>();
        String lins[] = lyric.split("\n");
        for (String dt : lins) {
            List<LrcRow> rows = LrcRow.createRows(dt);
            if (rows != null && rows.size() > 0) {
                for (LrcRow lrcRow : rows) {
                    // Every timed row is shifted; back-filling starts only after a row has been
                    // kept.
                    if (lrcRow.startTime >= 0) {
                        lrcRow.startTime += shiftMs;
                        lrcRow.endTime += shiftMs;
                        //新解析到的歌词，替换上一行的endTime
                        LrcRow previous = lrcRows.size() > 0 ? lrcRows.get(lrcRows.size() - 1) : null;
                        // Only a row without its own end text gets the next timed row's start. For
                        // example, starts 1000 and 4000 with shift 500 become 1500 and 4500, and
                        // the first row then ends at 4500. A row with empty content is not kept
                        // but still closes the row before it.
                        if (previous != null && TextUtils.isEmpty(previous.endStrTime)) {
                            previous.endTime = lrcRow.startTime;
                            previous.endStrTime = lrcRow.startStrTime;
                        }
                    }
                    if (!TextUtils.isEmpty(lrcRow.content)) {
                        lrcRows.add(lrcRow);
                    }

                }

            }
        }
        // 最后一行没有结束时间时，结束时间设为开始时间
        if (lrcRows.size() > 0) {
            final LrcRow lastRow = lrcRows.get(lrcRows.size() - 1);
            if (lastRow != null && TextUtils.isEmpty(lastRow.endStrTime)) {
                // The last open row gets a zero-length span, from its start to its start.
                lastRow.endTime = lastRow.startTime;
                lastRow.endStrTime = lastRow.startStrTime;
            }
        }

        if (lrcRows.size() > 0) {
            // Sorting happens after the end times are filled, so that filling follows line order,
            // not time order.
            Collections.sort(lrcRows);
        }
        return lrcRows;
    }

    /**
     * @Description 寻找当前时间点可用的歌词行，升序
     */
    public LrcRow seekLrcToTime(long time) {

        // The linear scan expects rows in ascending start order and stops at the first row that
        // starts after the time.
        if (rows == null || rows.size() == 0) {
            return null;
        }

        for (int i = 0; i < rows.size(); i++) {
            LrcRow current = rows.get(i);
            LrcRow next = null;
            if (i + 1 != rows.size()) {
                next = rows.get(i + 1);
            }

            // For example, with rows [1500, 4500) and [4500, 4500), time 4500 fails the end test
            // on both rows, so the result is null.
            if (time >= current.startTime && (time < current.endTime || current.endTime == -1) && !(current.startTime == -1 && current.endTime == -1)) {
                return current;
            } else if (time >= current.startTime) {
                continue;
            } else {
                break;
            }
        }
        return null;
    }


    public void setData(List<LrcRow> rows) {
        this.rows = rows;
    }

    /**
     * @Description 设置歌词风格，通知render去更新
     */
    public void setLyricFontData(LyricStyle style) {
        // A null style, or one equal to the current style, posts no event.
        if (style == null || style.equals(lyricStyle)) {
            return;
        }
        lyricStyle = style;
        EventBus.getDefault().post(new LyricStyleDataEvent(lyricStyle));
    }

    /**
     * @Description 设置歌词显示时长类型,主要是标题显示时段，目前有：0.不显示，1.歌词开始，2.歌词全部，3.歌词结尾
     */
    public void setLyricShowType(@TitleShowType int type, boolean postEvent) {

        // An event is posted only when the mode actually changes and postEvent is true.
        if (lyricTitleShowType != type) {
            lyricTitleShowType = type;
            if (postEvent) {
                EventBus.getDefault().post(new LyricTitleTypeEvent(type));
            }
        }

    }


    /**
     * @Description 保存编辑歌词去掉时间
     */
    public String toLyricsExcludeTime(String lyric) {

        String lins[] = lyric.split("\n");
        String extexkLyrics = "";
        for (String dt : lins) {
            List<LrcRow> rows = LrcRow.createRowsOnlyContent(dt);
            if (rows != null && rows.size() > 0) {
                for (LrcRow lrcRow : rows) {
                    // Unlike parseContentRows, this also drops whitespace-only content. An empty
                    // result makes displayLyrics show the raw text instead.
                    if (lrcRow != null && lrcRow.content != null && !TextUtils.isEmpty(lrcRow.content.trim())) {
                        extexkLyrics += lrcRow.content + "\n";
                    }
                }
            }
        }
        return extexkLyrics;
    }

    public static boolean typeIsValid(int type) {
        // Accepts 0 through 3 inclusive, the four title modes.
        return type >= LYRIC_TITLE_HIDE && type <= LYRIC_TITLE_END;
    }

}
