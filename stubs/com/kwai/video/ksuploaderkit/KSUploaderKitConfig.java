// Stand-in for the uploader kit SDK's (outside code, not served) upload request: the server's
// upload token, the local file, an optional task id, the media kind and the service.
package com.kwai.video.ksuploaderkit;

public class KSUploaderKitConfig {
    public final String token;
    public final String filePath;
    public String taskId;
    public final KSUploaderKitCommon.MediaType mediaType;
    public final KSUploaderKitCommon.ServiceType serviceType;

    public KSUploaderKitConfig(String token, String filePath, KSUploaderKitCommon.MediaType mediaType) {
        this(token, filePath, null, mediaType, KSUploaderKitCommon.ServiceType.General);
    }

    public KSUploaderKitConfig(String token, String filePath, String taskId,
            KSUploaderKitCommon.MediaType mediaType, KSUploaderKitCommon.ServiceType serviceType) {
        this.token = token;
        this.filePath = filePath;
        this.taskId = taskId;
        this.mediaType = mediaType;
        this.serviceType = serviceType;
    }

    public void setTaskID(String taskId) {
        this.taskId = taskId;
    }

    /** The edit session the uploaded file was exported from, for the upload's logs. */
    public String sessionId;

    public void setSessionID(String sessionId) {
        this.sessionId = sessionId;
    }
}
