/*
 * Stand-in for the clip editor SDK's remuxer (com.kwai.video.editorsdk2), a native muxer that is not in
 * src/main/java and no registry serves; it is not rebuilt. Builds a whole remux.
 */
package com.kwai.video.editorsdk2;

import java.util.ArrayList;
import java.util.List;

public class RemuxTaskParamsBuilder {
    private List<RemuxTaskInputParams> inputParams = new ArrayList<>();
    private String outputPath;
    private String comment;
    private RemuxTaskMode mode = RemuxTaskMode.STREAM_COMBINE;

    public RemuxTaskParamsBuilder setInputParams(List<RemuxTaskInputParams> inputParams) {
        this.inputParams = inputParams;
        return this;
    }

    public RemuxTaskParamsBuilder setOutputPath(String outputPath) {
        this.outputPath = outputPath;
        return this;
    }

    public RemuxTaskParamsBuilder setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public RemuxTaskParamsBuilder setRemuxTaskMode(RemuxTaskMode mode) {
        this.mode = mode;
        return this;
    }

    public RemuxTaskParams build() {
        return new RemuxTaskParams(inputParams, outputPath, comment, mode);
    }
}
