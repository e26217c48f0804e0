/*
 * Data model, extended from BaseItem, that holds lists of recording offsets, volume entries,
 * threshold entries and vocal gain entries, plus two gain floats that start at 2.0. getOffset
 * holds the only logic: it scans offsetInfo for the first entry not flagged as default whose scene
 * type and record type both match. It returns that entry's offset, or -1 when no entry matches.
 * The vocal gain list is read from the JSON key "voiceGainInfo" through Gson's SerializedName.
 */
package com.zalmevik.component.feature.record.data;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RecordOffsetDetail extends BaseItem {

    @NotNull
    public static final Companion Companion = new Companion(null);
    public static final int RECORD_CAP_TYPE_CHORUS = 1;
    public static final int RECORD_CAP_TYPE_ROOM = 0;
    @Nullable
    public List<GuessSoundVocalVolume> guessSoundVocalVolume;
    @Nullable
    public List<SoundThresholdInfo> leadSingThresholdInfo;
    @Nullable
    public List<RecordOffsetInfo> offsetInfo;

    @SerializedName("voiceGainInfo")
    @Nullable
    public List<LiveVocalGainInfo> vocalGainInfo;
    /**
     * Because the class has a no-argument constructor, Gson runs these initialisers, so both gains
     * stay 2.0 when the JSON omits them.
     */
    public float defaultLiveVocalGain = 2.0f;
    public float maxLiveVocalGain = 2.0f;

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored; it only gives this constructor a distinct signature.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final float getDefaultLiveVocalGain() {
        return this.defaultLiveVocalGain;
    }

    @Nullable
    public final List<GuessSoundVocalVolume> getGuessSoundVocalVolume() {
        return this.guessSoundVocalVolume;
    }

    @Nullable
    public final List<SoundThresholdInfo> getLeadSingThresholdInfo() {
        return this.leadSingThresholdInfo;
    }

    public final float getMaxLiveVocalGain() {
        return this.maxLiveVocalGain;
    }

    /**
     * Returns the offset of the matching non-default entry, or -1 when offsetInfo is null or empty
     * or when nothing matches.
     */
    public final int getOffset(int sceneType, int recordType) {
        int offset;
        if (PatchProxy.isSupport(RecordOffsetDetail.class)) {
            Object result = PatchProxy.applyTwoRefs(sceneType, recordType, this, RecordOffsetDetail.class, "1");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        RecordOffsetInfo recordOffsetInfo = null;
        // A null list skips the scan and falls through to -1.
        if (this.offsetInfo != null) {
            Iterator<RecordOffsetInfo> iterator = this.offsetInfo.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    RecordOffsetInfo info = iterator.next();
                    boolean matches = false;
                    // Entries flagged as default are skipped even when scene and record type
                    // match. For example, with [(default, scene 0, record 1, offset 80), (not
                    // default, scene 0, record 1, offset 120)], getOffset(0, 1) returns 120, and
                    // getOffset(1, 1) returns -1.
                    if (!info.getDefaultOffset() && info.getSceneType() == sceneType && info.getRecordType() == recordType) {
                        matches = true;
                    }
                    if (matches) {
                        recordOffsetInfo = info;
                        // The first match wins, so later entries with the same scene and record
                        // type are never read.
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        RecordOffsetInfo record = recordOffsetInfo;
        if (record != null) {
            offset = record.getOffset();
        } else {
            // -1 means no match and cannot be told apart from an entry that stores -1 as its
            // offset.
            offset = -1;
        }
        return offset;
    }

    @Nullable
    public final List<RecordOffsetInfo> getOffsetInfo() {
        return this.offsetInfo;
    }

    @Nullable
    public final List<LiveVocalGainInfo> getVocalGainInfo() {
        return this.vocalGainInfo;
    }

    public final void setDefaultLiveVocalGain(float defaultLiveVocalGain) {
        this.defaultLiveVocalGain = defaultLiveVocalGain;
    }

    public final void setGuessSoundVocalVolume(@Nullable List<GuessSoundVocalVolume> guessSoundVocalVolume) {
        this.guessSoundVocalVolume = guessSoundVocalVolume;
    }

    public final void setLeadSingThresholdInfo(@Nullable List<SoundThresholdInfo> leadSingThresholdInfo) {
        this.leadSingThresholdInfo = leadSingThresholdInfo;
    }

    public final void setMaxLiveVocalGain(float maxLiveVocalGain) {
        this.maxLiveVocalGain = maxLiveVocalGain;
    }

    public final void setOffsetInfo(@Nullable List<RecordOffsetInfo> offsetInfo) {
        this.offsetInfo = offsetInfo;
    }

    public final void setVocalGainInfo(@Nullable List<LiveVocalGainInfo> vocalGainInfo) {
        this.vocalGainInfo = vocalGainInfo;
    }
}
