/*
 * Sorts the 18 beautify keys into two categories: indexes 0 to 9 and 15 are "FaceMagic", and 10 to
 * 14, 16 and 17 are "BasicAdjust". The BasicAdjust set is exactly the key set of
 * BasicAdjustKeyMap.
 */
package com.kwai.video.editorsdk2;

import java.util.HashMap;

public final class FaceMagicTypeMap extends HashMap<String, String> {
    {
        put(WesterosWrapper.getBeautifyKeys()[0],     "FaceMagic");
        put(WesterosWrapper.getBeautifyKeys()[1],     "FaceMagic");
        put(WesterosWrapper.getBeautifyKeys()[2],     "FaceMagic");
        put(WesterosWrapper.getBeautifyKeys()[3],     "FaceMagic");
        put(WesterosWrapper.getBeautifyKeys()[4],     "FaceMagic");
        put(WesterosWrapper.getBeautifyKeys()[5],     "FaceMagic");
        put(WesterosWrapper.getBeautifyKeys()[6],     "FaceMagic");
        put(WesterosWrapper.getBeautifyKeys()[7],     "FaceMagic");
        put(WesterosWrapper.getBeautifyKeys()[8],     "FaceMagic");
        put(WesterosWrapper.getBeautifyKeys()[9],     "FaceMagic");
        put(WesterosWrapper.getBeautifyKeys()[10],      "BasicAdjust");
        put(WesterosWrapper.getBeautifyKeys()[11],      "BasicAdjust");
        put(WesterosWrapper.getBeautifyKeys()[12],      "BasicAdjust");
        put(WesterosWrapper.getBeautifyKeys()[13],      "BasicAdjust");
        put(WesterosWrapper.getBeautifyKeys()[14],      "BasicAdjust");
        // Index 15 lies between basic-adjust indexes but is FaceMagic, which matches its own
        // kSetEvenSkinIntensity op and setEvenSkinIntensity setter.
        put(WesterosWrapper.getBeautifyKeys()[15],      "FaceMagic");
        put(WesterosWrapper.getBeautifyKeys()[16],      "BasicAdjust");
        put(WesterosWrapper.getBeautifyKeys()[17],      "BasicAdjust");
    }
}
