// Stand-in for the video editor SDK's ExternalFilterReleaseParams (com.kwai.video.editorsdk2, not served): a value that the
// SDK hands to or takes from external frame filters. The renderer is not rebuilt, so it carries no data yet.
package com.kwai.video.editorsdk2;

public class ExternalFilterReleaseParams {
}
