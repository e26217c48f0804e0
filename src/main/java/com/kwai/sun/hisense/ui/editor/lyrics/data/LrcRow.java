/*
 * Holds one timed lyric line and parses LRC text into such lines. createRows turns a line with one
 * or more leading timestamps into one row per timestamp, all sharing the same text, and uses
 * timeConvert for the millisecond values; each row ends where the next one starts. The clear
 * methods set the strings to empty and the times to -1, and the has methods read those same
 * fields. Rows move between components by Parcel, Java serialization or copy. Many methods first
 * ask PatchProxy and return its result whenever it is anything other than PatchProxyResult.class.
 */
package com.kwai.sun.hisense.ui.editor.lyrics.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import app.util6.CollectionUtils2;

import clip.session.Copyable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LrcRow implements Comparable<LrcRow>, Parcelable, Serializable, Copyable<LrcRow> {

    public static final String TAG = "LrcRow";
    /**
     * Timestamp text taken from the source line, for example "01:23.45"; createRows fills only the
     * start string.
     */
    public String startStrTime;
    public String endStrTime;
    /**
     * Milliseconds; -1 means not set, which the has methods treat as absent unless the matching
     * string is non-empty.
     */
    public long startTime = -1;
    public long endTime = -1;
    public String content = "";
    /**
     * Only carried through the Parcel and copy paths; nothing in this class reads it.
     */
    public long addSubtitleTime;

    /**
     * Returns null when the line does not start with "[" or its first "]" is not at index 9, or
     * when any step throws, for example on a null line or a stamp that cannot be parsed.
     */
    public static List<LrcRow> createRows(String standartLrcLine) {
        Object proxyResult = PatchProxy.applyOneRefs(standartLrcLine, null, LrcRow.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (List) proxyResult;
        }
        try {
            // 得到歌词
            String noTimeStr = null;
            String timeStr = null;

            // A first "]" at index 9 accepts only a stamp of exactly eight characters between the
            // brackets, such as "01:23.45".
            if (standartLrcLine.indexOf("[") == 0 && standartLrcLine.indexOf("]") == 9) {
                // Text after the last "]" is the lyric, so stacked stamps such as
                // "[00:01.00][00:05.00]hi" all share "hi".
                int lastIndex = standartLrcLine.lastIndexOf("]") + 1;
                noTimeStr = standartLrcLine.substring(lastIndex, standartLrcLine.length());
                // Brackets become "-" so that one split separates the stamps:
                // "[00:01.00][00:05.00]" becomes "-00:01.00--00:05.00-", which splits into "",
                // "00:01.00", "", "00:05.00"; the empty pieces are skipped in the loop.
                timeStr = standartLrcLine.substring(0, lastIndex).replace("[", "-").replace("]", "-");
            } else {
                return null;
            }
            String[] times = timeStr.split("-");

            List<LrcRow> arrayList = new ArrayList<LrcRow>();

            // Rows keep the order in which the stamps appear in the text; they are not sorted
            // here, and each row is created with end 0 until a later step sets it.
            for (String time : times) {
                if (time.trim().length() == 0) {
                    continue;
                }
                // 将每句歌词的开始时间转化为long值
                long startTime = timeConvert(time);
                // 创建LrcRow对象
                LrcRow item = new LrcRow(time, startTime, 0, noTimeStr);
                // 将上一句歌词的结束时间设置为当前句的开始时间
                if (!CollectionUtils2.isListEmpty(arrayList)) {
                    arrayList.get(arrayList.size() - 1).endTime = startTime;
                }
                arrayList.add(item);
            }

            if (!CollectionUtils2.isListEmpty(arrayList)) {
                // The last row has no following stamp, so its end is start + 1000000 ms; a start
                // of 83450 gives 1083450.
                arrayList.get(arrayList.size() - 1).endTime = arrayList.get(arrayList.size() - 1).startTime + 1000000;
            }

            return arrayList;
        } catch (Exception e) {
            e.getMessage();
        }
        return null;
    }

    /**
     * 歌词只解析歌词文本本身，时间戳不解析
     */
    public static List<LrcRow> createRowsOnlyContent(String standartLrcLine) {
        Object proxyResult = PatchProxy.applyOneRefs(standartLrcLine, null, LrcRow.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (List) proxyResult;
        }
        try {
            // With no "]", lastIndexOf gives -1, so the whole line becomes the content; times stay
            // -1 and the time strings stay null.
            String content = standartLrcLine.substring(standartLrcLine.lastIndexOf("]") + 1, standartLrcLine.length());
            List<LrcRow> arrayList = new ArrayList<LrcRow>();
            LrcRow lrcRow = new LrcRow();
            lrcRow.content = content;
            arrayList.add(lrcRow);
            return arrayList;
        } catch (Exception e) {
            e.getMessage();
        }
        return null;
    }

    /**
     * 将一个字符串转换为long类型时间戳
     */
    public static long timeConvert(String timeStr) {
        Object proxyResult = PatchProxy.applyOneRefs(timeStr, null, LrcRow.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).longValue();
        }
        // The value must have three numeric fields separated by ':' or '.'. Anything else throws.
        // "01:23.45" gives 1*60000 + 23*1000 + 450 = 83450; the third field is a fraction of a second.
        timeStr = timeStr.replace('.', ':');
        String[] times = timeStr.split(":");
        // A one-digit fraction such as "5" is padded to "500", and any digits past the third are
        // dropped.
        String millis = (times[2] + "00").substring(0, 3);
        return Integer.valueOf(times[0]) * 60 * 1000 + Integer.valueOf(times[1]) * 1000 + Integer.valueOf(millis);
    }

    public LrcRow() {

    }

    public LrcRow(String timeStr, long start, long end, String content) {
        this.startStrTime = timeStr;
        this.startTime = start;
        this.endTime = end;
        this.content = content;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other shifts every later field.
     */
    public LrcRow(Parcel in) {
        this.startStrTime = in.readString();
        this.endStrTime = in.readString();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.content = in.readString();
        this.addSubtitleTime = in.readLong();
    }

    /**
     * Not written to the Parcel and not set by copy, so rows made by those paths start with an
     * empty list.
     */
    public List<Meta> mMeta = new ArrayList<>();

    /**
     * Leaves both ends in the state that hasStartTimestamp and hasEndTimestamp report as false.
     */
    public void clearTimestamp() {
        endStrTime = "";
        startStrTime = "";
        endTime = -1;
        startTime = -1;
    }

    public void clearStartTimestamp() {
        startStrTime = "";
        startTime = -1;
    }


    public void clearEndTimestamp() {
        endStrTime = "";
        endTime = -1;
    }

    public boolean hasEndTimestamp() {
        Object proxyResult = PatchProxy.apply(null, this, LrcRow.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        // Either form is enough: a non-empty string or a time of 0 or more.
        return !TextUtils.isEmpty(endStrTime) || endTime >= 0;
    }


    public boolean hasStartTimestamp() {
        Object proxyResult = PatchProxy.apply(null, this, LrcRow.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        return !TextUtils.isEmpty(startStrTime) || startTime >= 0;
    }


    /**
     * Timing entry tied to a position in the row's text; mStartTextIndex is fixed at construction,
     * while mStart and mDuration can change.
     */
    public static class Meta implements Serializable {
        public static final long serialVersionUID = -6299270819514116767L;

        public final int mStartTextIndex;
        public int mStart;
        public int mDuration;

        public Meta(int startTextIndex) {
            mStartTextIndex = startTextIndex;
        }

        /**
         * All fields are ints, so the clone shares nothing with the original.
         */
        public final Meta deepClone() {
            Object proxyResult = PatchProxy.apply(null, this, Meta.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (Meta) proxyResult;
            }
            Meta meta = new Meta(mStartTextIndex);
            meta.mStart = this.mStart;
            meta.mDuration = this.mDuration;

            return meta;
        }
    }

    @Override
    public String toString() {
        Object proxyResult = PatchProxy.apply(null, this, LrcRow.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        return "[startTime:" + startTime + "]" + "[endTime:" + endTime + "]" + "[startStrTime:" + startStrTime + " ]" + "[content:" + content + "]" + "[endStrTime" + endStrTime + " ]";
    }

    @Override
    public int describeContents() {
        // 0 is the Parcelable value for content that holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(LrcRow.class) && PatchProxy.applyVoidTwoRefs(dest, flags, this, LrcRow.class, "7")) {
            return;
        }
        dest.writeString(this.startStrTime);
        dest.writeString(this.endStrTime);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeString(this.content);
        dest.writeLong(this.addSubtitleTime);
    }

    public static final Parcelable.Creator<LrcRow> CREATOR = new Parcelable.Creator<LrcRow>() {
        @Override
        public LrcRow createFromParcel(Parcel source) {
            Object proxyResult = PatchProxy.applyOneRefs(source, this, getClass(), "1");
            if (proxyResult != PatchProxyResult.class) {
                return (LrcRow) proxyResult;
            }
            return new LrcRow(source);
        }

        @Override
        public LrcRow[] newArray(int size) {
            return new LrcRow[size];
        }
    };

    @Override
    public int compareTo(LrcRow lrcRow) {
        // Orders rows by start time, earliest first, by casting the millisecond difference to int;
        // equal starts compare as 0.
        return (int) (this.startTime - lrcRow.startTime);
    }

    @Override
    public LrcRow copy() {
        Object proxyResult = PatchProxy.apply(null, this, LrcRow.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return (LrcRow) proxyResult;
        }
        // Copies the six scalar fields; the strings are immutable, so sharing them is enough.
        LrcRow row = new LrcRow();
        row.content = this.content;
        row.startTime = this.startTime;
        row.endTime = this.endTime;
        row.startStrTime = this.startStrTime;
        row.endStrTime = this.endStrTime;
        row.addSubtitleTime = this.addSubtitleTime;
        return row;
    }
}
