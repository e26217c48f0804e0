/*
 * Keeps MV editing drafts on external storage, one directory per draft under a per-user root, and
 * converts between that directory tree and BrileDexData objects. Saving runs initDraftData, which
 * copies each referenced media file into the draft directory and rewrites the object's paths to
 * point there, then cleanPhotoDir, then writeDraftFile, which serializes the object as JSON into
 * the draft file; updating skips the copying step. Reading goes the other way through
 * readDraftFile and readDraftPair, which fill defaults, rebuild auto-mix results and grade whether
 * the referenced files still exist. The asynchronous methods do their disk work on RxJava's single
 * shared scheduler, so they run one at a time in submission order, and report through
 * DraftService.IOperateListener. Each method other than the constructor first consults PatchProxy
 * and returns early, with PatchProxy's value where one is expected, when it says so.
 */
package com.zalmevik.features.produce.workshop.data.service.draft;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalmevik.features.produce.workshop.debug.ui.DebugAudioUploader;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.zalmevik.framework.common.model.editor.video_edit.model.RecordAudioEntity;
import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo;
import com.zalmevik.framework.common.model.editor.video_edit.model.SimpleEditUser;
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect;
import com.zalmevik.framework.common.model.editor.video_edit.model.VideoEntity;
import com.zalmevik.framework.common.tools.bugly.CustomException;
import com.zalmevik.framework.common.tools.modules.base.log.LogManager;
import com.kwai.editor.video_edit.helper.asr.model.AsrRouter;
import com.kwai.editor.video_edit.helper.asr.model.ImvAsrResult;
import com.kwai.editor.video_edit.helper.tune.MvAutoTuneHelper;
import com.kwai.editor.video_edit.model.AutoMixEffect;
import com.kwai.incubation.audioengine.AudioRemuxer;
import com.kwai.incubation.audioengine.audiosoundmix.AutoMixParams;
import com.kwai.incubation.audioengine.audiosoundmix.AutoMixStrategyGenerator;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.editor.draft.DraftService;
import com.kwai.sun.hisense.ui.editor.draft.SaveDraftEvent;

import app.account.AccountHolder;
import app.analytics.KanasReporter;
import app.bridge6.AppFeatureApi;
import app.bridge6.FeatureFlags;
import app.bridge6.UserProfileProvider;
import app.crash.CrashReporter;
import draft.model.DraftSummary;
import display.FileUtils2;
import file.util.FileNameHelper;
import service.ServiceLocator;
import app.logging2.Logger2;
import app.logging2.ModuleLogger;
import app.music3.MusicCacheFiles;
import app.storage3.DraftPaths;
import app.storage3.MusicCachePaths;
import textutil.StringUtils2;
import app.util6.AppContextHolder;
import app.util6.CollectionUtils2;
import app.util6.ImageUtils;
import app.util6.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import kotlin.io.FilesKt__UtilsKt;
import kotlin.io.OnErrorAction;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("CheckResult")
public class MvDraftService {
    /**
     * Tag used for the verbose log lines written while listing drafts.
     */
    public static final String LOG_TAG = "MVDraftService";
    /**
     * Copy buffer size, in bytes, used only for the voice-acting video copy; the other copies in
     * initDraftData pass the literal 1024.
     */
    public static final int BUFFER_SIZE = 1024;
    /**
     * Highest quality value Bitmap.compress accepts, so cover JPEGs are written with the least
     * compression loss.
     */
    public static final int JPEG_QUALITY = 100;
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    public static volatile MvDraftService instance;
    /**
     * Static but assigned in the constructor, so it is only valid once an instance exists;
     * getRootDir appends the account's user id to it on every call.
     */
    public static String draftRootPath;
    /**
     * Name of the external-files subdirectory that holds every user's drafts.
     */
    public static final String MV_DRAFT_DIR = "mv_draft";
    /**
     * Name of the JSON file inside each draft directory that holds the serialized BrileDexData.
     */
    public static final String DRAFT_FILE_NAME = "draft";
    /**
     * The subdirectory names end with a slash because they are appended directly to a draft
     * directory that already ends with a separator, giving for example ".../123/photo/".
     */
    public static final String PHOTO_DIR = "photo/";
    public static final String AUDIO_DIR = "audio/";
    /**
     * Fixed file name inside the draft directory where a produced AI song is expected.
     */
    public static final String AI_SONG_FILE_NAME = "ai_song.m4a";
    public static final String VIDEO_DIR = "video/";
    public static final String AUDIO_MIX_DIR = "audiomix/";
    /**
     * Small file in the draft directory holding one integer as decimal text, read by
     * getExtraInfoValue and written by saveExtraInfoValue.
     */
    public static final String EXTRA_INFO_FILE = "extra.info";

    /**
     * Turns the AutoMixParams parsed from a draft into the per-effect result strings that
     * prepareAutoMix stores in mAutoMixResultMap.
     */
    public AutoMixStrategyGenerator autoMixGenerator;

    /**
     * Creating an instance also resets the static draft root, which is why callers go through
     * getInstance.
     */
    public MvDraftService() {
        autoMixGenerator = new AutoMixStrategyGenerator();
        draftRootPath = FileUtils2.getExternalFilesPath(MV_DRAFT_DIR);
    }

    /**
     * Lazily creates the shared instance; the second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static MvDraftService getInstance() {
        Object proxyResult = PatchProxy.apply(null, null, MvDraftService.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (MvDraftService) proxyResult;
        }
        if (MvDraftService.instance == null) {
            synchronized (MvDraftService.class) {
                if (MvDraftService.instance == null) {
                    MvDraftService.instance = new MvDraftService();
                }
            }
        }
        return MvDraftService.instance;
    }

    /**
     * Deletes a draft and reports back on the Android main thread.
     */
    public void deleteDraft(@NonNull final BrileDexData videoEditData, @Nullable final DraftService.IOperateListener listener) {
        if (PatchProxy.applyVoidTwoRefs(videoEditData, listener, this, MvDraftService.class, "10")) {
            return;
        }
        deleteDraftOnScheduler(videoEditData, listener, AndroidSchedulers.mainThread());
    }

    /**
     * Removes the whole draft directory, then posts SaveDraftEvent so draft listings can refresh,
     * and calls the listener on the given scheduler. A directory that is already gone is not an
     * error: the event and onSucceed still fire.
     */
    public void deleteDraftOnScheduler(@NonNull final BrileDexData videoEditData,
                                       @Nullable final DraftService.IOperateListener listener, @NonNull Scheduler scheduler) {
        if (PatchProxy.applyVoidThreeRefs(videoEditData, listener, scheduler, this, MvDraftService.class, "11")) {
            return;
        }
        // The deletion runs on Schedulers.single(), the same thread used by saves and loads, so it
        // cannot interleave with a save of the same draft.
        Observable.create((ObservableOnSubscribe<BrileDexData>) e -> {
            File oldDraftDir = new File(getDraftDir(videoEditData.draftId));
            if (oldDraftDir.exists()) {
                FilesKt__UtilsKt.deleteRecursively(oldDraftDir);
            }
            e.onNext(videoEditData);
            e.onComplete();
        }).subscribeOn(Schedulers.single()).observeOn(scheduler).
                subscribe(videoEditData1 -> {
                    EventBus.getDefault().post(new SaveDraftEvent());
                    if (listener != null) {
                        listener.onSucceed(videoEditData);
                    }
                }, throwable -> {
                    if (listener != null) {
                        listener.onFailed(videoEditData, throwable);
                    }
                });
    }

    /**
     * Rewrites the draft file of an already saved draft and reports on the main thread.
     */
    public void updateDraft(@NonNull BrileDexData videoEditData, @Nullable DraftService.IOperateListener listener) {
        if (PatchProxy.applyVoidTwoRefs(videoEditData, listener, this, MvDraftService.class, "8")) {
            return;
        }
        updateDraftOnScheduler(videoEditData, listener, AndroidSchedulers.mainThread());
    }

