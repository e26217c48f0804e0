/*
 * Callback that hands back a loaded Typeface, whether it came from local cache, and the caller's
 * index.
 */
package com.zalnedex.core.component.text;

import android.graphics.Typeface;

public interface FontFaceManager$FontFetchListener {
    void onFinish(Typeface typeface, boolean useCache, int index);
}
