/*
 * Writes an ImvAsrDetailResult to an Android Parcel and reads it back through Parceler's runtime
 * helpers. write and read share an IdentityCollection, so an instance seen earlier in the same
 * stream is stored as just its integer key and restored as the same object. Fields are reached by
 * name through InjectionUtil and written in the order confidence, fixedResult, startTime, endTime,
 * which read repeats exactly. The wrapper only holds the object, while CREATOR lets Android
 * rebuild it from a parcel.
 */
package com.kwai.editor.video_edit.helper.asr

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ImvAsrDetailResult$$Parcelable`(private val imvAsrDetailResult: ImvAsrDetailResult?) :
    Parcelable, ParcelWrapper<ImvAsrDetailResult> {

    /**
     * Starts a fresh IdentityCollection, so identity sharing only spans this one top-level write.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(imvAsrDetailResult, dest, flags, IdentityCollection())
    }

    override fun getParcel(): ImvAsrDetailResult? {
        return imvAsrDetailResult
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`ImvAsrDetailResult$$Parcelable`> =
            object : Parcelable.Creator<`ImvAsrDetailResult$$Parcelable`> {
                override fun newArray(size: Int): Array<`ImvAsrDetailResult$$Parcelable`?> {
                    return newTypedArray(size)
                }

                override fun createFromParcel(parcel: Parcel): `ImvAsrDetailResult$$Parcelable`? {
                    return readParcel(parcel)
                }
            }

        @JvmStatic
        fun write(
            imvAsrDetailResult: ImvAsrDetailResult?, parcel: Parcel, flags: Int,
            context: IdentityCollection
        ) {
            // A key other than -1 means the object was already written in this context, so only
            // that key is written and the fields are skipped.
            val identity = context.getKey(imvAsrDetailResult)
            if (identity != -1) {
                parcel.writeInt(identity)
                return
            }
            // put registers the object and returns its new key, which leads its field data; e.g. a
            // first-time object is written as its key, then one float, a string and two floats.
            parcel.writeInt(context.put(imvAsrDetailResult))
            // This field order is the wire format; read must consume the values in exactly this
            // order or every later value shifts.
            parcel.writeFloat(InjectionUtil.getField(
                Float::class.javaPrimitiveType,
                ImvAsrDetailResult::class.java,
                imvAsrDetailResult,
                "confidence"
            ).toFloat())
            parcel.writeString(
                InjectionUtil.getField(
                    String::class.java,
                    ImvAsrDetailResult::class.java,
                    imvAsrDetailResult,
                    "fixedResult"
                )
            )
            parcel.writeFloat(InjectionUtil.getField(
                Float::class.javaPrimitiveType,
                ImvAsrDetailResult::class.java,
                imvAsrDetailResult,
                "startTime"
            ).toFloat())
            parcel.writeFloat(InjectionUtil.getField(
                Float::class.javaPrimitiveType,
                ImvAsrDetailResult::class.java,
                imvAsrDetailResult,
                "endTime"
            ).toFloat())
        }

        private fun readParcel(parcel: Parcel): `ImvAsrDetailResult$$Parcelable` {
            return `ImvAsrDetailResult$$Parcelable`(
                read(
                    parcel,
                    IdentityCollection()
                )
            )
        }

        /**
         * Reads the leading key, then either returns the instance already built for it or builds a
         * new one from the fields that follow.
         */
        @JvmStatic
        fun read(parcel: Parcel, context: IdentityCollection): ImvAsrDetailResult {
            val identity = parcel.readInt()
            if (context.containsKey(identity)) {
                // A reserved key has not finished building, so meeting it again means a cycle, and
                // reading stops with an exception.
                if (context.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return context.get(identity) as ImvAsrDetailResult
            }
            // The slot is reserved before the fields are read, so a nested reference back to it is
            // caught as a loop.
            val imvAsrDetailResult = context.reserve()
            val imvAsrDetailResult0 = ImvAsrDetailResult()
            context.put(imvAsrDetailResult, imvAsrDetailResult0)

            // Same order as write: confidence, fixedResult, startTime, endTime.
            InjectionUtil.setField(
                ImvAsrDetailResult::class.java,
                imvAsrDetailResult0,
                "confidence",
                parcel.readFloat()
            )
            InjectionUtil.setField(
                ImvAsrDetailResult::class.java,
                imvAsrDetailResult0,
                "fixedResult",
                parcel.readString()
            )
            InjectionUtil.setField(
                ImvAsrDetailResult::class.java,
                imvAsrDetailResult0,
                "startTime",
                parcel.readFloat()
            )
            InjectionUtil.setField(
                ImvAsrDetailResult::class.java,
                imvAsrDetailResult0,
                "endTime",
                parcel.readFloat()
            )
            // Replaces the reservation with the finished object, so later references to this key
            // return it.
            context.put(identity, imvAsrDetailResult0)
            return imvAsrDetailResult0
        }

        private fun newTypedArray(i: Int): Array<`ImvAsrDetailResult$$Parcelable`?> {
            return arrayOfNulls<`ImvAsrDetailResult$$Parcelable`>(i)
        }
    }
}
