/*
 * Stand-in for the clip editor SDK's helpers (com.kwai.video.editorsdk2.EditorSdk2Utils): the editor
 * engine is native, not in src/main/java and served by no registry, and is not rebuilt. The helpers
 * here build the model values the project asks for (ranges, colours, transforms, assets, projects)
 * and compute what the model itself states. A new project's files are probed only for their length,
 * through the platform's metadata reader; an asset's length is otherwise the range the project gives
 * it, and a frame rate is never known (0).
 */
package com.kwai.video.editorsdk2;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import com.kwai.ksvideorendersdk.EditorSDKSoLoader;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.io.IOException;
import java.util.concurrent.ThreadLocalRandom;

public final class EditorSdk2Utils {

    private EditorSdk2Utils() {
    }

    /** The largest preview the player may draw, in pixels. */
    public static final class PreviewSizeLimitation {
        public final int maxWidth;
        public final int maxHeight;

        public PreviewSizeLimitation(int maxWidth, int maxHeight) {
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
        }
    }

    public static EditorSdk2.TimeRange createTimeRange(double start, double duration) {
        EditorSdk2.TimeRange range = new EditorSdk2.TimeRange();
        range.start = start;
        range.duration = duration;
        return range;
    }

    public static EditorSdk2.Rational createRational(long num, long den) {
        EditorSdk2.Rational rational = new EditorSdk2.Rational();
        rational.num = num;
        rational.den = den;
        return rational;
    }

    public static EditorSdk2.Color createRGBAColor(float red, float green, float blue, float alpha) {
        EditorSdk2.Color color = new EditorSdk2.Color();
        color.red = red;
        color.green = green;
        color.blue = blue;
        color.alpha = alpha;
        return color;
    }

    public static EditorSdk2.ColorFilterParam createColorFilterParam(int type, double intensity, String[] resourceFiles) {
        EditorSdk2.ColorFilterParam param = new EditorSdk2.ColorFilterParam();
        param.type = type;
        param.intensity = intensity;
        param.resourceFiles = resourceFiles;
        return param;
    }

    /** Centred (position 50 %), unscaled (100 %), unrotated and opaque. */
    public static EditorSdk2.AssetTransform createIdentityTransform() {
        EditorSdk2.AssetTransform transform = new EditorSdk2.AssetTransform();
        transform.positionX = 50;
        transform.positionY = 50;
        transform.scaleX = 100;
        transform.scaleY = 100;
        transform.rotate = 0;
        transform.opacity = 100;
        return transform;
    }

    /** A positive id for a new asset. */
    /** The AIGC tag a video file carries in its metadata; no file is probed, so none is known. */
    public static String getVideoAIGCInfo(String path) {
        return null;
    }

    public static long getRandomID() {
        return ThreadLocalRandom.current().nextLong(1, Long.MAX_VALUE);
    }

    public static EditorSdk2.AudioAsset openAudioAsset(String path) {
        return openAudioAsset(path, 1, false);
    }

    public static EditorSdk2.AudioAsset openAudioAsset(String path, double volume, boolean repeat) {
        EditorSdk2.AudioAsset asset = new EditorSdk2.AudioAsset();
        asset.assetPath = path;
        asset.assetId = getRandomID();
        asset.volume = volume;
        asset.isRepeat = repeat;
        return asset;
    }

    /** A sub asset (an overlay) of the given file, with no range or transform yet. */
    public static EditorSdk2.SubAsset openSubAsset(String path) {
        EditorSdk2.SubAsset asset = new EditorSdk2.SubAsset();
        asset.assetPath = path;
        asset.assetId = getRandomID();
        return asset;
    }

    public static RemuxTask newRemuxTask(Context context) {
        return new RemuxTask();
    }

