/*
 * Wraps a TuneWord as an Android Parcelable, writing startTextIndex, length and tuneLevel in that
 * order after the object's identity id. The enum is carried as its name string and rebuilt with
 * TuneLevel.valueOf. Renaming a constant therefore breaks reading any parcel written before the
 * rename. TuneLine$$Parcelable also calls the static read and write with the enclosing line's
 * collection, so a repeated word is sent once and then referenced by id.
 */
package com.kwai.editor.video_edit.model.tune

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `TuneWord$$Parcelable`(@JvmField var tuneWord: TuneWord?) : Parcelable, ParcelWrapper<TuneWord> {

    override fun getParcel() = tuneWord

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // tuneWord must be non-null here; a fresh IdentityCollection limits ids to this write.
        write(tuneWord!!, parcel, i, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<`TuneWord$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel) =
                `TuneWord$$Parcelable`(read(parcel, IdentityCollection()))

            override fun newArray(size: Int) = arrayOfNulls<`TuneWord$$Parcelable`>(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, collection: IdentityCollection): TuneWord {
            // This is the writer's id for the word. A completed id that is already known returns
            // the existing instance.
            val i = parcel.readInt()
            if (collection.containsKey(i)) {
                // A known id that is still reserved aborts with ParcelerRuntimeException.
                if (collection.isReserved(i)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot " +
                                "continue.  This error is most likely due to using @ParcelConstructor or " +
                                "@ParcelFactory."
                    )
                }
                return collection.get(i) as TuneWord
            } else {
                val reserve = collection.reserve()
                val toneWord = TuneWord()
                // The new word sits in a reserved slot while its fields are read, and it is then
                // put under id i.
                collection.put(reserve, toneWord)
                run {
                    InjectionUtil.setField(
                        TuneWord::class.java,
                        toneWord,
                        "startTextIndex",
                        parcel.readInt()
                    )
                }
                run {
                    InjectionUtil.setField(TuneWord::class.java, toneWord, "length", parcel.readInt())
                }
                run {
                    // A null name leaves tuneLevel null, while a name with no matching constant
                    // makes valueOf throw IllegalArgumentException.
                    val levelName: String? = parcel.readString()
                    InjectionUtil.setField(
                        TuneWord::class.java,
                        toneWord,
                        "tuneLevel",
                        levelName?.let { TuneLevel.valueOf(it) })
                }
                collection.put(i, toneWord)
                return toneWord
            }
        }

        @JvmStatic
        fun write(
            toneWord: TuneWord,
            parcel: Parcel,
            i: Int,
            identityCollection: IdentityCollection
        ) {
            // getKey returns -1 for a word not yet written; otherwise only its id is emitted.
            val j = identityCollection.getKey(toneWord)
            if (j != -1) {
                parcel.writeInt(j)
            } else {
                val k = identityCollection.put(toneWord)
                // The fields follow the new id in the order that read consumes them.
                parcel.writeInt(k)
                run {
                    parcel.writeInt(
                        InjectionUtil.getField(
                            Int::class.javaPrimitiveType, TuneWord::class.java,
                            toneWord, "startTextIndex"
                        ) as Int
                    )
                }
                run {
                    parcel.writeInt(
                        InjectionUtil.getField(
                            Int::class.javaPrimitiveType, TuneWord::class.java, toneWord,
                            "length"
                        ) as Int
                    )
                }
                run {
                    // Writes the constant's name, such as NOT_FOUND for the default, or null when
                    // the field holds null.
                    parcel.writeString(
                        InjectionUtil.getField<TuneLevel>(
                            TuneLevel::class.java,
                            TuneWord::class.java,
                            toneWord,
                            "tuneLevel"
                        )?.name
                    )
                }
            }
        }
    }
}
