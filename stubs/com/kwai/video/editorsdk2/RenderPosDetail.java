// Stand-in for the clip editor SDK's rendered-position report (outside code, not served): where the
// renderer is in the project. The stand-in player renders nothing and never makes one.
package com.kwai.video.editorsdk2;

public class RenderPosDetail {
}
