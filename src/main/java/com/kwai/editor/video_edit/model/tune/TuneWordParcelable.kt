/*
 * Copies a TuneWord into an Android Parcel and rebuilds it, with its private fields reached
 * through InjectionUtil. The holder's writeToParcel and CREATOR each open a new
 * InstanceIdentityMap, while TuneLine$$Parcelable calls the static read and write directly with
 * its own shared map. This lets a word that appears in several lines be stored once per payload.
 * The tuneLevel enum is carried by its constant name.
 */
package com.kwai.editor.video_edit.model.tune

import android.os.Parcel
import android.os.Parcelable
import org.parceler.InjectionUtil
import org.parceler.ParcelerRuntimeException
import parcelsupport.InstanceIdentityMap
import parcelsupport.ParcelValueHolder

class `TuneWord$$Parcelable`(word: TuneWord?) : ParcelValueHolder<TuneWord?>, Parcelable {

    @JvmField
    var `tuneWord$$0` : TuneWord? = word

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A word parcelled on its own gets a new map, so identity numbers are not shared with any
        // other payload.
        write(`tuneWord$$0`, dest, flags, InstanceIdentityMap())
    }

    override fun getParcel(): TuneWord? {
        return `tuneWord$$0`
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object
    {
        @JvmField
        val CREATOR : Parcelable.Creator<`TuneWord$$Parcelable`> = object : Parcelable.Creator<`TuneWord$$Parcelable`> {
            override fun createFromParcel(src: Parcel): `TuneWord$$Parcelable` {
                return `TuneWord$$Parcelable`( read(src, InstanceIdentityMap()))
            }

            override fun newArray(count: Int): Array<`TuneWord$$Parcelable`?> {
                return arrayOfNulls<`TuneWord$$Parcelable`>(count)
            }
        }


        @JvmStatic
        fun read(parcel: Parcel, identityMap: InstanceIdentityMap): TuneWord? {

            // This is either the key before a full word record or a back-reference to a word
            // already rebuilt.
            val identity = parcel.readInt()

            // An instance seen before is returned from the map, unless it is still being built
            if (identityMap.containsKey(identity)) {
                return if (identityMap.isReserved(identity)){
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  " +
                        "This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                else {
                    identityMap.get(identity) as TuneWord?
                }
            }

            val reservation = identityMap.reserve()
            val instance = TuneWord()
            identityMap.put( reservation, instance)
            // The fields are read in the same order write emits them: startTextIndex, length, then
            // the level name.
            InjectionUtil.setField(TuneWord::class.java, instance, "startTextIndex", parcel.readInt())
            InjectionUtil.setField(TuneWord::class.java, instance, "length",parcel.readInt())
            // A null name gives a null level. Otherwise TuneLevel.valueOf must find a constant
            // with exactly that name, and it throws IllegalArgumentException if none exists.
            val levelName = parcel.readString()
            InjectionUtil.setField(TuneWord::class.java, instance, "tuneLevel", if (levelName == null) null else TuneLevel.valueOf(levelName))
            identityMap.put( identity, instance)

            return instance
        }

        @JvmStatic
        fun write(tuneWord: TuneWord?, parcel: Parcel, flags: Int, identityMap: InstanceIdentityMap) {
            // -1 means the word has not yet been written to this map. Any other key is emitted
            // alone as a back-reference.
            val identity = identityMap.getKey( tuneWord)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                val reservation = identityMap.put( tuneWord)
                parcel.writeInt(reservation)
                parcel.writeInt(InjectionUtil.getField(Int::class.java, TuneWord::class.java, tuneWord, "startTextIndex"))
                parcel.writeInt(InjectionUtil.getField(Int::class.java, TuneWord::class.java, tuneWord, "length"))
                // A null level writes a null string, which read turns back into null.
                parcel.writeString((InjectionUtil.getField( TuneLevel::class.java, TuneWord::class.java, tuneWord, "tuneLevel") as TuneLevel?)?.name)
            }
        }
    }
}
