/*
 * BaseItem data holder that pairs an output key with a video id through plain getters and setters;
 * both fields start null.
 */
package com.kwai.sun.hisense.ui.login.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

public class ReportUploadModel extends BaseItem {

    private String outputKey;
    private String videoId;

    public String getOutputKey() {
        return outputKey;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setOutputKey(String outputKey) {
        this.outputKey = outputKey;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
