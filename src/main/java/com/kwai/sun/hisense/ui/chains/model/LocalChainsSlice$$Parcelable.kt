/*
 * Converts a LocalChainsSlice to and from an Android Parcel using Parceler's runtime helpers.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and hand off to the static write
 * and read. Those tag each object with an integer identity, so an instance that appears twice is
 * written once and comes back as the same object. Fields are copied by name through InjectionUtil
 * reflection, so read must consume them in exactly the order write produces them.
 */
package com.kwai.sun.hisense.ui.chains.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `LocalChainsSlice$$Parcelable`(private val slice: LocalChainsSlice) : android.os.Parcelable,
    ParcelWrapper<LocalChainsSlice> {
    override fun getParcel(): LocalChainsSlice {
        return slice
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A new IdentityCollection per call means identity sharing covers only this one write, not
        // separate parcels.
        write(slice, dest, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`LocalChainsSlice$$Parcelable`> =
            object : Parcelable.Creator<`LocalChainsSlice$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel): `LocalChainsSlice$$Parcelable` {
                    return `LocalChainsSlice$$Parcelable`(read(
                        parcel,
                        IdentityCollection()))
                }

                override fun newArray(size: Int): Array<`LocalChainsSlice$$Parcelable`?> {
                    return arrayOfNulls(size)
                }

            }

        @JvmStatic
        fun write(
            o: LocalChainsSlice, parcel: Parcel, flags: Int, seenMap: IdentityCollection,
        ) {
            // getKey returns -1 for an object not seen yet. Any other value means only the
            // identity int is written, as a back-reference.
            val seenId = seenMap.getKey(o)
            if (seenId != -1) {
                parcel.writeInt(seenId)
            } else {
                val identity = seenMap.put(o)
                parcel.writeInt(identity)
                // The field order here is the wire format: chainsEnd, feedId, enableAec,
                // chainsBegin and so on. read must mirror it, so a new field has to be added at
                // the same position in both methods.
                parcel.writeLong(InjectionUtil.getField(Long::class.java, LocalChainsSlice::class.java, o, "chainsEnd"))
                parcel.writeString(InjectionUtil.getField(String::class.java, LocalChainsSlice::class.java, o, "feedId"))
                // The flag travels as an int, 1 for true and 0 for false. read treats only 1 as
                // true.
                parcel.writeInt(if (InjectionUtil.getField(Boolean::class.java, LocalChainsSlice::class.java, o, "enableAec")) 1 else 0)
                parcel.writeLong(InjectionUtil.getField(Long::class.java, LocalChainsSlice::class.java, o, "chainsBegin"))
                parcel.writeString(InjectionUtil.getField(String::class.java, LocalChainsSlice::class.java, o, "fileMD5"))
                parcel.writeInt(InjectionUtil.getField(Int::class.java, LocalChainsSlice::class.java, o, "sliceIdx"))
                parcel.writeLong(InjectionUtil.getField(Long::class.java, LocalChainsSlice::class.java, o, "audioStart"))
                parcel.writeLong(InjectionUtil.getField(Long::class.java, LocalChainsSlice::class.java, o, "audioDuration"))
                parcel.writeLong(InjectionUtil.getField(Long::class.java, LocalChainsSlice::class.java, o, "alignment"))
                parcel.writeString(InjectionUtil.getField(String::class.java, LocalChainsSlice::class.java, o, "audioPath"))
                parcel.writeString(InjectionUtil.getField(String::class.java, LocalChainsSlice::class.java, o, "videoMockId"))
                parcel.writeString(InjectionUtil.getField(String::class.java, LocalChainsSlice::class.java, o, "audioToken"))
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, seenMap: IdentityCollection): LocalChainsSlice {
            // The first int is the identity that write produced. For a back-reference, it is the
            // only value stored for this object.
            val id = parcel.readInt()
            if (seenMap.containsKey(id)) {
                // A reserved id has no finished object yet, so the stream is pointing back at an
                // instance that is still being built.
                if (seenMap.isReserved(id)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return seenMap.get<LocalChainsSlice>(id)
            }
            // The new instance is stored under the reserved identity before any field is read.
            // Nested references to that identity therefore resolve to it instead of failing the
            // reserved check.
            val identity1 = seenMap.reserve()
            val any = LocalChainsSlice();
            seenMap.put(identity1, any)

            InjectionUtil.setField(LocalChainsSlice::class.java, any, "chainsEnd", parcel.readLong())
            InjectionUtil.setField(LocalChainsSlice::class.java, any, "feedId", parcel.readString())
            InjectionUtil.setField(LocalChainsSlice::class.java, any, "enableAec", parcel.readInt() == 1)
            InjectionUtil.setField(LocalChainsSlice::class.java, any, "chainsBegin", parcel.readLong())
            InjectionUtil.setField(LocalChainsSlice::class.java, any, "fileMD5", parcel.readString())
            InjectionUtil.setField(LocalChainsSlice::class.java, any, "sliceIdx", parcel.readInt())
            InjectionUtil.setField(LocalChainsSlice::class.java, any, "audioStart", parcel.readLong())
            InjectionUtil.setField(LocalChainsSlice::class.java, any, "audioDuration", parcel.readLong())
            InjectionUtil.setField(LocalChainsSlice::class.java, any, "alignment", parcel.readLong())
            InjectionUtil.setField(LocalChainsSlice::class.java, any, "audioPath", parcel.readString())
            InjectionUtil.setField(LocalChainsSlice::class.java, any, "videoMockId", parcel.readString())
            InjectionUtil.setField(LocalChainsSlice::class.java, any, "audioToken", parcel.readString())

            // The object is also recorded under the id read from the parcel, which is the value
            // later back-references in this stream carry.
            seenMap.put(id, any)
            return any
        }

    }
}
