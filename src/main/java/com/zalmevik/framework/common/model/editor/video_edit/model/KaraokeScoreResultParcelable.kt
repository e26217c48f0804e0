/*
 * Converts a KaraokeScoreResult to and from an Android Parcel by wrapping it in a Parcelable.
 * writeToParcel and the CREATOR each start a fresh IdentityCollection and hand off to write or
 * read, which put an integer id ahead of the fields. write emits ten fields, fetched through
 * InjectionUtil, in one fixed order, and read consumes them in that same order into a new
 * instance. Any field added, removed or reordered must change both methods alike, or every later
 * value is read from the wrong slot.
 */
package com.zalmevik.framework.common.model.editor.video_edit.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parcelable wrapper for [KaraokeScoreResult].
 */
class `KaraokeScoreResult$$Parcelable`(@JvmField var `karaokeScoreResult$$0`: KaraokeScoreResult) : Parcelable,
    ParcelWrapper<KaraokeScoreResult> {

    /**
     * A fresh IdentityCollection per call keeps ids from this write apart from any other;
     * CREATOR's read starts its own fresh collection to match.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(`karaokeScoreResult$$0`, parcel, flags, IdentityCollection())
    }

    /**
     * Hands back the wrapped field itself, so changes made through the result show in this
     * wrapper.
     */
    override fun getParcel(): KaraokeScoreResult {
        return `karaokeScoreResult$$0`
    }

    /**
     * Zero tells Android the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`KaraokeScoreResult$$Parcelable`> =
            object : Parcelable.Creator<`KaraokeScoreResult$$Parcelable`> {
                // Rebuilds the score result from the parcel's current position and wraps it again.
                override fun createFromParcel(parcel: Parcel) =
                    `KaraokeScoreResult$$Parcelable`(read(parcel, IdentityCollection()))

                // Returns size empty slots; for example newArray(3) gives [null, null, null].
                override fun newArray(size: Int): Array<`KaraokeScoreResult$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Writes one instance into the parcel: either just a back-reference id, or a new id
         * followed by all ten fields.
         */
        @JvmStatic
        fun write(
            karaokeScoreResult: KaraokeScoreResult,
            parcel: Parcel,
            flags: Int,
            identityCollection: IdentityCollection
        ) {
            // A value other than -1 is the id this object was given earlier in the same pass;
            // writing only that id lets read return the same instance instead of a copy.
            val existingParcelId = identityCollection.getKey(karaokeScoreResult)
            if (existingParcelId != -1) {
                parcel.writeInt(existingParcelId)
                return
            }

            // Registering before the fields means the object already counts as written if it is
            // met again while its fields are emitted.
            val parcelId = identityCollection.put(karaokeScoreResult)
            parcel.writeInt(parcelId)
            // Field order from here on is endLine, score, meanScore, scoreTip, startLine,
            // improveScore, timeScore, totalScore, lineCount, pitchScore; read must match it
            // exactly, since the parcel carries no field names.
            @Suppress("UNCHECKED_CAST")
            parcel.writeInt(
                InjectionUtil.getField<Int>(Int::class.java,
                    com.zalmevik.framework.common.model.editor.video_edit.model.KaraokeScoreResult::class.java,
                    karaokeScoreResult, "endLine")
            )
            @Suppress("UNCHECKED_CAST")
            parcel.writeFloat(
                InjectionUtil.getField<Float>(Float::class.java,
                    com.zalmevik.framework.common.model.editor.video_edit.model.KaraokeScoreResult::class.java,
                    karaokeScoreResult, "score")
            )
            @Suppress("UNCHECKED_CAST")
            parcel.writeFloat(
                InjectionUtil.getField<Float>(Float::class.java,
                    com.zalmevik.framework.common.model.editor.video_edit.model.KaraokeScoreResult::class.java,
                    karaokeScoreResult, "meanScore")
            )
            // scoreTip is the only string among the ten; read takes it back with readString at the
            // same position.
            @Suppress("UNCHECKED_CAST")
            parcel.writeString(
                InjectionUtil.getField<String>(String::class.java,
                    com.zalmevik.framework.common.model.editor.video_edit.model.KaraokeScoreResult::class.java,
                    karaokeScoreResult, "scoreTip")
            )
            @Suppress("UNCHECKED_CAST")
            parcel.writeInt(
                InjectionUtil.getField<Int>(Int::class.java,
                    com.zalmevik.framework.common.model.editor.video_edit.model.KaraokeScoreResult::class.java,
                    karaokeScoreResult, "startLine")
            )
            @Suppress("UNCHECKED_CAST")
            parcel.writeInt(
                InjectionUtil.getField<Int>(Int::class.java,
                    com.zalmevik.framework.common.model.editor.video_edit.model.KaraokeScoreResult::class.java,
                    karaokeScoreResult, "improveScore")
            )
            @Suppress("UNCHECKED_CAST")
            parcel.writeFloat(
                InjectionUtil.getField<Float>(Float::class.java,
                    com.zalmevik.framework.common.model.editor.video_edit.model.KaraokeScoreResult::class.java,
                    karaokeScoreResult, "timeScore")
            )
            @Suppress("UNCHECKED_CAST")
            parcel.writeInt(
                InjectionUtil.getField<Int>(Int::class.java,
                    com.zalmevik.framework.common.model.editor.video_edit.model.KaraokeScoreResult::class.java,
                    karaokeScoreResult, "totalScore")
            )
            @Suppress("UNCHECKED_CAST")
            parcel.writeInt(
                InjectionUtil.getField<Int>(Int::class.java,
                    com.zalmevik.framework.common.model.editor.video_edit.model.KaraokeScoreResult::class.java,
                    karaokeScoreResult, "lineCount")
            )
            @Suppress("UNCHECKED_CAST")
            parcel.writeFloat(
                InjectionUtil.getField<Float>(Float::class.java,
                    com.zalmevik.framework.common.model.editor.video_edit.model.KaraokeScoreResult::class.java,
                    karaokeScoreResult, "pitchScore")
            )
        }

        /**
         * Reads one instance, returning an already-built one when its id was seen before in this
         * collection.
         */
        @JvmStatic
        fun read(
            parcel: Parcel,
            identityCollection: IdentityCollection
        ): KaraokeScoreResult {
            // The leading id is the one write put first, either a new id or a back-reference.
            val id = parcel.readInt()
            if (identityCollection.containsKey(id)) {
                // A reserved id holds a slot whose object is still being filled, so meeting it
                // again means the data points at an unfinished instance; read throws rather than
                // return it half-built.
                if (identityCollection.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                // A known, finished id returns that same instance, so two references written as
                // one id come back as one object.
                val existingInstance =
                    identityCollection.get<KaraokeScoreResult>(id)
                return existingInstance
            }

            // The slot is reserved and filled with an empty object before any field is read; only
            // after all ten fields are set is it stored under the parcel's own id.
            val reservation = identityCollection.reserve()
            val karaokeScoreResult = KaraokeScoreResult()
            identityCollection.put(reservation, karaokeScoreResult)
            // Fields are set by reflection in the order write emitted them; for example a parcel
            // of id, 5, 80.5f and so on sets endLine to 5 and score to 80.5.
            InjectionUtil.setField(
                com.zalmevik.framework.common.model.editor.video_edit.model.KaraokeScoreResult::class.java,
                karaokeScoreResult, "endLine",
                parcel.readInt()
            )
            InjectionUtil.setField(
                com.zalmevik.framework.common.model.editor.video_edit.model.KaraokeScoreResult::class.java,
                karaokeScoreResult, "score",
                parcel.readFloat()
            )
            InjectionUtil.setField(
                com.zalmevik.framework.common.model.editor.video_edit.model.KaraokeScoreResult::class.java,
                karaokeScoreResult, "meanScore",
                parcel.readFloat()
            )
            InjectionUtil.setField(
                com.zalmevik.framework.common.model.editor.video_edit.model.KaraokeScoreResult::class.java,
                karaokeScoreResult, "scoreTip",
                parcel.readString()
            )
            InjectionUtil.setField(
                com.zalmevik.framework.common.model.editor.video_edit.model.KaraokeScoreResult::class.java,
                karaokeScoreResult, "startLine",
                parcel.readInt()
            )
            InjectionUtil.setField(
                com.zalmevik.framework.common.model.editor.video_edit.model.KaraokeScoreResult::class.java,
                karaokeScoreResult, "improveScore",
                parcel.readInt()
            )
            InjectionUtil.setField(
                com.zalmevik.framework.common.model.editor.video_edit.model.KaraokeScoreResult::class.java,
                karaokeScoreResult, "timeScore",
                parcel.readFloat()
            )
            InjectionUtil.setField(
                com.zalmevik.framework.common.model.editor.video_edit.model.KaraokeScoreResult::class.java,
                karaokeScoreResult, "totalScore",
                parcel.readInt()
            )
            InjectionUtil.setField(
                com.zalmevik.framework.common.model.editor.video_edit.model.KaraokeScoreResult::class.java,
                karaokeScoreResult, "lineCount",
                parcel.readInt()
            )
            InjectionUtil.setField(
                com.zalmevik.framework.common.model.editor.video_edit.model.KaraokeScoreResult::class.java,
                karaokeScoreResult, "pitchScore",
                parcel.readFloat()
            )
            // Storing under the id read from the parcel lets a later back-reference with that id
            // find this instance.
            identityCollection.put(id, karaokeScoreResult)
            return karaokeScoreResult
        }
    }
}
