/*
 * Maps each of the 18 beautify keys to a setter name. The eleven keys at indexes 0 to 9 and 15
 * each have their own setter. The seven basic-adjust keys at 10 to 14, 16 and 17 share
 * setBasicAdjustIntensity, so the setter name alone does not say which adjustment is meant, and
 * BasicAdjustKeyMap's entry for the key has to supply it.
 */
package com.kwai.video.editorsdk2;

import java.util.HashMap;

public final class SetterNameMap extends HashMap<String, String> {
    {
        put(WesterosWrapper.getBeautifyKeys()[0],     "setBright");
        put(WesterosWrapper.getBeautifyKeys()[1],     "setSoften");
        put(WesterosWrapper.getBeautifyKeys()[2],     "setWrinkleRemoveIntensity");
        put(WesterosWrapper.getBeautifyKeys()[3],     "setEyeBagRemoveIntensity");
        put(WesterosWrapper.getBeautifyKeys()[4],     "setEyeBrightenIntensity");
        put(WesterosWrapper.getBeautifyKeys()[5],     "setTeethBrightenIntensity");
        put(WesterosWrapper.getBeautifyKeys()[6],     "setBeautifyLipsIntensity");
        put(WesterosWrapper.getBeautifyKeys()[7],     "setNoseShadowIntensity");
        put(WesterosWrapper.getBeautifyKeys()[8],     "setClarityIntensity");
        put(WesterosWrapper.getBeautifyKeys()[9],     "setFaceShadowIntensity");
        // From here, every basic-adjust index resolves to the same setter.
        put(WesterosWrapper.getBeautifyKeys()[10],      "setBasicAdjustIntensity");
        put(WesterosWrapper.getBeautifyKeys()[11],      "setBasicAdjustIntensity");
        put(WesterosWrapper.getBeautifyKeys()[12],      "setBasicAdjustIntensity");
        put(WesterosWrapper.getBeautifyKeys()[13],      "setBasicAdjustIntensity");
        put(WesterosWrapper.getBeautifyKeys()[14],      "setBasicAdjustIntensity");
        // Index 15 breaks the shared run with its own setter, in line with its FaceMagic category.
        put(WesterosWrapper.getBeautifyKeys()[15],      "setEvenSkinIntensity");
        put(WesterosWrapper.getBeautifyKeys()[16],      "setBasicAdjustIntensity");
        put(WesterosWrapper.getBeautifyKeys()[17],      "setBasicAdjustIntensity");
    }
}
