// Stand-in for the uploader kit SDK's (outside code, not served) shared constants: upload states,
// media kinds and upload services.
package com.kwai.video.ksuploaderkit;

public final class KSUploaderKitCommon {
    private KSUploaderKitCommon() {
    }

    public enum Status {
        Start, Uploading, Success, Fail, Cancel
    }

    public enum MediaType {
        Unknown, Image, Video, Audio, File
    }

    public enum ServiceType {
        General
    }
}
