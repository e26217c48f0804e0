/*
 * Converts a VideoEntity to and from an Android Parcel. writeToParcel and CREATOR each start a
 * fresh IdentityCollection and call write or read, which put an integer id ahead of two fields:
 * duration as a long, then videoPath as a string. read must take them back in that same order,
 * since the parcel carries no field names.
 */
package com.zalmevik.framework.common.model.editor.video_edit.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parcelable wrapper for [VideoEntity].
 */
class `VideoEntity$$Parcelable`(@JvmField var `videoEntity$$0`: VideoEntity) : Parcelable,
    ParcelWrapper<VideoEntity> {

    /**
     * Each top-level write gets its own identity collection, matching the one CREATOR's read
     * makes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(`videoEntity$$0`, parcel, flags, IdentityCollection())
    }

    /**
     * Returns the wrapped instance itself.
     */
    override fun getParcel(): VideoEntity {
        return `videoEntity$$0`
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`VideoEntity$$Parcelable`> =
            object : Parcelable.Creator<`VideoEntity$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel) =
                    `VideoEntity$$Parcelable`(read(parcel, IdentityCollection()))

                // Returns size empty slots for the framework to fill.
                override fun newArray(size: Int): Array<`VideoEntity$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun write(
            videoEntity: VideoEntity,
            parcel: Parcel,
            flags: Int,
            identityCollection: IdentityCollection
        ) {
            // A value other than -1 is the id this object received earlier in the same pass, so
            // only that id is written.
            val existingParcelId = identityCollection.getKey(videoEntity)
            if (existingParcelId != -1) {
                parcel.writeInt(existingParcelId)
                return
            }

            val parcelId = identityCollection.put(videoEntity)
            parcel.writeInt(parcelId)
            // Order is duration then videoPath; duration is fetched through its primitive long
            // type, java.lang.Long.TYPE.
            @Suppress("UNCHECKED_CAST")
            parcel.writeLong(
                InjectionUtil.getField<Long>(java.lang.Long.TYPE,
                    com.zalmevik.framework.common.model.editor.video_edit.model.VideoEntity::class.java,
                    videoEntity, "duration")
            )
            @Suppress("UNCHECKED_CAST")
            parcel.writeString(
                InjectionUtil.getField<String>(String::class.java,
                    com.zalmevik.framework.common.model.editor.video_edit.model.VideoEntity::class.java,
                    videoEntity, "videoPath")
            )
        }

        /**
         * Returns an existing instance for a known id, fails on a reserved one, and otherwise
         * builds a new VideoEntity.
         */
        @JvmStatic
        fun read(
            parcel: Parcel,
            identityCollection: IdentityCollection
        ): VideoEntity {
            val id = parcel.readInt()
            if (identityCollection.containsKey(id)) {
                // A reserved id belongs to an instance still being filled, so read throws instead
                // of returning it half-built.
                if (identityCollection.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                val existingInstance =
                    identityCollection.get<VideoEntity>(id)
                return existingInstance
            }

            // The no-argument constructor gives an empty path and zero duration until the fields
            // below overwrite them.
            val reservation = identityCollection.reserve()
            val videoEntity = VideoEntity()
            identityCollection.put(reservation, videoEntity)
            // duration is a val, so it is set by reflection rather than through a setter.
            InjectionUtil.setField(
                com.zalmevik.framework.common.model.editor.video_edit.model.VideoEntity::class.java,
                videoEntity, "duration",
                parcel.readLong()
            )
            InjectionUtil.setField(
                com.zalmevik.framework.common.model.editor.video_edit.model.VideoEntity::class.java,
                videoEntity, "videoPath",
                parcel.readString()
            )
            // Storing under the parcel's id lets later back-references to it return this same
            // object.
            identityCollection.put(id, videoEntity)
            return videoEntity
        }
    }
}
