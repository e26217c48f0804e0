// Stand-in for the clip editor SDK's thumbnail request implementation (outside code, not served).
// Only the thumbnail engine, which is not rebuilt, reads it; the project's code names the type
// alone, so it has no members.
package com.kwai.video.editorsdk2;

public final class ThumbnailGeneratorRequestImpl {
}
