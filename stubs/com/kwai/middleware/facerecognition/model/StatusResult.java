// Stand-in for the outside face-recognition middleware's bridge answer with a status (a plain value holder).
package com.kwai.middleware.facerecognition.model;

public class StatusResult {
    public int result;
    public int status;

    public StatusResult(int result, int status) {
        this.result = result;
        this.status = status;
    }
}
