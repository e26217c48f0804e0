/*
 * Holds the empty MV ID, a key built from the MV cache directory, and a label.
 */
package dallania;

import app.cache.dirs.CachePaths;

public interface MvConstants {
    public static final String EMPTY_MV_KEY = CachePaths.INSTANCE.mvDir() + "mvempty";
    public static final String PLACEHOLDER_LABEL = "原片";
    public static final String EMPTY_MV_ID = "mvempty";
}
