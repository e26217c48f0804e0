/*
 * Packs a LocalChainsSlice into an Android Parcel and rebuilds it. write emits an identity int,
 * then, for an instance not yet seen, twelve fields read reflectively through InjectionUtil; read
 * consumes the same identity and the same twelve values and sets them reflectively on a new
 * object. An IdentityCollection, created fresh for each top-level writeToParcel or
 * createFromParcel, maps ids to instances, so a repeated reference is written once and read back
 * as the same object. Parcel stores no field names, so read and write must keep the same field
 * order and the same types.
 */
package com.zalmevik.feed.main.chains.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * The wrapped instance may be null, and getParcel hands it back unchanged.
 */
class `LocalChainsSlice$$Parcelable` (@JvmField var localChainsSlice : LocalChainsSlice?) : Parcelable, ParcelWrapper<LocalChainsSlice> {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`LocalChainsSlice$$Parcelable`?> =
            object : Parcelable.Creator<`LocalChainsSlice$$Parcelable`?> {
                override fun createFromParcel(parcel: Parcel): `LocalChainsSlice$$Parcelable` {
                    // A new IdentityCollection per call means identities are shared only within
                    // one parcelled payload.
                    return `LocalChainsSlice$$Parcelable`(read(parcel, IdentityCollection()))
                }

                override fun newArray(size: Int): Array<`LocalChainsSlice$$Parcelable`?>? {
                    return arrayOfNulls(size)
                }
            }

