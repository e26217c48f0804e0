/*
 * Maps seven of the beautify keys from WesterosWrapper.getBeautifyKeys(), indexes 10 to 14, 16 and
 * 17, to basic-adjust parameter names; index 15 has no entry here.
 */
package com.kwai.video.editorsdk2;

import java.util.HashMap;

public final class BasicAdjustKeyMap extends HashMap<String, String> {
    {
        put(WesterosWrapper.getBeautifyKeys()[10],      "kBrightness");
        put(WesterosWrapper.getBeautifyKeys()[11],      "kContrast");
        put(WesterosWrapper.getBeautifyKeys()[12],      "kSaturation");
        put(WesterosWrapper.getBeautifyKeys()[13],      "kWhiteBalance_Temperature");
        put(WesterosWrapper.getBeautifyKeys()[14],      "kSharpeness");
        // Index 15 is skipped; the other key maps give it even-skin entries of its own.
        put(WesterosWrapper.getBeautifyKeys()[16],      "kNoise");
        put(WesterosWrapper.getBeautifyKeys()[17],      "kWhiteBalance_Tint");
    }
}
