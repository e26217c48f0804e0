/*
 * Describes one clip on an edit timeline and carries it across Android components as a Parcelable.
 * The clip's fields are an info string, start and end time, track index, speed, a reverse flag,
 * volume, index, and source and trimmed durations. The Parcel constructor reads the fields in the
 * same order writeToParcel writes them.
 */
package com.kwai.editor.video_edit.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordEditVideoEntity implements Parcelable {

    private String info;
    private double startTime;
    private double endTime;
    private int trackIndex;
    private double speed;
    private boolean reversed;
    private float volume;
    private int index;
    private double sourceDuration;
    private double trimDuration;

    @Override
    public String toString() {
        // Shows only info, start time, end time and index; track, speed, reversed, volume and
        // durations are left out.
        return "info->" + info + ", " + startTime + ", " + endTime + ", " + index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field, including sourceDuration and trimDuration, in the order they are read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.info);
        dest.writeDouble(this.startTime);
        dest.writeDouble(this.endTime);
        dest.writeInt(this.trackIndex);
        dest.writeDouble(this.speed);
        // The flag goes as one byte, 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte((byte) (reversed ? 1 : 0));
        dest.writeFloat(this.volume);
        dest.writeInt(this.index);
        dest.writeDouble(this.sourceDuration);
        dest.writeDouble(this.trimDuration);
    }

    public RecordEditVideoEntity() {
    }

    /**
     * Leaves trackIndex, index, speed and volume at zero and reversed false.
     */
    public RecordEditVideoEntity(String info, double startTime, double endTime,
                                 double sourceDuration, double trimDuration) {
        this.info = info;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sourceDuration = sourceDuration;
        this.trimDuration = trimDuration;
    }

    /**
     * Reads must stay in writeToParcel's order, since a field moved or added in one method but not
     * the other shifts every later value.
     */
    protected RecordEditVideoEntity(Parcel in) {
        this.info = in.readString();
        this.startTime = in.readDouble();
        this.endTime = in.readDouble();
        this.trackIndex = in.readInt();
        this.speed = in.readDouble();
        this.reversed = in.readByte() != 0;
        this.volume = in.readFloat();
        this.index = in.readInt();
        this.sourceDuration = in.readDouble();
        this.trimDuration = in.readDouble();
    }

    /**
     * Android looks up this static CREATOR field to rebuild entities from a parcel.
     */
    public static final Creator<RecordEditVideoEntity> CREATOR = new RecordEditVideoEntityCreator();

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public double getStartTime() {
        return startTime;
    }

    public double getEndTime() {
        return endTime;
    }

    public void setEndTime(double endTime) {
        this.endTime = endTime;
    }

    public float getVolume() {
        return volume;
    }

    public double getSourceDuration() {
        return sourceDuration;
    }

}
