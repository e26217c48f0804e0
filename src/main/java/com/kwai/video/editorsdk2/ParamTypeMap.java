/*
 * Gives the value type for each of the five makeup keys: indexes 0 and 4 take int, and indexes 1
 * to 3 take float. These are the primitive classes, not Integer or Float.
 */
package com.kwai.video.editorsdk2;

import java.util.HashMap;

public final class ParamTypeMap extends HashMap<String, Class<?>> {
    {
        put(WesterosWrapper.getMakeupKeys()[0],     int.class);
        put(WesterosWrapper.getMakeupKeys()[1],     float.class);
        put(WesterosWrapper.getMakeupKeys()[2],     float.class);
        put(WesterosWrapper.getMakeupKeys()[3],     float.class);
        put(WesterosWrapper.getMakeupKeys()[4],     int.class);
    }
}
