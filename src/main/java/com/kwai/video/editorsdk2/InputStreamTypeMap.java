/*
 * Maps RemuxTaskInputStreamType ordinals to case numbers: VIDEO maps to 1 and AUDIO to 2, and any
 * other constant keeps the default 0.
 */
package com.kwai.video.editorsdk2;

// ordinal lookup table used by switches on RemuxTaskInputStreamType
public class InputStreamTypeMap {
    public static final int[] $SwitchMap$com$kwai$video$editorsdk2$RemuxTaskInputStreamType = new int[RemuxTaskInputStreamType.values().length];

    static {
        // Each assignment catches NoSuchFieldError on its own, so a missing constant skips only
        // its own entry instead of making class initialization fail.
        try {
            $SwitchMap$com$kwai$video$editorsdk2$RemuxTaskInputStreamType[RemuxTaskInputStreamType.VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$kwai$video$editorsdk2$RemuxTaskInputStreamType[RemuxTaskInputStreamType.AUDIO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
