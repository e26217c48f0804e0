package com.kwai.module.component.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmevik.framework.common.model.modules.middleware.model.IModel;

import java.io.File;
import java.io.Serializable;

/**
 * One picture or video of the device's media store, as the gallery lists and picks it.
 * type is 0 for a picture, 1 for a video; created is in milliseconds, mModified as the media
 * store gives it (seconds). extraData carries what a caller attaches (a SelectedImageInfo).
 */
public class QMedia extends IModel implements Parcelable {

    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;

    public long id;
    public String path;
    public long duration;
    public long created;
    public long mModified;
    public int type;
    public int mWidth;
    public int mHeight;
    public File mThumbnailFile;
    public boolean isSelected;
    public Object extraData;

    public QMedia() {
    }

    public QMedia(long id, String path, long duration, long created, int type) {
        this(id, path, duration, created, 0, type);
    }

    public QMedia(long id, String path, long duration, long created, long modified, int type) {
        this.id = id;
        this.path = path;
        this.duration = duration;
        this.created = created;
        this.mModified = modified;
        this.type = type;
    }

    public boolean isVideo() {
        return type == TYPE_VIDEO;
    }

    public boolean isImage() {
        return type == TYPE_IMAGE;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public Object getExtraData() {
        return extraData;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QMedia)) {
            return false;
        }
        QMedia other = (QMedia) o;
        return id == other.id && type == other.type
                && (path == null ? other.path == null : path.equals(other.path));
    }

    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (path != null ? path.hashCode() : 0);
        return 31 * result + type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeLong(duration);
        dest.writeLong(created);
        dest.writeLong(mModified);
        dest.writeInt(type);
        dest.writeInt(mWidth);
        dest.writeInt(mHeight);
        dest.writeString(mThumbnailFile == null ? null : mThumbnailFile.getPath());
        dest.writeInt(isSelected ? 1 : 0);
        // Only extra data that a Parcel can hold travels with the media.
        dest.writeValue(extraData instanceof Parcelable || extraData instanceof Serializable ? extraData : null);
    }

    protected QMedia(Parcel in) {
        id = in.readLong();
        path = in.readString();
        duration = in.readLong();
        created = in.readLong();
        mModified = in.readLong();
        type = in.readInt();
        mWidth = in.readInt();
        mHeight = in.readInt();
        String thumbnail = in.readString();
        mThumbnailFile = thumbnail == null ? null : new File(thumbnail);
        isSelected = in.readInt() == 1;
        extraData = in.readValue(QMedia.class.getClassLoader());
    }

    public static final Creator<QMedia> CREATOR = new Creator<QMedia>() {
        @Override
        public QMedia createFromParcel(Parcel in) {
            return new QMedia(in);
        }

        @Override
        public QMedia[] newArray(int size) {
            return new QMedia[size];
        }
    };
}
