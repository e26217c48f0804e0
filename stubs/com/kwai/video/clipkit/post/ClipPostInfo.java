// Stand-in for the ClipKit SDK's post-production request (outside code, not served): a session id,
// the output file, how to encode the project, where to upload it and the watermarks to stamp on a
// copy, plus the external video filters and audio processors the export runs the frames and PCM
// through.
package com.kwai.video.clipkit.post;

import com.kwai.video.editorsdk2.AudioExternalProcessor;
import com.kwai.video.editorsdk2.ExternalFilterRequestListenerV2;
import com.kwai.video.clipkit.watermark.ClipWatermark;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.util.List;

public class ClipPostInfo {
    private final String id;
    public final String outputPath;
    public ClipEncodeInfo encodeInfo;
    public ClipUploadInfo uploadInfo;
    /** The watermarks to stamp on a copy of the video; null when none is wanted. */
    public final ClipWatermarkParam watermarkParam;
    private ExternalFilterRequestListenerV2 externalFilterRequestListener;
    private AudioExternalProcessor audioExternalProcessor;
    private AudioExternalProcessor externalAudioFilterListener;

    public ClipPostInfo(String id, String outputPath, ClipEncodeInfo encodeInfo, ClipUploadInfo uploadInfo,
            ClipWatermarkParam watermarkParam) {
        this.id = id;
        this.outputPath = outputPath;
        this.encodeInfo = encodeInfo;
        this.uploadInfo = uploadInfo;
        this.watermarkParam = watermarkParam;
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

    /** The watermarks and the file that the watermarked copy is written to. */
    public static class ClipWatermarkParam {
        public final List<ClipWatermark> watermarks;
        public final String outputPath;

        private ClipWatermarkParam(List<ClipWatermark> watermarks, String outputPath) {
            this.watermarks = watermarks;
            this.outputPath = outputPath;
        }

        public static ClipWatermarkParam buildWatermark(List<ClipWatermark> watermarks, String outputPath) {
            return new ClipWatermarkParam(watermarks, outputPath);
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
