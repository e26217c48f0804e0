/*
 * Wraps a TuneSegments as an Android Parcelable. Its only field, tuneLines, is written as a count
 * followed by one TuneLine$$Parcelable record per line. The static read and write pass one
 * IdentityCollection down through TuneLine and from there to TuneWord. As a result, an object
 * repeated anywhere in one pass is written in full once and afterwards only by id. read must
 * consume values in the same order that write produces them.
 */
package com.kwai.editor.video_edit.model.tune

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `TuneSegments$$Parcelable`(
    @JvmField var tuneSegments: TuneSegments?
) : Parcelable, ParcelWrapper<TuneSegments> {

    override fun getParcel() = tuneSegments

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // tuneSegments must be non-null here. Each call gets its own IdentityCollection, so ids
        // never span separate parcels.
        write(tuneSegments!!, parcel, i, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<`TuneSegments$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel) =
                `TuneSegments$$Parcelable`(read(parcel, IdentityCollection()))

            override fun newArray(size: Int) = arrayOfNulls<`TuneSegments$$Parcelable`>(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): TuneSegments {
            // The leading int is the writer's id for this object.
            val i = parcel.readInt()
            if (identityCollection.containsKey(i)) {
                // A known id that is still marked reserved is rejected with
                // ParcelerRuntimeException instead of returning an unfinished object.
                if (identityCollection.isReserved(i)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot " +
                                "continue.  This error is most likely due to using @ParcelConstructor or " +
                                "@ParcelFactory."
                    )
                }
                // A known, completed id returns the shared instance that was already built.
                return identityCollection.get(i) as TuneSegments
            } else {
                val reserve = identityCollection.reserve()
                val tuneSegments = TuneSegments()
                // The new object is registered in a reserved slot before tuneLines is read, and it
                // is registered under i only at the end.
                identityCollection.put(reserve, tuneSegments)
                run {
                    // Any negative count restores a null list. For example, 3 reads three TuneLine
                    // records in order.
                    val j = parcel.readInt()
                    var arrayList: ArrayList<TuneLine?>?
                    if (j < 0) {
                        arrayList = null
                    } else {
                        arrayList = ArrayList(j)
                        for (k in 0 until j) {
                            arrayList.add(`TuneLine$$Parcelable`.read(parcel, identityCollection))
                        }
                    }
                    InjectionUtil.setField(
                        TuneSegments::class.java,
                        tuneSegments,
                        "tuneLines",
                        arrayList
                    )

                }
                // Registering under the writer's id lets later back-references in the same parcel
                // return this instance.
                identityCollection.put(i, tuneSegments)
                return tuneSegments
            }

        }

        @JvmStatic
        fun write(
            tuneSegments: TuneSegments,
            parcel: Parcel,
            i: Int,
            identityCollection: IdentityCollection
        ) {
            // -1 means the object has not yet been written in this pass; any other value is
            // written alone as a back-reference.
            val j = identityCollection.getKey(tuneSegments)
            if (j != -1) {
                parcel.writeInt(j)
            } else {
                val k = identityCollection.put(tuneSegments)
                // The new id goes out before the fields, which is the order read expects.
                parcel.writeInt(k)
                run {
                    if (InjectionUtil.getField<Any>(
                            InjectionUtil.GenericType(),
                            TuneSegments::class.java,
                            tuneSegments,
                            "tuneLines"
                        ) == null
                    ) {
                        // A null list is encoded as -1, matching the negative-count test in read.
                        parcel.writeInt(-1)
                    } else {
                        parcel.writeInt(
                            (InjectionUtil.getField<Any>(
                                InjectionUtil.GenericType(), TuneSegments::class.java,
                                tuneSegments, "tuneLines"
                            ) as List<TuneLine>).size
                        )
                        for (tl in InjectionUtil.getField<Any>(
                            InjectionUtil.GenericType(), TuneSegments::class.java,
                            tuneSegments, "tuneLines"
                        ) as List<TuneLine>) {
                            // The same identityCollection is passed down, so lines and their words
                            // are tracked across all segments of one write.
                            `TuneLine$$Parcelable`.write(tl, parcel, i, identityCollection)
                        }
                    }
                }

            }
        }
    }
}
