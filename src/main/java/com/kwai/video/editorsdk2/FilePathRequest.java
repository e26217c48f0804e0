/*
 * Wraps a file path as a MediaInfoRequest, and getFilePath returns the stored path unchanged.
 */
package com.kwai.video.editorsdk2;

public class FilePathRequest implements MediaInfoRequest {
    public String filePath;
    public FilePathRequest(String path){
        filePath= path;
    }

    @Override
    public String getFilePath() {
        return this.filePath;
    }
}
