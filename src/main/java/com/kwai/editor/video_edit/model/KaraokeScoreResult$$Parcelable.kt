/*
 * Wraps a KaraokeScoreResult for Android's Parcelable transport and copies it to and from a Parcel
 * field by field through reflection. write emits an identity key and, for an instance not yet in
 * the identity map, its ten fields. read consumes the same key and either returns the instance
 * already rebuilt for it or builds a new one, reading the fields back in the exact order write
 * used. writeToParcel and CREATOR each start a fresh identity map, so a reused instance is only
 * recognised within one call. Any change to the field list must be made in both read and write, in
 * the same order.
 */
package com.kwai.editor.video_edit.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.InjectionUtil
import org.parceler.ParcelerRuntimeException
import org.parceler.IdentityCollection as ParcelIdentityMap
import org.parceler.ParcelWrapper

/**
 * Holds the wrapped instance; getParcel hands back that same object.
 */
class `KaraokeScoreResult$$Parcelable`(var karaokeScoreResult: KaraokeScoreResult) : Parcelable,
    ParcelWrapper<KaraokeScoreResult> {
    override fun getParcel(): KaraokeScoreResult {
        return karaokeScoreResult
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(karaokeScoreResult, dest, flags, ParcelIdentityMap())
    }

    /**
     * Zero declares no special contents, such as file descriptors, in the parceled data.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`KaraokeScoreResult$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `KaraokeScoreResult$$Parcelable` {
                return `KaraokeScoreResult$$Parcelable`(
                    read(
                        source,
                        ParcelIdentityMap()
                    )
                )
            }

            override fun newArray(size: Int): Array<`KaraokeScoreResult$$Parcelable`?> {
                return arrayOfNulls(size)
            }

        }

        @JvmStatic
        fun read(
            source: Parcel,
            identityMap: ParcelIdentityMap
        ): KaraokeScoreResult {
            // The first int is always the identity key that write emitted, whether it came from
            // getKey or from put.
            val identity = source.readInt()
            // An identity seen before is either finished or still being built
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    // A reserved identity means that object is still being read, so meeting it
                    // again is a cycle this reader cannot resolve.
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    // A finished instance is shared, so two writes of one object with one map read
                    // back as a single object.
                    return identityMap.get(identity) as KaraokeScoreResult
                }
            } else {
                // An empty instance is registered under a reserved slot before any field is read,
                // then stored under the parcel's identity once all fields are set.
                val reservation = identityMap.reserve()
                val result = KaraokeScoreResult()
                identityMap.put(reservation, result)
                // Order must match write: endLine, score, meanScore, scoreTip, startLine,
                // improveScore, timeScore, totalScore, lineCount, pitchScore. Swapping two int
                // fields here would silently exchange their values.
                InjectionUtil.setField(
                    KaraokeScoreResult::class.java,
                    result,
                    "endLine",
                    source.readInt()
                )
                InjectionUtil.setField(
                    KaraokeScoreResult::class.java,
                    result,
                    "score",
                    source.readInt()
                )
                InjectionUtil.setField(
                    KaraokeScoreResult::class.java,
                    result,
                    "meanScore",
                    source.readInt()
                )
                // scoreTip is the only string, read with readString at the same position among the
                // ints where write calls writeString.
                InjectionUtil.setField(
                    KaraokeScoreResult::class.java,
                    result,
                    "scoreTip",
                    source.readString()
                )
                InjectionUtil.setField(
                    KaraokeScoreResult::class.java,
                    result,
                    "startLine",
                    source.readInt()
                )
                InjectionUtil.setField(
                    KaraokeScoreResult::class.java,
                    result,
                    "improveScore",
                    source.readInt()
                )
                InjectionUtil.setField(
                    KaraokeScoreResult::class.java,
                    result,
                    "timeScore",
                    source.readInt()
                )
                InjectionUtil.setField(
                    KaraokeScoreResult::class.java,
                    result,
                    "totalScore",
                    source.readInt()
                )
                InjectionUtil.setField(
                    KaraokeScoreResult::class.java,
                    result,
                    "lineCount",
                    source.readInt()
                )
                InjectionUtil.setField(
                    KaraokeScoreResult::class.java,
                    result,
                    "pitchScore",
                    source.readInt()
                )
                // Only now is the finished object stored under the identity, so later references
                // to that key return this instance.
                identityMap.put(identity, result)
                return result
            }
        }


        @JvmStatic
        fun write(
            `object`: KaraokeScoreResult,
            dest: Parcel,
            flags: Int,
            identityMap: ParcelIdentityMap
        ) {
            // getKey returns -1 for an instance not yet written with this map.
            val key = identityMap.getKey(`object`)
            if (key != -1) {
                // For an instance seen before, only the key is written, and read returns the
                // instance it already built for that key.
                dest.writeInt(key)
            } else {
                // put assigns the key that read later looks up. It must be written before the
                // fields.
                dest.writeInt(
                    identityMap.put(
                        `object`
                    )
                )
                // Fields go out in the same fixed order read uses; getField returns each Int boxed
                // and the cast unboxes it.
                dest.writeInt(
                    InjectionUtil.getField(
                        Int::class.java,
                        KaraokeScoreResult::class.java,
                        `object`,
                        "endLine"
                    ) as Int
                )
                dest.writeInt(
                    InjectionUtil.getField(
                        Int::class.java,
                        KaraokeScoreResult::class.java,
                        `object`,
                        "score"
                    ) as Int
                )
                dest.writeInt(
                    InjectionUtil.getField(
                        Int::class.java,
                        KaraokeScoreResult::class.java,
                        `object`,
                        "meanScore"
                    ) as Int
                )
                // writeString also accepts null, which matches the nullable cast here.
                dest.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        KaraokeScoreResult::class.java,
                        `object`,
                        "scoreTip"
                    ) as String?
                )
                dest.writeInt(
                    InjectionUtil.getField(
                        Int::class.java,
                        KaraokeScoreResult::class.java,
                        `object`,
                        "startLine"
                    ) as Int
                )
                dest.writeInt(
                    InjectionUtil.getField(
                        Int::class.java,
                        KaraokeScoreResult::class.java,
                        `object`,
                        "improveScore"
                    ) as Int
                )
                dest.writeInt(
                    InjectionUtil.getField(
                        Int::class.java,
                        KaraokeScoreResult::class.java,
                        `object`,
                        "timeScore"
                    ) as Int
                )
                dest.writeInt(
                    InjectionUtil.getField(
                        Int::class.java,
                        KaraokeScoreResult::class.java,
                        `object`,
                        "totalScore"
                    ) as Int
                )
                dest.writeInt(
                    InjectionUtil.getField(
                        Int::class.java,
                        KaraokeScoreResult::class.java,
                        `object`,
                        "lineCount"
                    ) as Int
                )
                dest.writeInt(
                    InjectionUtil.getField(
                        Int::class.java,
                        KaraokeScoreResult::class.java,
                        `object`,
                        "pitchScore"
                    ) as Int
                )
            }
        }
    }
}
