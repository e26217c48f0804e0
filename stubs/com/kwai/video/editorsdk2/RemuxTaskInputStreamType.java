/*
 * Stand-in for the clip editor SDK's remuxer (com.kwai.video.editorsdk2), a native muxer that is not in
 * src/main/java and no registry serves; it is not rebuilt. Which stream of an input a remux takes.
 */
package com.kwai.video.editorsdk2;

public enum RemuxTaskInputStreamType {
    AUDIO,
    VIDEO,
    ALL
}
