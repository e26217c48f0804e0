/*
 * Stand-in for the clip editor SDK's remuxer (com.kwai.video.editorsdk2), a native muxer that is not in
 * src/main/java and no registry serves; it is not rebuilt. Builds one remux input.
 */
package com.kwai.video.editorsdk2;

public class RemuxTaskInputParamsBuilder {
    private String path;
    private double startTime;
    private double duration;
    private RemuxTaskInputStreamType type = RemuxTaskInputStreamType.ALL;

    public RemuxTaskInputParamsBuilder setPath(String path) {
        this.path = path;
        return this;
    }

    public RemuxTaskInputParamsBuilder setStartTime(double startTime) {
        this.startTime = startTime;
        return this;
    }

    public RemuxTaskInputParamsBuilder setDuration(double duration) {
        this.duration = duration;
        return this;
    }

    public RemuxTaskInputParamsBuilder setType(RemuxTaskInputStreamType type) {
        this.type = type;
        return this;
    }

    public RemuxTaskInputParams build() {
        return new RemuxTaskInputParams(path, startTime, duration, type);
    }
}
