/*
 * A video item for the album that can be passed through an Android Parcel and also written with
 * Java object streams. The parcel constructor reads values in the same order that writeToParcel
 * writes them. The media type is not stored and is always rebuilt as Video. coverUri is marked
 * transient, so writeObject and readObject carry it separately as a string. equals and hashCode
 * use only id and path.
 */
package com.zalmevik.component.album.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import camera2.TimeFormatter
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import com.zalmevik.component.album.constants.GalleryMediaType

/**
 * 视频模型
 */
data class GalleryVideoMedia(
    override var id: String,
    var title: String,
    var duration: Long,
    override var path: String,
    @Transient var coverUri: Uri,
    var height: Int,
    var width: Int,
    var size: Long,
    var rotation: Int,
    override val mediaType: GalleryMediaType = GalleryMediaType.Video,
    override var isSelected: Boolean,
    var isSupport: Boolean
) : BaseGalleryMedia, Parcelable {

    /**
     * index is declared in the class body, so it is not part of the parcel, toString or the
     * data-class copy. After unparceling it is 0.
     */
    override var index: Int = 0

    /**
     * The read order must match writeToParcel exactly. A null string becomes "" and a missing
     * cover becomes Uri.parse(""). Each boolean comes from a byte, where any nonzero value means
     * true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readParcelable<Uri>(Uri::class.java.classLoader) ?: Uri.parse(""),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt(),
        GalleryMediaType.Video,
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    /**
     * Two videos with the same id and path are equal even if their title, selection or size
     * differ. Any other type is handed to super.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other is GalleryVideoMedia) {
            return other.id == this.id && other.path == this.path
        }
        return super.equals(other)
    }

    /**
     * Mixes only id and path with 17 and 31, so equal objects give the same hash as equals
     * requires.
     */
    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + id.hashCode()
        result = 31 * result + path.hashCode()
        return result
    }

    /**
     * If TimeFormatter throws NumberFormatException, the text falls back to "0:00".
     */
    override val durationText: String
        get() = try {
            TimeFormatter.formatDuration(duration)
        } catch (e: NumberFormatException) {
            "0:00"
        }

    /**
     * mediaType and index are not written. Booleans are written as 1 or 0 bytes.
     */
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

    /**
     * Default writing skips the transient coverUri, so its string form is appended after the other
     * fields.
     */
    private fun writeObject(out: ObjectOutputStream) {
        out.defaultWriteObject()
        out.writeObject(coverUri.toString())
    }

    /**
     * Reads the cover string in the same position that writeObject wrote it.
     */
    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        coverUri = Uri.parse(input.readObject() as String)
    }

    override fun toString(): String {
        return "GalleryVideoMedia(id=" + id + ", title=" + title + ", duration=" + duration + ", path=" + path + ", coverUri=" + coverUri + ", height=" + height + ", width=" + width + ", size=" + size + ", rotation=" + rotation + ", mediaType=" + mediaType + ", isSelected=" + isSelected + ", isSupport=" + isSupport + ")"
    }

    /**
     * The Parcelable framework looks up this companion through the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<GalleryVideoMedia?> {
        override fun createFromParcel(parcel: Parcel): GalleryVideoMedia {
            return GalleryVideoMedia(parcel)
        }

        override fun newArray(size: Int): Array<GalleryVideoMedia?> {
            return arrayOfNulls(size)
        }
    }
}