    /**
     * Unlike saveDraft, this does not call initDraftData, so it assumes the media files already
     * sit in the draft directory and only copies newly selected photos. cleanPhotoDir lists the
     * photo directory that initDraftData created, so the draft must have been saved at least once
     * before.
     */
    public void updateDraftOnScheduler(@NonNull BrileDexData videoEditData, @Nullable DraftService.IOperateListener listener, @NonNull Scheduler scheduler) {
        if (PatchProxy.applyVoidThreeRefs(videoEditData, listener, scheduler, this, MvDraftService.class, "9")) {
            return;
        }
        // Stamps the app version before serialization so the written JSON records which version
        // last touched the draft.
        videoEditData.lastUpdateAppVersionCode = AppContextHolder.versionCode;
        Observable.create((ObservableOnSubscribe<BrileDexData>) (e) -> {
            cleanPhotoDir(videoEditData);
            //write to draft file
            writeDraftFile(videoEditData);
            e.onNext(videoEditData);
            e.onComplete();
        }).subscribeOn(Schedulers.single()).
                observeOn(scheduler).
                subscribe(videoEditData1 -> {
                    // SaveDraftEvent is posted only for types 0 and 2, the same types getDraftList
                    // shows, so updates to other draft types do not trigger a listing refresh.
                    if (videoEditData.type == 0 || videoEditData.type == 2) {
                        EventBus.getDefault().post(new SaveDraftEvent());
                    }
                    if (listener != null) {
                        listener.onSucceed(videoEditData);
                    }
                }, throwable -> {
                    if (listener != null) {
                        listener.onFailed(videoEditData, throwable);
                    }
                });
    }

    /**
     * Full save of a draft: the order initDraftData, cleanPhotoDir, writeDraftFile matters,
     * because the JSON must be written after every path has been rewritten to its copy inside the
     * draft directory. Any exception thrown on the way, such as a failed directory creation or
     * copy, skips the remaining steps and reaches listener.onFailed on the main thread.
     */
    public void saveDraft(@NonNull final BrileDexData videoEditData, @NonNull final DraftService.IOperateListener listener) {
        if (PatchProxy.applyVoidTwoRefs(videoEditData, listener, this, MvDraftService.class, "7")) {
            return;
        }

        // Both version fields get the current version code; updateDraftOnScheduler later changes
        // only lastUpdateAppVersionCode, so saveDraftVersionCode keeps the version of the first
        // full save.
        videoEditData.saveDraftVersionCode = videoEditData.lastUpdateAppVersionCode = AppContextHolder.versionCode;
        Observable.create((ObservableOnSubscribe<BrileDexData>) (e) -> {
            ModuleLogger logger = Logger2.logger;
            logger.verbose("draft", "start initDraftData");
            initDraftData(videoEditData);
            logger.verbose("draft", "start updatePhotoInfo");
            cleanPhotoDir(videoEditData);

            logger.verbose("draft", "start doSaveDraft");
            writeDraftFile(videoEditData);

            logger.verbose("draft", "end saveDraft");
            e.onNext(videoEditData);
            e.onComplete();
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BrileDexData>() {
                    @Override
                    public void accept(BrileDexData editData)
                            throws Exception {

                        EventBus.getDefault().post(new SaveDraftEvent());
                        listener.onSucceed(videoEditData);

                        // After a successful save, type 0 drafts are passed to DebugAudioUploader
                        // when the FeatureFlags service reports isPending.
                        if (ServiceLocator.INSTANCE.get(FeatureFlags.class).isPending() && videoEditData.type == 0) {
                            DebugAudioUploader.requestUploadSignature(videoEditData);
                        }
                    }
                }, throwable -> listener.onFailed(videoEditData, throwable));
    }

    /**
     * Synchronously reads every draft directory of the current user, so it must not be called on
     * the main thread. Only drafts that are not uploaded and have type 0 or 2 are returned; each
     * one is inserted at index 0, so the result is in the reverse of listFiles order. The from
     * value is passed through to the list-state report.
     */
    public List<BrileDexData> getDraftList(String from) {
        Object proxyResult = PatchProxy.applyOneRefs(from, this, MvDraftService.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (List<BrileDexData>) proxyResult;
        }
        final List<BrileDexData> draftList = new ArrayList<>();
        File draftDir = new File(getRootDir());
        if (draftDir.exists()) {
            long startTime = System.currentTimeMillis();
            int dirSize = 0;
            int readDraftSuccessCount = 0;
            // Every entry of the root counts toward dirSize, including entries that fail to parse
            // or throw, so the reported fail count is dirSize minus readDraftSuccessCount.
            for (File file : draftDir.listFiles()) {
                try {
                    Pair<Integer, BrileDexData> draftPair = readDraftPair(file);

                    BrileDexData editData = draftPair.second;
                    if (editData != null) {
                        if (!editData.isUploaded() &&
                                (editData.type == 0 || editData.type == 2)) {
                            draftList.add(0, editData);
                        }
                        // Counts every draft that parsed, including ones filtered out above for
                        // being uploaded or of another type.
                        ++readDraftSuccessCount;
                    } else {
                        // Code 5 means readDraftFile returned null, and that method has already
                        // reported the error itself, so only codes 2 to 4 are reported here.
                        if (draftPair.first != 5) {
                            reportReadError(String.valueOf(draftPair.first), "", "");
                        }
                        Logger2.logger.verbose(LOG_TAG, "draft result:" + draftPair.first);
                    }
                } catch (Exception exception) {
                    final String errorMessage = Log.getStackTraceString(exception);
                    Logger2.logger.verbose(LOG_TAG, errorMessage);
                    // Any exception while reading one entry is reported with type "1001" and the
                    // loop continues with the next entry.
                    reportReadError("1001", "", errorMessage);
                }
                ++dirSize;
            }
            reportDraftListState(dirSize, System.currentTimeMillis() - startTime,
                    readDraftSuccessCount, from);
        }
        return draftList;
    }

    /**
     * Reads one draft by id on the single scheduler and delivers it to the listener on the given
     * scheduler. A missing directory or an unreadable draft file both end in onFailed with a null
     * draft and a RuntimeException.
     */
    public void loadDraft(@NonNull final String draftId,
                          @NonNull final DraftService.IOperateListener listener, @NonNull Scheduler scheduler) {
        if (PatchProxy.applyVoidThreeRefs(draftId, listener, scheduler, this, MvDraftService.class, "3")) {
            return;
        }

        Observable.create((ObservableOnSubscribe<BrileDexData>) (e) -> {
            File draftDir = new File(getDraftDir(draftId));
            if (draftDir.exists()) {
                final BrileDexData videoEditData = readDraftFile(draftDir);
                if (videoEditData != null) {
                    e.onNext(videoEditData);
                } else {
                    e.onError(new RuntimeException());
                }
            } else {
                e.onError(new RuntimeException());
            }
            // After onError the emitter is already terminated, so this onComplete has no effect on
            // that path.
            e.onComplete();
        }).subscribeOn(Schedulers.single()).observeOn(scheduler).subscribe(listener::onSucceed, throwable -> {
            listener.onFailed(null, throwable);
        });
    }

    /**
     * Searches the user's draft directories on the single scheduler and emits the first draft
     * whose isUploaded() is true, in listFiles order. If none matches, the listener gets onFailed
     * with a null draft. The listener is called on an IO thread, not the main thread.
     */
    public void getUnuploadedDraft(@NonNull final DraftService.IOperateListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, MvDraftService.class, "13")) {
            return;
        }
        Observable.create((ObservableOnSubscribe<BrileDexData>) emitter -> {
            File draftDir = new File(getRootDir());
            BrileDexData editData = null;
            if (draftDir.exists()) {
                for (File file : draftDir.listFiles()) {
                    BrileDexData draftData = (BrileDexData) readDraftPair(file).second;
                    if (draftData != null) {
                        if (draftData.isUploaded()) {
                            editData = draftData;
                            break;
                        }
                    }
                }
            }
            if (editData == null) {
                emitter.onError(new Throwable("没有待上传的数据"));
            } else {
                emitter.onNext(editData);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.single())
                .observeOn(Schedulers.io())
                .subscribe((videoEditData) -> listener.onSucceed(videoEditData),
                        (throwable) -> listener.onFailed(null, throwable));
    }

    /**
     * Loads a draft, clears its videoTaskId and, when isClearTaskId is true, sets its draft status
     * to 1, then saves it back with updateDraft. Everything runs asynchronously with no result for
     * the caller; a failed load only prints the stack trace.
     */
    public void reloadDraft(@NonNull final String draftId,
                            final boolean isClearTaskId) {
        if (PatchProxy.isSupport(MvDraftService.class) &&
                PatchProxy.applyVoidTwoRefs(draftId, isClearTaskId, this, MvDraftService.class, "18")) {
            return;
        }

        loadDraft(draftId, new DraftService.IOperateListener() {
            @Override
            public void onFailed(DraftSummary draftEditData, Throwable ex) {
                if (PatchProxy.applyVoidTwoRefs(draftEditData, ex, this, getClass(), "2")) {
                    return;
                }
                ex.printStackTrace();
            }

            @Override
            public void onSucceed(DraftSummary draftEditData) {
                if (PatchProxy.applyVoidOneRefs(draftEditData, this, getClass(), "1")) {
                    return;
                }
                if (draftEditData != null) {
                    // The loaded value is cast back to BrileDexData because loadDraft only emits
                    // objects produced by readDraftFile.
                    BrileDexData videoEditData = (BrileDexData) draftEditData;
                    if (isClearTaskId) {
                        videoEditData.setDraftStatus(1);
                    }
                    videoEditData.videoTaskId = "";
                    // The callback runs on the single scheduler, and updateDraft queues a new job
                    // on that same scheduler, so the write happens after this callback returns and
                    // its result is reported on the main thread.
                    updateDraft(videoEditData, null);
                }
            }
        }, Schedulers.single());
    }

    /**
     * Reads extra.info of the draft and parses it as an int; a missing file or text that is not a
     * number gives 0 through str2int's default.
     */
    public int getExtraInfoValue(String draftId) {
        Object proxyResult = PatchProxy.applyOneRefs(draftId, this, MvDraftService.class, "37");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        String path = getDraftDir(draftId) + EXTRA_INFO_FILE;
        if (!TextUtils.isEmpty(path)) {
            return StringUtils2.str2int(FileUtils2.readFileToString(new File(path)), 0);
        }
        return 0;
    }

    /**
     * Writes sourceType as decimal text to the draft's extra.info, overwriting any earlier value;
     * the draft directory must already exist.
     */
    public void saveExtraInfoValue(String draftId, int sourceType) {
        if (PatchProxy.isSupport(MvDraftService.class) &&
                PatchProxy.applyVoidTwoRefs(draftId, sourceType, this, MvDraftService.class, "36")) {
            return;
        }
        String path = getDraftDir(draftId) + EXTRA_INFO_FILE;
        if (!TextUtils.isEmpty(path)) {
            FileUtils2.writeStringToFile(path, String.valueOf(sourceType));
        }
    }

    /**
     * For each bitmap emitted by the source, writes it as a JPEG into the draft's photo directory
     * and emits the file path. File names are draftId, underscore and a random UUID, so repeated
     * covers never overwrite each other. cleanPhotoDir deletes files in photo/ that are neither
     * mCoverPath nor a selected image, so a cover written here survives the next save only if its
     * path is stored in mCoverPath.
     */
    public Observable<String> createCoverSaveObservable(@NonNull BrileDexData videoEditData, @NonNull Observable<Bitmap> coverBitmapObservable) {
        Object proxyResult = PatchProxy.applyTwoRefs(videoEditData, coverBitmapObservable, this, MvDraftService.class, "16");
        if (proxyResult != PatchProxyResult.class) {
            return (Observable<String>) proxyResult;
        }
        return coverBitmapObservable.flatMap((Function<Bitmap, ObservableSource<String>>) bitmap -> Observable.create((ObservableOnSubscribe<String>) emitter -> {
            String coverFilePrefixName = videoEditData.draftId + "_" + UUID.randomUUID().toString();
            String coverPath = getTargetPath(getDraftDir(videoEditData.draftId) + PHOTO_DIR, coverFilePrefixName);
            try (FileOutputStream stream = new FileOutputStream(coverPath)) {
                if (null == bitmap) {
                    emitter.onError(new NullPointerException());
                    return;
                }
                // No file extension is added to the name, so the JPEG content is identified only
                // by its bytes.
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream);
                emitter.onNext(coverPath);
                emitter.onComplete();

            } catch (IOException e) {
                // An IOException from opening or writing the file is reported to CrashReporter and
                // ends the stream with onError.
                e.printStackTrace();
                CrashReporter.report(new CustomException("saveVideoCover", e));
                emitter.onError(e);
            }
        }));
    }