    /**
     * The export size: the project's own output size scaled down, keeping its aspect, to fit within
     * maxLong x maxShort (either orientation); the limits themselves when the project asks for no size.
     */
    public static android.util.Pair<Integer, Integer> getExportSize(EditorSdk2.VideoEditorProject project,
            int maxLong, int maxShort) {
        int width = getComputedWidth(project);
        int height = getComputedHeight(project);
        if (width <= 0 || height <= 0) {
            return new android.util.Pair<>(maxLong, maxShort);
        }
        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);
        double scale = Math.min(1.0, Math.min((double) maxLong / longSide, (double) maxShort / shortSide));
        return new android.util.Pair<>((int) Math.round(width * scale), (int) Math.round(height * scale));
    }

    /** The engine keeps no edit session here, so there is nothing to release. */
    public static void releaseCurrentEditSession() {
    }

    public static EditorSdk2.VideoEditorProject createProjectWithFile(String path) {
        return createProjectWithFileArray(new String[] {path});
    }

    /**
     * One track asset per file, in order. A file whose length can be read is probed and clipped to
     * its whole length.
     */
    public static EditorSdk2.VideoEditorProject createProjectWithFileArray(String[] paths) {
        EditorSdk2.VideoEditorProject project = new EditorSdk2.VideoEditorProject();
        project.trackAssets = new EditorSdk2.TrackAsset[paths.length];
        for (int i = 0; i < paths.length; i++) {
            EditorSdk2.TrackAsset asset = new EditorSdk2.TrackAsset();
            asset.assetPath = paths[i];
            asset.assetId = getRandomID();
            asset.probedAssetFile = probe(paths[i]);
            if (asset.probedAssetFile != null) {
                asset.clippedRange = createTimeRange(0, asset.probedAssetFile.duration);
            }
            project.trackAssets[i] = asset;
        }
        return project;
    }

    /** The file's length in seconds from the platform's metadata reader; null where none is read. */
    private static EditorSdk2.ProbedFile probe(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (millis == null) {
                return null;
            }
            EditorSdk2.ProbedFile file = new EditorSdk2.ProbedFile();
            file.path = path;
            file.duration = Long.parseLong(millis) / 1000.0;
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            file.width = width == null ? 0 : Integer.parseInt(width);
            file.height = height == null ? 0 : Integer.parseInt(height);
            return file;
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException e) {
                // Nothing was opened.
            }
        }
    }

    public static EditorSdk2.AudioFilterParam createAudioFilterParam(int audioChangeType, int audioEffectType,
            boolean enableDenoise) {
        EditorSdk2.AudioFilterParam param = new EditorSdk2.AudioFilterParam();
        param.audioChangeType = audioChangeType;
        param.audioEffectType = audioEffectType;
        param.enableDenoise = enableDenoise;
        return param;
    }

    public static EditorSdk2.ExportOptions createDefaultExportOptions() {
        return new EditorSdk2.ExportOptions();
    }

    /** The track asset's clipped length in seconds; 0 when the project gives it no range. */
    public static double getTrackAssetDisplayDuration(EditorSdk2.TrackAsset asset) {
        if (asset == null || asset.clippedRange == null) {
            return 0;
        }
        return Math.max(0, asset.clippedRange.duration);
    }

    /** Frames in the asset's clipped length at the project's frame rate (not known here, so 0). */
    public static int getTrackAssetNbFrames(EditorSdk2.TrackAsset asset) {
        return 0;
    }

    /** The asset's picture size as its file was probed; 0 before it is probed. */
    public static int getTrackAssetWidth(EditorSdk2.TrackAsset asset) {
        return asset == null || asset.probedAssetFile == null ? 0 : asset.probedAssetFile.width;
    }

    public static int getTrackAssetHeight(EditorSdk2.TrackAsset asset) {
        return asset == null || asset.probedAssetFile == null ? 0 : asset.probedAssetFile.height;
    }

    /** Whether an export may copy the file instead of encoding it: never, as nothing encodes here. */
    public static boolean willTranscodeSkip(EditorSdk2.VideoEditorProject project, EditorSdk2.ExportOptions options) {
        return false;
    }

    /** The main track's length in seconds: the sum of its assets' clipped lengths. */
    public static double getComputedDuration(EditorSdk2.VideoEditorProject project) {
        double total = 0;
        if (project != null && project.trackAssets != null) {
            for (EditorSdk2.TrackAsset asset : project.trackAssets) {
                total += getTrackAssetDisplayDuration(asset);
            }
        }
        return total;
    }

    public static double getDisplayDuration(EditorSdk2.VideoEditorProject project) {
        return getComputedDuration(project);
    }

    /** The output width the project asks for; 0 when it asks for none (no file is probed). */
    public static int getComputedWidth(EditorSdk2.VideoEditorProject project) {
        return project == null ? 0 : project.projectOutputWidth;
    }

    public static int getComputedHeight(EditorSdk2.VideoEditorProject project) {
        return project == null ? 0 : project.projectOutputHeight;
    }

    /** No file is probed, so the frame rate is not known. */
    public static double getComputedFps(EditorSdk2.VideoEditorProject project) {
        return 0;
    }

    private static EditorSdk2.ResourcePathConfig sResourcePathConfig = new EditorSdk2.ResourcePathConfig();
    private static EditorSdk2.AndroidDecoderConfig sAndroidDecoderConfig = new EditorSdk2.AndroidDecoderConfig();

    /**
     * The engine's start: its library loads go through the given handler with the given context,
     * and the resource folder becomes the colour-filter path. No native engine is loaded here.
     */
    public static void initJni(Context context, String resourceDir, EditorSDKSoLoader.Handler handler) {
        EditorSDKSoLoader.setHandler(handler);
        EditorSDKSoLoader.setContext(context);
        EditorSdk2.ResourcePathConfig config = new EditorSdk2.ResourcePathConfig();
        config.colorFilterPath = resourceDir;
        sResourcePathConfig = config;
    }

    /** A copy of the current resource paths, to change and hand back through updateResourcePathConfig. */
    public static EditorSdk2.ResourcePathConfig getResourcePathConfig() {
        EditorSdk2.ResourcePathConfig copy = new EditorSdk2.ResourcePathConfig();
        copy.colorFilterPath = sResourcePathConfig.colorFilterPath;
        return copy;
    }

    public static void updateResourcePathConfig(EditorSdk2.ResourcePathConfig config) {
        if (config != null) {
            sResourcePathConfig = config;
        }
    }

    public static void setAndroidDecoderConfig(EditorSdk2.AndroidDecoderConfig config) {
        if (config != null) {
            sAndroidDecoderConfig = config;
        }
    }

    /** The audio-processor plugin is native engine code; none is loaded. */
    public static void loadAudioProcessorPlugin() {
    }
}
