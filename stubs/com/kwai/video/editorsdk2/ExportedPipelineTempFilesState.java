// Stand-in for the clip editor SDK's report of an export's temporary files (outside code, not
// served); the stand-in exporter writes none, so none is made.
package com.kwai.video.editorsdk2;

public class ExportedPipelineTempFilesState {
}
