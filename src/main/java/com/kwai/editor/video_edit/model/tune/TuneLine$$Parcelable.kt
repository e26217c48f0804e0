/*
 * Wraps a TuneLine as an Android Parcelable and flattens it field by field through Parceler's
 * InjectionUtil reflection helpers. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and hand it to the static write and read. Those pass the same collection on
 * to TuneWord$$Parcelable for the nested word list, so an object met twice in one pass is written
 * in full once and afterwards only by its id. The read order of fields must mirror the write order
 * exactly: duration, tuneWords, startSampleNum, endSampleNum, start, id, text, lineTuned.
 */
package com.kwai.editor.video_edit.model.tune

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `TuneLine$$Parcelable`(
    @JvmField var tuneLine: TuneLine?
) : Parcelable, ParcelWrapper<TuneLine> {

    override fun getParcel() = tuneLine

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // tuneLine must be set here, because the !! throws NullPointerException on null; the new
        // IdentityCollection limits id sharing to this one write.
        write(tuneLine!!, parcel, i, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`TuneLine$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel) =
                `TuneLine$$Parcelable`(read(parcel, IdentityCollection()))

            override fun newArray(size: Int) = arrayOfNulls<`TuneLine$$Parcelable`>(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): TuneLine? {
            // Each record starts with the id the writer assigned, so a known id is a
            // back-reference rather than a new object.
            val i = parcel.readInt()
            if (identityCollection.containsKey(i)) {
                // An id whose slot is reserved but not yet filled is rejected with
                // ParcelerRuntimeException, which the message reports as an instance loop.
                if (identityCollection.isReserved(i)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot " +
                                "continue.  This error is most likely due to using @ParcelConstructor or " +
                                "@ParcelFactory."
                    )
                }
                // For an id already read, the same TuneLine instance is returned, so shared
                // references survive the round trip.
                return identityCollection.get(i) as TuneLine
            }
            // The empty TuneLine is registered in a reserved slot before its fields are read, and
            // it is registered under the stream id i only after every field is filled in.
            val reserve = identityCollection.reserve()
            val tuneLine = TuneLine()
            identityCollection.put(reserve, tuneLine)
            run {
                // Fields are set by name through reflection in exactly the order write emits them;
                // changing either order shifts every later value.
                InjectionUtil.setField(TuneLine::class.java, tuneLine, "duration", parcel.readInt())
            }
            run {
                // A negative count stands for a null list. For example, -1 restores null, while 2
                // reads two TuneWord records in a row.
                val j = parcel.readInt()
                var arrayList: ArrayList<TuneWord?>?
                if (j < 0) {
                    arrayList = null
                } else {
                    arrayList = ArrayList(j)
                    for (k in 0 until j) {
                        // Words share this identityCollection, so a word already read earlier in
                        // the parcel resolves to the same instance.
                        arrayList.add(`TuneWord$$Parcelable`.read(parcel, identityCollection))
                    }
                }
                InjectionUtil.setField(TuneLine::class.java, tuneLine, "tuneWords", arrayList)
            }
            run {
                InjectionUtil.setField(
                    TuneLine::class.java,
                    tuneLine,
                    "startSampleNum",
                    parcel.readLong()
                )
            }
            run {
                InjectionUtil.setField(
                    TuneLine::class.java,
                    tuneLine,
                    "endSampleNum",
                    parcel.readLong()
                )
            }
            run {
                InjectionUtil.setField(TuneLine::class.java, tuneLine, "start", parcel.readInt())
            }
            run {
                InjectionUtil.setField(TuneLine::class.java, tuneLine, "id", parcel.readInt())
            }
            run {
                InjectionUtil.setField(TuneLine::class.java, tuneLine, "text", parcel.readString())
            }
            run {
                // lineTuned travels as an int, and only 1 reads back as true; any other value
                // reads as false.
                InjectionUtil.setField(
                    TuneLine::class.java,
                    tuneLine,
                    "lineTuned",
                    parcel.readInt() == 1
                )
            }

            // Registers the finished line under the writer's id, so later back-references to i
            // return this instance.
            identityCollection.put(i, tuneLine)
            return tuneLine

        }

        @JvmStatic
        fun write(
            tuneLine: TuneLine,
            parcel: Parcel,
            i: Int,
            identityCollection: IdentityCollection
        ) {
            // getKey yields -1 for a line not yet written in this pass; otherwise only its id is
            // written and all fields are skipped.
            val id = identityCollection.getKey(tuneLine)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // put assigns the next id, which goes out ahead of the fields so that read can
                // register the line under it.
                val objectId = identityCollection.put(tuneLine)
                parcel.writeInt(objectId)
                run {
                    parcel.writeInt(
                        InjectionUtil.getField(
                            Int::class.javaPrimitiveType,
                            TuneLine::class.java,
                            tuneLine,
                            "duration"
                        ) as Int
                    )
                }
                run {
                    // A null list is encoded as count -1; otherwise the count comes before the
                    // word records, so two words write 2 followed by two TuneWord records.
                    if (InjectionUtil.getField<Any>(
                            InjectionUtil.GenericType(),
                            TuneLine::class.java,
                            tuneLine,
                            "tuneWords"
                        ) == null
                    ) {
                        parcel.writeInt(-1)
                    } else {
                        parcel.writeInt(
                            (InjectionUtil.getField<Any>(
                                InjectionUtil.GenericType(), TuneLine::class.java,
                                tuneLine, "tuneWords"
                            ) as List<TuneWord>).size
                        )
                        val iterator = (InjectionUtil.getField<Any>(
                            InjectionUtil.GenericType(), TuneLine::class.java,
                            tuneLine, "tuneWords"
                        ) as List<TuneWord>).iterator()
                        while (iterator.hasNext()) {
                            val tw = iterator.next() as TuneWord
                            // This shares identityCollection with the enclosing write, so a word
                            // repeated within one pass costs only its id.
                            `TuneWord$$Parcelable`.write(tw, parcel, i, identityCollection)
                        }
                    }
                }
                run {
                    parcel.writeLong(
                        InjectionUtil.getField(
                            Long::class.javaPrimitiveType, TuneLine::class.java,
                            tuneLine, "startSampleNum"
                        ) as Long
                    )
                }
                run {
                    parcel.writeLong(
                        InjectionUtil.getField(
                            Long::class.javaPrimitiveType, TuneLine::class.java,
                            tuneLine, "endSampleNum"
                        ) as Long
                    )
                }
                run {
                    parcel.writeInt(
                        InjectionUtil.getField(
                            Int::class.javaPrimitiveType, TuneLine::class.java,
                            tuneLine, "start"
                        ) as Int
                    )
                }
                run {
                    parcel.writeInt(
                        InjectionUtil.getField(
                            Int::class.javaPrimitiveType, TuneLine::class.java,
                            tuneLine, "id"
                        ) as Int
                    )
                }
                run {
                    // text may be null, and writeString together with readString carries null
                    // through unchanged.
                    parcel.writeString(
                        InjectionUtil.getField(
                            String::class.java,
                            TuneLine::class.java,
                            tuneLine,
                            "text"
                        ) as String?

                    )
                }
                run {
                    val lineTuned = InjectionUtil.getField(
                        Boolean::class.javaPrimitiveType, TuneLine::class.java,
                        tuneLine, "lineTuned"
                    ) as Boolean
                    // The Boolean is stored as 1 or 0, matching the == 1 test in read.
                    parcel.writeInt(if (lineTuned) 1 else 0)
                }
            }
        }
    }
}
