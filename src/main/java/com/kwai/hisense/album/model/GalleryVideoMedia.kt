/*
 * Holds one video from the device gallery as a parcelable media item. writeToParcel and the Parcel
 * constructor move its fields across processes in one fixed order. durationText formats the stored
 * duration for display. Equality and hashing both key on id together with path.
 */
package com.kwai.hisense.album.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.kwai.hisense.album.constants.GalleryMediaType
import app.time.DurationUtils

/**
 *
 * @Description: 项目使用的视频模型
 */
data class GalleryVideoMedia(
    override var id: String,
    var title: String,
    var duration: Long,
    override var path: String,
    var coverUri: Uri,
    var height: Int,
    var width: Int,
    var size: Long,
    var rotation: Int,
    override val mediaType: GalleryMediaType = GalleryMediaType.Video,
    override var isSelected: Boolean,
    var isSupport: Boolean
) : BaseGalleryMedia {

    override var index: Int = 0

    /**
     * Parcel reads use this to rebuild instances through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<GalleryVideoMedia> {
        override fun createFromParcel(parcel: Parcel): GalleryVideoMedia {
            return GalleryVideoMedia(parcel)
        }

        override fun newArray(size: Int): Array<GalleryVideoMedia?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Falls back to a fixed zero-time text when formatting the duration throws
     * NumberFormatException.
     */
    override val durationText: String
        get() = try {
            DurationUtils.Companion.formatDuration(duration)
        } catch (e: NumberFormatException) {
            "0:00"
        }


    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change to one must be
     * mirrored in the other. mediaType is set to Video and index stays 0 because neither is
     * written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readParcelable(Uri::class.java.classLoader) ?: Uri.parse(""),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt(),
        GalleryMediaType.Video,
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
    )

    /**
     * Two items with equal id and path are equal whatever their other fields hold; otherwise the
     * result comes from super.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other is GalleryVideoMedia && other.id == this.id && other.path == this.path
        ) return true
        return super.equals(other)
    }

    /**
     * Hashes only id and path, so items that are equal by id and path share a hash code.
     */
    override fun hashCode(): Int {
        var result = 17
        result = result * 31 + id.hashCode()
        result = result * 31 + path.hashCode()
        return result
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeLong(duration)
        parcel.writeString(path)
        parcel.writeParcelable(coverUri, flags)
        parcel.writeInt(height)
        parcel.writeInt(width)
        parcel.writeLong(size)
        parcel.writeInt(rotation)
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeByte(if (isSupport) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
