/*
 * Carries one recorded clip's duration and file path between Android components as a Parcelable,
 * and CREATOR rebuilds it through the Parcel constructor.
 */
package com.kwai.sun.hisense.ui.record.mp4;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class RecordFileModel implements Parcelable {
    public static final Creator<RecordFileModel> CREATOR = new Creator<RecordFileModel>() {
        @Override
        public RecordFileModel createFromParcel(Parcel in) {
            return new RecordFileModel(in);
        }

        @Override
        public RecordFileModel[] newArray(int size) {
            return new RecordFileModel[size];
        }
    };
    private long duration;
    private String filePath;

    public RecordFileModel(long duration, String filePath) {
        this.duration = duration;
        this.filePath = filePath;
    }

    /**
     * Reads in the exact order writeToParcel writes, long then string. Changing one side without
     * the other misreads the parcel.
     */
    protected RecordFileModel(Parcel in) {
        duration = in.readLong();
        filePath = in.readString();
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(duration);
        dest.writeString(filePath);
    }

    /**
     * Each call touches the file system to report whether the file exists and its size in bytes.
     * filePath must be non-null, since the File constructor rejects null.
     */
    @Override
    public String toString() {
        String append = "";
        File file = new File(filePath);
        if (file.exists()) {
            append = " file exist; size=" + file.length();
        } else {
            append = " file not exist;";
        }
        return "RecordFileModel{" +
                "duration=" + duration +
                ", filePath='" + filePath + "'" +
                ",append=" + append + "'" +
                "}";
    }
}