    /**
     * Builds a fresh cover path the same way as createCoverSaveObservable, for example
     * "<root>/123/photo/123_<uuid>", without writing any file.
     */
    public String createCoverPath(@NonNull BrileDexData videoEditData) {
        Object proxyResult = PatchProxy.applyOneRefs(videoEditData, this, MvDraftService.class, "17");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        String coverFilePrefixName = videoEditData.draftId + "_" + UUID.randomUUID().toString();
        return getTargetPath(getDraftDir(videoEditData.draftId) + PHOTO_DIR, coverFilePrefixName);
    }

    /**
     * Example: with root "/ext/mv_draft/42/" and draftId "123" this gives "/ext/mv_draft/42/123/";
     * the trailing separator lets callers append file names and the slash-ended subdirectory
     * constants directly.
     */
    public String getDraftDir(String draftId) {
        Object proxyResult = PatchProxy.applyOneRefs(draftId, this, MvDraftService.class, "29");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        return getRootDir() + draftId + File.separator;
    }

    /**
     * Copies everything the draft refers to into its own directory and rewrites the fields to the
     * copies, so the draft survives cache cleanup of the originals. Most copies are skipped when
     * getTargetPath shows the file already sits at its draft location, which keeps repeated saves
     * cheap. It throws IOException when a needed directory cannot be created or a DRM copy fails,
     * and the exceptions of the copy calls propagate to the caller.
     */
    public void initDraftData(BrileDexData videoEditData) throws Exception {
        if (PatchProxy.applyVoidOneRefs(videoEditData, this, MvDraftService.class, "14")) {
            return;
        }
        if (TextUtils.isEmpty(videoEditData.draftId)) {
            // A draft without an id gets the current time in milliseconds, so its directory name
            // follows creation time.
            videoEditData.draftId = String.valueOf(System.currentTimeMillis());
        }
        String draftDir = getDraftDir(videoEditData.draftId);

        ModuleLogger logger = Logger2.logger;
        logger.verbose("draft", "draft dir:" + draftDir);
        File file = new File(draftDir);
        // The draft directory must exist before any of the file writes and copies below.
        if (!file.exists() && !file.mkdirs()) {
            throw new IOException("初始化草稿目录失败");
        }

        if (!CollectionUtils2.isListEmpty(videoEditData.mRecordPitchInfo)) {
            videoEditData.mRecordPitchInfoPath = draftDir + "/record_pitch.txt";
            FileUtils2.writeStringToFile(videoEditData.mRecordPitchInfoPath, JsonUtils.getSerializer().toJson(videoEditData.mRecordPitchInfo));
            // The list is cleared after writing, so the JSON written later by writeDraftFile
            // carries only mRecordPitchInfoPath instead of the whole list.
            videoEditData.mRecordPitchInfo.clear();
        }

        if (!CollectionUtils2.isMapEmpty(videoEditData.mRecordsEnergyInfo)) {
            videoEditData.mRecordsEnergyInfoPath = draftDir + "/record_energy.txt";
            FileUtils2.writeStringToFile(videoEditData.mRecordsEnergyInfoPath, JsonUtils.getSerializer().toJson(videoEditData.mRecordsEnergyInfo));
            // Cleared for the same reason as the pitch list: the draft JSON keeps only
            // mRecordsEnergyInfoPath.
            videoEditData.mRecordsEnergyInfo.clear();
        }

        // The cached cover image is looked up through DraftPaths from the current musicCover
        // value; if no such file exists, musicCover is cleared to an empty string.
        String defaultCoverPath = DraftPaths.getDraftImagePath(videoEditData.musicCover);
        File defaultCoverFile = new File(defaultCoverPath);
        if (defaultCoverFile.exists()) {
            String targetCoverPath = draftDir + "musicCover" + ".jpg";
            // copyTo with overwrite true replaces any musicCover.jpg left by an earlier save.
            FilesKt__UtilsKt.copyTo(new File(defaultCoverPath), new File(targetCoverPath), true,
                    1024);
            videoEditData.musicCover = targetCoverPath;
        } else {
            videoEditData.musicCover = "";
        }
        // 保存音乐模板
        List pictureTemplateList = ServiceLocator.INSTANCE.get(AppFeatureApi.class).getTemplates(videoEditData.musicId);
        // Each template list fetched for musicId is written as JSON only when non-empty; when
        // empty, the cache-path field keeps whatever value it had.
        if (!CollectionUtils2.isListEmpty(pictureTemplateList)) {
            videoEditData.pictureTemplateListCachePath = draftDir + "pictureTemplate";
            FileUtils2.writeStringToFile(videoEditData.pictureTemplateListCachePath, JsonUtils.toJson(
                    pictureTemplateList));
        }
        List videoratioTemplateList = ServiceLocator.INSTANCE.get(AppFeatureApi.class).getPresetTemplates(videoEditData.musicId);
        if (!CollectionUtils2.isListEmpty(videoratioTemplateList)) {
            videoEditData.videoTemplateListCachePath = draftDir + "videoTemplate";
            FileUtils2.writeStringToFile(videoEditData.videoTemplateListCachePath, JsonUtils.toJson(
                    videoratioTemplateList));
        }
        // 保存合唱模板
        List duetStyleTemplateList = ServiceLocator.INSTANCE.get(AppFeatureApi.class).getStyleTemplates(videoEditData.musicId);
        if (!CollectionUtils2.isListEmpty(duetStyleTemplateList)) {
            videoEditData.duetTemplateListCachePath = draftDir + "duetTemplate";
            FileUtils2.writeStringToFile(videoEditData.duetTemplateListCachePath, JsonUtils.toJson(
                    duetStyleTemplateList));
        }

        // The image path for the current user is derived from the account token through
        // DraftPaths; userAvatar is changed only when that file exists.
        String userAvatarPath = DraftPaths.getDraftImagePath(AccountHolder.getToken());
        File avatarFile = new File(userAvatarPath);
        if (avatarFile.exists()) {
            String targetAvatarPath = draftDir + "userAvatar" + ".jpg";
            FilesKt__UtilsKt.copyTo(new File(userAvatarPath), new File(targetAvatarPath), true,
                    1024);
            videoEditData.userAvatar = targetAvatarPath;
        }

        //保存基本信息
        logger.verbose("draft", "save base info");

        // Each existing avatar maps to userAvatar<index>.jpg (userTargetAvatar<index>.jpg in
        // joiner mode), by its position in the list. It is copied again on every save unless it
        // already sits at that path.
        final List<SimpleEditUser> otherAudioUsers = videoEditData.otherAudioUsers;
        if (otherAudioUsers != null && !otherAudioUsers.isEmpty()) {
            int avatarIndex = 0;
            for (SimpleEditUser simpleEditUser : videoEditData.otherAudioUsers) {
                File musicOriginCoverFile = new File(simpleEditUser.avatar);
                if (musicOriginCoverFile.exists()) {
                    String userAvatarTargetPath = draftDir + "userAvatar" + avatarIndex + ".jpg";
                    if (!userAvatarTargetPath.equals(simpleEditUser.avatar)) {
                        FilesKt__UtilsKt.copyTo(new File(simpleEditUser.avatar), new File(userAvatarTargetPath), true,
                                1024);
                    }
                    simpleEditUser.avatar = userAvatarTargetPath;
                }
                // In duet joiner mode a second lookup runs through DraftPaths on the avatar value
                // just set, and an existing result is copied to userTargetAvatar<index>.jpg and
                // replaces the avatar again.
                if (videoEditData.isDuetJoinerMode()) {
                    String targetPhotoPath = DraftPaths.getDraftImagePath(simpleEditUser.avatar);
                    avatarFile = new File(targetPhotoPath);
                    if (avatarFile.exists()) {
                        String userAvatarTargetPath = draftDir + "userTargetAvatar" + avatarIndex + ".jpg";
                        if (!userAvatarTargetPath.equals(targetPhotoPath)) {
                            FilesKt__UtilsKt.copyTo(new File(targetPhotoPath), new File(userAvatarTargetPath), true, 1024);
                        }
                        simpleEditUser.avatar = userAvatarTargetPath;
                    }
                }
                avatarIndex++;
            }
        }

        // These paths are always set from the draft directory, whether or not the files exist yet;
        // the auto-tune paths are set only when canAutoTune, and segment and melody paths only
        // when ASR is in use.
        videoEditData.mergeFile = MvAutoTuneHelper.getMergedAudioPath(draftDir);
        if (videoEditData.canAutoTune) {
            videoEditData.autoTuneFile = MvAutoTuneHelper.getAutoTuneAudioPath(draftDir);
            videoEditData.onlyRhythmTunePcmFile = MvAutoTuneHelper.getRhythmPcmPath(draftDir);
            if (videoEditData.useAsr || videoEditData.useAsrType == 2) {
                videoEditData.tuneSegmentsFile = MvAutoTuneHelper.getSegmentsPath(draftDir);
                videoEditData.tuneMelodyInfoFile = MvAutoTuneHelper.getMelodyInfoPath(draftDir);
            }
        }
        if (videoEditData.canProduceAiSong) {
            // hasLocalAiSongFile records whether ai_song.m4a already exists in the draft directory
            // at save time.
            videoEditData.aiSongFile = getAiSongPath(draftDir);
            if (!TextUtils.isEmpty(videoEditData.aiSongFile)) {
                videoEditData.hasLocalAiSongFile = new File(videoEditData.aiSongFile).exists();
            }
        }

        String extensionInfoFile = draftDir + "extension";
        videoEditData.extensionInfoPath = extensionInfoFile;

        //保存歌词
        String targetLyricPath = getTargetPath(draftDir, videoEditData.lyricPath);
        if (!targetLyricPath.equals(videoEditData.lyricPath)) {
            Logger2.logger.verbose("draft", "videoEditData.lyricPath:" + videoEditData.lyricPath);
            File lyricFile = new File(videoEditData.lyricPath);
            if (!lyricFile.exists()) {
                final String lyricCachePath = MusicCachePaths.buildCachePath(videoEditData.musicId, videoEditData.lyricPath);
                if (!TextUtils.isEmpty(lyricCachePath)) {
                    lyricFile = new File(lyricCachePath);
                }
            }
            FilesKt__UtilsKt.copyTo(lyricFile, new File(targetLyricPath), true,
                    1024);
            videoEditData.lyricPath = targetLyricPath;
        }
        // The MIDI file is copied only when it exists, and its path is rewritten only when a copy
        // was made.
        if (!TextUtils.isEmpty(videoEditData.cryptMidMidiPath) && new File(videoEditData.cryptMidMidiPath).exists()) {
            final String midTargetPath = getTargetPath(draftDir, videoEditData.cryptMidMidiPath);
            if (!midTargetPath.equals(videoEditData.cryptMidMidiPath)) {
                FilesKt__UtilsKt.copyTo(new File(videoEditData.cryptMidMidiPath),
                        new File(midTargetPath), true,
                        1024);
                videoEditData.cryptMidMidiPath = midTargetPath;
            }
        }
        //保存音频
        if (videoEditData.duetMode != 2) {
            if (!TextUtils.isEmpty(videoEditData.musicPath)) {
                String targetMusicPath = getTargetPath(draftDir, videoEditData.musicPath);
                if (!targetMusicPath.equals(videoEditData.musicPath)) {
                    File musicFile = new File(videoEditData.musicPath);
                    // Same cache fallback as for the lyric: a missing source is replaced by its
                    // music-cache path when that path is non-empty.
                    if (!musicFile.exists()) {
                        final String musicCachePath = MusicCachePaths.buildCachePath(videoEditData.musicId, videoEditData.musicPath);
                        if (!TextUtils.isEmpty(musicCachePath)) {
                            musicFile = new File(musicCachePath);
                        }
                    }
                    FilesKt__UtilsKt.copyTo(musicFile, new File(targetMusicPath), true,
                            1024);

                    videoEditData.musicPath = targetMusicPath;
                }
            } else if (!TextUtils.isEmpty(videoEditData.drmMusicPath)
                    && !getTargetPath(draftDir, videoEditData.drmMusicPath).equals(videoEditData.drmMusicPath)) {
                final String drmMusicPathTargetPath = getTargetPath(draftDir, videoEditData.drmMusicPath);
                boolean copyMusicCache = false;
                final String drmMusicPath = MusicCachePaths.buildCachePath(videoEditData.musicId, videoEditData.drmMusicPath);
                final File drmDirectory = new File(drmMusicPath);
                File[] drmFiles;
                if (drmDirectory.exists() && drmDirectory.isDirectory() &&
                        (drmFiles = drmDirectory.listFiles()) != null && drmFiles.length > 0) {
                    copyMusicCache = true;
                }
                if (!FilesKt__UtilsKt.copyRecursively(
                        new File(copyMusicCache ? drmMusicPath : videoEditData.drmMusicPath),
                        new File(drmMusicPathTargetPath),
                        true,
                        (file1, ex) -> OnErrorAction.TERMINATE)) {
                    // Any copy error terminates the recursive copy, and the IOException thrown
                    // here aborts the whole save.
                    throw new IOException("拷贝伴奏失败");
                }
                videoEditData.drmMusicPath = drmMusicPathTargetPath;
            }
        } else if (!TextUtils.isEmpty(videoEditData.musicDuetM4aPath)) {
            final String m4aTargetPath = getTargetPath(draftDir, videoEditData.musicDuetM4aPath);
            if (!m4aTargetPath.equals(videoEditData.musicDuetM4aPath)) {
                FilesKt__UtilsKt.copyTo(new File(videoEditData.musicDuetM4aPath), new File(m4aTargetPath), true, 1024);
                videoEditData.musicDuetM4aPath = m4aTargetPath;
            }
        }

        // The original-vocal track follows the same rules as the music track, but has no duet
        // branch: in duet mode 2 it is left untouched.
        if (videoEditData.duetMode != 2) {
            if (!TextUtils.isEmpty(videoEditData.originalPath)) {
                String targetOriginalPath = getTargetPath(draftDir, videoEditData.originalPath);
                if (!targetOriginalPath.equals(videoEditData.originalPath)) {
                    File originalPath = new File(videoEditData.originalPath);
                    if (!originalPath.exists()) {
                        final String originalCachePath = MusicCachePaths.buildCachePath(videoEditData.musicId, videoEditData.originalPath);
                        if (!TextUtils.isEmpty(originalCachePath)) {
                            originalPath = new File(originalCachePath);
                        }
                    }
                    FilesKt__UtilsKt.copyTo(originalPath, new File(targetOriginalPath), true,
                            1024);

                    videoEditData.originalPath = targetOriginalPath;
                }
            } else if (!TextUtils.isEmpty(videoEditData.drmOriginalPath)
                    && !getTargetPath(draftDir, videoEditData.drmOriginalPath).equals(videoEditData.drmOriginalPath)) {
                final String drmOriginalPathTargetPath = getTargetPath(draftDir, videoEditData.drmOriginalPath);
                boolean copyOriginal = false;
                final String drmOriginalPath = MusicCachePaths.buildCachePath(videoEditData.musicId, videoEditData.drmOriginalPath);
                final File drmDirectory = new File(drmOriginalPath);
                File[] drmFiles;
                if (drmDirectory.exists() && drmDirectory.isDirectory() &&
                        (drmFiles = drmDirectory.listFiles()) != null && drmFiles.length > 0) {
                    copyOriginal = true;
                }

                // As with the DRM music directory, a failed recursive copy stops the save with an
                // IOException.
                if (!FilesKt__UtilsKt.copyRecursively(
                        new File(copyOriginal ? drmOriginalPath : videoEditData.drmOriginalPath),
                        new File(drmOriginalPathTargetPath),
                        true,
                        (file1, ex) -> OnErrorAction.TERMINATE)) {
                    throw new IOException("拷贝原唱失败");
                }
                videoEditData.drmOriginalPath = drmOriginalPathTargetPath;
            }
        }

        // The voice-acting video is taken into the draft only if its source file exists.
        if (!TextUtils.isEmpty(videoEditData.voiceActingVideoPath)) {
            File sourceVideo = new File(videoEditData.voiceActingVideoPath);
            if (sourceVideo.exists()) {
                String targetVideoPath = getTargetPath(draftDir, videoEditData.voiceActingVideoPath);
                if (!targetVideoPath.equals(videoEditData.voiceActingVideoPath)) {
                    File targetFile = new File(targetVideoPath);
                    boolean linkSuccess = false;
                    // On Android P and above, a hard link is tried first so the video bytes are
                    // not duplicated. A link fails when the target already exists or the source is
                    // on another filesystem; any Throwable falls back to a copy that overwrites
                    // the target.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        try {
                            Files.createLink(targetFile.toPath(), sourceVideo.toPath());
                            linkSuccess = true;
                            Logger2.logger.verbose("draft", "voice acting video hard link success");
                        } catch (Throwable t) {
                            Logger2.logger.verbose("draft", "voice acting video hard link failed, fallback to copy: " + t.getMessage());
                        }
                    }
                    if (!linkSuccess) {
                        FilesKt__UtilsKt.copyTo(sourceVideo, targetFile, true, BUFFER_SIZE);
                    }
                    videoEditData.voiceActingVideoPath = targetVideoPath;
                }
            }
        }
        //保存干声
        String audioDirPath = getAudioDir(draftDir);
        File audioDir = new File(audioDirPath);
        if (!audioDir.exists() && !audioDir.mkdirs()) {
            throw new IOException("初始化干声目录失败");
        }
        // Holds the indexes of recordings whose file is missing or empty. The video loop below
        // skips the same indexes, so it relies on audioEntities and videoEntityList being aligned
        // by index.
        Set<Integer> invalidAudioSet = new HashSet<>();
        for (int i = 0; i < videoEditData.audioEntities.size(); ++i) {
            RecordAudioEntity audioEntity = videoEditData.audioEntities.get(i);
            if (!TextUtils.isEmpty(audioEntity.filePath)) {
                String originAudioPath = audioEntity.filePath;
                Logger2.logger.verbose("draft", "audioEntity.filePath:" + audioEntity.filePath + videoEditData.audioEntities.size());
                File audioFile = new File(originAudioPath);
                // An invalid recording is left unchanged in the list; only its index is
                // remembered.
                if (!audioFile.exists() || audioFile.length() == 0) {
                    invalidAudioSet.add(i);
                    continue;
                }
                final String targetAudioPath = getTargetPath(audioDirPath, audioEntity.filePath);
                LogManager.getTaggedLogger("AsrDebug").info("initDraftData->originAudioPath:" + originAudioPath + "->targetAudioPath:" + targetAudioPath);
                if (!targetAudioPath.equals(audioEntity.filePath)) {
                    // Remuxes into the draft's audio directory with "aac" replaced by "m4a"
                    // anywhere in the target path, for example ".../audio/rec.aac" becomes
                    // ".../audio/rec.m4a". A negative remux result falls back to a plain copy
                    // under the original name.
                    String targetPath = targetAudioPath.replace("aac", "m4a");
                    AudioRemuxer audioRemuxer = new AudioRemuxer();
                    audioRemuxer.init(originAudioPath, targetPath);
                    int result = audioRemuxer.remuxSync();
                    if (result >= 0) {
                        audioEntity.filePath = targetPath;
                    } else {
                        FilesKt__UtilsKt.copyTo(new File(originAudioPath), new File(targetAudioPath),
                                true,
                                1024);
                        audioEntity.filePath = targetAudioPath;
                    }
                }
                // The capture file is remuxed or copied the same way when it exists and is
                // non-empty; when the entity has no capture path, the main file's path is used.
                if (!TextUtils.isEmpty(audioEntity.captureFilePath)) {
                    String originCaptureAudioPath = audioEntity.captureFilePath;
                    File captureAudioFile = new File(originCaptureAudioPath);
                    if (captureAudioFile.exists() && captureAudioFile.length() > 0) {
                        final String targetCaptureAudioPath = getTargetPath(audioDirPath, originCaptureAudioPath);
                        if (!targetCaptureAudioPath.equals(audioEntity.captureFilePath)) {
                            String targetPath = targetCaptureAudioPath.replace("aac", "m4a");
                            AudioRemuxer audioRemuxer = new AudioRemuxer();
                            audioRemuxer.init(originCaptureAudioPath, targetPath);
                            int result = audioRemuxer.remuxSync();
                            if (result >= 0) {
                                audioEntity.captureFilePath = targetPath;
                            } else {
                                FilesKt__UtilsKt.copyTo(new File(originCaptureAudioPath), new File(targetCaptureAudioPath),
                                        true, 1024);
                                audioEntity.captureFilePath = targetCaptureAudioPath;
                            }
                        }
                    }
                } else {
                    audioEntity.captureFilePath = audioEntity.filePath;
                }

                // The ASR result is looked up by the base name of the draft target path, taken
                // before the aac to m4a replacement.
                ImvAsrResult asrResult = (ImvAsrResult) AsrRouter.INSTANCE.getAsrResultMap().get(FileNameHelper.INSTANCE.getBaseName(targetAudioPath));
                // getAsrPath swaps the extension, for example ".../audio/rec.aac" gives
                // ".../audio/rec.asr".
                audioEntity.asrResultFile = getAsrPath(targetAudioPath);
                // The request id is looked up by the original path, so it is fetched before that
                // path is lost.
                audioEntity.asrReqId = AsrRouter.INSTANCE.getRequestId(originAudioPath);

                // For ASR type 2 the per-recording results are skipped; the single shared result
                // is handled after the loops.
                if (videoEditData.useAsrType != 2) {
                    // write asr result to file
                    if (asrResult != null) {
                        FileUtils2.writeStringToFile(audioEntity.asrResultFile,
                                JsonUtils.getSerializer().toJson(asrResult));
                    } else if (TextUtils.equals(AsrRouter.INSTANCE.getCurrentAudioPath(), originAudioPath)) {
                        Logger2.logger.verbose("draft", "audioEntity.asrResultFile:" + audioEntity.asrResultFile);
                        if (!TextUtils.isEmpty(audioEntity.asrResultFile)) {
                            AsrRouter.INSTANCE.setPendingResultPath(audioEntity.asrResultFile);
                        }
                    }
                }
            }
        }

        // Recordings of other users are remuxed or copied the same way, but without ASR handling
        // or marking invalid indexes; missing or empty files are just skipped.
        if (!CollectionUtils2.isListEmpty(videoEditData.otherAudioEntities)) {
            for (int i = 0; i < videoEditData.otherAudioEntities.size(); ++i) {
                final RecordAudioEntity audioEntity = videoEditData.otherAudioEntities.get(i);
                String originAudioPath = audioEntity.filePath;
                Logger2.logger.verbose("draft", "otherAudioEntities.filePath:" + audioEntity.filePath + videoEditData.otherAudioEntities.size());
                File audioFile = new File(originAudioPath);
                if (!audioFile.exists() || audioFile.length() == 0) {
                    continue;
                }
                final String targetAudioPath = getTargetPath(audioDirPath, audioEntity.filePath);
                if (!targetAudioPath.equals(audioEntity.filePath)) {
                    String targetPath = targetAudioPath.replace("aac", "m4a");
                    AudioRemuxer audioRemuxer = new AudioRemuxer();
                    audioRemuxer.init(originAudioPath, targetPath);
                    int result = audioRemuxer.remuxSync();
                    if (result >= 0) {
                        audioEntity.filePath = targetPath;
                    } else {
                        FilesKt__UtilsKt.copyTo(new File(originAudioPath), new File(targetAudioPath),
                                true,
                                1024);
                        audioEntity.filePath = targetAudioPath;
                    }
                }
            }
        }

        // For ASR type 2, the single cached result under "ASR_RESULT_KEY" is written to the first
        // recording's ASR file and marks the draft as using ASR; when no ready result exists,
        // AsrRouter gets that path as the pending target instead.
        if (!CollectionUtils2.isListEmpty(videoEditData.audioEntities) &&
                videoEditData.useAsrType == 2) {
            // read the cached asr result
            ImvAsrResult asrResult = AsrRouter.INSTANCE.getAsrResultMap() != null
                    ? (ImvAsrResult) AsrRouter.INSTANCE.getAsrResultMap().get("ASR_RESULT_KEY") : null;
            if (asrResult != null && AsrRouter.INSTANCE.isResultReady()) {
                Logger2.logger.verbose("asr", "write path" + videoEditData.audioEntities.get(0).asrResultFile);
                FileUtils2.writeStringToFile(videoEditData.audioEntities.get(0).asrResultFile,
                        JsonUtils.getSerializer().toJson(asrResult));
                videoEditData.useAsr = true;
            } else {
                Logger2.logger.verbose("draft", "videoEditData.audioEntities.get(0).asrResultFile:" + videoEditData.audioEntities.get(0).asrResultFile);
                if (!TextUtils.isEmpty(videoEditData.audioEntities.get(0).asrResultFile)) {
                    AsrRouter.INSTANCE.setPendingResultPath(videoEditData.audioEntities.get(0).asrResultFile);
                }
            }
        }

        // The audiomix directory is created even when there are no results, and mkdirs failure is
        // not treated as an error here.
        String audioMixDir = draftDir + AUDIO_MIX_DIR;
        File audioMixDirFile = new File(audioMixDir);
        if (!audioMixDirFile.exists()) {
            audioMixDirFile.mkdirs();
        }

        // Each auto-mix result is stored as audiomix/<effect id>.json, the exact file name
        // prepareAutoMix looks for when the draft is read back.
        if (!CollectionUtils2.isMapEmpty(videoEditData.mAutoMixResultMap)) {
            for (Map.Entry<String, String> entry : videoEditData.mAutoMixResultMap.entrySet()) {
                FileUtils2.writeStringToFile(audioMixDir + entry.getKey() + ".json", entry.getValue());
            }
        }

        //保存视频
        String videoDirPath = getVideoDir(draftDir);

        File videoDir = new File(videoDirPath);
        if (!videoDir.exists() && !videoDir.mkdirs()) {
            throw new IOException("初始化视频目录失败");
        }
        // Videos at indexes whose recording was invalid are skipped and keep their original paths.
        for (int i = 0; i < videoEditData.videoEntityList.size(); ++i) {
            if (invalidAudioSet.contains(i)) {
                continue;
            }
            VideoEntity videoEntity = videoEditData.videoEntityList.get(i);
            if (TextUtils.isEmpty(videoEntity.getVideoPath())) {
                Logger2.logger.verbose("draft", "index:" + (i) + "video path is empty");
                continue;
            }
            String originVideoPath = videoEntity.getVideoPath();
            String targetVideoPath = getTargetPath(videoDirPath, videoEntity.getVideoPath());
            // Copies each video into the video directory unless it is already there; empty video
            // paths are only logged.
            if (!targetVideoPath.equals(originVideoPath)) {
                FilesKt__UtilsKt.copyTo(new File(originVideoPath),
                        new File(targetVideoPath),
                        true,
                        1024);
                videoEntity.setVideoPath(targetVideoPath);
            }

        }

        //create photo dir
        String photoDirPath = getPhotoDir(draftDir);
        File photoDir = new File(photoDirPath);
        if (!photoDir.exists() && !photoDir.mkdirs()) {
            throw new IOException("初始化图片目录失败");
        }
    }

    /**
     * Serializes the whole object as JSON into the draft file, replacing the earlier content. The
     * file path is given to AsrRouter before writing. For drafts that are not clip MVs, isClipped
     * is reset to false before serialization.
     */
    public void writeDraftFile(BrileDexData videoEditData) {
        if (PatchProxy.applyVoidOneRefs(videoEditData, this, MvDraftService.class, "20")) {
            return;
        }
        String draftFilePath = getDraftDir(videoEditData.draftId) + DRAFT_FILE_NAME;
        AsrRouter.INSTANCE.setDraftFilePath(draftFilePath);
        if (!videoEditData.isClipMv()) {
            videoEditData.isClipped = false;
        }
        FileUtils2.writeStringToFile(draftFilePath, JsonUtils.getSerializer().toJson(
                videoEditData));
    }

    /**
     * Parses the draft file of a directory and fills in derived values; it returns null when the
     * file is empty or unreadable, or when parsing throws, after reporting a read error of type
     * "5" in each case.
     */
    public final BrileDexData readDraftFile(File dir) {
        Object proxyResult = PatchProxy.applyOneRefs(dir, this, MvDraftService.class, "26");
        if (proxyResult != PatchProxyResult.class) {
            return (BrileDexData) proxyResult;
        }
        // Only the directory name is used, and the path is rebuilt from the current user's root,
        // so the argument must be a direct child of that root.
        final String draftDir = getDraftDir(dir.getName());
        String draftFile = draftDir + DRAFT_FILE_NAME;
        String draftStr = FileUtils2.readFileToString(new File(draftFile));
        if (TextUtils.isEmpty(draftStr)) {
            reportReadError("5", "draftStr read error", "");
            return null;
        }
        try {
            BrileDexData editData = JsonUtils.getSerializer().fromJson(draftStr, BrileDexData.class);

            // The directory's modification time is used as the draft's last-modified time.
            editData.lastModifyTime = dir.lastModified();

            // -1 marks a missing value: clipStart falls back to start and clipEnd to the record
            // end; end falls back to the record end only in mode 0.
            if (editData.clipStart == -1) {
                editData.clipStart = editData.start;
            }
            if (editData.clipEnd == -1) {
                editData.clipEnd = editData.getRecordEnd();
            }
            if (editData.mode == 0 && editData.end == -1) {
                editData.end = editData.getRecordEnd();
            }

            // Auto-mix results are not read from the JSON but rebuilt here from the audiomix files
            // or the generator.
            prepareAutoMix(editData);

            // Drafts saved without a melody-info path get the default path inside their draft
            // directory.
            if (TextUtils.isEmpty(editData.tuneMelodyInfoFile)) {
                editData.tuneMelodyInfoFile = MvAutoTuneHelper.getMelodyInfoPath(getDraftDir(editData.draftId));
            }
            return editData;
        } catch (Exception exception) {
            reportReadError("5", draftStr, Log.getStackTraceString(exception));
        }
        return null;
    }

    /**
     * Rebuilds mAutoMixResultMap for a draft that has auto-mix parameters, reusing the JSON files
     * in audiomix/ when present and generating the rest. Afterwards, if no result exists, the mode
     * is 3, or the UserProfileProvider reports no covers, an audio-mix sound effect is reset to
     * the natural effect.
     */
    public final void prepareAutoMix(BrileDexData mvData) {
        if (PatchProxy.applyVoidOneRefs(mvData, this, MvDraftService.class, "27")) {
            return;
        }
        if (TextUtils.isEmpty(mvData.mAutoMixParamsStr)) {
            return;
        }

        // 准备智能音效的预制资源文件
        AutoMixEffect.prepareResource();
        // Type 2 drafts take the cache path of the effect with id "effect2-1"; if several effects
        // have that id, the last one wins.
        boolean isVaWorkshop = mvData.type == 2;
        // 干声工坊加载智能音效预制文件
        String vaCachePath = null;
        if (isVaWorkshop) {
            for (AutoMixEffect autoMixEffect : AutoMixEffect.mAutoMixEffectList) {
                if ("effect2-1".equals(autoMixEffect.id)) {
                    vaCachePath = autoMixEffect.cachePath;
                }
            }
        }

        // 读取草稿目录audiomix文件夹的 json，如有则复用，没有则重新生成
        String draftDir = getDraftDir(mvData.draftId);
        Map<String, String> resultMap = new HashMap<>();
        for (AutoMixEffect autoMixEffect : AutoMixEffect.mAutoMixEffectList) {
            String path = draftDir + AUDIO_MIX_DIR + autoMixEffect.id + ".json";
            File file = new File(path);
            if (file.exists()) {
                resultMap.put(autoMixEffect.id, FileUtils2.readFileToString(file));
            } else {
                // The parameters are parsed anew for each effect, so the path and type set for one
                // effect do not carry over to the next.
                AutoMixParams autoMixParams = JsonUtils.fromJson(mvData.mAutoMixParamsStr, AutoMixParams.class);
                if (autoMixParams != null) {
                    // For type 2 drafts with that cache path found, every effect is generated from
                    // the same path with type 2 and song richness 0.6, instead of each effect's
                    // own path and type.
                    if (isVaWorkshop && vaCachePath != null) {
                        autoMixParams.path = vaCachePath;
                        autoMixParams.type = 2;
                        autoMixParams.songRichness = 0.6f;
                    } else {
                        autoMixParams.path = autoMixEffect.cachePath;
                        autoMixParams.type = autoMixEffect.type;
                    }
                    String audioMixParams = autoMixGenerator.generateSmartAudioEffect(autoMixParams);
                    // An empty generator result leaves that effect out of the map.
                    if (!TextUtils.isEmpty(audioMixParams)) {
                        resultMap.put(autoMixEffect.id, audioMixParams);
                    }
                }
            }
        }
        // The new map replaces the old one, so effects that are neither cached on disk nor
        // generated drop out.
        mvData.mAutoMixResultMap = resultMap;

        if (CollectionUtils2.isMapEmpty(mvData.mAutoMixResultMap) || mvData.mode == 3 ||
                !ServiceLocator.INSTANCE.get(UserProfileProvider.class).hasCovers()) {
            if (mvData.audioEffect == SoundEffect.AUDIO_MIX.id || SoundEffect.isAudioMixEffect(mvData.audioEffect)) {
                mvData.audioEffect = SoundEffect.NATURE.id;
            }
        }
    }

    /**
     * Copies selected images into the draft's photo directory, rewrites their paths, then deletes
     * every file in that directory that is neither mCoverPath nor the path of a selected image.
     * Video entries are skipped and do not protect any file. If selectedImageInfoList is null it
     * returns before deleting anything.
     */
    public final void cleanPhotoDir(BrileDexData videoEditData) {
        if (PatchProxy.applyVoidOneRefs(videoEditData, this, MvDraftService.class, "15")) {
            return;
        }
        Set<String> cachePahtSet = new HashSet<>();
        if (!TextUtils.isEmpty(videoEditData.mCoverPath)) {
            cachePahtSet.add(videoEditData.mCoverPath);
        }

        final String draftDir = getDraftDir(videoEditData.draftId);
        String photoDirPath = draftDir + PHOTO_DIR;
        if (videoEditData.selectedImageInfoList == null) {
            return;
        }
        for (SelectedImageInfo selectedImageInfo : videoEditData.selectedImageInfoList) {
            if (selectedImageInfo.isVideo) {
                continue;
            }
            final String originalImagePath = selectedImageInfo.localPath;
            final String targetPhotoPath = getTargetPath(photoDirPath, originalImagePath);
            if (!targetPhotoPath.equals(selectedImageInfo.localPath)) {
                FilesKt__UtilsKt.copyTo(new File(originalImagePath), new File(targetPhotoPath),
                        true,
                        1024);
                selectedImageInfo.localPath = targetPhotoPath;
            }
            cachePahtSet.add(targetPhotoPath);
        }

        File photoDir = new File(photoDirPath);
        File[] photoList = photoDir.listFiles();
        for (File file : photoList) {
            // Files are compared by absolute path with the stored strings, so a cover or image
            // path stored in another form than the absolute one would have its file deleted.
            if (!cachePahtSet.contains(file.getAbsolutePath())) {
                file.delete();
            }
        }
    }

    /**
     * Grades a draft directory with a status code, checked in this order: 5 when the draft file
     * cannot be read, 4 when the music is missing, 3 when the lyric is missing, 2 when a recording
     * is missing, and 1 when all exist. Only codes 4 and 1 return the data, so getDraftList treats
     * both as successes.
     */
    @NonNull
    public final Pair<Integer, BrileDexData> readDraftPair(File file) {
        Object proxyResult = PatchProxy.applyOneRefs(file, this, MvDraftService.class, "21");
        if (proxyResult != PatchProxyResult.class) {
            return (Pair<Integer, BrileDexData>) proxyResult;
        }
        BrileDexData videoEditData = readDraftFile(file);
        if (videoEditData == null) {
            return new Pair<>(5, null);
        }

        if (!(musicFileExists(videoEditData))) {
            return new Pair<>(4, videoEditData);
        }

        if (!lyricFileExists(videoEditData)) {
            return new Pair<>(3, null);
        }
        if (!audioFilesExist(videoEditData)) {
            return new Pair<>(2, null);
        }

        // On code 1 the image list is filtered in place before the data is returned.
        filterMissingImages(videoEditData);
        return new Pair<>(1, videoEditData);
    }

    /**
     * Removes selected images whose file no longer exists, unless the draft has a voice-acting
     * video, in which case the missing entry is pointed at that video and kept. WebP files are
     * removed even when present.
     */
    public final void filterMissingImages(BrileDexData videoEditData) {
        if (PatchProxy.applyVoidOneRefs(videoEditData, this, MvDraftService.class, "25")) {
            return;
        }
        if (videoEditData.selectedImageInfoList == null) {
            return;
        }
        final Iterator<SelectedImageInfo> iterator = videoEditData.selectedImageInfoList.iterator();
        boolean result = false;
        while (iterator.hasNext()) {
            SelectedImageInfo info = iterator.next();
            result = new File(info.localPath).exists();
            if (!result) {
                if (!TextUtils.isEmpty(videoEditData.voiceActingVideoPath)) {
                    info.localPath = videoEditData.voiceActingVideoPath;
                    result = true;
                }
            }
            if (!result ||
                    ImageUtils.isWebpFile(info.localPath)) {
                iterator.remove();
            }
        }
    }

    /**
     * Duet mode 2 checks the duet m4a file; otherwise a non-empty DRM path is checked for
     * completeness by MusicCacheFiles; only then is the plain music path checked.
     */
    public final boolean musicFileExists(BrileDexData videoEditData) {
        Object proxyResult = PatchProxy.applyOneRefs(videoEditData, this, MvDraftService.class, "22");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        if (videoEditData.duetMode == 2) {
            return new File(videoEditData.musicDuetM4aPath).exists();
        } else if (!TextUtils.isEmpty(videoEditData.drmMusicPath)) {
            return MusicCacheFiles.isDrmM3u8Complete(videoEditData.drmMusicPath);
        } else {
            return new File(videoEditData.musicPath).exists();
        }
    }

    public final boolean lyricFileExists(BrileDexData videoEditData) {
        Object proxyResult = PatchProxy.applyOneRefs(videoEditData, this, MvDraftService.class, "23");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        return new File(videoEditData.lyricPath).exists();
    }

    /**
     * Every recording file must exist; an empty list of recordings counts as all present.
     */
    public final boolean audioFilesExist(BrileDexData videoEditData) {
        Object proxyResult = PatchProxy.applyOneRefs(videoEditData, this, MvDraftService.class, "24");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        for (RecordAudioEntity recordAudioEntity : videoEditData.audioEntities) {
            if (!(new File(recordAudioEntity.filePath).exists())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends one DRAFT_READ_ERROR statistic with the error type, message and detail as three string
     * fields.
     */
    public final void reportReadError(String errorType, String errorMessage, String errorDetail) {
        if (PatchProxy.applyVoidThreeRefs(errorType, errorMessage, errorDetail, this, MvDraftService.class, "6")) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("error_type", errorType);
        map.put("error_message", errorMessage);
        map.put("error_detail", errorDetail);
        KanasReporter.reportCustomStatWithMap("DRAFT_READ_ERROR", map, false);
    }

    /**
     * Sends one DRAFT_LIST_READ_STATE statistic; for example 10 directory entries with 7 parsed
     * drafts report success 7, fail 3, size 10, with the load time in milliseconds and state "1".
     */
    public final void reportDraftListState(int dirSize, long timeInterval, int readDraftSuccessCount, String fromType) {
        if (PatchProxy.isSupport(MvDraftService.class) &&
                PatchProxy.applyVoidFourRefs(dirSize, timeInterval, readDraftSuccessCount, fromType, this, MvDraftService.class, "5")) {
            return;
        }

        final HashMap<String, String> report = new HashMap<>();
        report.put("read_draft_success_count", String.valueOf(readDraftSuccessCount));
        report.put("read_draft_fail_count", String.valueOf(dirSize - readDraftSuccessCount));
        report.put("draft_size", String.valueOf(dirSize));
        report.put("from_type", fromType);
        report.put("load_time", String.valueOf(timeInterval));
        report.put("state", "1");
        KanasReporter.reportCustomStatWithMap("DRAFT_LIST_READ_STATE",
                report, false);
    }

    /**
     * Puts the file name of originalPath into rootTargetDir, for example ("/d/123/audio/",
     * "/cache/rec.aac") gives "/d/123/audio/rec.aac". Callers compare the result with the original
     * to tell whether the file already sits in the target directory and can skip copying;
     * rootTargetDir must end with a separator.
     */
    public final String getTargetPath(String rootTargetDir, String originalPath) {
        Object proxyResult = PatchProxy.applyTwoRefs(rootTargetDir, originalPath, this, MvDraftService.class, "28");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        Logger2.logger.verbose("draft", "getTargetPath targetDir:" + rootTargetDir + " source:" + originalPath);
        final String fileName = new File(originalPath).getName();
        return rootTargetDir + fileName;
    }

    public final String getPhotoDir(String rootDir) {
        Object proxyResult = PatchProxy.applyOneRefs(rootDir, this, MvDraftService.class, "34");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        return rootDir + PHOTO_DIR;
    }

    public final String getAudioDir(String rootDir) {
        Object proxyResult = PatchProxy.applyOneRefs(rootDir, this, MvDraftService.class, "31");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        return rootDir + AUDIO_DIR;
    }

    public String getVideoDir(String rootDir) {
        Object proxyResult = PatchProxy.applyOneRefs(rootDir, this, MvDraftService.class, "32");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        return rootDir + VIDEO_DIR;
    }

    /**
     * Per-user root, for example "<external files>/mv_draft/42/" for user id 42; it changes when
     * the account changes, so drafts of other users are never listed.
     */
    public final String getRootDir() {
        Object proxyResult = PatchProxy.apply(null, this, MvDraftService.class, "30");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        return draftRootPath + File.separator + AccountHolder.getUserId() + File.separator;
    }

    public String getAiSongPath(String rootDir) {
        Object proxyResult = PatchProxy.applyOneRefs(rootDir, this, MvDraftService.class, "33");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        return rootDir + AI_SONG_FILE_NAME;
    }

    /**
     * Replaces the extension after the last dot with ".asr", for example "rec.m4a" becomes
     * "rec.asr"; the path must contain a dot, and String.replace changes every occurrence of that
     * extension text in the path.
     */
    public final String getAsrPath(String filePath) {
        Object proxyResult = PatchProxy.applyOneRefs(filePath, this, MvDraftService.class, "35");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        String ext = filePath.substring(filePath.lastIndexOf("."));
        return filePath.replace(ext, ".asr");
    }
}
