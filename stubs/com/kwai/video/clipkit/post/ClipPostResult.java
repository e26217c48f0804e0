// Stand-in for the ClipKit SDK's post-production result (outside code, not served): the exported
// video's size and length, the token the upload returned, and the encoded and watermarked files.
package com.kwai.video.clipkit.post;

public class ClipPostResult {
    private final PublishParam publishParam;
    private final String uploadToken;
    String outPutPath;
    /** The watermarked copy; null when no watermark was asked for. */
    public String watermarkPath;

    public ClipPostResult(PublishParam publishParam, String uploadToken) {
        this.publishParam = publishParam;
        this.uploadToken = uploadToken;
    }

    public PublishParam getPublishParam() {
        return publishParam;
    }

    public String getUploadToken() {
        return uploadToken;
    }

    /** The encoded file. */
    public String getOutPutPath() {
        return outPutPath;
    }

    /** The exported video: width and height in pixels, duration in seconds. */
    public static class PublishParam {
        public int exportWidth;
        public int exportHeight;
        public double exportDuration;
    }
}
