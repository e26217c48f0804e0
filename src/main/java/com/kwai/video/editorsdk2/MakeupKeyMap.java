/*
 * Maps the five makeup keys from WesterosWrapper.getMakeupKeys(), indexes 0 to 4, to native
 * parameter names. ParamTypeMap and SetterMethodMap are keyed by the same five keys.
 */
package com.kwai.video.editorsdk2;

import java.util.HashMap;

public final class MakeupKeyMap extends HashMap<String, String> {
    {
        put(WesterosWrapper.getMakeupKeys()[0],     "kSetGenderUsingType");
        put(WesterosWrapper.getMakeupKeys()[1],     "kM2UAdjustGroupLookupIntensity");
        put(WesterosWrapper.getMakeupKeys()[2],     "kM2UAdjustGroupMakeupIntensity");
        put(WesterosWrapper.getMakeupKeys()[3],     "kM2UAdjustGroupDeformIntensity");
        put(WesterosWrapper.getMakeupKeys()[4],     "kEnableMakeupBackLight");

    }
}
