/*
 * Stand-in for the clip editor SDK's remuxer (com.kwai.video.editorsdk2), a native muxer that is not in
 * src/main/java and no registry serves; it is not rebuilt. One input of a remux: file, range and stream.
 */
package com.kwai.video.editorsdk2;

public class RemuxTaskInputParams {
    public final String path;
    public final double startTime;
    public final double duration;
    public final RemuxTaskInputStreamType type;

    RemuxTaskInputParams(String path, double startTime, double duration, RemuxTaskInputStreamType type) {
        this.path = path;
        this.startTime = startTime;
        this.duration = duration;
        this.type = type;
    }
}
