/*
 * Holds one image from the device gallery and decides whether the album may show or accept it.
 * Parcel support writes and reads the fields in one fixed order; mediaType is not written and is
 * always Image on read, and index is not written, so it comes back as 0. Equality and hash use
 * only id and path, so two items for the same file match even when selection or size differ.
 */
package com.zalmevik.component.album.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.zalmevik.component.album.constants.GalleryImageType
import com.zalmevik.component.album.constants.GalleryMediaType
import camera2.TimeFormatter

data class GalleryImageMedia(
    override var id: String,
    var displayName: String? = "",
    override var path: String,
    var thumbnailPath: String,
    var size: Long,
    var width: Int,
    var height: Int,
    var mimeType: String,
    var orientation: Int,
    override val mediaType: GalleryMediaType = GalleryMediaType.Image,
    override var isSelected: Boolean = false
): BaseGalleryMedia {
    override var index: Int = 0

    /**
     * Reads in the exact order writeToParcel writes; a missing string becomes empty, except
     * displayName, which may stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        GalleryMediaType.Image,
        parcel.readByte() != 0.toByte()
    )

    /**
     * Compares only id and path, so equal items also get equal hashCode values.
     */
    override fun equals(other: Any?): Boolean {
        if (other is GalleryImageMedia) {
            return id == other.id && path == other.path
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + id.hashCode()
        result = 31 * result + path.hashCode()
        return result
    }

    /**
     * Images have no real length, so this always formats a fixed 4 seconds.
     */
    override val durationText: String
        get() = TimeFormatter.formatDuration(4 * 1000L)

    fun getImageType(): GalleryImageType {
        return mimeType.let {
            if (!TextUtils.isEmpty(it)) {
                when {
                    it == "image/gif" -> GalleryImageType.GIF
                    it == "image/png" -> GalleryImageType.PNG
                    it == "image/jpg" -> GalleryImageType.JPG
                    it == "image/jpeg" -> GalleryImageType.JPG
                    // Any other type containing bmp, such as image/x-ms-bmp, maps to BMP; types
                    // like image/webp fall to OTHER.
                    it.contains("bmp") -> GalleryImageType.BMP
                    else -> GalleryImageType.OTHER
                }
            } else {
                GalleryImageType.OTHER
            }
        }
    }

    /**
     * With gif true, any recognized type passes; with gif false, GIF is also excluded.
     */
    fun isShowType(gif: Boolean): Boolean {
        val type = this@GalleryImageMedia.getImageType()
        return if (gif) {
            type != GalleryImageType.OTHER
        } else {
            type != GalleryImageType.GIF && type != GalleryImageType.OTHER
        }
    }

    fun isSupportType(): Boolean {
        val imageType = getImageType()
        // Checked only when both sizes are known: 1100 by 100 gives 11 and is rejected, while 1000
        // by 100 gives exactly 10 and passes.
        if (width > 0 && height > 0) {
            //宽高极端不合理，不支持
            if (width.toFloat() / height > 10 || height.toFloat() / width > 10) {
                return false
            }
        }
        // GIFs over 2097152 bytes (2 MiB) are rejected.
        if (imageType == GalleryImageType.GIF && size > 1024 * 1024 * 2) {
            return false
        }
        return imageType != GalleryImageType.OTHER
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(displayName)
        parcel.writeString(path)
        parcel.writeString(thumbnailPath)
        parcel.writeLong(size)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeString(mimeType)
        parcel.writeInt(orientation)
        parcel.writeByte(if (isSelected) 1.toByte() else 0.toByte())
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GalleryImageMedia> {
        override fun createFromParcel(parcel: Parcel): GalleryImageMedia {
            return GalleryImageMedia(parcel)
        }

        override fun newArray(size: Int): Array<GalleryImageMedia?> {
            return arrayOfNulls(size)
        }
    }
}
