// Stand-in for the uploader kit SDK's (outside code, not served) answer to a finished upload.
package com.kwai.video.ksuploaderkit;

public class UploadResponse {
    private final String taskId;
    private final String fileToken;
    private final int status;
    private final String response;

    public UploadResponse(String taskId, String fileToken, int status, String response) {
        this.taskId = taskId;
        this.fileToken = fileToken;
        this.status = status;
        this.response = response;
    }

    public String taskId() {
        return taskId;
    }

    public String fileToken() {
        return fileToken;
    }

    public int status() {
        return status;
    }

    public String response() {
        return response;
    }
}
