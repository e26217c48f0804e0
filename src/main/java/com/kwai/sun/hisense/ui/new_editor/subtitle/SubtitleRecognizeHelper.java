/*
 * Turns the editor project's speech audio into timed subtitle texts. startRecognition collects the
 * sources: usable non-BGM audio assets or, failing those, the track assets. remuxFrom then
 * processes them one at a time: it remuxes one source to a temporary file, and recognizeAudio
 * uploads it. Each upload or remux outcome calls remuxFrom for the next position, so the sources
 * form a sequential chain. Recognized texts accumulate in uploadResponse, shifted by
 * elapsedDuration. RecognizeListener hears progress, the final text list, errors and cancellation.
 * startRecognition must run before the chain, because it creates the accumulator.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle;

import app.audio.effect.AudioEffectHelper;

import android.text.TextUtils;

import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEntity;
import com.zalmevik.framework.common.tools.modules.base.log.LogManager;
import com.zalmevik.framework.dataclick.util.network.RequestListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper;
import com.kwai.sun.hisense.ui.upload.model.UploadSubtitleAudioResponse;
import com.kwai.video.editorsdk2.Mp4RemuxerEventListener;
import com.kwai.video.editorsdk2.Mp4RemuxerException;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import app.util6.StoragePaths;

import hey.api2.RetrofitManager;

import media.MediaPathPattern;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SubtitleRecognizeHelper {
    public static final String TAG = "SubtitleRecognizeHelper";
    /**
     * Receives the results. reset clears it, so any callbacks still pending after reset report
     * nothing.
     */
    public RecognizeListener listener;
    public ImportVideoEditorHelper editorHelper;
    /**
     * Subscription of the upload in flight. At most one exists, because uploadAudio disposes the
     * previous one.
     */
    public Disposable disposable;
    /**
     * Accumulator for the texts from all sources. It is created in startRecognition and stays null
     * before that and after reset.
     */
    public UploadSubtitleAudioResponse uploadResponse;
    /**
     * Display start of the source being processed, in the same units as the ranges.
     * onAudioRecognized adds it to each recognized text.
     */
    public double elapsedDuration;

    public SubtitleRecognizeHelper(RecognizeListener listener, ImportVideoEditorHelper editorHelper) {
        this.listener = listener;
        this.editorHelper = editorHelper;
    }

    public void reset() {
        if (PatchProxy.applyVoid(null, this, SubtitleRecognizeHelper.class, "1")) {
            return;
        }
        // With the editor helper cleared, startRecognition and remuxFrom cannot run again on this
        // instance.
        this.listener = null;
        this.editorHelper = null;
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        uploadResponse = null;
        elapsedDuration = 0;
    }

    public final boolean isImageAsset(EditorSdk2.TrackAsset trackAsset) {
        Object result = PatchProxy.applyOneRefs(trackAsset, this, SubtitleRecognizeHelper.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // An asset with no probed file counts as an image. Otherwise it is an image only when its
        // format name contains "image" in any letter case.
        if (null == trackAsset.probedAssetFile()
                || (trackAsset.probedAssetFile() != null
                && trackAsset.probedAssetFile().formatName() != null
                && trackAsset.probedAssetFile().formatName().toLowerCase().contains("image"))) {
            return true;
        }
        return false;
    }

    public final void remuxFrom(int position, List<ImportVideoEntity> sources) {
        if (PatchProxy.isSupport(SubtitleRecognizeHelper.class) && PatchProxy.applyVoidTwoRefs(position, sources, this, SubtitleRecognizeHelper.class, "4")) {
            return;
        }

        // With an empty source list, size() - 1 is -1, so position 0 is already treated as last.
        boolean isLast = position >= sources.size() - 1;

        // Each position takes its source's display start as the offset. For example, if the second
        // source starts at 3.5, its texts are passed to addList with offset 3.5.
        if (position >= 0 && position < sources.size()) {
            elapsedDuration = sources.get(position).displayStartTime;
        }

        List<ImportVideoEntity> importVideoEntities = new ArrayList<>();
        // A source with an empty path contributes nothing, and an empty list is passed to the
        // remuxer. Such entries keep their slot in the chain without providing audio.
        if (position >= 0 && position < sources.size() && !TextUtils.isEmpty(sources.get(position).videoPath)) {
            importVideoEntities.add(sources.get(position));
        }

        // Each position gets a new temporary path, which is then uploaded as the audio file.
        final String outputVideoPath = StoragePaths.createTempVideoPath();
        editorHelper.getEditorServiceOrNull()
                .remuxVideo(outputVideoPath, importVideoEntities, new Mp4RemuxerEventListener() {
                    @Override
                    public void onFinished() {
                        if (PatchProxy.applyVoid(null, this, getClass(), "3")) {
                            return;
                        }
                        // The same position and last flag go on to the upload, which decides
                        // whether to finish or move to the next source.
                        recognizeAudio(outputVideoPath, isLast, position, sources);
                    }

                    @Override
                    public void onError(Mp4RemuxerException exception) {
                        if (PatchProxy.applyVoidOneRefs(exception, this, getClass(), "2")) {
                            return;
                        }
                        // A remux failure on the last source still succeeds if earlier sources
                        // produced texts. Otherwise it reports error type 0.
                        if (isLast) {
                            if (listener != null) {
                                if (uploadResponse != null && !uploadResponse.isEmpty()) {
                                    listener.onFinished(uploadResponse.texts);
                                } else {
                                    listener.onError(exception, 0);
                                }
                            }
                        } else {
                            // A failed middle source is skipped, so one bad file does not end the
                            // chain.
                            remuxFrom(position + 1, sources);
                        }
                    }

                    @Override
                    public void onProgress(double v) {
                        if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                            return;
                        }

                        // The value is the current source's remux progress, passed through
                        // unscaled. It is not progress across all sources.
                        if (listener != null) {
                            listener.onProgress(v);
                        }
                    }

                    @Override
                    public void onCancelled() {
                        if (PatchProxy.applyVoid(null, this, getClass(), "4")) {
                            return;
                        }

                        // Cancellation does not call remuxFrom again, so the chain ends at this
                        // position.
                        if (listener != null) {
                            listener.onCancelled();
                        }
                    }
                });
    }

    public final void recognizeAudio(String outputVideoPath, final boolean isLast, final int position, List<ImportVideoEntity> sources) {
        if (PatchProxy.isSupport(SubtitleRecognizeHelper.class) && PatchProxy.applyVoidFourRefs(outputVideoPath, isLast, position, sources, this, SubtitleRecognizeHelper.class, "5")) {
            return;
        }

        uploadAudio(outputVideoPath, new RequestListener() {

            @Override
            public void onSuccess(Object o) {
                if (PatchProxy.applyVoidOneRefs(o, this, getClass(), "1")) {
                    return;
                }

                // On success the chain advances. At the last position it delivers everything
                // collected in uploadResponse.
                if (isLast) {
                    if (listener != null) {
                        listener.onFinished(uploadResponse.texts);
                    }
                } else {
                    remuxFrom(position + 1, sources);
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                if (PatchProxy.applyVoidOneRefs(throwable, this, getClass(), "2")) {
                    return;
                }

                if (isLast) {
                    if (listener != null) {
                        if (uploadResponse != null && !uploadResponse.isEmpty()) {
                            listener.onFinished(uploadResponse.texts);
                        } else {
                            // An upload failure on the last source with nothing collected reports
                            // error type 1, which distinguishes it from remux failures (type 0).
                            listener.onError(throwable, 1);
                        }
                    }
                } else {
                    remuxFrom(position + 1, sources);
                }
            }
        });
    }

    public final void uploadAudio(String outputAudioPath, RequestListener listener) {
        if (PatchProxy.applyVoidTwoRefs(outputAudioPath, listener, this, SubtitleRecognizeHelper.class, "6")) {
            return;
        }

        LogManager.getTaggedLogger(TAG).debug("startCheckAudio start  " + outputAudioPath);
        // The multipart field is named mediaFile, uses the full path as the filename, and sends
        // the file as audio/acc.
        MultipartBody.Part part = MultipartBody.Part.createFormData("mediaFile", outputAudioPath,
                RequestBody.create(MediaType.parse("audio/acc"), new File(outputAudioPath)));
        // Disposing the previous request means its callbacks never run, so a superseded chain
        // stops advancing.
        if (disposable != null) {
            disposable.dispose();
        }
        // The request runs on the IO scheduler and its result arrives on the Android main thread,
        // so uploadResponse is only changed on the main thread.
        disposable = RetrofitManager.getInstance().apiService
                .parseSubtitle(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadSubtitleAudioResponse -> SubtitleRecognizeHelper.this.onAudioRecognized(listener, uploadSubtitleAudioResponse),
                        throwable -> onAudioRecognizeFailed(listener, throwable));
    }

    private void onAudioRecognized(RequestListener listener, UploadSubtitleAudioResponse data) throws Exception {
        // elapsedDuration still belongs to this source here, because the chain does not start the
        // next remux until this callback has run. A null response is still reported as success,
        // just without texts.
        if (uploadResponse != null && data != null) {
            uploadResponse.addList(elapsedDuration, data.texts);
        }
        if (listener != null) {
            listener.onSuccess(null);
        }
    }

    /**
     * Static because it uses no instance state. It only forwards the error to the given listener.
     */
    public static void onAudioRecognizeFailed(RequestListener listener, Throwable throwable) throws Exception {
        if (listener != null) {
            listener.onFailed(throwable);
        }
    }

    public void startRecognition() {
        if (PatchProxy.applyVoid(null, this, SubtitleRecognizeHelper.class, "3")) {
            return;
        }

        // A new accumulator and a zero offset discard results from any earlier run.
        uploadResponse = new UploadSubtitleAudioResponse();
        elapsedDuration = 0;
        // Each source records a path, a clipped start and duration, and a display start and
        // duration.
        List<ImportVideoEntity> sources = new ArrayList<>(5);

        // Without a project the list stays empty, and remuxFrom(0, empty list) runs as the last
        // position.
        if (editorHelper.getEditorServiceOrNull().getProject() != null) {
            EditorSdk2.AudioAsset[] audioAssets = editorHelper.getEditorServiceOrNull().getProject()
                    .audioAssets().toNormalArray();

            boolean hasAudioAssets = false;

            if (audioAssets != null && audioAssets.length > 0) {
                for (int i = 0; i < audioAssets.length; i++) {
                    EditorSdk2.AudioAsset asset = audioAssets[i];

                    // An audio asset is skipped when it has no path or ranges, when
                    // AudioEffectHelper classes it as BGM, or when its clipped duration is zero or
                    // negative.
                    if (TextUtils.isEmpty(asset.assetPath()) || asset.clippedRange() == null
                            || asset.displayRange() == null || AudioEffectHelper.isBgmAsset(asset)
                            || asset.clippedRange().duration() <= 0) {
                        continue;
                    }

                    // For audio assets the offset is the asset's own display start, so texts line
                    // up with where the asset plays.
                    sources.add(new ImportVideoEntity(
                            asset.assetPath(),
                            asset.clippedRange().start(),
                            asset.clippedRange().duration(),
                            asset.displayRange().start(),
                            asset.displayRange().duration()));
                    hasAudioAssets = true;

                    LogManager.getTaggedLogger(TAG).debug("audioAsset->"
                            + asset.clippedRange().start()
                            + "," + asset.clippedRange().duration() + ", "
                            + asset.assetPath() + ","
                            + asset.displayRange().start() + ", " +
                            +asset.displayRange().duration()
                    );
                }
            }

            // Without usable audio assets, recognize the audio of the video tracks instead
            if (!hasAudioAssets) {
                EditorSdk2.TrackAsset[] trackAssets = editorHelper.getEditorServiceOrNull().getProject().trackAssets().toNormalArray();

                if (trackAssets != null && trackAssets.length > 0) {
                    // Track assets get no display start here. They are treated as placed back to
                    // back, and each one's offset is the sum of the clipped durations before it.
                    // Example: clips of 4 and 6 get offsets 0 and 4.
                    double lastClippedRangeDuration = 0;
                    for (int i = 0; i < trackAssets.length; i++) {
                        EditorSdk2.TrackAsset trackAsset = trackAssets[i];

                        if (TextUtils.isEmpty(trackAsset.assetPath()) || trackAsset.clippedRange() == null) {
                            continue;
                        }

                        // A video track is remuxed from its own path. An image track is used only
                        // if its separate audio path matches MediaPathPattern.
                        if (!isImageAsset(trackAsset)) {
                            sources.add(new ImportVideoEntity(
                                    trackAsset.assetPath(),
                                    trackAsset.clippedRange().start(),
                                    trackAsset.clippedRange().duration(),
                                    lastClippedRangeDuration,
                                    trackAsset.clippedRange().duration()));
                        } else if (trackAsset.assetAudioPath() != null
                                && MediaPathPattern.getPattern()
                                .matcher(trackAsset.assetAudioPath()).matches()) {
                            sources.add(new ImportVideoEntity(
                                    trackAsset.assetAudioPath(),
                                    trackAsset.clippedRange().start(),
                                    trackAsset.clippedRange().duration(),
                                    lastClippedRangeDuration,
                                    trackAsset.clippedRange().duration()));
                        } else {
                            // An image track without usable audio keeps an empty-path entry. It is
                            // skipped in remuxFrom but still adds its duration to the offsets of
                            // later tracks.
                            sources.add(new ImportVideoEntity(
                                    "",
                                    trackAsset.clippedRange().start(),
                                    trackAsset.clippedRange().duration(),
                                    lastClippedRangeDuration,
                                    trackAsset.clippedRange().duration()));
                        }
                        // Tracks skipped above for a missing path or range do not add to the
                        // running offset.
                        lastClippedRangeDuration += trackAsset.clippedRange().duration();
                    }
                }
            }
        }

        // The chain always starts at position 0, even with no sources. The listener is then
        // reached through the remuxer's callbacks.
        remuxFrom(0, sources);
    }

    public interface RecognizeListener {
        void onProgress(double percent);

        void onFinished(List<UploadSubtitleAudioResponse.AudioRecgonitionItemData> subs);

        /**
         * type is 0 when the last remux failed and 1 when the last upload failed. Either one is
         * reported only if no texts were collected.
         */
        void onError(Throwable e, int type);

        void onCancelled();
    }
}
