// Stand-in for the video editor SDK's ExternalFilterRequest (com.kwai.video.editorsdk2, not served): a value that the
// SDK hands to or takes from external frame filters. The renderer is not rebuilt; it carries the frame's render time.
package com.kwai.video.editorsdk2;

public class ExternalFilterRequest {
    /** Render position of the frame on the project's timeline, in seconds. */
    public double renderPos;
}
