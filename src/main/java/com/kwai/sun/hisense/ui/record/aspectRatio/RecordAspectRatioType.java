/*
 * Lists the three recording aspect ratios, each pairing a display label with the drawable resource
 * id for its size icon.
 */
package com.kwai.sun.hisense.ui.record.aspectRatio;

import com.kwai.hisense.R;

public enum RecordAspectRatioType {
    ASPECT_RATIO_9v16("9:16", R.drawable.icon_record_size_9v16),
    ASPECT_RATIO_1v1("1:1", R.drawable.icon_record_size_1v1),
    ASPECT_RATIO_16v9("16:9", R.drawable.icon_record_size_16v9);

    public String title;
    public int resourceId;

    RecordAspectRatioType(String title, int resourceId) {
        this.title = title;
        this.resourceId = resourceId;
    }
}
