/*
 * Stores, reads, lists and deletes editing drafts, each as a JSON file named "draft" inside its
 * own directory under the current user's draft root, with the media the draft uses copied
 * alongside it. Most public operations build an RxJava Observable that does the file work on
 * Schedulers.single() and reports to a DraftService.IOperateListener on a chosen scheduler, by
 * default the Android main thread. A full insert runs initDraftData, then syncPhotoFiles, then
 * doSaveDraft, and each rewrites paths in the BrileDexData before it is serialized. Reads go
 * through readDraftFile, which fills defaults and rebuilds auto-mix results; validateDraftFile
 * then checks the referenced files and returns a numeric status code. Successful insert, drop and
 * type-0 updates post a SaveDraftEvent on the default EventBus.
 */
package com.kwai.sun.hisense.ui.editor.draft;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import app.crash.CrashReporter;

import app.logging2.Logger2;

import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.zalmevik.framework.common.model.editor.video_edit.model.RecordAudioEntity;
import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo;
import com.zalmevik.framework.common.model.editor.video_edit.model.SimpleEditUser;
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect;
import com.zalmevik.framework.common.model.editor.video_edit.model.VideoEntity;
import com.zalmevik.framework.common.tools.bugly.CustomException;
import com.kwai.editor.video_edit.helper.asr.model.ImvAsrResult;
import com.kwai.editor.video_edit.model.AutoMixEffect;
import com.kwai.incubation.audioengine.AudioRemuxer;
import com.kwai.incubation.audioengine.audiosoundmix.AutoMixParams;
import com.kwai.incubation.audioengine.audiosoundmix.AutoMixStrategyGenerator;


import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;


import kotlin.io.FilesKt;
import kotlin.io.OnErrorAction;

import service.ServiceLocator;

import org.greenrobot.eventbus.EventBus;
import app.account.AccountHolder;
import app.util6.StoragePaths;

import com.zalmevik.base.tracker.page.Analytics;






import utils.StringUtils2;
import app.analytics.KanasReporter;
import app.runtime.AppContext;
import com.zalmevik.framework.common.tools.modules.base.log.LogManager;
import com.zalmevik.features.produce.workshop.debug.ui.DraftFeedbackUploader;
import com.kwai.editor.video_edit.helper.asr.model.AsrRouter;
import com.kwai.editor.video_edit.helper.tune.MvAutoTuneHelper;
import display.FileUtils2;
import draft.model.DraftSummary;
import file.util.FileNameHelper;
import app.bridge6.AppFeatureApi;
import app.bridge6.FeatureFlags;
import app.bridge6.UserProfileProvider;
import app.music3.MusicCacheFiles;
import app.storage3.DraftPaths;
import app.storage3.MusicCachePaths;
import app.util6.CollectionUtils2;
import app.util6.ImageUtils;
import app.util6.JsonUtils;


/**
 * 任务执行策略：
 * 所有草稿操作都在子线程执行
 * 可自定义回调线程
 */

@SuppressLint("CheckResult")
public class MVDraftService {
    /**
     * Log tag kept for callers; the methods below log under "draft" or "asr" instead.
     */
    public static final String TAG = "MVDraftService";

    //目录名称
    public static final String ROOT_DIR_NAME = "mv_draft";//草稿根目录
    /**
     * Every name ending in "/" is meant to be appended straight onto a draft directory path, which
     * itself ends in a separator, giving for example "<draftDir>photo/".
     */
    public static final String DRAFT_FILE_NAME = "draft";//草稿文件
    public static final String PHOTO_DIR_NAME = "photo/";//图片目录名称
    public static final String AUDIO_DIR_NAME = "audio/";//声音目录
    public static final String AI_SONG_FILE_NAME = "ai_song.m4a";
    public static final String VIDEO_DIR_NAME = "video/";//视频目录
    public static final String AUDIO_MIX_DIR_NAME = "audiomix/"; //自动混音
    /**
     * Holds only a decimal string written by updateBgmPitch and read back by getBgmPitch, kept
     * apart from the JSON draft file.
     */
    public static final String DRAFT_EXTRA_INFO = "extra.info";  // 存放草稿额外信息, 目前使用简单字符串

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built object.
     */
    public static volatile MVDraftService instance;
    /**
     * Static, yet set by every constructor call, so building a second instance rewrites the root
     * that all instances share.
     */
    public static String draftRootDir;

    /**
     * Buffer size in bytes handed to each FilesKt.copyTo call.
     */
    public static final int BUFFER_SIZE = 1024;
    /**
     * JPEG quality passed to Bitmap.compress for covers; 100 is the top of the 0–100 range.
     */
    public static final int QUALITY = 100;


