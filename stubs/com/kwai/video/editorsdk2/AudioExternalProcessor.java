// Stand-in for the clip editor SDK's hook on the audio an export mixes (outside code, not served):
// each PCM buffer with its start and end; the stand-in exporter mixes no audio, so it is never called.
package com.kwai.video.editorsdk2;

public interface AudioExternalProcessor {
    boolean onProcessPCMData(byte[] pcmData, double start, double end);
}
