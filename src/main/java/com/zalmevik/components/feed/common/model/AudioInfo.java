/*
 * Holds an audio track's duration, URL, MD5 and volume, with the volume kept in its server form
 * under the JSON name "volume". RecordVolumeConstants converts between that stored value and other
 * scales: setVolume converts a UI volume before storing it, getUiVolume converts back for display,
 * and getPlayerVocalGain yields a float gain for playback. Each converting method first asks
 * PatchProxy and returns its result if it is not the PatchProxyResult.class marker.
 */
package com.zalmevik.components.feed.common.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.components.feed.common.constants.RecordVolumeConstants;
import com.zalmevik.framework.common.model.image.CDNUrl;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AudioInfo extends BaseItem {
    public long duration;
    public CDNUrl audioUrl;
    @SerializedName("volume")
    public int serverVolume;
    @SerializedName("md5")
    public String fileMd5;

    public int getServerVolume() {
        return serverVolume;
    }

    /**
     * Stores the value as given, with no conversion, unlike setVolume.
     */
    public void setServerVolume(int serverVolume) {
        this.serverVolume = serverVolume;
    }

    /**
     * Takes a volume on the UI scale; progressBeyondKnee maps it to the server scale before it is
     * stored.
     */
    public void setVolume(int volume) {
        if (PatchProxy.isSupport(AudioInfo.class)) {
            // Returning true means the call was handled elsewhere, so the stored volume is left
            // unchanged.
            boolean isSupport = PatchProxy.applyVoidOneRefs(volume, this, AudioInfo.class, "2");
            if (isSupport) {
                return;
            }
        }

        RecordVolumeConstants recordVolumeConstants = RecordVolumeConstants.INSTANCE;
        int convertData = recordVolumeConstants.progressBeyondKnee(volume);
        this.serverVolume = convertData;
    }

    public int getUiVolume() {
        Object patchBase = PatchProxy.apply(null, this, AudioInfo.class, "1");
        if (patchBase != PatchProxyResult.class) {
            return ((Number)patchBase).intValue();
        }

        RecordVolumeConstants recordVolumeConstants = RecordVolumeConstants.INSTANCE;
        // Derived from serverVolume on each call; no UI value is stored.
        int uiPlayerVolume = recordVolumeConstants.offsetProgress(serverVolume);
        return uiPlayerVolume;
    }

    public float getPlayerVocalGain() {
        Object patchBase = PatchProxy.apply(null, this, AudioInfo.class, "3");
        if (patchBase != PatchProxyResult.class) {
            return ((Number)patchBase).floatValue();
        }

        RecordVolumeConstants recordVolumeConstants = RecordVolumeConstants.INSTANCE;
        // Also derived from serverVolume on each call, so it follows any later setVolume or
        // setServerVolume.
        float volume = recordVolumeConstants.convertProgressToVolumeFloat(serverVolume);
        return volume;
    }
}
