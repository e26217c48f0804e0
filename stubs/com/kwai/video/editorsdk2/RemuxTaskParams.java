/*
 * Stand-in for the clip editor SDK's remuxer (com.kwai.video.editorsdk2), a native muxer that is not in
 * src/main/java and no registry serves; it is not rebuilt. A whole remux: inputs, output, comment and mode.
 */
package com.kwai.video.editorsdk2;

import java.util.List;

public class RemuxTaskParams {
    public final List<RemuxTaskInputParams> inputParams;
    public final String outputPath;
    public final String comment;
    public final RemuxTaskMode mode;

    RemuxTaskParams(List<RemuxTaskInputParams> inputParams, String outputPath, String comment, RemuxTaskMode mode) {
        this.inputParams = inputParams;
        this.outputPath = outputPath;
        this.comment = comment;
        this.mode = mode;
    }
}
