// Stand-in for the ClipKit SDK's post-production request (outside code, not served): a session id,
// the output file, how to encode the project and where to upload it, plus the external video
// filters and audio processors the export runs the frames and PCM through.
package com.kwai.video.clipkit.post;

import com.kwai.video.editorsdk2.AudioExternalProcessor;
import com.kwai.video.editorsdk2.ExternalFilterRequestListenerV2;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public class ClipPostInfo {
    private final String id;
    public final String outputPath;
    public ClipEncodeInfo encodeInfo;
    public ClipUploadInfo uploadInfo;
    /** The cover to upload with the video; null when the video goes alone. */
    public final String coverPath;
    private ExternalFilterRequestListenerV2 externalFilterRequestListener;
    private AudioExternalProcessor audioExternalProcessor;
    private AudioExternalProcessor externalAudioFilterListener;

    public ClipPostInfo(String id, String outputPath, ClipEncodeInfo encodeInfo, ClipUploadInfo uploadInfo,
            String coverPath) {
        this.id = id;
        this.outputPath = outputPath;
        this.encodeInfo = encodeInfo;
        this.uploadInfo = uploadInfo;
        this.coverPath = coverPath;
    }

    public String getId() {
        return id;
    }

    public void setExternalFilterRequestListenerV2(ExternalFilterRequestListenerV2 listener) {
        externalFilterRequestListener = listener;
    }

    public ExternalFilterRequestListenerV2 getExternalFilterRequestListenerV2() {
        return externalFilterRequestListener;
    }

    public void setAudioExternalProcessor(AudioExternalProcessor processor) {
        audioExternalProcessor = processor;
    }

    public AudioExternalProcessor getAudioExternalProcessor() {
        return audioExternalProcessor;
    }

    public void setExternalAudioFilterListener(AudioExternalProcessor listener) {
        externalAudioFilterListener = listener;
    }

    public AudioExternalProcessor getExternalAudioFilterListener() {
        return externalAudioFilterListener;
    }

    /** How the project is encoded: the project, the export options and the encode mode. */
    public static class ClipEncodeInfo {
        public final EditorSdk2.VideoEditorProject project;
        public final EditorSdk2.ExportOptions exportOptions;
        public final int encodeType;
        public int exportOptionsFlag;
        /** The export size asked for by the client; null keeps the project's own size. */
        public ClientExportConfig clientExportConfig;

        public ClipEncodeInfo(EditorSdk2.VideoEditorProject project, EditorSdk2.ExportOptions exportOptions,
                int encodeType) {
            this.project = project;
            this.exportOptions = exportOptions;
            this.encodeType = encodeType;
        }
    }

    /** Where the encoded file goes: the media-cloud upload signature and the upload token. */
    public static class ClipUploadInfo {
        public final String signature;
        public final String token;

        private ClipUploadInfo(String signature, String token) {
            this.signature = signature;
            this.token = token;
        }

        public static ClipUploadInfo buildMediaCloudUploadInfo(String signature, String token) {
            return new ClipUploadInfo(signature, token);
        }
    }
}
