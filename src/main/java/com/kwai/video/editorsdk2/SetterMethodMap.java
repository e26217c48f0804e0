/*
 * Maps the five makeup keys to setter names; ParamTypeMap gives the value type for the same key.
 * The names are plain strings, so the compiler does not check them.
 */
package com.kwai.video.editorsdk2;

import java.util.HashMap;

public final class SetterMethodMap extends HashMap<String, String> {
    {
        put(WesterosWrapper.getMakeupKeys()[0],     "setGenderUsingTypeValue");
        put(WesterosWrapper.getMakeupKeys()[1],     "setLookupIntensity");
        put(WesterosWrapper.getMakeupKeys()[2],     "setMakeupIntensity");
        put(WesterosWrapper.getMakeupKeys()[3],     "setDeformIndensity");
        put(WesterosWrapper.getMakeupKeys()[4],     "setMakeupBackLightMode");
    }
}
