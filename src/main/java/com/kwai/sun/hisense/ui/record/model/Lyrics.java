/*
 * Holds a song's lyrics as serializable data: song-level fields plus an ordered list of lines,
 * each with a singer and a list of timed segments that point into the line's text. Lyrics offers a
 * shallow copy through its copy constructor and a full copy through deepClone, which rebuilds
 * every Line and Meta through their private deepClone methods.
 */
package com.kwai.sun.hisense.ui.record.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Lyrics implements Serializable {
    private static final long serialVersionUID = -5349025835637120375L;
    public String mArtist;
    public int mDuration;
    public int mOffset;
    public String mProducer;
    public String mTitle;

    public List<Line> mLines = new ArrayList<>();

    public Lyrics() {
        mLines = new ArrayList<>();
    }

    /**
     * Only the list container is new. Its Line objects are shared with the source, so editing a
     * line through one Lyrics changes it in the other. A null source throws NullPointerException.
     */
    public Lyrics(Lyrics lyrics) {
        mArtist = lyrics.mArtist;
        mDuration = lyrics.mDuration;
        mOffset = lyrics.mOffset;
        mProducer = lyrics.mProducer;
        mTitle = lyrics.mTitle;
        mLines = new ArrayList<>(lyrics.mLines);
    }

    public Lyrics deepClone() {
        Lyrics lyrics = new Lyrics();
        lyrics.mArtist = mArtist;
        lyrics.mDuration = mDuration;
        lyrics.mTitle = mTitle;
        lyrics.mOffset = mOffset;
        lyrics.mProducer = mProducer;

        // The new Lyrics already has an empty list from its constructor, so cloned lines are
        // appended in source order.
        for (Lyrics.Line line : mLines) {
            lyrics.mLines.add(line.deepClone());
        }

        return lyrics;
    }


    public enum Singer {
        MALE,
        FEMALE,
        COMBINE;

        /**
         * Maps "M", "F" and "D" to MALE, FEMALE and COMBINE, and returns null for any other code.
         * A null argument throws NullPointerException, because a switch on a String dereferences
         * it.
         */
        public static Singer parseSinger(String s) {
            Singer singer = null;
            switch (s) {
                case "M":
                    singer = MALE;
                    break;
                case "F":
                    singer = FEMALE;
                    break;
                case "D":
                    singer = COMBINE;
                    break;
                default:
                    break;
            }
            return singer;
        }
    }


    public static class Line implements Serializable {
        private static final long serialVersionUID = -7431172333928748089L;
        public int mDuration;
        public List<Meta> mMeta;
        public Singer mSinger;
        public int mStart;
        public String mText = "";

        public Line() {
            mMeta = new ArrayList<>();
        }

        private Line deepClone() {
            Line line = new Line();
            line.mStart = mStart;
            line.mDuration = mDuration;
            line.mSinger = mSinger;
            line.mText = mText;

            // When mMeta is null, the clone keeps the empty list made by the Line constructor
            // rather than null.
            if (mMeta != null) {
                line.mMeta = new ArrayList<>(mMeta.size());
                for (Meta meta : mMeta) {
                    line.mMeta.add(meta.deepClone());
                }
            }

            return line;
        }

        @Override
        public String toString() {
            return "Line{" +
                    "mStart=" + mStart +
                    ", mDuration=" + mDuration +
                    ", mSinger=" + mSinger +
                    ", mText='" + mText + '\'' +
                    ", mMeta=" + mMeta +
                    '}';
        }
    }

    public static class Meta implements Serializable {
        private static final long serialVersionUID = -6299270819514116767L;
        public int mDuration;
        public int mStart;
        /**
         * Fixed at construction, so deepClone has to pass it to the new Meta's constructor; it
         * cannot be assigned afterwards.
         */
        public final int mStartTextIndex;

        public Meta(int startTextIndex) {
            this.mStartTextIndex = startTextIndex;
        }

        private Meta deepClone() {
            Meta meta = new Meta(mStartTextIndex);
            meta.mStart = mStart;
            meta.mDuration = mDuration;
            return meta;
        }
    }


}
