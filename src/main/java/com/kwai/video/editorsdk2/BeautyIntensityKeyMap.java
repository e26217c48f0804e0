/*
 * Maps each of the 18 beautify keys from WesterosWrapper.getBeautifyKeys(), indexes 0 to 17, to an
 * intensity name. Entries are added by an instance initializer, so every new instance calls
 * getBeautifyKeys() once per entry, and if two returned keys were equal, the later put would
 * replace the earlier value.
 */
package com.kwai.video.editorsdk2;

import java.util.HashMap;

public final class BeautyIntensityKeyMap extends HashMap<String, String> {
    {
        put(WesterosWrapper.getBeautifyKeys()[0],     "brightIntensity");
        put(WesterosWrapper.getBeautifyKeys()[1],     "softenIntensity");
        put(WesterosWrapper.getBeautifyKeys()[2],     "wrinkleRemoveIntensity");
        put(WesterosWrapper.getBeautifyKeys()[3],     "eyeBagRemoveIntensity");
        put(WesterosWrapper.getBeautifyKeys()[4],     "eyeBrightenIntensity");
        put(WesterosWrapper.getBeautifyKeys()[5],     "teethBrightenIntensity");
        put(WesterosWrapper.getBeautifyKeys()[6],     "beautifyLipsIntensity");
        put(WesterosWrapper.getBeautifyKeys()[7],     "noseShadowIntensity");
        put(WesterosWrapper.getBeautifyKeys()[8],     "clarityIntensity");
        put(WesterosWrapper.getBeautifyKeys()[9],     "faceShadowIntensity");
        // Indexes 10 to 14, 16 and 17 are the keys of BasicAdjustKeyMap; here each still gets its
        // own intensity name, although NativeOpNameMap sends all of them to one shared op.
        put(WesterosWrapper.getBeautifyKeys()[10],      "brightnessIntensity");
        put(WesterosWrapper.getBeautifyKeys()[11],      "contrastIntensity");
        put(WesterosWrapper.getBeautifyKeys()[12],      "saturationIntensity");
        put(WesterosWrapper.getBeautifyKeys()[13],      "temperatureIntensity");
        put(WesterosWrapper.getBeautifyKeys()[14],      "sharpenIntensity");
        put(WesterosWrapper.getBeautifyKeys()[15],      "evenSkinIntensity");
        put(WesterosWrapper.getBeautifyKeys()[16],      "noiseIntensity");
        put(WesterosWrapper.getBeautifyKeys()[17],      "whitebalanceTintIntensity");
    }
}
