/*
 * Maps each of the 18 beautify keys to a native operation name. Indexes 0 to 9 and 15 each get
 * their own op. The seven basic-adjust keys 10 to 14, 16 and 17 all share kFilterBasicAdjust, so
 * this map alone cannot tell them apart; BasicAdjustKeyMap gives each of them a separate parameter
 * name.
 */
package com.kwai.video.editorsdk2;

import java.util.HashMap;

public final class NativeOpNameMap extends HashMap<String, String> {
  {
    put(WesterosWrapper.getBeautifyKeys()[0],     "kSetBright");
    put(WesterosWrapper.getBeautifyKeys()[1],     "kSetSoften");
    put(WesterosWrapper.getBeautifyKeys()[2],     "kSetWrinkleRemove");
    put(WesterosWrapper.getBeautifyKeys()[3],     "kSetEyeBagRemove");
    put(WesterosWrapper.getBeautifyKeys()[4],     "kSetEyeBrighten");
    put(WesterosWrapper.getBeautifyKeys()[5],     "kSetTeethBrighten");
    put(WesterosWrapper.getBeautifyKeys()[6],     "kSetBeautifyLips");
    put(WesterosWrapper.getBeautifyKeys()[7],     "kSetNoseShadow");
    put(WesterosWrapper.getBeautifyKeys()[8],     "kSetClarityIntensity");
    put(WesterosWrapper.getBeautifyKeys()[9],     "kSetBeautifyFaceShadow");
    put(WesterosWrapper.getBeautifyKeys()[10],      "kFilterBasicAdjust");
    put(WesterosWrapper.getBeautifyKeys()[11],      "kFilterBasicAdjust");
    put(WesterosWrapper.getBeautifyKeys()[12],      "kFilterBasicAdjust");
    put(WesterosWrapper.getBeautifyKeys()[13],      "kFilterBasicAdjust");
    put(WesterosWrapper.getBeautifyKeys()[14],      "kFilterBasicAdjust");
    // Index 15 falls inside the basic-adjust range but has its own op.
    put(WesterosWrapper.getBeautifyKeys()[15],      "kSetEvenSkinIntensity");
    put(WesterosWrapper.getBeautifyKeys()[16],      "kFilterBasicAdjust");
    put(WesterosWrapper.getBeautifyKeys()[17],      "kFilterBasicAdjust");
    }
}
