/*
 * Copies a TuneSegments into an Android Parcel and rebuilds it, moving its one private field,
 * tuneLines, through InjectionUtil. The holder's writeToParcel and CREATOR each open a new
 * InstanceIdentityMap and call the static write or read. Each line is delegated to
 * TuneLine$$Parcelable, which in turn delegates its words, and all of them share that one map. A
 * line or word referenced more than once is therefore written once and restored as the same
 * object.
 */
package com.kwai.editor.video_edit.model.tune

import android.os.Parcel
import android.os.Parcelable
import org.parceler.InjectionUtil
import org.parceler.ParcelerRuntimeException
import parcelsupport.InstanceIdentityMap
import parcelsupport.ParcelValueHolder

class `TuneSegments$$Parcelable`(segments: TuneSegments?) : ParcelValueHolder<TuneSegments?>, Parcelable {
    @JvmField
    var `tuneSegments$$0` : TuneSegments? = segments

    override fun getParcel() : TuneSegments?{
        return `tuneSegments$$0`
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Because the map is created here, back-references only resolve among objects written by
        // this one call.
        `TuneSegments$$Parcelable`.write( `tuneSegments$$0`, dest, flags, InstanceIdentityMap())
    }

    companion object
    {
        @JvmField
        val CREATOR : Parcelable.Creator<`TuneSegments$$Parcelable`> = object : Parcelable.Creator<`TuneSegments$$Parcelable`> {
            override fun createFromParcel(src: Parcel): `TuneSegments$$Parcelable` {
                return `TuneSegments$$Parcelable`( read(src, InstanceIdentityMap()))
            }

            override fun newArray(count: Int): Array<`TuneSegments$$Parcelable`?> {
                return arrayOfNulls<`TuneSegments$$Parcelable`>(count)
            }

        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: InstanceIdentityMap): TuneSegments? {
            // The number is either a fresh key that precedes the full record or a reference to a
            // TuneSegments already rebuilt from this payload.
            val identity = parcel.readInt()

            // An instance seen before is returned from the map, unless it is still being built
            if (identityMap.containsKey(identity)) {
                return if (identityMap.isReserved(identity)){
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  " +
                        "This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                else {
                    identityMap.get(identity) as TuneSegments?
                }
            }
            // The instance is registered before any nested line is read, and it is filed under the
            // parcel's identity only once its list is in place.
            val reservation = identityMap.reserve()
            val instance = TuneSegments()
            identityMap.put( reservation, instance)
            // A count of -1 restores a null list. For example, 3 means three TuneLine records
            // follow, each carrying its own words inline.
            val lineCount = parcel.readInt()
            val lines = if (lineCount < 0) null else ArrayList<TuneLine?>(lineCount).apply {
                for (index in 0 until lineCount) {
                    add(`TuneLine$$Parcelable`.read(parcel, identityMap))
                }
            }
            InjectionUtil.setField(TuneSegments::class.java, instance, "tuneLines", lines)

            // Storing under the parcel's number is what lets a later back-reference to this object
            // return this same instance.
            identityMap.put( identity, instance)
            return instance
        }

        @JvmStatic
        fun write(tuneSegments: TuneSegments?, parcel: Parcel, flags: Int, identityMap: InstanceIdentityMap) {
            // A result of -1 means the object is new to this map. Any other value means only its
            // number is written.
            val identity = identityMap.getKey( tuneSegments)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                val reservation = identityMap.put( tuneSegments)
                parcel.writeInt(reservation)
                // -1 marks a null list, as distinct from 0, which stands for an empty one. read
                // relies on this to restore the same state.
                if (InjectionUtil.getField(InjectionUtil.GenericType<List<TuneLine>>(), TuneSegments::class.java, tuneSegments, "tuneLines") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(InjectionUtil.getField(InjectionUtil.GenericType<List<TuneLine>>(), TuneSegments::class.java, tuneSegments, "tuneLines").size)
                    for (it in InjectionUtil.getField(InjectionUtil.GenericType<List<TuneLine>>(), TuneSegments::class.java, tuneSegments, "tuneLines")) {
                        `TuneLine$$Parcelable`.write( it as TuneLine?, parcel, flags, identityMap)
                    }
                }
            }
        }
    }
}
