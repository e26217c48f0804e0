/*
 * Tracks the highest vocal volume seen, held in a static field that all callers share. The field
 * starts at -100 and can be set back to that floor by resetMaxVocalVolume.
 * updateSelfSpeakMaxVocalVolume only ever raises the value and logs the current maximum.
 */
package app.filter2;

import app.logging2.Logger2;
import app.logging2.ModuleLogger;

import com.kwai.robust.PatchProxy;

import org.jetbrains.annotations.NotNull;

public final class IxreNixRecordInfoHelper {
    public static int maxVocalVolume = -100;
    @NotNull
    public static final IxreNixRecordInfoHelper accessTokenReporter = new IxreNixRecordInfoHelper();

    public final void resetMaxVocalVolume() {
        maxVocalVolume = -100;
    }

    public final int getMaxVocalVolume() {
        return maxVocalVolume;
    }

    public final void updateSelfSpeakMaxVocalVolume(int volume) {
        if (PatchProxy.isSupport(IxreNixRecordInfoHelper.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(volume), this, IxreNixRecordInfoHelper.class, "1")) {
            return;
        }
        // A volume at or below the current maximum leaves it unchanged, but the maximum is still
        // logged.
        if (volume > maxVocalVolume) {
            maxVocalVolume = volume;
        }
        ModuleLogger.log(Logger2.recordInfo, "IxreNixRecordInfoHelper", "updateSelfSpeakMaxVocalVolume:" + maxVocalVolume, null, 4, null);
    }
}
