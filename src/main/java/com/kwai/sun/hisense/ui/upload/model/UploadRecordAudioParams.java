package com.kwai.sun.hisense.ui.upload.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

/**
 * Plain field holder with no validation; musicStart and musicEnd bound the recorded segment.
 */
public class UploadRecordAudioParams extends BaseItem {
    public String musicId;
    public long musicStart;
    public long musicEnd;
    public String tokenDrySong;
    public int degreeEnhance;
}
