/*
 * Serialises an ImvAsrResult into an Android Parcel and back, using Parceler helpers to reach
 * fields by name. The layout is the object's identity key, dynamicResult, the detail list as a
 * count followed by each entry, then fixResult; read mirrors that order. Detail entries go through
 * the ImvAsrDetailResult writer and reader with the same IdentityCollection, so a detail instance
 * repeated in the list is written in full once and afterwards only by key. A null list is marked
 * by a count of -1.
 */
package com.kwai.editor.video_edit.helper.asr

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ImvAsrResult$$Parcelable`(private val imvAsrResult: ImvAsrResult?) : Parcelable,
    ParcelWrapper<ImvAsrResult> {

    /**
     * A new IdentityCollection per top-level write, so keys only have meaning within this parcel
     * stream.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(imvAsrResult, dest, flags, IdentityCollection())
    }

    override fun getParcel(): ImvAsrResult? {
        return imvAsrResult
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`ImvAsrResult$$Parcelable`> =
            object : Parcelable.Creator<`ImvAsrResult$$Parcelable`> {
                override fun newArray(size: Int): Array<`ImvAsrResult$$Parcelable`?> {
                    return newTypedArray(size)
                }

                override fun createFromParcel(parcel: Parcel): `ImvAsrResult$$Parcelable`? {
                    return readParcel(parcel)
                }
            }

        @JvmStatic
        fun write(imvAsrResult: ImvAsrResult?, parcel: Parcel, flags: Int, context: IdentityCollection) {
            // An object already seen is written as its key alone, matching the key check at the
            // start of read.
            val identity = context.getKey(imvAsrResult)
            if (identity != -1) {
                parcel.writeInt(identity)
                return
            }
            parcel.writeInt(context.put(imvAsrResult))
            parcel.writeString(
                InjectionUtil.getField(
                    String::class.java, ImvAsrResult::class.java, imvAsrResult, "dynamicResult"
                )
            )
            // A null list is written as -1 with no entries, which read turns back into a null
            // field.
            if (InjectionUtil.getField(
                    InjectionUtil.GenericType<List<ImvAsrDetailResult>>(), ImvAsrResult::class.java, imvAsrResult, "audioFixResult"
                ) == null
            ) {
                parcel.writeInt(-1)
            } else {
                // Otherwise the count comes first; e.g. two distinct entries give 2, then each
                // entry's own key and four fields.
                parcel.writeInt(
                    InjectionUtil.getField(
                        InjectionUtil.GenericType<List<ImvAsrDetailResult>>(),
                        ImvAsrResult::class.java,
                        imvAsrResult,
                        "audioFixResult"
                    ).size
                )
                for (item in InjectionUtil.getField(
                    InjectionUtil.GenericType<List<ImvAsrDetailResult>>(),
                    ImvAsrResult::class.java,
                    imvAsrResult,
                    "audioFixResult"
                )) {
                    // Passing the shared context lets a detail that already appeared be written as
                    // just its key.
                    `ImvAsrDetailResult$$Parcelable`.write(
                        item as ImvAsrDetailResult?, parcel, flags, context
                    )
                }
            }

            // fixResult follows the list, so read can take it only after every entry has been
            // consumed.
            parcel.writeString(
                InjectionUtil.getField(
                    String::class.java,
                    ImvAsrResult::class.java,
                    imvAsrResult,
                    "fixResult"
                )
            )
        }

        private fun readParcel(parcel: Parcel): `ImvAsrResult$$Parcelable` {
            return `ImvAsrResult$$Parcelable`(
                read(
                    parcel, IdentityCollection()
                )
            )
        }

        @JvmStatic
        fun read(parcel: Parcel, context: IdentityCollection): ImvAsrResult {
            val identity = parcel.readInt()
            // A key already in the context points at an object built earlier in this read; if it
            // is still reserved it is being built, which means a loop.
            if (context.containsKey(identity)) {
                if (context.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return context.get(identity) as ImvAsrResult
            }
            // Reserved before any fields are read, so a nested reference back to this object is
            // detected instead of recursing.
            val imvAsrResult = context.reserve()
            val imvAsrResult0 = ImvAsrResult()
            context.put(imvAsrResult, imvAsrResult0)

            InjectionUtil.setField(
                ImvAsrResult::class.java,
                imvAsrResult0,
                "dynamicResult",
                parcel.readString()
            )
            // The count written by write, or -1 for a null list.
            val audioFixResult_ImvAsrDetailResult_size = parcel.readInt()
            var audioFixResult_ImvAsrDetailResult_: ArrayList<ImvAsrDetailResult>? = null
            // Only a non-negative count builds a list; -1 leaves it null, mirroring the null
            // marker.
            if (audioFixResult_ImvAsrDetailResult_size >= 0) {
                audioFixResult_ImvAsrDetailResult_ =
                    ArrayList<ImvAsrDetailResult>(audioFixResult_ImvAsrDetailResult_size)
                for (i in 0 until audioFixResult_ImvAsrDetailResult_size) {
                    // Each entry is read with the shared context, so a repeated key returns the
                    // same detail instance.
                    audioFixResult_ImvAsrDetailResult_.add(
                        `ImvAsrDetailResult$$Parcelable`.read(
                            parcel, context
                        )
                    )
                }
            }

            InjectionUtil.setField(
                ImvAsrResult::class.java,
                imvAsrResult0,
                "audioFixResult",
                audioFixResult_ImvAsrDetailResult_
            )
            // Read last, after every entry, matching the order in write.
            InjectionUtil.setField(
                ImvAsrResult::class.java,
                imvAsrResult0,
                "fixResult",
                parcel.readString()
            )
            // Replaces the reservation with the finished object, so later references to this key
            // resolve to it.
            context.put(identity, imvAsrResult0)
            return imvAsrResult0
        }

        private fun newTypedArray(i: Int): Array<`ImvAsrResult$$Parcelable`?> {
            return arrayOfNulls<`ImvAsrResult$$Parcelable`>(i)
        }
    }
}
