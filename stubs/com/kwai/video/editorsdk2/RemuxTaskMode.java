/*
 * Stand-in for the clip editor SDK's remuxer (com.kwai.video.editorsdk2), a native muxer that is not in
 * src/main/java and no registry serves; it is not rebuilt. How a remux joins its inputs.
 */
package com.kwai.video.editorsdk2;

public enum RemuxTaskMode {
    STREAM_COMBINE,
    STREAM_MERGE
}