    //单例，不要直接初始化该类
    public static MVDraftService getInstance() {
        // The first unlocked check skips the lock once the instance exists; the second check,
        // inside the lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (MVDraftService.class) {
                if (instance == null) {
                    instance = new MVDraftService();
                }
            }
        }
        return instance;
    }

    /**
     * Shared generator used by prepareAutoMixData to build an auto-mix result for each effect that
     * has no saved JSON file.
     */
    public AutoMixStrategyGenerator mAutoMixStrategyGenerator = new AutoMixStrategyGenerator();

    /**
     * Resolves the storage directory for ROOT_DIR_NAME once; user and draft subdirectories are
     * appended later by getUserDraftRootDir and getDraftDir.
     */
    public MVDraftService() {
        draftRootDir = StoragePaths.getDirPath(ROOT_DIR_NAME);
    }

    /**
     * Returns the static root, which holds the value set by the most recent constructor call.
     */
    public String getDraftRootDir() {
        return draftRootDir;
    }

    /**
     * 回调线程将为主线程
     */
    public void drop(BrileDexData extraData, DraftService.IOperateListener listener) {
        // Convenience overload that delivers the callback on the Android main thread.
        drop(extraData, listener, AndroidSchedulers.mainThread());
    }

    //删除快速成片相关草稿, callback不可用
    public void dropAllQuickDrafts() {

        // Fire and forget: ignoreResult and ignoreError swallow both outcomes, so no caller learns
        // whether any draft was deleted.
        io.reactivex.Observable.create((ObservableEmitter<Boolean> e) -> {
            deleteQuickDrafts(e);
        }).subscribeOn(Schedulers.single())
                .subscribe(MVDraftService::ignoreResult, MVDraftService::ignoreError);
    }

    /**
     * @param brileDexData      草稿中心相应的草稿对象
     * @param listener        回调
     * @param callbackWorkder 执行回调的线程
     */
    public void drop(BrileDexData brileDexData, DraftService.IOperateListener listener, Scheduler callbackWorkder) {
        // Deletion runs on Schedulers.single(), the one shared thread used by every draft write
        // here, so a drop never overlaps an insert or update that was queued earlier. The listener
        // may be null.
        io.reactivex.Observable.create((ObservableEmitter<BrileDexData> e) -> deleteDraftDir(brileDexData, e))
                .subscribeOn(Schedulers.single())
                .observeOn(callbackWorkder)
                .subscribe(brileDexData1 -> notifyDropSucceed(listener, brileDexData, brileDexData1),
                        throwable -> notifyDropFailed(listener, brileDexData, throwable));
    }

    /**
     * Convenience overload with main-thread callbacks; a missing or unreadable draft reaches
     * listener.onFailed with a null draft.
     */
    public void getDraftFromCache(String draftId, DraftService.IOperateListener listener) {
        getDraftFromCache(draftId, listener, AndroidSchedulers.mainThread());
    }

    public void getDraftFromCache(String draftId, DraftService.IOperateListener listener, Scheduler callbackWorker) {
        // The listener must not be null, because the method reference listener::onSucceed throws
        // NullPointerException while this chain is being built, before any file is read.
        io.reactivex.Observable.create((ObservableEmitter<BrileDexData> e) -> readDraft(draftId, e))
                .subscribeOn(Schedulers.single())
                .observeOn(callbackWorker)
                .subscribe(listener::onSucceed,
                        throwable -> notifyReadFailed(listener, throwable));
    }

    /**
     * Runs synchronously on the caller's thread rather than on the single draft scheduler, so it
     * does blocking file reads and JSON parsing wherever it is called.
     */
    public List<BrileDexData> getDraftListFromCache(String from_type) {
        List<BrileDexData> list = new ArrayList<>();
        File root = new File(getUserDraftRootDir());
        if (root.exists()) {
            // Each child of the user root is taken to be one draft directory named by its draftId.
            File[] draftDirs = root.listFiles();
            int draftsSize = 0;
            int successSize = 0;
            for (File draftDir : draftDirs) {
                //将草稿添加到列表
                try {
                    // Status codes from validateDraftFile: 1 all checks passed, 2 a recording is
                    // missing, 3 the lyric is missing, 4 the music is missing, 5 the draft could
                    // not be read or parsed.
                    Pair<Integer, BrileDexData> result = validateDraftFile(draftDir);
                    BrileDexData brileDexData = result.second;
                    if (brileDexData != null) {
                        // Only drafts of type 0 that are not uploaded are listed; inserting at
                        // index 0 reverses the order returned by listFiles. Other readable drafts
                        // still count toward successSize.
                        if (!brileDexData.isUploaded() && brileDexData.type == 0) {
                            list.add(0, brileDexData);
                        }
                        successSize++;
                    } else {
                        // Code 5 is skipped here because readDraftFile has already reported that
                        // failure itself, so it would otherwise be reported twice.
                        if (result.first != 5) {
                            reportReadError(String.valueOf(result.first), "", "");
                        }
                        Logger2.logger.log(TAG, "draft result:" + result.first);
                    }
                } catch (Exception e) {
                    String eStr = Log.getStackTraceString(e);
                    Logger2.logger.log(TAG, eStr);
                    // Any exception thrown while validating one directory is reported as "1001"
                    // and the loop moves on, so a single broken draft does not hide the rest.
                    reportReadError("1001", "", eStr);
                }

                draftsSize++;
            }
            // Example: 5 directories, 3 of them returning a non-null draft, reports success 3,
            // fail 2, size 5. Nothing is reported when the root directory does not exist.
            reportReadStats(draftsSize, successSize, from_type);
        }
        return list;
    }

    /**
     * 查找并获取一条待上传的数据， 会回调到io线程
     */
    public void getUploadedDraftFromCache(@NonNull DraftService.IOperateListener listener) {
        // Finds the first draft marked as uploaded. Both callbacks run on Schedulers.io(), not on
        // the main thread, and finding none ends in onFailed with a null draft.
        io.reactivex.Observable.create((ObservableEmitter<BrileDexData> e) -> findUploadedDraft(e))
                .subscribeOn(Schedulers.single())
                .observeOn(Schedulers.io())
                .subscribe(brileDexData -> notifyUploadedSucceed(listener, brileDexData),
                        throwable -> notifyUploadedFailed(listener, throwable));
    }

    /**
     * 回调线程将为主线程
     */
    //完整的存储方法， 里面包含了初始化的动作
    public void insert(BrileDexData brileDexData, @NonNull DraftService.IOperateListener listener) {
        // Stamps the current app version code as both the version that first saved the draft and
        // the one that last changed it, before the background work starts.
        brileDexData.saveDraftVersionCode = brileDexData.lastUpdateAppVersionCode = AppContext.versionCode;
        io.reactivex.Observable.create((ObservableEmitter<BrileDexData> e) -> saveExistingDraftWithInit(brileDexData, e))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> notifyInsertSucceed(listener, brileDexData, data),
                        throwable -> notifyInsertFailed(listener, brileDexData, throwable));
    }

    /**
     * 回调线程将为主线程
     */
    public void update(BrileDexData brileDexData, DraftService.IOperateListener listener) {
        // Convenience overload with main-thread callbacks.
        update(brileDexData, listener, AndroidSchedulers.mainThread());
    }

    /**
     * @param listener        可以为null
     * @param callbackWorkder 执行回调的线程
     */
    public void update(BrileDexData brileDexData, DraftService.IOperateListener listener, Scheduler callbackWorkder) {
        // Only the last-update version is stamped here; the first-save version set by insert is
        // kept. Unlike insert, this path skips initDraftData, so only photos are copied into the
        // draft directory and every other path is saved as it stands.
        brileDexData.lastUpdateAppVersionCode = AppContext.versionCode;
        io.reactivex.Observable.create((ObservableEmitter<BrileDexData> e) -> saveExistingDraft(brileDexData, e))
                .subscribeOn(Schedulers.single())
                .observeOn(callbackWorkder)
                .subscribe(data -> notifyUpdateSucceed(brileDexData, listener, data),
                        throwable -> notifyUpdateFailed(listener, brileDexData, throwable));
    }


    /**
     * 更新草稿数据结构，从文件目录读取图片列表更新数据
     */
    public final void syncPhotoFiles(BrileDexData brileDexData) {
        // Copies each selected photo into the draft's photo directory, points localPath at the
        // copy, then deletes any file in that directory that nothing refers to any more.
        List<SelectedImageInfo> list = brileDexData.selectedImageInfoList;
        if (list == null) {
            return;
        }

        // Absolute paths to keep. The cover is added first because covers from saveCoverBitmap are
        // written into the same photo directory and would otherwise be deleted below.
        Set<String> rPhotoSet = new HashSet<>();
        if (!TextUtils.isEmpty(brileDexData.mCoverPath)) {
            // 不删除封面
            rPhotoSet.add(brileDexData.mCoverPath);
        }

        // Example: draftId "123" gives "<userRoot>123/photo/".
        String targetRootDir = getDraftDir(brileDexData.draftId) + PHOTO_DIR_NAME;
        for (SelectedImageInfo info : list) {

            // 不再考虑视频
            if (info.isVideo) {
                continue;
            }

            // getTargetPath keeps only the file name, so two photos with the same name from
            // different folders map to one target and the later copy overwrites the earlier
            // (copyTo is called with overwrite true).
            String targetName = getTargetPath(targetRootDir, info.localPath);
            // A photo whose path already equals its target is already inside the draft directory,
            // so it is not copied again.
            if (!targetName.equals(info.localPath)) {
                FilesKt.copyTo(new File(info.localPath), new File(targetName), true, BUFFER_SIZE);
                info.localPath = targetName;
            }

            rPhotoSet.add(targetName);
        }

        // 删除多余的图片文件
        for (File f : new File(targetRootDir).listFiles()) {
            // Comparison is by absolute path string, which works because the kept paths are built
            // from the same absolute draft directory.
            if (!rPhotoSet.contains(f.getAbsolutePath())) {
                f.delete();
            }
        }
    }

    // 额外需要的初始化
    //1、图片文件拷贝
    //2、audio拷贝
    //3、mv中使用的照片拷贝
    //4、音乐
    //5、其他音频
    //6、字幕
    public void initDraftData(BrileDexData videoEditData) throws Exception {
        // A draft without an id gets the current time in milliseconds as its id, and that id
        // decides the directory name.
        if (TextUtils.isEmpty(videoEditData.draftId)) {
            videoEditData.draftId = String.valueOf(System.currentTimeMillis());
        }
        String draftDirStr = getDraftDir(videoEditData.draftId);
        Logger2.logger.log("draft", "draft dir:" + draftDirStr);
        File draftFile = new File(draftDirStr);
        if (!draftFile.exists()) {
            if (!draftFile.mkdirs()) {
                throw new IOException("初始化草稿目录失败");
            }
        }

        // Pitch data is written to its own file and the list is cleared, so the JSON saved later
        // by doSaveDraft carries only the file path and not the data itself.
        if (!CollectionUtils2.isListEmpty(videoEditData.mRecordPitchInfo)) {
            String recordPitchInfoPath = draftDirStr + "/record_pitch.txt";
            videoEditData.mRecordPitchInfoPath = recordPitchInfoPath;
            FileUtils2.writeStringToFile(recordPitchInfoPath, JsonUtils.getGson().toJson(videoEditData.mRecordPitchInfo));
            videoEditData.mRecordPitchInfo.clear();
        }

        // Energy data is handled the same way: written to record_energy.txt, then the in-memory
        // map is cleared.
        if (!CollectionUtils2.isMapEmpty(videoEditData.mRecordsEnergyInfo)) {
            String recordEnergyInfoPath = draftDirStr + "/record_energy.txt";
            videoEditData.mRecordsEnergyInfoPath = recordEnergyInfoPath;
            FileUtils2.writeStringToFile(recordEnergyInfoPath, JsonUtils.getGson().toJson(videoEditData.mRecordsEnergyInfo));
            videoEditData.mRecordsEnergyInfo.clear();
        }

        // The music cover is copied from the image cache into the draft. When no cached image
        // exists the field is set to an empty string rather than left pointing at a remote or
        // cached location.
        String logoCachePath = DraftPaths.getDraftImagePath(videoEditData.musicCover);
        File musicCoverFile = new File(logoCachePath);
        if (musicCoverFile.exists()) {
            String targetLogoPath = draftDirStr + "musicCover.jpg";
            FilesKt.copyTo(musicCoverFile, new File(targetLogoPath), true, BUFFER_SIZE);
            videoEditData.musicCover = targetLogoPath;
        } else {
            videoEditData.musicCover = "";
        }

        // Template lists for the draft's musicId are saved as JSON so the draft keeps them; the
        // raw List type is used because AppFeatureApi returns it untyped here.
        List pictureTemplateList = ServiceLocator.INSTANCE.get(AppFeatureApi.class).getTemplates(videoEditData.musicId);
        if (!CollectionUtils2.isListEmpty(pictureTemplateList)) {
            String targetPictureTemplateListPath = draftDirStr + "pictureTemplate";
            videoEditData.pictureTemplateListCachePath = targetPictureTemplateListPath;
            FileUtils2.writeStringToFile(targetPictureTemplateListPath, JsonUtils.toJson(pictureTemplateList));
        }

        List videoTemplateList = ServiceLocator.INSTANCE.get(AppFeatureApi.class).getPresetTemplates(videoEditData.musicId);
        if (!CollectionUtils2.isListEmpty(videoTemplateList)) {
            String targetVideoTemplateListPath = draftDirStr + "videoTemplate";
            videoEditData.videoTemplateListCachePath = targetVideoTemplateListPath;
            FileUtils2.writeStringToFile(targetVideoTemplateListPath, JsonUtils.toJson(videoTemplateList));
        }

        // The current user's avatar is looked up in the image cache by the account token and
        // copied in only when it exists; otherwise userAvatar is left unchanged.
        String userIconCachePath = DraftPaths.getDraftImagePath(AccountHolder.getToken());
        File userAvatarFile = new File(userIconCachePath);
        if (userAvatarFile.exists()) {
            String targetAvatarPath = draftDirStr + "userAvatar.jpg";
            FilesKt.copyTo(userAvatarFile, new File(targetAvatarPath), true, BUFFER_SIZE);
            videoEditData.userAvatar = targetAvatarPath;
        }
        Logger2.logger.log("draft", "save base info");

        // Each other user's avatar is copied to "userAvatar<index>.jpg", where the index is the
        // user's position in the list.
        if (videoEditData.otherAudioUsers != null && !videoEditData.otherAudioUsers.isEmpty()) {
            int avatarIndex = 0;
            for (SimpleEditUser user : videoEditData.otherAudioUsers) {
                // Only avatars that exist as local files are copied; others keep their original
                // value.
                if (new File(user.avatar).exists()) {
                    String targetAvatarPath = draftDirStr + "userAvatar" + avatarIndex + ".jpg";

                    // Skips the copy when the avatar already sits at the target path, as it does
                    // when a saved draft is saved again.
                    if (!targetAvatarPath.equals(user.avatar)) {
                        FilesKt.copyTo(new File(user.avatar), new File(targetAvatarPath), true, BUFFER_SIZE);
                    }
                    user.avatar = targetAvatarPath;
                }

                // 只有join模式的target
                if (videoEditData.isDuetJoinerMode()) {
                    // In duet joiner mode the cached image is looked up again using user.avatar as
                    // it stands after the step above, and when found it replaces the avatar with
                    // "userTargetAvatar<index>.jpg".
                    String targetAvatarRealPath = DraftPaths.getDraftImagePath(user.avatar);
                    File targetAvatarFile = new File(targetAvatarRealPath);
                    if (targetAvatarFile.exists()) {
                        String targetAvatarPath = draftDirStr + "userTargetAvatar" + avatarIndex + ".jpg";
                        if (!targetAvatarPath.equals(targetAvatarRealPath)) {
                            FilesKt.copyTo(targetAvatarFile, new File(targetAvatarPath), true, BUFFER_SIZE);
                        }
                        user.avatar = targetAvatarPath;
                    }
                }
                // Incremented for every user, copied or not, so file names always match list
                // positions.
                avatarIndex++;
            }
        }


        // These paths are set inside the draft directory whether or not their files exist yet;
        // presumably other code writes those files.
        videoEditData.mergeFile = MvAutoTuneHelper.getMergedAudioPath(draftDirStr);
        if (videoEditData.canAutoTune) {
            videoEditData.autoTuneFile = MvAutoTuneHelper.getAutoTuneAudioPath(draftDirStr);
            videoEditData.onlyRhythmTunePcmFile = MvAutoTuneHelper.getRhythmPcmPath(draftDirStr);
            // Segment and melody files are named only when ASR is used or useAsrType is 2.
            if (videoEditData.useAsr || videoEditData.useAsrType == 2) {
                videoEditData.tuneSegmentsFile = MvAutoTuneHelper.getSegmentsPath(draftDirStr);
                videoEditData.tuneMelodyInfoFile = MvAutoTuneHelper.getMelodyInfoPath(draftDirStr);
            }
        }

        // The AI song path is always the fixed file ai_song.m4a in the draft directory.
        if (videoEditData.canProduceAiSong) {
            // Assigns the path and tests it in one step; hasLocalAiSongFile records whether that
            // file is already present.
            if (!TextUtils.isEmpty(videoEditData.aiSongFile = getAiAudioFilePath(draftDirStr))) {
                videoEditData.hasLocalAiSongFile = new File(videoEditData.aiSongFile).exists();
            }
        }

        // Only the path of the extension file is set here; no file is written.
        videoEditData.extensionInfoPath = draftDirStr + "extension";
        // The lyric is copied unless it already lives in the draft directory.
        String targetName = getTargetPath(draftDirStr, videoEditData.lyricPath);
        if (!targetName.equals(videoEditData.lyricPath)) {
            Logger2.logger.log("draft", "videoEditData.lyricPath:" + videoEditData.lyricPath);
            File targetFile = new File(videoEditData.lyricPath);
            // Falls back to the music cache path built from musicId and the lyric path when the
            // file at lyricPath is gone; if the cache path is empty the original File is kept and
            // copyTo will fail on it.
            if (!targetFile.exists()) { //如果根目录文件不存在，尝试到 cache中获取文件
                String cachePath = MusicCachePaths.buildCachePath(videoEditData.musicId, videoEditData.lyricPath);
                if (!TextUtils.isEmpty(cachePath)) {
                    targetFile = new File(cachePath);
                }
            }
            // A failed copy throws, which aborts initDraftData and, through the Rx chain, sends
            // onFailed to the insert listener.
            FilesKt.copyTo(targetFile, new File(targetName), true, BUFFER_SIZE);
            videoEditData.lyricPath = targetName;
        }

        // 如果加密midi缓存文件存在，拷贝一份到草稿中
        if (!TextUtils.isEmpty(videoEditData.cryptMidMidiPath) && new File(videoEditData.cryptMidMidiPath).exists()) {
            // The encrypted MIDI file is copied only when it exists, and its path is rewritten
            // only when a copy was made.
            String cryptPath = getTargetPath(draftDirStr, videoEditData.cryptMidMidiPath);
            if(!cryptPath.equals(videoEditData.cryptMidMidiPath)) {
                FilesKt.copyTo(new File(videoEditData.cryptMidMidiPath), new File(cryptPath), true, BUFFER_SIZE);
                videoEditData.cryptMidMidiPath = cryptPath;
            }
        }

        //wav
        if (videoEditData.duetMode != 2) {
            // Outside duet mode 2, a plain musicPath takes priority; the DRM branch below runs
            // only when musicPath is empty.
            if (!TextUtils.isEmpty(videoEditData.musicPath)) {
                targetName = getTargetPath(draftDirStr, videoEditData.musicPath);
                if (!targetName.equals(videoEditData.musicPath)) {
                    File targetFile = new File(videoEditData.musicPath);
                    if (!targetFile.exists()) { //如果根目录文件不存在，尝试到 cache中获取文件
                        String cachePath = MusicCachePaths.buildCachePath(videoEditData.musicId, videoEditData.musicPath);
                        if (!TextUtils.isEmpty(cachePath)) {
                            targetFile = new File(cachePath);
                        }
                    }
                    FilesKt.copyTo(targetFile, new File(targetName), true, BUFFER_SIZE);
                    videoEditData.musicPath = targetName;
                }
            } else if (!TextUtils.isEmpty(videoEditData.drmMusicPath)
                    && !getTargetPath(draftDirStr, videoEditData.drmMusicPath).equals(videoEditData.drmMusicPath)) {
                //没有缓存的文件， 需要解密视频操作
                targetName = getTargetPath(draftDirStr, videoEditData.drmMusicPath);
                // A DRM track is a directory rather than a single file, so the whole folder is
                // copied recursively.
                String cachePath = MusicCachePaths.buildCachePath(videoEditData.musicId, videoEditData.drmMusicPath);
                File cacheFolder = new File(cachePath);
                // The cache folder is preferred when it exists, is a directory and has at least
                // one entry; otherwise the folder at drmMusicPath is copied.
                boolean hasCache = cacheFolder.exists() && cacheFolder.isDirectory() && cacheFolder.listFiles() != null && cacheFolder.listFiles().length > 0;
                String srcPath = videoEditData.drmMusicPath;
                if (hasCache) {
                    srcPath = cachePath;
                }

                //保存草稿时，需要将文件 copy至草稿目录下
                boolean rs = FilesKt.copyRecursively(new File(srcPath), new File(targetName), true, (file, ioException) -> {
                    // TERMINATE stops at the first I/O error, so copyRecursively returns false and
                    // the save fails with an IOException instead of keeping a partial copy in the
                    // path.
                    return OnErrorAction.TERMINATE;
                });
                // drmMusicPath is rewritten only after a full copy, so a failed save leaves it
                // pointing at the source.
                if (rs) {
                    videoEditData.drmMusicPath = targetName;
                } else {
                    throw new IOException("拷贝伴奏失败");
                }
            }
        } else {
            // Duet mode 2 uses a single m4a track instead of musicPath or drmMusicPath, and the
            // original-vocal step below copies nothing in that mode.
            if (!TextUtils.isEmpty(videoEditData.musicDuetM4aPath)) {
                targetName = getTargetPath(draftDirStr, videoEditData.musicDuetM4aPath);
                if (!targetName.equals(videoEditData.musicDuetM4aPath)) {
                    FilesKt.copyTo(new File(videoEditData.musicDuetM4aPath), new File(targetName), true,
                            BUFFER_SIZE);
                    videoEditData.musicDuetM4aPath = targetName;
                }
            }
        }

        //original
        if (videoEditData.duetMode != 2) {
            // Same order as for the accompaniment: plain originalPath first with a cache fallback,
            // then the DRM directory copy.
            if (!TextUtils.isEmpty(videoEditData.originalPath)) {
                targetName = getTargetPath(draftDirStr, videoEditData.originalPath);
                if (!targetName.equals(videoEditData.originalPath)) {
                    File targetFile = new File(videoEditData.originalPath);
                    if (!targetFile.exists()) { //如果根目录文件不存在，尝试到 cache中获取文件
                        String cachePath = MusicCachePaths.buildCachePath(videoEditData.musicId, videoEditData.originalPath);
                        if (!TextUtils.isEmpty(cachePath)) {
                            targetFile = new File(cachePath);
                        }
                    }
                    FilesKt.copyTo(targetFile, new File(targetName), true, BUFFER_SIZE);
                    videoEditData.originalPath = targetName;
                }
            } else if (!TextUtils.isEmpty(videoEditData.drmOriginalPath)
                    && !getTargetPath(draftDirStr, videoEditData.drmOriginalPath).equals(videoEditData.drmOriginalPath)) {
                //没有缓存的文件， 需要解密视频操作
                targetName = getTargetPath(draftDirStr, videoEditData.drmOriginalPath);
                // Cache folder selection follows the same rule as for the accompaniment.
                String cachePath = MusicCachePaths.buildCachePath(videoEditData.musicId, videoEditData.drmOriginalPath);
                File cacheFolder = new File(cachePath);
                // The cache folder counts only when it is a non-empty directory.
                boolean hasCache = cacheFolder.exists() && cacheFolder.isDirectory() && cacheFolder.listFiles() != null && cacheFolder.listFiles().length > 0;
                String srcPath = videoEditData.drmOriginalPath;
                if (hasCache) {
                    srcPath = cachePath;
                }
                //保存草稿时，需要将文件 copy至草稿目录下
                boolean rs = FilesKt.copyRecursively(new File(srcPath), new File(targetName), true, (file, ioException) -> {
                    // As above, the first copy error stops the copy and makes the save fail.
                    return OnErrorAction.TERMINATE;
                });
                if (rs) {
                    videoEditData.drmOriginalPath = targetName;
                } else {
                    throw new IOException("拷贝原唱失败");
                }
            }
        }

        // Recordings go into "<draftDir>audio/", created here if missing; a failed mkdirs aborts
        // the save.
        String audioDir = getAudioDir(draftDirStr);

        File audioFile = new File(audioDir);
        if (!audioFile.exists()) {
            if (!audioFile.mkdirs()) {
                throw new IOException("初始化干声目录失败");
            }
        }

        // Indexes of recordings that are missing or empty, used later to skip the video clip at
        // the same index.
        List<Integer> invalidAudio = new ArrayList<>();

        // audioEntities must not be null; an empty list simply skips this loop.
        for (int i = 0; i < videoEditData.audioEntities.size(); i++) {
            RecordAudioEntity audioEntity = videoEditData.audioEntities.get(i);
            if (!TextUtils.isEmpty(audioEntity.filePath)) {
                String originAudioPath = audioEntity.filePath;
                Logger2.logger.log("draft", "audioEntity.filePath:" + audioEntity.filePath + videoEditData.audioEntities.size());
                File audioEntityFile = new File(originAudioPath);
                // A zero-length recording is treated like a missing one: its index is recorded and
                // it is neither copied nor given an ASR path.
                if (!audioEntityFile.exists() || audioEntityFile.length() == 0) {
                    invalidAudio.add(i);
                    continue;
                }

                // Example: "/tmp/rec_1.aac" with audioDir "<draftDir>audio/" gives
                // "<draftDir>audio/rec_1.aac".
                String targetAudioPath = getTargetPath(audioDir, audioEntity.filePath);
                LogManager.getTaggedLogger("AsrDebug").info("initDraftData->originAudioPath:" + originAudioPath + "->targetAudioPath:" + targetAudioPath);
                if (!targetAudioPath.equals(audioEntity.filePath)) {

                    // The remuxed output goes to the same name with "aac" replaced by "m4a", for
                    // example "<draftDir>audio/rec_1.m4a"; String.replace changes every occurrence
                    // of "aac" in the path.
                    String targetAudioM4aPath = targetAudioPath.replace("aac", "m4a");
                    AudioRemuxer audioRemuxer = new AudioRemuxer();
                    audioRemuxer.init(originAudioPath, targetAudioM4aPath);
                    int result = audioRemuxer.remuxSync();
                    // A result of zero or more counts as success; on a negative result the raw
                    // file is copied under its original name, so filePath ends in either .m4a or
                    // the source extension.
                    if (result >= 0) {
                        audioEntity.filePath = targetAudioM4aPath;
                    } else {
                        // Fallback copy that keeps the source format when remuxing fails.
                        FilesKt.copyTo(new File(originAudioPath), new File(targetAudioPath), true, BUFFER_SIZE);
                        audioEntity.filePath = targetAudioPath;
                    }
                }

                //干声不存在captureFile的时候，以filePath作为captureFilePath
                if (!TextUtils.isEmpty(audioEntity.captureFilePath)) {
                    // A capture file goes through the same remux-or-copy path, but only when it
                    // exists and is not empty; otherwise it is left untouched.
                    String originCapturePath = audioEntity.captureFilePath;
                    File captureFile = new File(originCapturePath);
                    if (captureFile.exists() && captureFile.length() > 0) {
                        String targetCapturePath = getTargetPath(audioDir, originCapturePath);

                        if (!targetCapturePath.equals(originCapturePath)) {
                            String targetCaptureM4aPath = targetCapturePath.replace("aac", "m4a");
                            AudioRemuxer audioRemuxer = new AudioRemuxer();
                            audioRemuxer.init(originCapturePath, targetCaptureM4aPath);
                            int result = audioRemuxer.remuxSync();
                            if (result >= 0) {
                                audioEntity.captureFilePath = targetCaptureM4aPath;
                            } else {
                                FilesKt.copyTo(new File(originCapturePath), new File(targetCapturePath), true, BUFFER_SIZE);
                                audioEntity.captureFilePath = targetCapturePath;
                            }
                        }
                    }
                } else {
                    // A recording with no capture file uses its own (already relocated) filePath
                    // as the capture path.
                    audioEntity.captureFilePath = audioEntity.filePath;
                }


                // The ASR result is looked up by the base name of the target path worked out
                // before remuxing, not by the possibly renamed m4a path.
                ImvAsrResult asrResult = (ImvAsrResult) AsrRouter.INSTANCE.getResultMapView().get(FileNameHelper.INSTANCE.getBaseName(targetAudioPath));
                // The ASR file sits beside the target recording with its extension swapped, for
                // example "<draftDir>audio/rec_1.asr".
                audioEntity.asrResultFile = getAsrFilePath(targetAudioPath);
                // The request id comes from AsrRouter using the original, pre-copy recording path.
                audioEntity.asrReqId = AsrRouter.INSTANCE.getAsrAudioPath(originAudioPath);
                // Type 2 writes a single shared result after this loop, so per-recording results
                // are handled here only for other types.
                if (videoEditData.useAsrType != 2) {
                    if (asrResult != null) {
                        FileUtils2.writeStringToFile(audioEntity.asrResultFile, JsonUtils.getGson().toJson(asrResult));
                    } else {
                        // With no result yet, if AsrRouter is pointed at this recording's original
                        // path, it is redirected to the draft's ASR file so a later result lands
                        // inside the draft.
                        if (TextUtils.equals(AsrRouter.INSTANCE.getResultPath(), originAudioPath)) {
                            Logger2.logger.log("draft", "audioEntity.asrResultFile:" + audioEntity.asrResultFile);
                            if (!TextUtils.isEmpty(audioEntity.asrResultFile)) {
                                AsrRouter.INSTANCE.setResultPath(audioEntity.asrResultFile);
                            }
                        }
                    }
                }
            }
        }

        // Other users' recordings are copied with the same remux-or-copy rule, but a missing or
        // empty file is just skipped, with nothing recorded for video alignment.
        if (!CollectionUtils2.isListEmpty(videoEditData.otherAudioEntities)) {
            for (int i = 0; i < videoEditData.otherAudioEntities.size(); i++) {
                RecordAudioEntity audioEntity = videoEditData.otherAudioEntities.get(i);
                String originAudioPath = audioEntity.filePath;
                Logger2.logger.log("draft", "otherAudioEntities.filePath:" + audioEntity.filePath + videoEditData.otherAudioEntities.size());
                File audioEntityFile = new File(originAudioPath);
                // A missing or empty file keeps its original path in the draft.
                if (!audioEntityFile.exists() || audioEntityFile.length() == 0) {
                    continue;
                }

                String targetAudioPath = getTargetPath(audioDir, audioEntity.filePath);
                if (!targetAudioPath.equals(audioEntity.filePath)) {
                    // Same "aac" to "m4a" rename as for the main recordings.
                    String targetAudioM4aPath = targetAudioPath.replace("aac", "m4a");
                    AudioRemuxer audioRemuxer = new AudioRemuxer();
                    audioRemuxer.init(originAudioPath, targetAudioM4aPath);
                    int result = audioRemuxer.remuxSync();
                    if (result >= 0) {
                        audioEntity.filePath = targetAudioM4aPath;
                    } else {
                        FilesKt.copyTo(new File(originAudioPath), new File(targetAudioPath), true, BUFFER_SIZE);
                        audioEntity.filePath = targetAudioPath;
                    }
                }
            }
        }

        //asr识别结果
        if (!CollectionUtils2.isListEmpty(videoEditData.audioEntities) && videoEditData.useAsrType == 2) {
            // For useAsrType 2 a single result stored under "ASR_RESULT_KEY" covers the whole
            // draft and is written to the first recording's ASR file; this needs the loop above to
            // have set that file path.
            ImvAsrResult asrResult = AsrRouter.INSTANCE.getResultMapView() != null ?
                    (ImvAsrResult) AsrRouter.INSTANCE.getResultMapView().get("ASR_RESULT_KEY") : null;
            // The result is written and useAsr set true only when AsrRouter reports ASR as done;
            // otherwise AsrRouter is pointed at the first recording's ASR file so the finished
            // result is saved there.
            if (asrResult != null && AsrRouter.INSTANCE.isAsrDone()) {
                Logger2.logger.log("asr", "write path" + videoEditData.audioEntities.get(0).asrResultFile);
                FileUtils2.writeStringToFile(videoEditData.audioEntities.get(0).asrResultFile, JsonUtils.getGson().toJson(asrResult));
                videoEditData.useAsr = true;
            } else {
                // Reached for an unfinished or missing result; no useAsr change is made here.
                Logger2.logger.log("draft", "videoEditData.audioEntities.get(0).asrResultFile:" + videoEditData.audioEntities.get(0).asrResultFile);
                if (!TextUtils.isEmpty(videoEditData.audioEntities.get(0).asrResultFile)) {
                    AsrRouter.INSTANCE.setResultPath(videoEditData.audioEntities.get(0).asrResultFile);
                }
            }
        }
        // asr结束

        //存储自动混音结果
        String audioMixDir = draftDirStr + AUDIO_MIX_DIR_NAME;
        // Unlike the other directories, a failed mkdirs here does not abort the save; the writes
        // below then decide the outcome.
        File audioMixFile = new File(audioMixDir);
        if (!audioMixFile.exists()) {
            audioMixFile.mkdirs();
        }
        //保存自动混音结果
        if(!CollectionUtils2.isMapEmpty(videoEditData.mAutoMixResultMap)) {
            // Each entry is written as "<draftDir>audiomix/<effectId>.json", the same name
            // prepareAutoMixData reads back when the draft is loaded.
            for(Map.Entry<String, String> entry : videoEditData.mAutoMixResultMap.entrySet()) {
                // Example: key "k1" gives "<draftDir>audiomix/k1.json".
                String savePath = audioMixDir + entry.getKey() + ".json";
                FileUtils2.writeStringToFile(savePath, entry.getValue());
            }
        }

        // Video clips go into "<draftDir>video/"; a failed mkdirs aborts the save.
        String videoDir = getVideoDir(draftDirStr);
        File videoDirFile = new File(videoDir);
        if (!videoDirFile.exists()) {
            if (!videoDirFile.mkdirs()) {
                throw new IOException("初始化视频目录失败");
            }
        }
        // 跳过录音无效的片段对应的视频
        for (int i = 0; i < videoEditData.videoEntityList.size(); i++) {
            // Assumes videoEntityList is aligned with audioEntities by index: a clip whose
            // recording was invalid keeps its original path and is not copied.
            if (!invalidAudio.contains(i)) {
                VideoEntity videoEntity = videoEditData.videoEntityList.get(i);
                if (TextUtils.isEmpty(videoEntity.getVideoPath())) {
                    Logger2.logger.log("draft", "index:" + i + "video path is empty");
                    continue;
                }
                // Same rule as the other media: copy only when the clip is not already in the
                // draft's video directory.
                String targetVideoPath = getTargetPath(videoDir, videoEntity.getVideoPath());
                if (!targetVideoPath.equals(videoEntity.getVideoPath())) {
                    FilesKt.copyTo(new File(videoEntity.getVideoPath()), new File(targetVideoPath), true, BUFFER_SIZE);
                    videoEntity.setVideoPath(targetVideoPath);
                }
            }
        }

        // Created last; syncPhotoFiles, which runs next in saveExistingDraftWithInit, lists this
        // directory.
        String photoDir = getPhotoDir(draftDirStr);
        File photoDirFile = new File(photoDir);
        if (!photoDirFile.exists()) {
            if (!photoDirFile.mkdirs()) {
                throw new IOException("初始化图片目录失败");
            }
        }
    }

    //删除草稿目录
    private void deleteDraftDir(BrileDexData brileDexData, ObservableEmitter<BrileDexData> emitter) throws Exception {
        // The directory is derived from draftId under the current user's root, so a draft stored
        // for another user id cannot be reached here.
        File draftDir = new File(getDraftDir(brileDexData.draftId));
        if (draftDir.exists()) {
            // The boolean result of deleteRecursively is not checked, so a partial delete still
            // counts as success.
            FilesKt.deleteRecursively(draftDir);
        }
        // A draft whose directory is already gone also succeeds.
        emitter.onNext(brileDexData);
        emitter.onComplete();
    }


    //更新之前初始化目录
    private void saveExistingDraftWithInit(BrileDexData brileDexData, ObservableEmitter<BrileDexData> emitter) throws Exception {
        // Runs on the single draft thread; any exception thrown by the three steps becomes
        // onFailed for the listener.
        Logger2.logger.log("draft", "start initDraftData");
        // Order matters here. initDraftData creates the photo directory that syncPhotoFiles lists,
        // and both rewrite paths in brileDexData before doSaveDraft serializes it.
        initDraftData(brileDexData);
        Logger2.logger.log("draft", "start updatePhotoInfo");
        syncPhotoFiles(brileDexData);
        Logger2.logger.log("draft", "start doSaveDraft");
        doSaveDraft(brileDexData);
        Logger2.logger.log("draft", "end saveDraft");

        emitter.onNext(brileDexData);
        emitter.onComplete();
    }

    //保存已存在草稿
    private void saveExistingDraft(BrileDexData brileDexData, ObservableEmitter<BrileDexData> emitter) throws Exception {
        // Saves without initDraftData, so media other than photos keep whatever paths they already
        // hold.
        syncPhotoFiles(brileDexData);
        doSaveDraft(brileDexData);
        emitter.onNext(brileDexData);
        emitter.onComplete();
    }

    //查找已上传的数据
    private void findUploadedDraft(ObservableEmitter<BrileDexData> emitter) throws Exception {
        // Stays null unless a readable draft marked as uploaded is found; the first match in
        // listFiles order wins.
        BrileDexData brileDexData = null;
        File draftDir = new File(getUserDraftRootDir());
        if (draftDir.exists()) {
            File[] draftDirs = draftDir.listFiles();
            // validateDraftFile gives a null draft for codes 2, 3 and 5, so those drafts are
            // passed over even when uploaded.
            for (File draft : draftDirs) {
                BrileDexData data = validateDraftFile(draft).second;
                if (data != null && data.isUploaded()) {
                    brileDexData = data;
                    break;
                }
            }
        }

        if (brileDexData == null) {
            // RxJava ignores the onComplete that follows onError, so the subscriber sees only the
            // error.
            emitter.onError(new Throwable("没有待上传的数据"));
        } else {
            emitter.onNext(brileDexData);
        }
        emitter.onComplete();
    }

    /**
     * Read failures never carry a draft, so the listener always gets null as the item.
     */
    private void notifyReadFailed(DraftService.IOperateListener listener, Throwable throwable) throws Exception {
        listener.onFailed(null, throwable);
    }


    /**
     * The event is posted on the callback scheduler before the listener is told; the listener gets
     * the draft passed to drop rather than the emitted value, which here is the same object.
     */
    private void notifyDropSucceed(DraftService.IOperateListener listener, BrileDexData currentDraft, BrileDexData brileDexData) throws Exception {
        EventBus.getDefault().post(new SaveDraftEvent());
        if (listener != null) {
            listener.onSucceed(currentDraft);
        }
    }

    private void notifyDropFailed(DraftService.IOperateListener listener, BrileDexData currentDraft, Throwable throwable) throws Exception {
        if (listener != null) {
            listener.onFailed(currentDraft, throwable);
        }
    }

    /**
     * Only type-0 drafts post a SaveDraftEvent on update; the listener, which may be null, is told
     * in every case.
     */
    private void notifyUpdateSucceed(BrileDexData currentDraft, DraftService.IOperateListener listener, BrileDexData brileDexData) throws Exception {
        if (currentDraft.type == 0) {
            EventBus.getDefault().post(new SaveDraftEvent());
        }
        if (listener != null) {
            listener.onSucceed(currentDraft);
        }
    }

    private void notifyUpdateFailed(DraftService.IOperateListener listener, BrileDexData currentDraft, Throwable throwable) throws Exception {
        if (listener != null) {
            listener.onFailed(currentDraft, throwable);
        }
    }

    private void notifyInsertSucceed(DraftService.IOperateListener listener, BrileDexData currentDraft, BrileDexData brileDexData) throws Exception {
        EventBus.getDefault().post(new SaveDraftEvent());
        listener.onSucceed(currentDraft);
        // DraftFeedbackUploader is started only for type-0 drafts and only while FeatureFlags
        // reports isPending().
        if (ServiceLocator.INSTANCE.get(FeatureFlags.class).isPending() && currentDraft.type == 0) {
            new DraftFeedbackUploader(currentDraft, "draft debug").startFeedback();
        }
    }

    /**
     * Runs on Schedulers.io(), as chosen by getUploadedDraftFromCache.
     */
    private void notifyUploadedSucceed(DraftService.IOperateListener listener, BrileDexData currentDraft) throws Exception {
        listener.onSucceed(currentDraft);
    }

    /**
     * Failure here has no draft to report, so null is passed.
     */
    private void notifyUploadedFailed(DraftService.IOperateListener listener, Throwable throwable) throws Exception {
        listener.onFailed(null, throwable);

    }

    /**
     * The listener must be non-null, as with notifyInsertSucceed.
     */
    private void notifyInsertFailed(DraftService.IOperateListener listener, BrileDexData currentDraft, Throwable throwable) throws Exception {
        listener.onFailed(currentDraft, throwable);
    }

    //返回draftDir的绝对路径
    public String getDraftDir(String draftId) {
        // Example: root "/data/mv_draft", user id "42" and draftId "123" give
        // "/data/mv_draft/42/123/", always ending in a separator.
        return getUserDraftRootDir() + draftId + File.separator;
    }

    public final String getUserDraftRootDir() {
        // Depends on AccountHolder.getUserId() at call time, so after the account changes the same
        // draftId maps to a different directory.
        return draftRootDir + File.separator + AccountHolder.getUserId() + File.separator;
    }

    /**
     * 返回绝对路径
     */
    public final String getPhotoDir(String draftDir) {
        // draftDir must end with a separator, as getDraftDir's result does, or the name is glued
        // onto the last path element.
        return draftDir + PHOTO_DIR_NAME;
    }

    /**
     * Absolute photo directory for a draft, built the same way syncPhotoFiles builds its target.
     */
    public String getAbsolutePhotoDir(String draftId) {
        String draftDir = getDraftDir(draftId);
        return getPhotoDir(draftDir);
    }

    /**
     * 获取AI音乐存储路径
     */

    public String getAiAudioFilePath(String draftDir) {
        // draftDir must end with a separator, as with the other directory helpers.
        return draftDir + AI_SONG_FILE_NAME;
    }

    public String getVideoDir(String draftDir) {
        return draftDir + VIDEO_DIR_NAME;
    }

    //音频
    public final String getAudioDir(String draftDir) {
        return draftDir + AUDIO_DIR_NAME;
    }

    //文件存储目录，包含文件名
    public final String getTargetPath(String targetDir, String srcPath) {
        Logger2.logger.log("draft", "getTargetPath targetDir:" + targetDir + " source:" + srcPath);
        // Only the last name element of srcPath is kept. Example: targetDir "<draftDir>photo/" and
        // "/sdcard/a/img.jpg" give "<draftDir>photo/img.jpg"; a source already inside targetDir
        // maps to itself, which callers use to skip copies.
        return targetDir + new File(srcPath).getName();//只需要文件名
    }

    /**
     * Empty on purpose: dropAllQuickDrafts discards its result.
     */
    private static void ignoreResult(Boolean result) throws Exception {

    }

    /**
     * Empty, so any error thrown while deleting quick drafts is dropped.
     */
    private static void ignoreError(Throwable throwable) throws Exception {

    }

    private void readDraft(String draftId, ObservableEmitter<BrileDexData> emitter) throws Exception {
        // Resolves the draft under the current user's root; a draftId from another account is not
        // found.
        String draftDirStr = getDraftDir(draftId);
        File draftDir = new File(draftDirStr);
        if (draftDir.exists()) {
            // readDraftFile has already reported its own parse or read failures before returning
            // null.
            BrileDexData videoEditData = readDraftFile(draftDir);
            if (videoEditData == null) {
                // The bare RuntimeException carries no message; callers see only that the read
                // failed.
                emitter.onError(new RuntimeException());
            } else {
                emitter.onNext(videoEditData);
            }
        } else {
            // A missing directory also fails; RxJava drops the onComplete that follows.
            emitter.onError(new RuntimeException());
        }
        emitter.onComplete();
    }

    public void onStartUploading(String draftId, boolean published) {
        // Callbacks run on Schedulers.single(), the same thread that does draft file work, so the
        // update below is queued after this read.
        getDraftFromCache(draftId, new DraftService.IOperateListener() {
            @Override
            public void onSucceed(DraftSummary draftItem) {
                if (draftItem != null) {
                    BrileDexData brileDexData = (BrileDexData) draftItem;
                    if (published) {
                        // Status 1 is set only when published is true; otherwise the stored status
                        // is kept.
                        brileDexData.setDraftStatus(1);
                    }
                    brileDexData.videoTaskId = "";
                    // A null listener is allowed by update, so nothing is told when this save
                    // ends.
                    MVDraftService.this.update(brileDexData, null);
                }
            }

            @Override
            public void onFailed(DraftSummary draftItem, Throwable throwable) {
                // Failures are only printed; uploading goes on without the draft being marked.
                throwable.printStackTrace();
            }
        }, Schedulers.single());
    }

    /**
     * Checks run in order music, lyric, recordings, and the first failure decides the code; images
     * are pruned only when all three pass.
     */
    public final Pair<Integer, BrileDexData> validateDraftFile(File draftDir) {
        BrileDexData brileDexData = readDraftFile(draftDir);
        if (brileDexData == null) {
            // Code 5: readDraftFile returned null, meaning an empty or unparsable file.
            return new Pair<>(5, null);
        }

        // Code 4 still returns the draft, so callers such as getDraftListFromCache treat it as
        // readable and may list it.
        if (!hasMusicFile(brileDexData)) {
            return new Pair<>(4, brileDexData);
        }

        // Codes 3 and 2 return a null draft, so callers drop those drafts entirely.
        if (!hasLyricFile(brileDexData)) {
            return new Pair<>(3, null);
        }

        if (!hasAllAudioFiles(brileDexData)) {
            return new Pair<>(2, null);
        }
        // Mutates the returned draft's image list in memory; the file on disk is not rewritten
        // here.
        removeMissingImages(brileDexData);
        return new Pair<>(1, brileDexData);
    }

    public final boolean hasAllAudioFiles(BrileDexData brileDexData) {
        // Checks only each filePath; capture files and other users' recordings are not checked. An
        // empty list passes.
        for (RecordAudioEntity recordAudioEntity : brileDexData.audioEntities) {
            File audioFile = new File(recordAudioEntity.filePath);
            if (!audioFile.exists()) {
                return false;
            }
        }
        return true;
    }

    public final boolean hasLyricFile(BrileDexData brileDexData) {
        // Only existence is checked; a present but empty lyric file passes.
        File lyricFile = new File(brileDexData.lyricPath);
        return lyricFile.exists();
    }

    public final boolean hasMusicFile(BrileDexData brileDexData) {
        // Duet mode 2 stores a single m4a, so only that file is checked there.
        if (brileDexData.duetMode == 2) {
            File musicM4aFile = new File(brileDexData.musicDuetM4aPath);
            return musicM4aFile.exists();
        }

        // A non-empty DRM path wins over musicPath, and its completeness is decided by
        // MusicCacheFiles.isDrmM3u8Complete rather than a plain exists check.
        if (!TextUtils.isEmpty(brileDexData.drmMusicPath)) {
            return MusicCacheFiles.isDrmM3u8Complete(brileDexData.drmMusicPath);
        }

        // Last case: the plain music file must exist.
        File musicFile = new File(brileDexData.musicPath);
        return musicFile.exists();
    }

    /**
     * Drops images from the list that are missing on disk or are WebP files, so later steps see
     * only usable entries.
     */
    public final void removeMissingImages(BrileDexData brileDexData) {
        List<SelectedImageInfo> selectedImageInfoList = brileDexData.selectedImageInfoList;
        if (selectedImageInfoList == null) {
            return;
        }

        for (Iterator<SelectedImageInfo> iterator = selectedImageInfoList.iterator(); iterator.hasNext(); ) {
            SelectedImageInfo selectedImageInfo = iterator.next();
            File imgFile = new File(selectedImageInfo.localPath);
            // Removal goes through the iterator so the list can be changed safely while it is
            // walked.
            if (!imgFile.exists() || ImageUtils.isWebpFile(selectedImageInfo.localPath)) {
                iterator.remove();
            }
        }
    }

    //读取json草稿文件
    public final BrileDexData readDraftFile(File draftDir) {
        // Only the directory's name is used, rebuilt under the current user's root, so any parent
        // of the passed File is ignored.
        String draftDirStr = getDraftDir(draftDir.getName());
        String draftFileName = draftDirStr + DRAFT_FILE_NAME;
        File draftFile = new File(draftFileName);
        String draftStr = FileUtils2.readFileToString(draftFile);
        // An empty or unreadable file is reported as code "5" and gives null.
        if (TextUtils.isEmpty(draftStr)) {
            reportReadError("5", "draftStr read error", "");
            return null;
        }
        try {
            BrileDexData brileDexData = null;
            // Gson fills the object from JSON; lastModifyTime then comes from the directory's
            // timestamp, not from the JSON.
            brileDexData = JsonUtils.getGson().fromJson(draftStr, BrileDexData.class);
            brileDexData.lastModifyTime = draftDir.lastModified();
            // -1 marks an unset clip bound: the start falls back to start and the end to
            // getRecordEnd().
            if (brileDexData.clipStart == -1) {
                brileDexData.clipStart = brileDexData.start;
            }
            if (brileDexData.clipEnd == -1) {
                brileDexData.clipEnd = brileDexData.getRecordEnd();
            }
            // In mode 0 an unset end also falls back to getRecordEnd(); other modes keep -1.
            if (brileDexData.mode == 0 && brileDexData.end == -1) {
                brileDexData.end = brileDexData.getRecordEnd();
            }
            // Rebuilds mAutoMixResultMap and may reset audioEffect before the draft is handed out.
            prepareAutoMixData(brileDexData);

            // Drafts without a melody info path get the standard path inside their draft
            // directory.
            if (TextUtils.isEmpty(brileDexData.tuneMelodyInfoFile)) {
                brileDexData.tuneMelodyInfoFile = MvAutoTuneHelper.getMelodyInfoPath(getDraftDir(brileDexData.draftId));
            }
            return brileDexData;
        } catch (Exception ex) {
            reportReadError("5", draftStr, Log.getStackTraceString(ex));
        }
        return null;
    }

    //准备自动混音资源
    public final void prepareAutoMixData(BrileDexData brileDexData) {
        // Drafts that never stored auto-mix params skip this; their mAutoMixResultMap and
        // audioEffect stay as parsed.
        if(TextUtils.isEmpty(brileDexData.mAutoMixParamsStr)) {
            return;
        }
        //获取一次，准备资源
        AutoMixEffect.prepareResource();
        //草稿存储路径
        String draftDir = getDraftDir(brileDexData.draftId);
        //从草稿文件夹读取自动混音结果
        Map<String, String> autoMixResult = new HashMap<>();
        // AutoMixEffect.prepareResource() is called before this loop reads the effect list. Each
        // effect takes its saved "<draftDir>audiomix/<id>.json" if present, otherwise a freshly
        // generated result.
        for(AutoMixEffect autoMixEffect : AutoMixEffect.mAutoMixEffectList) {
            String audioPath = draftDir + AUDIO_MIX_DIR_NAME + autoMixEffect.id + ".json";
            File audioFile = new File(audioPath);
            // A saved result is used as is, even when its content is empty.
            if(audioFile.exists()) {
                String result = FileUtils2.readFileToString(audioFile);
                autoMixResult.put(autoMixEffect.id, result);
            } else {
                // The params are parsed anew for each effect, so setting path and type for one
                // effect does not carry over to the next.
                AutoMixParams params = JsonUtils.fromJson(brileDexData.mAutoMixParamsStr, AutoMixParams.class);
                params.path = autoMixEffect.cachePath;
                params.type = autoMixEffect.type;
                // Generated results are kept only when non-empty, so an effect can be missing from
                // the map.
                String jsonParams = mAutoMixStrategyGenerator.generateSmartAudioEffect(params);
                if(!TextUtils.isEmpty(jsonParams)) {
                    autoMixResult.put(autoMixEffect.id, jsonParams);
                }
            }
        }
        // Replaces any map restored from the JSON with the one rebuilt here.
        brileDexData.mAutoMixResultMap = autoMixResult;

        //如果自动混音生成失败，音效默认改为自然
        if(CollectionUtils2.isMapEmpty(autoMixResult) || brileDexData.mode == 3
                || !ServiceLocator.INSTANCE.get(UserProfileProvider.class).hasCovers()) {
            // When no result exists, mode is 3, or UserProfileProvider reports no covers, an
            // auto-mix effect falls back to SoundEffect.NATURE; any other effect is left
            // unchanged.
            if(brileDexData.audioEffect == SoundEffect.AUDIO_MIX.id
                    || SoundEffect.isAudioMixEffect(brileDexData.audioEffect)) {
                //修改为自然音色
                brileDexData.audioEffect = SoundEffect.NATURE.id;
            }
        }
    }

    /**
     * Sends one "DRAFT_READ_ERROR" event through KanasReporter with the type, message and detail
     * as string parameters.
     */
    public final void reportReadError(String error_type, String error_msg, String error_detail) {
        HashMap<String, String> params = new HashMap<>();
        params.put("error_type", error_type);
        params.put("error_message", error_msg);
        params.put("error_detail", error_detail);
        KanasReporter.reportCustomStatWithMap("DRAFT_READ_ERROR", params, false);
    }

    /**
     * Failures are counted as the difference: 5 drafts with 3 successes gives a fail count of 2.
     */
    public final void reportReadStats(int draftsSize, int successSize, String from_type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("read_draft_success_count", String.valueOf(successSize));
        // Derived rather than counted, so it includes drafts that failed validation as well as
        // those that threw.
        params.put("read_draft_fail_count", String.valueOf(draftsSize - successSize));
        params.put("draft_size", String.valueOf(draftsSize));
        params.put("from_type", from_type);
        params.put("state", "1");
        KanasReporter.reportCustomStatWithMap("DRAFT_LIST_READ_STATE", params, false);
    }

    //删除快速制作相关草稿
    private void deleteQuickDrafts(ObservableEmitter<Boolean> e) throws Exception {
        // Runs on Schedulers.single() through dropAllQuickDrafts.
        File file = new File(getUserDraftRootDir());
        if (file.exists()) {
            File[] list = file.listFiles();
            if (list != null) {
                for (File draft : list) {
                    BrileDexData temp = readDraftFile(draft);
                    // Only type-1 drafts that are not uploaded are deleted; unreadable directories
                    // are kept.
                    if (temp != null && temp.type == 1 && !temp.isUploaded()) {
                        FilesKt.deleteRecursively(draft);
                    }
                }
            }
        }
        // Always emits true, whether or not anything was deleted.
        e.onNext(true);
        e.onComplete();
    }

    /**
     * 添加保存中的草稿
     */
    public void doSaveDraft(BrileDexData BrileDexData) {
        // The parameter shares its name with its type BrileDexData, so inside this method that
        // name refers to the parameter.
        String draftFileName = getDraftDir(BrileDexData.draftId) + DRAFT_FILE_NAME;
        // AsrRouter is told where this draft's file lives before it is written.
        AsrRouter.INSTANCE.setDraftPath(draftFileName);

        // A draft that is not a clip MV is always saved with isClipped false.
        if (!BrileDexData.isClipMv()) {
            BrileDexData.isClipped = false;
        }

        // Overwrites the whole draft file with Gson's JSON of the current object, including every
        // path rewritten by initDraftData and syncPhotoFiles.
        FileUtils2.writeStringToFile(draftFileName, JsonUtils.getGson().toJson(BrileDexData));
    }

    //获取草稿封面图地址
    public String getCoverPath(@NonNull BrileDexData brileDexData) {
        // A fresh random UUID is used on every call, so two calls give two different paths;
        // nothing is written here.
        String uuid = brileDexData.draftId + "_" + UUID.randomUUID().toString();
        String draftDirStr = getDraftDir(brileDexData.draftId);
        return getTargetPath(getPhotoDir(draftDirStr), uuid);
    }

    /**
     * 保存封面图
     */
    public Observable<String> saveVideoCover(@NonNull BrileDexData brileDexData,
                                             @NonNull Observable<Bitmap> bitmapObservable) {
        // No scheduler is set here, so saving runs on whatever thread bitmapObservable emits on;
        // each emitted bitmap is saved to its own file.
        return bitmapObservable
                .flatMap((bitmap) -> createCoverSaveSource(brileDexData, bitmap));
    }

    private ObservableSource<String> createCoverSaveSource(BrileDexData brileDexData, final Bitmap bitmap) throws Exception {
        // Wraps the save in a new Observable so it runs once per bitmap inside flatMap.
        return Observable.<String>create((emitter) -> saveCoverBitmap(brileDexData, bitmap, emitter));
    }

    /**
     * Writes the bitmap as "<draftDir>photo/<draftId>_<uuid>" with no file extension;
     * syncPhotoFiles keeps it only while it is the draft's mCoverPath.
     */
    private void saveCoverBitmap(BrileDexData brileDexData, Bitmap bitmap, ObservableEmitter<String> emitter) throws Exception {
        String coverName = brileDexData.draftId + "_" + UUID.randomUUID().toString();
        String draftDirStr = getDraftDir(brileDexData.draftId);
        // The photo directory must already exist, as initDraftData ensures, or opening the stream
        // throws.
        String outPath = getTargetPath(getPhotoDir(draftDirStr), coverName);
        // try-with-resources closes the stream on every path, including the error branches.
        try (FileOutputStream outputStream = new FileOutputStream(outPath)) {
            // The stream is opened before this check, so the output file is created even when the
            // bitmap is null.
            if (bitmap == null) {
                emitter.onError(new NullPointerException());
            } else {
                // The path is emitted only after compress has written to the stream.
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, outputStream);
                emitter.onNext(outPath);
                emitter.onComplete();
            }
        } catch (IOException e) {
            // I/O failures are sent to CrashReporter wrapped in a CustomException and then passed
            // on to the subscriber.
            e.printStackTrace();
            CrashReporter.report(new CustomException("saveVideoCover", e));
            emitter.onError(e);
        }
    }

    /**
     * Reads the pitch stored in extra.info and parses it with StringUtils2.parseInt; the path is
     * never empty, so the guard below always passes.
     */
    public int getBgmPitch(String draftId) {
        String draftDirStr = getDraftDir(draftId);
        String draftFileName = draftDirStr + DRAFT_EXTRA_INFO;
        if (!TextUtils.isEmpty(draftFileName)) {
            // Example: a file holding "3" gives 3.
            String pitchUp = FileUtils2.readFileToString(new File(draftFileName));
            return StringUtils2.parseInt(pitchUp);
        }
        return 0;
    }

    /**
     * Stores the pitch as its decimal string, so -2 is written as "-2" and getBgmPitch reads it
     * back.
     */
    public void updateBgmPitch(String draftId, int bgmPitch) {
        String draftDirStr = getDraftDir(draftId);
        String draftFileName = draftDirStr + DRAFT_EXTRA_INFO;
        if (!TextUtils.isEmpty(draftFileName)) {
            // Overwrites the whole file; no other data is kept in it.
            FileUtils2.writeStringToFile(draftFileName, String.valueOf(bgmPitch));
        }
    }

    /**
     * Example: "<draftDir>audio/rec_1.aac" gives "<draftDir>audio/rec_1.asr".
     */
    public final String getAsrFilePath(String originAudioPath) {
        // lastIndexOf(".") finds the last dot; a path with no dot gives -1, and substring then
        // throws StringIndexOutOfBoundsException.
        String endWith = originAudioPath.substring(originAudioPath.lastIndexOf("."));
        return originAudioPath.replace(endWith, ".asr");
    }

}
