/*
 * Copies a TuneLine into an Android Parcel and rebuilds it, reading and writing its private fields
 * through InjectionUtil rather than through accessors. The holder class wraps one TuneLine so it
 * can travel as a Parcelable. Its writeToParcel and CREATOR each start a new InstanceIdentityMap
 * and pass it to the static write and read. Each word in tuneWords is handed to
 * TuneWord$$Parcelable with that same map, so an object met twice in one payload is written in
 * full once and later only as its identity number.
 */
package com.kwai.editor.video_edit.model.tune

import android.os.Parcel
import android.os.Parcelable
import org.parceler.InjectionUtil
import org.parceler.ParcelerRuntimeException
import parcelsupport.InstanceIdentityMap
import parcelsupport.ParcelValueHolder

class `TuneLine$$Parcelable`( line : TuneLine?) : ParcelValueHolder<TuneLine?>, Parcelable{
    @JvmField
    var `tuneLine$$0` : TuneLine? = line

    override fun getParcel() : TuneLine?{
        return `tuneLine$$0`
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The map is new on every call, so identity numbers match up only within this one payload.
        write( `tuneLine$$0`, dest, flags, InstanceIdentityMap())
    }

    companion object
    {
        @JvmField
        val CREATOR : Parcelable.Creator<`TuneLine$$Parcelable`> = object : Parcelable.Creator<`TuneLine$$Parcelable`> {
            override fun createFromParcel(src: Parcel): `TuneLine$$Parcelable` {
                return `TuneLine$$Parcelable`( read(src, InstanceIdentityMap()))
            }

            override fun newArray(count: Int): Array<`TuneLine$$Parcelable`?> {
                return arrayOfNulls<`TuneLine$$Parcelable`>(count)
            }

        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: InstanceIdentityMap): TuneLine? {
            // This leading int is the number that write emitted, either before a full record or
            // alone as a back-reference to an instance already read.
            val identity = parcel.readInt()

            // An instance seen before is returned from the map, unless it is still being built
            if (identityMap.containsKey(identity)) {
                return if (identityMap.isReserved(identity)){
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  " +
                        "This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                else {
                    identityMap.get(identity) as TuneLine?
                }
            }
            // The empty TuneLine is put in the map under a reserved slot before any nested
            // TuneWord is read. It is stored under the identity from the parcel only after all its
            // fields are set.
            val reservation = identityMap.reserve()
            val instance = TuneLine()
            identityMap.put( reservation, instance)
            InjectionUtil.setField(TuneLine::class.java, instance, "duration", parcel.readInt())
            // A count of -1 restores a null list, and 0 gives an empty one. For example, a count
            // of 2 means two TuneWord records follow, each read with the shared map.
            val wordCount = parcel.readInt()
            val words = if (wordCount < 0) null else ArrayList<TuneWord?>(wordCount).apply {
                for (index in 0 until wordCount) {
                    add(`TuneWord$$Parcelable`.read(parcel, identityMap))
                }
            }
            InjectionUtil.setField(TuneLine::class.java, instance, "tuneWords", words)
            // These reads must keep the exact order that write uses: two longs, then start, id,
            // text and the flag. Swapping any two misaligns every later value.
            InjectionUtil.setField(TuneLine::class.java, instance, "startSampleNum", parcel.readLong())
            InjectionUtil.setField(TuneLine::class.java, instance, "endSampleNum",parcel.readLong())
            InjectionUtil.setField(TuneLine::class.java, instance,"start", parcel.readInt())
            InjectionUtil.setField(TuneLine::class.java, instance,"id", parcel.readInt())
            InjectionUtil.setField(TuneLine::class.java, instance,"text", parcel.readString())
            // The flag travels as an int, and anything other than 1 reads back as false.
            InjectionUtil.setField(TuneLine::class.java, instance,"lineTuned",parcel.readInt() == 1)
            identityMap.put( identity, instance)
            return instance
        }

        @JvmStatic
        fun write(tuneLine: TuneLine?, parcel: Parcel, flags: Int, identityMap: InstanceIdentityMap) {
            // getKey gives -1 for an object not yet in this map. Any other value means the
            // instance was already written, so only its number is emitted.
            val identity = identityMap.getKey( tuneLine)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                val reservation = identityMap.put( tuneLine)
                parcel.writeInt(reservation)
                parcel.writeInt(InjectionUtil.getField(Int::class.java, TuneLine::class.java, tuneLine, "duration"))
                // A null list is written as -1 so that read can tell it apart from an empty list,
                // which is written as 0 with no word records after it.
                if (InjectionUtil.getField(InjectionUtil.GenericType<List<TuneWord>>(), TuneLine::class.java, tuneLine, "tuneWords") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(InjectionUtil.getField(InjectionUtil.GenericType<List<TuneWord>>(), TuneLine::class.java, tuneLine, "tuneWords").size)
                    for (it in InjectionUtil.getField(InjectionUtil.GenericType<List<TuneWord>>(), TuneLine::class.java, tuneLine, "tuneWords")) {
                        `TuneWord$$Parcelable`.write( it as TuneWord, parcel, flags, identityMap)
                    }
                }
                parcel.writeLong(InjectionUtil.getField(Long::class.java, TuneLine::class.java, tuneLine, "startSampleNum"))
                parcel.writeLong(InjectionUtil.getField(Long::class.java, TuneLine::class.java, tuneLine, "endSampleNum"))
                parcel.writeInt(InjectionUtil.getField(Int::class.java, TuneLine::class.java, tuneLine, "start"))
                parcel.writeInt(InjectionUtil.getField(Int::class.java, TuneLine::class.java, tuneLine, "id"))
                parcel.writeString(InjectionUtil.getField( String::class.java, TuneLine::class.java, tuneLine,"text"))
                parcel.writeInt(if (InjectionUtil.getField(Boolean::class.java,TuneLine::class.java, tuneLine, "lineTuned") as Boolean) 1 else 0)
            }
        }
    }
}
