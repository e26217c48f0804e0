/*
 * Converts a RecordAudioEntity.HisenseKaraokeScore to and from an Android Parcel through Parceler.
 * writeToParcel and CREATOR each create one IdentityCollection and pass it to the static write and
 * read. These exchange an identity key and then, only for an instance new to that collection, its
 * seven int scores in a fixed order. Every field is an int, so if write and read disagreed on
 * order nothing would fail, and the scores would be silently swapped.
 */
package com.zalmevik.framework.common.model.editor.video_edit.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RecordAudioEntity$HisenseKaraokeScore$$Parcelable implements Parcelable, ParcelWrapper<RecordAudioEntity.HisenseKaraokeScore> {
    /**
     * The wrapped score: set by the constructor, returned by getParcel and written by
     * writeToParcel.
     */
    public RecordAudioEntity.HisenseKaraokeScore hisenseKaraokeScore$$0;

    public RecordAudioEntity$HisenseKaraokeScore$$Parcelable(RecordAudioEntity.HisenseKaraokeScore hisenseKaraokeScore) {
        hisenseKaraokeScore$$0 = hisenseKaraokeScore;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(hisenseKaraokeScore$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(RecordAudioEntity.HisenseKaraokeScore hisenseKaraokeScore, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A repeated instance is written as its key alone, with no scores after it.
        int identity = identityMap.getKey(hisenseKaraokeScore);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            int key = identityMap.put(hisenseKaraokeScore);
            parcel.writeInt(key);
        // The order is score, meanScore, rowIndex, rowStart, timeScore, pitchScore,
        // guessImproveScore, and read takes them in the same order.
        parcel.writeInt(hisenseKaraokeScore.score);
        parcel.writeInt(hisenseKaraokeScore.meanScore);
        parcel.writeInt(hisenseKaraokeScore.rowIndex);
        parcel.writeInt(hisenseKaraokeScore.rowStart);
        parcel.writeInt(hisenseKaraokeScore.timeScore);
        parcel.writeInt(hisenseKaraokeScore.pitchScore);
        parcel.writeInt(hisenseKaraokeScore.guessImproveScore);
        }
    }

    @Override
    public RecordAudioEntity.HisenseKaraokeScore getParcel() {
        return hisenseKaraokeScore$$0;
    }

    public static final Creator<RecordAudioEntity$HisenseKaraokeScore$$Parcelable> CREATOR = new Creator<RecordAudioEntity$HisenseKaraokeScore$$Parcelable>() {
        @Override
        public RecordAudioEntity$HisenseKaraokeScore$$Parcelable createFromParcel(Parcel parcel) {
            return new RecordAudioEntity$HisenseKaraokeScore$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public RecordAudioEntity$HisenseKaraokeScore$$Parcelable[] newArray(int size) {
            // Returns an array of nulls of the given size, as Parcelable.Creator requires.
            return new RecordAudioEntity$HisenseKaraokeScore$$Parcelable[size];
        }
    };

    public static RecordAudioEntity.HisenseKaraokeScore read(Parcel parcel, IdentityCollection identityMap) {
        int key = parcel.readInt();
        // A known key returns the object already rebuilt. A reserved key means that object is
        // still being filled, so the read stops with ParcelerRuntimeException.
        if (identityMap.containsKey(key)) {
            if (identityMap.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RecordAudioEntity.HisenseKaraokeScore) identityMap.get(key);
        }

        RecordAudioEntity.HisenseKaraokeScore hisenseKaraokeScore;
        int proxy = identityMap.reserve();

        // The no-arg constructor leaves every score at -1, and each is then overwritten from the
        // parcel.
        hisenseKaraokeScore = new RecordAudioEntity.HisenseKaraokeScore();
        identityMap.put(proxy, hisenseKaraokeScore);
        hisenseKaraokeScore.score = parcel.readInt();
        hisenseKaraokeScore.meanScore = parcel.readInt();
        hisenseKaraokeScore.rowIndex = parcel.readInt();
        hisenseKaraokeScore.rowStart = parcel.readInt();
        hisenseKaraokeScore.timeScore = parcel.readInt();
        hisenseKaraokeScore.pitchScore = parcel.readInt();
        hisenseKaraokeScore.guessImproveScore = parcel.readInt();
        identityMap.put(key, hisenseKaraokeScore);
        return hisenseKaraokeScore;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
