/*
 * Stand-in for the clip editor SDK's remuxer (com.kwai.video.editorsdk2), a native muxer that is not in
 * src/main/java and no registry serves; it is not rebuilt. A remux failure with its message.
 */
package com.kwai.video.editorsdk2;

public class Mp4RemuxerException extends Exception {
    public Mp4RemuxerException(String message) {
        super(message);
    }
}
