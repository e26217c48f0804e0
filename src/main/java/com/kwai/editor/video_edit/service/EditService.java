/*
 * Wraps a ClipKit preview player and an export pipeline around one editor project, with subclasses
 * turning their EditData into project content through applyEditData. A caller first hands over a
 * project with loadProject, then calls setupEdit, which applies the data, installs the preview
 * listener and attaches session info. updateAudioAssets rebuilds the project's audio list and adds
 * a cover image. Playback depends on two flags: resumed follows the host's lifecycle and paused
 * follows explicit playback control, and play starts only when both allow it. exportVideo starts a
 * ClipExportHandler, and the cancel and release methods tear down whichever export, remux and
 * preview objects exist. Subtitle calls share one lazily created SubTitleEffectFilter that renders
 * through the same filter dispatcher used by preview and export.
 */
package com.kwai.editor.video_edit.service;

import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.kwai.common.io.FileUtils;
import com.kwai.editor.EditorPathManager;
import com.kwai.editor.utils.EditorUtils;
import com.kwai.editor.video_edit.api.EditApi;
import com.kwai.editor.video_edit.listener.ExternalFilterDispatcher;
import com.kwai.editor.video_edit.listener.IVideoEditExternalFilterListener;
import com.kwai.editor.video_edit.listener.SubtitleEffectExternalFilterListener;
import com.kwai.editor.video_edit.listener.VideoEditListener;
import com.kwai.editor.video_edit.model.EditData;
import com.kwai.editor.video_edit.model.RecordAudioEntity;
import com.kwai.editor.video_edit.model.RecordEditVideoEntity;
import com.kwai.report.log.KwaiLogger;
import com.kwai.video.clipkit.ClipExportHandler;
import com.kwai.video.clipkit.ClipKitUtils;
import com.kwai.video.clipkit.ClipPreviewPlayer;
import com.kwai.video.clipkit.SubTitleEffectFilter;
import com.kwai.video.clipkit.WatermarkFilter;
import com.kwai.video.clipkit.session.EditSessionInfo;
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.ExportTask;
import com.kwai.video.editorsdk2.ExternalFilterRequestListenerV2;
import com.kwai.video.editorsdk2.Mp4Remuxer;
import com.kwai.video.editorsdk2.Mp4RemuxerEventListener;
import com.kwai.video.editorsdk2.Mp4RemuxerException;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.kwai.video.editorsdk2.PreviewTextureView;
import com.kwai.video.editorsdk2.RemuxTask;
import com.kwai.video.editorsdk2.RemuxTaskInputParams;
import com.kwai.video.editorsdk2.RemuxTaskInputParamsBuilder;
import com.kwai.video.editorsdk2.RemuxTaskInputStreamType;
import com.kwai.video.editorsdk2.RemuxTaskMode;
import com.kwai.video.editorsdk2.RemuxTaskParams;
import com.kwai.video.editorsdk2.RemuxTaskParamsBuilder;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class EditService implements EditApi {

    public enum EditType {
        /**
         * 视频类型
         */
        VIDEO_TYPE(1),
        /**
         * 图集类型
         */
        PHOTO_TYPE(2),
        /**
         * 快闪类型
         */
        KUAISHAN_TYPE(3);

        int value;

        EditType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Any value other than 1 or 2, for example 0 or 7, maps to KUAISHAN_TYPE, so this never
         * returns null.
         */
        public static EditType toEnum(int value) {
            if (value == 1) {
                return VIDEO_TYPE;
            } else if (value == 2) {
                return PHOTO_TYPE;
            } else {
                return KUAISHAN_TYPE;
            }
        }
    }

    /**
     * Built in setupSession and passed to both the preview player and the export handler together
     * with sessionTag.
     */
    protected EditSessionInfo editSessionInfo;
    protected List<VideoEditListener> listeners;
    protected EditorSdk2.VideoEditorProject project;
    protected Mp4Remuxer mp4Remuxer;
    protected RemuxTask remuxTask;
    protected ExportTask exportTask;

    protected PreviewTextureView previewTexture;
    private ClipExportHandler clipExportHandler;
    protected Context context;
    /**
     * Set by pausePlayback and cleared by resumeIfActive; while true, resumePreview does not start
     * playback.
     */
    protected boolean paused;
    /**
     * Tracks the host lifecycle: true after resumePreview and false after pausePreview;
     * resumeIfActive plays only while it is true.
     */
    protected boolean resumed;
    protected ClipPreviewPlayer previewPlayer;
    protected int forceVideoFps;
    protected Disposable disposable;
    /**
     * One dispatcher is shared by the preview player, the export handler and the subtitle filter,
     * so listeners added once apply to both preview and export.
     */
    protected ExternalFilterDispatcher externalFilterListener;

    protected String sessionTag;

    protected boolean enabled = true;
    /**
     * Set at the start of exportVideo setup; while it stays true, a new exportVideo call returns
     * false.
     */
    protected boolean exporting;

    protected final static float[] defaultSizes = {180.0f, 240.0f};

    /**
     * The list is created in the constructor, so listeners can be added right after construction.
     */
    public void addListener(VideoEditListener listener) {
        listeners.add(listener);
    }

    /**
     * The preview player is created here, so methods that touch previewPlayer work before any
     * project is loaded.
     */
    public EditService(Context context, PreviewTextureView previewTexture) {
        this.context = context;
        this.previewTexture = previewTexture;
        previewPlayer = new ClipPreviewPlayer(context);
        sessionTag = createSessionTag();
        listeners = new ArrayList<>();
        externalFilterListener = new ExternalFilterDispatcher();
    }

    protected String createSessionTag() {
        return ClipKitUtils.createSessionTag();
    }

    final void prepareEdit(EditData data) throws Exception {

    }

    /**
     * The project must be set on the player before loadProject; afterwards the texture is bound,
     * the filter dispatcher attached and playback left paused until resumed.
     */
    public final void loadProject(EditorSdk2.VideoEditorProject project) throws Exception {
        this.project = project;
        previewPlayer.setPreviewEventListener(new PreviewEventHandler(this));
        previewPlayer.setProject(this.project);
        previewPlayer.loadProject();

        previewTexture.setPreviewPlayer(previewPlayer);

        previewPlayer.setExternalFilterRequestListenerV2(externalFilterListener);
        previewPlayer.pause();
    }

    /**
     * Order matters: subclass data goes into the project first, then the preview listener is
     * swapped for one that carries the data, and session info comes last.
     */
    public final void setupEdit(EditData data) throws Exception {
        applyEditData(data);
        setupPreview(data);
        setupSession(data);
    }

    private void setupSession(EditData data) {
        this.editSessionInfo = new EditSessionInfo();
        this.editSessionInfo.activityName = "VideoEditActivity";
        this.editSessionInfo.extraParams = new HashMap<>();
        this.editSessionInfo.extraParams.put("from", data.getPageName());

        if (previewPlayer != null) {
            previewPlayer.setSessionInfo(sessionTag, editSessionInfo);
        }
    }

    protected abstract void applyEditData(EditData optionData) throws Exception;

    private void setupPreview(EditData data) {
        previewTexture.setPreviewPlayer(previewPlayer);
        forceVideoFps = data.getForceVideoFps();
        // This listener carries the EditData and takes the place of the PreviewEventHandler that
        // loadProject installed.
        previewPlayer.setPreviewEventListener(new PreviewDataListener(this, data));

        previewPlayer.setExternalFilterRequestListenerV2(externalFilterListener);
        previewPlayer.pause();
    }

    private static void stubInit(Context context){
    }
    private static void initEditorUtils(Context context){
        EditorUtils.init(context.getApplicationContext(), EditorPathManager.Paths.getLicense());
    }

    static {
        initEditorUtils(EditorPathManager.Paths.getContext());
        stubInit(EditorPathManager.Paths.getContext());
    }

    /**
     * Background music asset ids are this base plus the size of the audio list at the time of
     * adding. For example, if an entity has its own file, that asset takes index 0 and the music
     * clip gets 61441 + 1 = 61442; without its own file, the music clip gets 61441.
     */
    public static int assetIdBase = 61441;
    /**
     * Adds the image as a sub asset that covers the whole project duration, placed at position
     * 50/50 with scale 100. An empty path or missing file does nothing, and any failure is logged
     * and swallowed.
     */
    private void addCoverAsset(String path) {
        try {
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    EditorSdk2.SubAsset asset = EditorSdk2Utils.openSubAsset(path);
                    double duration = EditorSdk2Utils.getComputedDuration(previewPlayer.mProject);
                    asset.displayRange = EditorSdk2Utils.createTimeRange(0, duration);
                    asset.assetTransform = new EditorSdk2.AssetTransform();
                    asset.assetTransform.positionX = 50;
                    asset.assetTransform.positionY = 50;
                    asset.assetTransform.scaleX = 100;
                    asset.assetTransform.scaleY = 100;
                    // Existing sub assets are copied into an array one slot larger, so earlier
                    // ones keep their order and the new asset goes last.
                    int count = previewPlayer.mProject.subAssets == null ? 0 : previewPlayer.mProject.subAssets.length;
                    EditorSdk2.SubAsset[] assets = new EditorSdk2.SubAsset[count + 1];
                    for (int i = 0; i < count; i++) {
                        assets[i] = previewPlayer.mProject.subAssets[i];
                    }
                    assets[count] = asset;
                    previewPlayer.mProject.subAssets = assets;

                    previewPlayer.updateProject();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            KwaiLogger.i("EditService", "config cover failed " + e);
        }
    }

    /**
     * Builds a new audio list from the entities and replaces the project's audio assets with it.
     * Each entity can add up to two assets: its own recorded file and a clip of the shared music
     * track. Times are given in milliseconds and converted to seconds.
     */
    final void updateAudioAssets(EditData data) {
        List<EditorSdk2.AudioAsset> audioAssets = new ArrayList<>();
        try {

            if (data.getAudioEntities() != null && !data.getAudioEntities().isEmpty()) {
                for (RecordAudioEntity musicEntity : data.getAudioEntities()) {

                    // the entity's own audio file, if present
                    if (!TextUtils.isEmpty(musicEntity.getPath())) {
                        File assetFile = new File(musicEntity.getPath());
                        KwaiLogger.d("EditService", " updateAudioAsset audio path=" + assetFile.getAbsolutePath());
                        if (assetFile.exists()) {
                            EditorSdk2.AudioAsset audioAsset = EditorSdk2Utils.openAudioAsset(musicEntity.getPath(), musicEntity.getVolume(), false);
                            // Example: duration 3000 ms and start 1500 ms give clippedRange
                            // createTimeRange(0, 3.0) and displayRange createTimeRange(1.5, 3.0).
                            audioAsset.clippedRange = EditorSdk2Utils.createTimeRange(0, 1.0 * musicEntity.getDuration() / 1000);
                            audioAsset.displayRange = EditorSdk2Utils.createTimeRange(1.0 * musicEntity.getStart() / 1000, 1.0 * musicEntity.getDuration() / 1000);
                            audioAsset.assetAudioFlag = 1;
                            // The random id is written back to the entity so later code can find
                            // this asset again.
                            audioAsset.assetId = EditorSdk2Utils.getRandomID();
                            audioAssets.add(audioAsset);
                            musicEntity.setAssetId(audioAsset.assetId);
                        }

                    }
                    Log.d("EditService", "music offset==" + musicEntity.getOffset() + ";   music start==" + musicEntity.getMusicStart() + ";  duration==" + musicEntity.getDuration());
                    // a clip of the shared music track for this entity
                    if (!TextUtils.isEmpty(data.getMusicPath()) && musicEntity.getMusicStart() >= 0) {
                        EditorSdk2.AudioAsset backgroundMusicAsset = EditorSdk2Utils.openAudioAsset(data.getMusicPath(), data.getMusicVolume(), false);
                        backgroundMusicAsset.clippedRange = EditorSdk2Utils.createTimeRange(1.0 * musicEntity.getMusicStart() / 1000, 1.0 * musicEntity.getDuration() / 1000);
                        backgroundMusicAsset.displayRange = EditorSdk2Utils.createTimeRange(1.0 * musicEntity.getOffset() / 1000, 1.0 * musicEntity.getDuration() / 1000);
                        backgroundMusicAsset.assetAudioFlag = 1;
                        backgroundMusicAsset.assetId = assetIdBase + audioAssets.size();
                        audioAssets.add(backgroundMusicAsset);
                        musicEntity.setMusicAssetId(backgroundMusicAsset.assetId);
                        Log.d("EditService", "music index==" + audioAssets.size() + ";   music assetId==" + backgroundMusicAsset.assetId);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            KwaiLogger.e("EditService", "updateAudioAsset acc failed=" + e);

        }

        // Runs even if the loop above threw, so any assets collected before the failure are still
        // applied, and an empty list clears the project's audio.
        try {
            EditorSdk2.AudioAsset[] assets = new EditorSdk2.AudioAsset[audioAssets.size()];
            audioAssets.toArray(assets);
            previewPlayer.mProject.audioAssets = assets;
            previewPlayer.updateProject();
        } catch (Exception e) {
            e.printStackTrace();
            KwaiLogger.e("EditService", "config audio failed=" + e);
        }
        // The cover is added after the audio update and uses the duration of the project as it
        // stands at that point.
        addCoverAsset(data.getCoverImagePath());

    }

    final void enableDebugLogger() {
        EditorSdkLogger.setDebugLogger(new DebugLogListener(this));
        EditorSdkLogger.setOpen(true);
    }

    public void setExternalFilterListener(IVideoEditExternalFilterListener listener) {
        externalFilterListener.addListener(listener);
    }

    private void disposeSubscription() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Cancels earlier tasks, pauses playback and detaches the texture from the player before
     * starting. The return value only tells whether the guard passed; a failure during setup still
     * returns true and reaches the listener as onError("-1").
     */
    public boolean exportVideo(String saveFileName, String watermarkPath,
                               final ExportVideoListener listener) {
        cancelExportTasks();
        pausePlayback();
        previewTexture.setPreviewPlayer(null);

        // cancelExportTasks has already cleared clipExportHandler, so in practice this refuses
        // only while the exporting flag is still set.
        if (clipExportHandler != null || exporting) {
            KwaiLogger.i("EditService", "Exporting.... you can cancel this and try again");
            return false;
        }

        try {
            // The flag is set before setup, and the catch below clears it.
            exporting = true;
            EditorSdk2.ExportOptions exportOptions = EditorSdk2Utils.createDefaultExportOptions();
            exportOptions.skipTranscodeConfig = new EditorSdk2.ProtoSkipTranscodeConfig();
            exportOptions.skipTranscodeConfig.enabled = true;
            exportOptions.skipTranscodeConfig.supportAdvancedColorspace = false;
            exportOptions.skipTranscodeConfig.maxBytes = 10000000;
            // The export size is derived from the project with 1280 and 720 as the bounds passed
            // in.
            Pair<Integer, Integer> exportSize = EditorSdk2Utils.getExportSize(project, 1280, 720);
            exportOptions.width = exportSize.first;
            exportOptions.height = exportSize.second;

            exportOptions.audioProfile = "aac_low";
            exportOptions.audioBitrate = 192000;
            // A cutoff is filled in only when the default options leave it at zero.
            if (exportOptions.audioCutoff == 0) {
                exportOptions.audioCutoff = 20000;
            }
            double frameRate = EditorSdk2Utils.getComputedFps(previewPlayer.mProject);
            KwaiLogger.i("EditService", "clipExportVideo frameRate==" + frameRate);
            // Projects computed below 20 fps are exported at 20/1. Projects at 20 fps or more keep
            // the default frame rate.
            if (frameRate < 20) {
                exportOptions.videoFrameRate = EditorSdk2Utils.createRational(20, 1);
                KwaiLogger.i("EditService", "clipExportVideo frameRate change to 20");
            }
            clipExportHandler = new ClipExportHandler(EditorPathManager.Paths.getContext(), project,
                    saveFileName, exportOptions, 0);
            clipExportHandler.setSessionInfo(sessionTag, editSessionInfo);
            // The dispatcher is attached only when it has at least one listener.
            if(!externalFilterListener.hasNoListeners()) {
                clipExportHandler.setExternalFilterRequestListener(externalFilterListener);
            }
            if(!TextUtils.isEmpty(watermarkPath)){
                WatermarkFilter waterMarkFilter = new WatermarkFilter(watermarkPath, 0.2);
                clipExportHandler.setWatermarkFilter(waterMarkFilter);
            }
            // ExportCallback receives both this service and the caller's listener, so completion
            // goes through the service first.
            clipExportHandler.setClipExportListener(new ExportCallback(this, listener));
            clipExportHandler.start();
        } catch (Exception e) {
            e.printStackTrace();
            exporting = false;
            if (listener != null) {
                listener.onError("-1");
            }
        }
        return true;
    }

    public boolean isExporting(){
        return exporting;
    }

    /**
     * exporting is reset only in the exportTask branch. Remuxers and the clip export handler are
     * cancelled and dropped without resetting the flag.
     */
    public void cancelExportTasks() {
        if (exportTask != null) {
            exportTask.cancel();
            exportTask.release();
            exportTask = null;
            exporting = false;
        }
        if (remuxTask != null) {
            remuxTask.cancel();
            remuxTask = null;
        }

        if (mp4Remuxer != null) {
            mp4Remuxer.cancel();
            mp4Remuxer = null;
        }

        if (clipExportHandler != null) {
            clipExportHandler.cancel();
            clipExportHandler = null;
        }
    }

    public void pausePreview() {
        resumed = false;
        if (previewTexture != null) {
            previewTexture.onPause();
            previewPlayer.pause();
        }
    }

    /**
     * Plays only if playback was not explicitly paused. Example: pausePlayback, then the host
     * pauses and resumes: the preview surface resumes but stays still until resumeIfActive.
     */
    public void resumePreview() {
        resumed = true;
        previewTexture.onResume();
        if (!paused && previewPlayer != null && previewTexture != null) {
            previewPlayer.play();
        }
    }

    /**
     * Plays only while the host is resumed, then clears paused in either case, so a later
     * resumePreview will start playback.
     */
    public void resumeIfActive() {
        if (resumed && previewPlayer != null && previewTexture != null) {
            previewPlayer.play();
        }
        paused = false;
    }

    public void pausePlayback() {
        if (previewPlayer != null && previewTexture != null) {
            previewPlayer.pause();
        }
        paused = true;
    }

    public PreviewPlayer getPreviewPlayer() {
        return previewPlayer;
    }

    public boolean isPaused() {
        return paused;
    }

    public double getDuration() {
       return project != null ? EditorSdk2Utils.getComputedDuration(project) :0;
    }

    public EditorSdk2.VideoEditorProject getProject() {
        return project;
    }

    /**
     * Returns {0, 0} when no project is loaded; otherwise width first, then height, both computed
     * from the player's project.
     */
    public int[] getVideoSize() {
        if (project != null) {
            int height = EditorSdk2Utils.getComputedHeight(previewPlayer.mProject);
            return new int[]{EditorSdk2Utils.getComputedWidth(previewPlayer.mProject), height};
        } else {
            return new int[]{0, 0};
        }
    }

    public void updateProject() throws IOException, EditorSdk2InternalErrorException {
        if (previewPlayer != null) {
            previewPlayer.updateProject();
        }
    }

    /**
     * Pushes pending project changes to the player and seeks in one call, so the frame shown
     * reflects the latest edits.
     */
    public void seekTo(double time) throws IOException, EditorSdk2InternalErrorException {
        if (previewPlayer != null) {
            previewPlayer.updateProjectAndSeek(time);
        }
    }

    /**
     * Stops exports, then remux jobs, then the preview, then the subscription, and finally clears
     * the SDK debug logger and the current edit session.
     */
    public void release() {
        releaseExporters();
        if (remuxTask != null) {
            remuxTask.cancel();
            remuxTask = null;
        }
        if (mp4Remuxer != null) {
            mp4Remuxer.cancel();
            mp4Remuxer = null;
        }
        releasePreview();


        disposeSubscription();

        EditorSdkLogger.setDebugLogger(null);
        EditorSdk2Utils.releaseCurrentEditSession();
    }

    /**
     * Unlike cancelExportTasks, this also clears each task's listeners before dropping it, so no
     * callbacks arrive afterwards.
     */
    final void releaseExporters() {
        if (exportTask != null) {
            exportTask.cancel();
            exportTask.release();
            exportTask.setExportEventListener(null);
            exportTask.setExternalFilterRequestListenerV2(null);
            exportTask.release();
            exportTask = null;
        }

        if (clipExportHandler != null) {
            clipExportHandler.cancel();
            clipExportHandler.setClipExportListener((ClipExportHandler.ClipExportListener) null);
            clipExportHandler.setExternalFilterRequestListener((ExternalFilterRequestListenerV2) null);
            clipExportHandler = null;
        }
    }

    private void releasePreview() {
        if (previewTexture != null) {
            previewTexture.onPause();
            previewTexture.setPreviewPlayer(null);
        }

        if (previewPlayer != null) {
            previewPlayer.release();
        }
    }

    public void cancelExport() {
        cancelExportTasks();
    }

    /**
     * Extracts the audio of the given videos into one file; an aac input is remuxed directly.
     */
    public void extractAudio(String outputFile, List<RecordEditVideoEntity> videoEntities, com.kwai.video.editorsdk2.Mp4RemuxerEventListener listener) {
        // The listener must not be null, since an empty or null list is reported through it.
        if (videoEntities == null || videoEntities.size() == 0) {
            listener.onError(new Mp4RemuxerException("null input file"));
            return;
        }

        // Only the first entity's extension is checked. If it is aac, just that first entity is
        // remuxed and the rest are ignored.
        String extension = FileUtils.getFileExtension(videoEntities.get(0).getInfo());
        KwaiLogger.v("EditService", "extractAudio extension:->" + extension);
        if (TextUtils.equals(extension, "aac")) {
            extractAudioWithRemuxer(outputFile, videoEntities.get(0), listener);
            return;
        }

        // Any previous remux task is cancelled and replaced, so only the latest extraction keeps
        // running.
        if (remuxTask != null) {
            remuxTask.cancel();
        }

        remuxTask = EditorSdk2Utils.newRemuxTask(EditorPathManager.Paths.getContext());
        RemuxTaskInputParamsBuilder inputParamsBuilder = remuxTask.newRemuxInputParamsBuilder();
        RemuxTaskParamsBuilder paramsBuilder = remuxTask.newRemuxParamsBuilder();

        ArrayList<RemuxTaskInputParams> paramsList = new ArrayList<>();
        for (int i = 0; i < videoEntities.size(); ++i) {
            RecordEditVideoEntity videoEntity = videoEntities.get(i);
            // Each entity adds one audio-only input. Example: start 2.0 and end 5.0 give
            // setStartTime(2.0) and setDuration(3.0).
            RemuxTaskInputParams inputParams = inputParamsBuilder
                    .setPath(videoEntity.getInfo())
                    .setStartTime(videoEntity.getStartTime())
                    .setDuration(videoEntity.getEndTime() - videoEntity.getStartTime())
                    .setType(RemuxTaskInputStreamType.AUDIO)
                    .build();
            paramsList.add(inputParams);
        }

        // STREAM_COMBINE joins the audio inputs in list order into the single output file.
        RemuxTaskParams remuxTaskParams = paramsBuilder
                .setInputParams(paramsList)
                .setOutputPath(outputFile)
                .setComment("extractAudio")
                .setRemuxTaskMode(RemuxTaskMode.STREAM_COMBINE)
                .build();
        remuxTask.startRemuxAsync(remuxTaskParams, listener);

    }

    public void extractAudioWithRemuxer(String outputPath, RecordEditVideoEntity videoEntity, Mp4RemuxerEventListener listener) {
        if (videoEntity == null) {
            listener.onError(new Mp4RemuxerException(" Null piinter"));
            return;
        }
        // A running remuxer is cancelled before a new one takes the field.
        if (mp4Remuxer != null) {
            mp4Remuxer.cancel();
        }

        mp4Remuxer = new Mp4Remuxer(EditorPathManager.Paths.getContext());
        mp4Remuxer.startRemux(videoEntity.getInfo(), outputPath, videoEntity.getStartTime(),
                videoEntity.getEndTime(), 2, listener);
    }

    /**
     * Pass a negative id to add a new subtitle, or an existing id to update it. The id that is
     * returned must be used in later calls. The first call creates the filter, turns on scaled
     * FBOs for external filters in the project, and registers the filter with the dispatcher.
     */
    public int changeSubtitleEffect(int id, SubTitleEffectFilter.SubtitleEffect e, SubTitleEffectFilter.Position position, SubTitleEffectFilter.SubTitleListener listener) {
        if (subtitleFilter == null) {
            subtitleFilter = new SubTitleEffectFilter(context);
            project.externalFilterEnableScaleFbo = true;
            subtitleFilter.setRenderMode(2);
            subtitleFilter.setFontPath(EditorPathManager.Paths.getFontPath());

            // The subtitle listener joins those given earlier to setExternalFilterListener.
            setExternalFilterListener(new SubtitleEffectExternalFilterListener(subtitleFilter));
        }
        subtitleFilter.setSubTitleListener(listener);
        Log.d("wilmaliu_textstyle", "  changeSubtitleEffect  index:   " + id + "     " + e.text + "   " + e.effectType + "  start: " + e.start);
        if (id < 0) {
            id = subtitleFilter.addSubtitle(e);
        } else {
            subtitleFilter.updateSubtitle(e, id);
        }
        Log.d("wilmaliu_textstyle", "  udpate subtitle index:   " + id + "    " + project.projectOutputWidth + "    " + project.projectOutputHeight + "     " + e.duration
                + "   fadeIn： " + e.fadeIn + "  fadeout:" + e.fadeOut);
        if (position != null) {
            Log.d("wilmaliu_textstyle", " x: " + position.x + "  y =" + position.y + "    scale: " + position.scale + "  roate =" + position.rotate + "   " + e.toString());
            subtitleFilter.setPosition(position, id);
        }
        // Exceptions from the project update are printed and swallowed, so the id is returned even
        // when the refresh fails.
        try {
            updateProject();
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (EditorSdk2InternalErrorException e1) {
            e1.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return id;
    }

    public void setSubtitleAlpha(int alpha) {
        if (subtitleFilter != null) {
            subtitleFilter.setAlpha(alpha);
        }

    }
    public void setSubtitleBlend(int blend){
        if (subtitleFilter != null) {
            subtitleFilter.setBlend(blend);
        }
    }
    /**
     * Uses the filter created by changeSubtitleEffect and ignores negative indexes or a null
     * position.
     */
    public void setSubtitlePosition(int index,SubTitleEffectFilter.Position position){
        if(index >= 0 && position != null)
            this.subtitleFilter.setPosition(position,index);
    }
    public SubTitleEffectFilter.SubtitleInfo getSubtitleInfo(int index){
        return this.subtitleFilter.getSubtitleInfo(index);
    }
    /**
     * Takes x from corners 0 and 2 and y from corners 1 and 3. Example: corners (0,0), (10,0),
     * (10,4), (0,4) give (5, 2). Anything other than four corners yields (0, 0).
     */
    public PointF getSubtitleCenter(int index){
        PointF result = new PointF();
        PointF[] finalResult = this.subtitleFilter.getCornerPoints(index);
        if(finalResult!= null && finalResult.length == 4){
            result.x = (finalResult[0].x + finalResult[2].x)/2;
            result.y = (finalResult[1].y + finalResult[3].y)/2;
            for(int i = 0;i < finalResult.length;i++){

            }
        }
        return result;
    }
    /**
     * Returns false when no filter exists yet or the index is negative.
     */
    public boolean removeSubtitle(int index) {
        if (this.subtitleFilter != null && index >= 0) {
            return this.subtitleFilter.removeSubtitle(index);
        }
        return false;
    }

    public ExternalFilterDispatcher getExternalFilterListener() {
        return externalFilterListener;
    }

    private SubTitleEffectFilter subtitleFilter;
}
