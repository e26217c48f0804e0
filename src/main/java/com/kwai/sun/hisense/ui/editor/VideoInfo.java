/*
 * Holds one media item for the editor: its file path, size, length, thumbnail, bitmap, selection
 * and drag flags, and edit settings such as asset id, volume, start time, duration and rotation.
 * The item can pass between Android components through a Parcel: writeToParcel writes the fields
 * in a fixed order, the protected Parcel constructor reads them back in that same order, and
 * CREATOR calls that constructor. clone gives a field-by-field copy, and toString also reports the
 * file size when the path exists on disk.
 */
package com.kwai.sun.hisense.ui.editor;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class VideoInfo implements Parcelable,Cloneable{
    private String path;
    public int width;
    public int height;
    /**
     * Public and not set by any public constructor, so it stays false unless assigned directly or
     * restored from a Parcel.
     */
    public boolean isVideo;
    private float videoLength;
    private String thumbnailPath;

    /**
     * Written into the Parcel with writeParcelable, and shared rather than copied by clone.
     */
    private Bitmap bitmap;
    private long createdTime;
    private boolean videoSelected;
    //on drag pending
    private boolean onDragPending;
    private long assetId;
    private double volume;
    private double startTime;
    private double duration;
    private int rotationDeg;

    /**
     * Fields not passed in keep Java defaults: null strings, zero numbers and false flags.
     */
    public VideoInfo(String path, Bitmap bitmap, float videolength, boolean videoSelected) {
        this.path = path;
        this.bitmap = bitmap;
        this.videoLength = videolength;
        this.videoSelected = videoSelected;
    }

    public VideoInfo(String path, float videoLength) {
        this.path = path;
        this.videoLength = videoLength;
    }

    /**
     * createdTime, width and height are set here, while thumbnailPath, bitmap and the edit
     * settings stay at their defaults.
     */
    public VideoInfo(String path, float videoLength, long createdTime, int width, int height) {
        this.path = path;
        this.videoLength = videoLength;
        this.createdTime = createdTime;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public float getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(float videoLength) {
        this.videoLength = videoLength;
    }

    public boolean isVideoSelected() {
        return videoSelected;
    }

    public void setVideoSelected(boolean videoSelected) {
        this.videoSelected = videoSelected;
    }

    public boolean isOnDragPending() {
        return onDragPending;
    }

    public void setOnDragPending(boolean onDragPending) {
        this.onDragPending = onDragPending;
    }

    public long getAssetId() {
        return assetId;
    }

    public void setAssetId(long assetId) {
        this.assetId = assetId;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public double getStartTime() {
        return startTime;
    }

    public void setStartTime(double startTime) {
        this.startTime = startTime;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public int getRotationDeg() {
        return rotationDeg;
    }

    public void setRotationDeg(int rotationDeg) {
        this.rotationDeg = rotationDeg;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled contents carry no file descriptors.
        return 0;
    }

    /**
     * Reads must match writeToParcel exactly in order and type; swapping or adding a field on one
     * side only would shift every later value.
     */
    protected VideoInfo(Parcel in) {
        this.path = in.readString();
        this.thumbnailPath = in.readString();
        this.createdTime = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
        this.bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        this.videoLength = in.readFloat();
        // Booleans travel as one byte each, and any nonzero byte reads as true.
        this.videoSelected = in.readByte() != 0;
        this.onDragPending = in.readByte()!=0;
        this.assetId = in.readLong();
        this.volume = in.readDouble();
        this.startTime = in.readDouble();
        this.duration = in.readDouble();
        this.rotationDeg = in.readInt();
        // isVideo is written as an int, not a byte like the other flags, and only the value 1
        // reads as true.
        this.isVideo = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.path);
        parcel.writeString(this.thumbnailPath);
        parcel.writeLong(this.createdTime);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        // The Bitmap goes in as a nested Parcelable, and the write flags are passed on to it
        // unchanged.
        parcel.writeParcelable(this.bitmap, i);
        parcel.writeFloat(this.videoLength);
        parcel.writeByte((byte) (this.videoSelected ? 1 : 0));
        parcel.writeByte((byte) (this.onDragPending ? 1 : 0));
        parcel.writeLong(this.assetId);
        parcel.writeDouble(this.volume);
        parcel.writeDouble(this.startTime);
        parcel.writeDouble(this.duration);
        parcel.writeInt(this.rotationDeg);
        parcel.writeInt(this.isVideo ? 1:0);
    }

    /**
     * Android uses this to rebuild items, and arrays of items, from a Parcel.
     */
    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel parcel) {
            return new VideoInfo(parcel);
        }

        @Override
        public VideoInfo[] newArray(int i) {
            return new VideoInfo[i];
        }
    };

    @Override
    public Object clone() {
        VideoInfo o = null;
        try {
            // Because the class implements Cloneable, this copies every field as is, so path,
            // thumbnailPath and bitmap refer to the same objects as the original.
            o = (VideoInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // If the copy throws, the trace is printed and null is returned.
        return o;
    }

    @Override
    public String toString() {
        String append = "";
        // path must be non-null here, since the File constructor throws NullPointerException on
        // null.
        File file = new File(path);
        // This touches the file system, so each call to toString checks the disk; for example, an
        // existing 2048-byte file adds " file exist; size=2048".
        if (file.exists())
        {
            append = " file exist; size=" + file.length();
        }
        return "VideoInfo{" +
                "path='" + path + '\'' +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                ", bitmap=" + bitmap +
                ", videoLength=" + videoLength +
                ", createdTime=" + createdTime +
                ", width=" + width +
                ", height=" + height +
                ", isVideoSelected=" + videoSelected +
                ", isOnDragPending=" + onDragPending +
                ", assetId=" + assetId +
                ", volume=" + volume +
                ", startTime=" + startTime +
                ", duration=" + duration +
                ", rotationDeg=" + rotationDeg +
                ", append=" + append +
                '\'' +
                '}';
    }


}
