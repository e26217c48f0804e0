/*
 * Carries a VideoEntity through a Parcel as an identity key followed by duration as a long and
 * videoPath as a string. write sends the fields only for an instance not yet in the identity map.
 * read rebuilds the object from its empty constructor, reading the fields in the same order, or
 * returns the instance already built for a repeated key.
 */
package com.kwai.editor.video_edit.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.InjectionUtil
import org.parceler.ParcelerRuntimeException
import org.parceler.IdentityCollection as ParcelIdentityMap
import org.parceler.ParcelWrapper

class `VideoEntity$$Parcelable`(var videoEntity: VideoEntity) : Parcelable,
    ParcelWrapper<VideoEntity> {
    override fun getParcel(): VideoEntity {
        return videoEntity
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(videoEntity, dest, flags, ParcelIdentityMap())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Android finds this static CREATOR by name, and createFromParcel starts a fresh identity
         * map for each object.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<`VideoEntity$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `VideoEntity$$Parcelable` {
                return `VideoEntity$$Parcelable`(
                    read(
                        source,
                        ParcelIdentityMap()
                    )
                )
            }

            override fun newArray(size: Int): Array<`VideoEntity$$Parcelable`?> {
                return arrayOfNulls(size)
            }

        }

        @JvmStatic
        fun read(
            source: Parcel,
            identityMap: ParcelIdentityMap
        ): VideoEntity {
            // Worked case: writing one entity twice with one map emits key, duration, path and
            // then the key alone; reading that back gives the same instance twice.
            val identity = source.readInt()
            // An identity seen before is either finished or still being built
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(identity) as VideoEntity
                }
            } else {
                val reservation = identityMap.reserve()
                // Relies on VideoEntity's no-argument constructor; the parceled values replace its
                // empty path and zero duration below.
                val result = VideoEntity()
                identityMap.put(reservation, result)
                // duration is read first as a long, then videoPath, and this order must stay in
                // step with write.
                InjectionUtil.setField(
                    VideoEntity::class.java,
                    result,
                    "duration",
                    source.readLong()
                )
                InjectionUtil.setField(
                    VideoEntity::class.java,
                    result,
                    "videoPath",
                    source.readString()
                )
                identityMap.put(identity, result)
                return result
            }
        }


        @JvmStatic
        fun write(
            `object`: VideoEntity,
            dest: Parcel,
            flags: Int,
            identityMap: ParcelIdentityMap
        ) {
            // A result of -1 means the instance has not yet been written with this map, so the new
            // key from put and both fields follow.
            val key = identityMap.getKey(`object`)
            if (key != -1) {
                dest.writeInt(key)
            } else {
                dest.writeInt(
                    identityMap.put(
                        `object`
                    )
                )
                dest.writeLong(
                    InjectionUtil.getField(
                        Long::class.java,
                        VideoEntity::class.java,
                        `object`,
                        "duration"
                    ) as Long
                )
                // writeString accepts null, so the cast to String? keeps a null path from throwing
                // here.
                dest.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        VideoEntity::class.java,
                        `object`,
                        "videoPath"
                    ) as String?
                )
            }
        }
    }
}