        /**
         * deserialization code
         */
        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection?): LocalChainsSlice? {
            // This first int is the identity key that write emitted before any fields.
            val identity = parcel.readInt()
            // The `!!` throws if no collection is passed, so callers must always supply one.
            return if (identityCollection!!.containsKey(identity)) {
                // A reserved id means that instance is still being built further up this read, so
                // resolving it here would be a reference loop.
                if (identityCollection.isReserved(identity)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                // Example: if the same slice was written twice, the first read builds it, and this
                // second read finds the id and returns the same object.
                identityCollection[identity] as LocalChainsSlice
            } else {
                // The slot is reserved before any field is read, so a nested read of the same id
                // hits the loop check instead of building a second copy.
                val reservation = identityCollection.reserve()
                val localChainsSlice = LocalChainsSlice()
                identityCollection.put(reservation, localChainsSlice)

                /**
                 * Generated Parcelable Property fields
                 */
                InjectionUtil.setField(LocalChainsSlice::class.java, localChainsSlice, "chainsEnd", parcel.readLong())
                InjectionUtil.setField(LocalChainsSlice::class.java, localChainsSlice, "feedId", parcel.readString())
                // Booleans travel as ints, and only 1 becomes true, so any other value reads as
                // false.
                var local_enableAec : Boolean = parcel.readInt() == 1
                InjectionUtil.setField(LocalChainsSlice::class.java, localChainsSlice, "enableAec", local_enableAec)
                InjectionUtil.setField(
                    LocalChainsSlice::class.java,
                    localChainsSlice, "chainsBegin",
                    parcel.readLong()
                )
                InjectionUtil.setField(LocalChainsSlice::class.java, localChainsSlice, "fileMD5", parcel.readString())
                InjectionUtil.setField(LocalChainsSlice::class.java, localChainsSlice, "sliceIdx", parcel.readInt())
                InjectionUtil.setField(LocalChainsSlice::class.java, localChainsSlice, "audioStart", parcel.readLong())
                InjectionUtil.setField(LocalChainsSlice::class.java, localChainsSlice, "audioDuration", parcel.readLong())
                InjectionUtil.setField(LocalChainsSlice::class.java, localChainsSlice, "alignment", parcel.readLong())
                InjectionUtil.setField(LocalChainsSlice::class.java, localChainsSlice, "audioPath", parcel.readString())
                InjectionUtil.setField(LocalChainsSlice::class.java, localChainsSlice, "videoMockId", parcel.readString())
                // audioToken is the last field read and must stay in step with the last write.
                InjectionUtil.setField(LocalChainsSlice::class.java, localChainsSlice, "audioToken", parcel.readString())
                // Registering under the parcel's own identity lets later occurrences of that id
                // resolve to this object.
                identityCollection.put(identity, localChainsSlice)
                localChainsSlice
            }
        }

        /**
         * serialization code
         */
        @JvmStatic
        fun write(
            localChainsSlice: (LocalChainsSlice?),
            parcel: Parcel, parcelFlags: Int, identityCollection: IdentityCollection
        ) {
            // getKey gives -1 when this instance has not yet been written through this collection.
            val identity = identityCollection.getKey(localChainsSlice)
            if (identity != -1) {
                // A repeat reference writes only the id and no fields; read then returns the
                // instance it already built.
                parcel.writeInt(identity)
            } else {
                // put assigns and returns a new id, which is written ahead of the fields just as
                // read expects.
                parcel.writeInt(identityCollection.put(localChainsSlice))

                /**
                 * Generated Parcelable Property fields
                 */
                parcel.writeLong(
                    InjectionUtil.getField(
                        java.lang.Long.TYPE,
                        LocalChainsSlice::class.java,
                        localChainsSlice,
                        "chainsEnd"
                    ) as Long
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        LocalChainsSlice::class.java,
                        localChainsSlice,
                        "feedId"
                    ) as String?
                )
                // Written as 1 or 0 to match the readInt() == 1 check in read.
                parcel.writeInt(
                    if (InjectionUtil.getField(java.lang.Boolean.TYPE, LocalChainsSlice::class.java, localChainsSlice, "enableAec") as Boolean) 1 else 0
                )
                parcel.writeLong(
                    InjectionUtil.getField(
                        java.lang.Long.TYPE,
                        LocalChainsSlice::class.java,
                        localChainsSlice,
                        "chainsBegin"
                    ) as Long
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        LocalChainsSlice::class.java,
                        localChainsSlice,
                        "fileMD5"
                    ) as String?
                )
                // sliceIdx goes out as an int, including its default of -1, and is read back with
                // readInt.
                parcel.writeInt(
                    InjectionUtil.getField(
                        Integer.TYPE,
                        LocalChainsSlice::class.java,
                        localChainsSlice,
                        "sliceIdx"
                    ) as Int
                )
                parcel.writeLong(
                    InjectionUtil.getField(
                        java.lang.Long.TYPE,
                        LocalChainsSlice::class.java,
                        localChainsSlice,
                        "audioStart"
                    ) as Long
                )
                parcel.writeLong(
                    InjectionUtil.getField(
                        java.lang.Long.TYPE,
                        LocalChainsSlice::class.java,
                        localChainsSlice,
                        "audioDuration"
                    ) as Long
                )
                parcel.writeLong(
                    InjectionUtil.getField(
                        java.lang.Long.TYPE,
                        LocalChainsSlice::class.java,
                        localChainsSlice,
                        "alignment"
                    ) as Long
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        LocalChainsSlice::class.java,
                        localChainsSlice,
                        "audioPath"
                    ) as String?
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        LocalChainsSlice::class.java,
                        localChainsSlice,
                        "videoMockId"
                    ) as String?
                )
                // audioToken is nullable, so its value is passed through as String? without being
                // forced to non-null.
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        LocalChainsSlice::class.java,
                        localChainsSlice,
                        "audioToken"
                    ) as String?
                )
            }
        }
    }

    /**
     * Each top-level write starts its own IdentityCollection, matching the fresh one in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(localChainsSlice, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        // 0 reports that the parcel holds no file descriptors.
        return 0
    }

    /**
     * Lets Parceler callers unwrap the slice without knowing this wrapper type.
     */
    override fun getParcel(): LocalChainsSlice? {
        return localChainsSlice
    }
}
