/*
 * Uploads the assets of locally saved drafts (a cover image, original audio, AEC audio and tuned
 * audio), then the draft info, and then deletes each finished draft. It runs as a step machine
 * that can resume. beginUpload checks the network, the login and the uploading flag, then loads
 * drafts with operateListener. Each successful load or save calls uploadNextStep, which works out
 * the next step only from the tokens, task ids and status stored on the draft. Each step starts
 * one async action: exporting audio, getting a signature and uploading a file, resolving tokens to
 * task ids, posting draft info, or dropping the draft. Each action ends by saving or reloading
 * through operateListener, so the chain continues, or by calling finishUpload, which clears the
 * shared uploading flag.
 */
package com.kwai.sun.hisense.ui.editor.draft;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.zalmevik.framework.common.model.upload.UploadTokenParams;
import com.zalmevik.framework.common.model.upload.UploadTokenResponse;
import com.zalmevik.framework.common.model.upload.UploadV3DraftInfoParams;
import com.zalmevik.framework.common.model.upload.UploadV3Response;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;
import com.ks.ksuploader.KSUploaderCloseReason;
import com.kwai.editor.video_edit.model.UploadVideoInfo;
import com.kwai.editor.video_edit.service.ExportVideoListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.ksuploaderkit.KSUploaderKit;
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon;
import com.kwai.video.ksuploaderkit.KSUploaderKitConfig;
import com.kwai.video.ksuploaderkit.KSUploaderKitEventListener;
import com.kwai.video.ksuploaderkit.UploadResponse;

import app.util8.AppContextHolder;
import xy.NetworkUtil;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import app.service.api.NetworkClient;

import service.ServiceLocator;

import draft.model.DraftSummary;

import app.util6.JsonUtils;

import app.bridge6.UserProfileProvider;

public class DraftExtraInfoService {
    public static final String TAG = "DraftExtraInfoService";
    /**
     * Lazily created by getInstance and shared by all callers.
     */
    public static DraftExtraInfoService instance;
    /**
     * Guards against two passes running at once. beginUpload claims it with getAndSet, and every
     * failure path clears it through finishUpload.
     */
    public AtomicBoolean uploading = new AtomicBoolean(false);
    /**
     * The same listener is passed to every load and update call, so each saved or loaded draft
     * goes straight back into uploadNextStep.
     */
    public ExtraOperateListener operateListener = new ExtraOperateListener();

    /**
     * Bridges draft store callbacks into the step machine. A success moves the draft on one step,
     * and a failure ends the pass.
     */
    public class ExtraOperateListener implements DraftService.IOperateListener {
        private ExtraOperateListener() {}

        @Override
        public void onSucceed(DraftSummary draft) {
            // When PatchProxy reports that it handled the call by returning true, the body below
            // is skipped. The same guard opens most methods here.
            if (PatchProxy.applyVoidOneRefs(draft, this, ExtraOperateListener.class, "1")) {
                return;
            }
            // Drafts reaching this listener must be BrileDexData, or this cast throws.
            uploadNextStep((BrileDexData) draft);
        }

        @Override
        public void onFailed(DraftSummary draft, Throwable e) {
            if (PatchProxy.applyVoidTwoRefs(draft, e, this, ExtraOperateListener.class, "2")) {
                return;
            }
            // Any failed load, save or export ends the pass. The draft keeps whatever tokens were
            // already saved, so a later pass resumes from there.
            finishUpload();
        }
    }

    /**
     * Called only with a non-empty signature. An empty one or an error ends the pass instead.
     */
    public interface IOnGetSignature {
        void onSucceed(String signature);
    }

    /**
     * Receives the token of a successful upload. uploadFile saves the draft right after this
     * callback returns.
     */
    public interface IOnUploadFile {
        void onSucceed(String token);
    }

    /**
     * These are the values getUploadStage returns. The order of its checks, not these numbers,
     * decides which step runs first; for example, the image step (6) is checked before the
     * original audio (0).
     */
    public static final int STEP_ORIGIN_AUDIO = 0;//原始音频
    public static final int STEP_AEC_AUDIO = 1;//aec音频
    public static final int STEP_TUNE_AUDIO = 2;//调音后的音频
    public static final int STEP_FETCH_TOKENS = 3;//获取资源上传自己的taskid
    public static final int STEP_UPLOAD_DRAFT_INFO = 4;//上传草稿信息
    public static final int STEP_DROP_DRAFT = 5;// 删除本地草稿
    public static final int STEP_IMAGE = 6;//图片

    public static DraftExtraInfoService getInstance() {
        // A result other than PatchProxyResult.class is a value supplied by the patch, and it is
        // returned as is.
        Object result = PatchProxy.apply(null, null, DraftExtraInfoService.class, "1");
        if (result != PatchProxyResult.class) {
            return (DraftExtraInfoService) result;
        }
        // Double-checked locking, so only the first caller that sees null builds the instance.
        if (instance == null) {
            synchronized (DraftExtraInfoService.class) {
                if (instance == null) {
                    instance = new DraftExtraInfoService();
                }
            }
        }
        return instance;
    }

    public DraftExtraInfoService() {

    }

    public void beginUpload() {
        if (PatchProxy.applyVoid(null, this, DraftExtraInfoService.class, "2")) {
            return;
        }
        // Returning here leaves the flag unset, so a later call can still start a pass.
        if (!NetworkUtil.isNetworkAvailable(AppContextHolder.getAppContext())) {
            return;
        }
        if (!ServiceLocator.INSTANCE.get(UserProfileProvider.class).isLoggedIn()) {
            return;
        }
        // getAndSet reads and sets the flag in one atomic step, so a second caller sees true and
        // returns.
        if (uploading.getAndSet(true)) {
            //已经在上传中
            return;
        }
        loadUploadedDrafts();
    }

    public final void finishUpload() {
        if (PatchProxy.applyVoid(null, this, DraftExtraInfoService.class, "5")) {
            return;
        }
        uploading.set(false);
    }

    /**
     * 加载所有上传成功的草稿列表
     */
    public final void loadUploadedDrafts() {
        if (PatchProxy.applyVoid(null, this, DraftExtraInfoService.class, "3")) {
            return;
        }
        // The loaded draft arrives in operateListener.onSucceed, which starts the step machine.
        MVDraftService.getInstance().getUploadedDraftFromCache(operateListener);
    }

    public final void uploadNextStep(BrileDexData edit) {
        if (PatchProxy.applyVoidOneRefs(edit, this, DraftExtraInfoService.class, "4")) {
            return;
        }
        // The step is derived again on every call, so a pass interrupted after a save picks up at
        // the first unfinished step.
        int step = getUploadStage(edit);
        switch (step) {
            case STEP_ORIGIN_AUDIO:
                prepareOriginAudio(edit);
                break;
            case STEP_AEC_AUDIO:
                prepareAecAudio(edit);
                break;
            case STEP_TUNE_AUDIO:
                // The tune file path is read from the draft inside uploadTuneAudio, so no file
                // check is needed here.
                requestUploadSignature(signature -> uploadTuneAudio(edit, signature));
                break;
            case STEP_FETCH_TOKENS:
                requestUploadTokens(edit);
                break;
            case STEP_UPLOAD_DRAFT_INFO:
                uploadDraftInfo(edit);
                break;
            case STEP_DROP_DRAFT:
                dropDraft(edit);
                break;
            case STEP_IMAGE:
                prepareImage(edit);
                break;
        }
    }

    public final int getUploadStage(BrileDexData edit) {
        Object result = PatchProxy.applyOneRefs(edit, this, DraftExtraInfoService.class, "6");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // The image step runs only if all of these hold: the first selected item is a local still
        // image, it has no image token yet, and its clipped file path is non-empty and exists. An
        // empty list, or a missing clipped file, skips the image for good.
        if (edit.selectedImageInfoList.size() > 0 && edit.selectedImageInfoList.get(0).isLocal() && !edit.selectedImageInfoList.get(0).isVideo
                && TextUtils.isEmpty(edit.imageToken) && !TextUtils.isEmpty(edit.selectedImageInfoList.get(0).getClippedPath())
                && new File(edit.selectedImageInfoList.get(0).getClippedPath()).exists()) {
            return STEP_IMAGE;
        }
        // Worked example: a draft with origin and AEC tokens, no tune file and all task ids 0
        // returns STEP_FETCH_TOKENS. Once the ids are stored and the draft is not yet uploaded, it
        // returns STEP_UPLOAD_DRAFT_INFO. After that, status 3 gives STEP_DROP_DRAFT.
        if (TextUtils.isEmpty(edit.originAudioToken)) {
            return STEP_ORIGIN_AUDIO;
        }
        if (TextUtils.isEmpty(edit.aecAudioToken)) {
            return STEP_AEC_AUDIO;
        }
        // Tuned audio is optional. If the draft cannot tune, or the tune file is missing, the step
        // is passed over without error.
        if (edit.canTune() && !TextUtils.isEmpty(edit.autoTuneFile) && new File(edit.autoTuneFile).exists()
                && TextUtils.isEmpty(edit.tuneAudioToken)) {
            return STEP_TUNE_AUDIO;
        }
        // Any token that has no server task id yet sends the draft to the token step. Each clause
        // matches one check in requestUploadTokens.
        if ((edit.originAudioTaskId == 0 && !TextUtils.isEmpty(edit.originAudioToken))
                || (edit.aecAudioTaskId == 0 && !TextUtils.isEmpty(edit.aecAudioToken))
                || (edit.tuneAudioTaskId == 0 && !TextUtils.isEmpty(edit.tuneAudioToken))
                || (edit.imageTaskId == 0 && !TextUtils.isEmpty(edit.imageToken))) {
            return STEP_FETCH_TOKENS;
        }
        // Status 3 is set only in onDraftStatusUpdated, after the server accepts the draft info,
        // so a draft is dropped only after its info was posted.
        if (edit.draftStatus == 3) {
            return STEP_DROP_DRAFT;
        }
        return STEP_UPLOAD_DRAFT_INFO;
    }

    /*************************** 步骤一： 导出所有音频(若没有导出) ******************************/
    public final void prepareOriginAudio(BrileDexData edit) {
        if (PatchProxy.applyVoidOneRefs(edit, this, DraftExtraInfoService.class, "12")) {
            return;
        }
        //先准备音频
        String originalAudioFile = AudioMergeHelper.getOriginAudioFile(edit.getDraftId());
        // If the file is missing, the export's success calls operateListener.onSucceed. That
        // re-enters uploadNextStep, which sees the token still empty and now finds the file to
        // upload.
        if (new File(originalAudioFile).exists()) {
            requestUploadSignature(signature -> uploadOriginAudio(edit, originalAudioFile, signature));
        } else {
            //原始音频不存在，需要导出
            exportMergedAudio(edit, false);
        }
    }

    public final void prepareAecAudio(BrileDexData edit) {
        if (PatchProxy.applyVoidOneRefs(edit, this, DraftExtraInfoService.class, "13")) {
            return;
        }
        String aecAudioFile = AudioMergeHelper.getAecAudioFile(edit.getDraftId());
        if (new File(aecAudioFile).exists()) {
            requestUploadSignature(signature -> uploadAecAudio(edit, aecAudioFile, signature));
        } else {
            //aec音频不存在，需要导出
            exportMergedAudio(edit, true);
        }
    }

    public final void prepareImage(BrileDexData edit) {
        if (PatchProxy.applyVoidOneRefs(edit, this, DraftExtraInfoService.class, "11")) {
            return;
        }
        requestUploadSignature(signature -> uploadImage(edit, signature));
    }

    /*************************** 步骤二：获取上传签名函数 ******************************/
    public final void requestUploadSignature(@NonNull IOnGetSignature callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, DraftExtraInfoService.class, "15")) {
            return;
        }
        // Work and callbacks both run on an IO thread, since no observeOn is set. Every later step
        // therefore runs off the main thread.
        NetworkClient.getInstance().apiService.getUploadSignature()
                .subscribeOn(Schedulers.io())
                .subscribe(response -> onSignatureResponse(callback, response), e -> onSignatureError(e));
    }

    private void onSignatureResponse(IOnGetSignature callback, UploadV3Response response) throws Exception {
        try {
            // An empty signature, or an exception thrown by the callback, falls through to
            // finishUpload.
            if (!TextUtils.isEmpty(response.getSignature())) {
                callback.onSucceed(response.getSignature());
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 请求上传签名失败
        finishUpload();
    }

    private void onSignatureError(Throwable e) throws Exception {
        //请求上传签名失败
        finishUpload();
    }


    /*************************** 步骤三：上传音频函数 ******************************/
    private void uploadOriginAudio(BrileDexData edit, String uploadFile, String signature) {
        //上传originAudioToken
        uploadFile(edit, signature, uploadFile, new IOnUploadFile() {
            @Override
            public void onSucceed(String token) {
                // The token is only written to the draft in memory here. uploadFile saves it
                // through MVDraftService.update after this returns.
                DraftExtraInfoService.setOriginAudioToken(edit, token);
            }
        });
    }

    private void uploadAecAudio(BrileDexData edit, String audioFile, String signature) {
        uploadFile(edit, signature, audioFile, new IOnUploadFile() {
            @Override
            public void onSucceed(String token) {
                DraftExtraInfoService.setAecAudioToken(edit, token);
            }
        });
    }

    private void uploadTuneAudio(BrileDexData edit, String signature) {
        uploadFile(edit, signature, edit.autoTuneFile, new IOnUploadFile() {
            @Override
            public void onSucceed(String token) {
                DraftExtraInfoService.setTuneAudioToken(edit, token);
            }
        });
    }

    private void uploadImage(BrileDexData edit, String signature) {
        // Uploads the same clipped path that getUploadStage checked for existence.
        uploadFile(edit, signature, edit.selectedImageInfoList.get(0).getClippedPath(), new IOnUploadFile() {
            @Override
            public void onSucceed(String token) {
                DraftExtraInfoService.setImageToken(edit, token);
            }
        });
    }

    /************************** 步骤四：获取资源上传自己的taskid *********************************/
    public final void requestUploadTokens(BrileDexData edit) {
        if (PatchProxy.applyVoidOneRefs(edit, this, DraftExtraInfoService.class, "7")) {
            return;
        }
        // Only tokens that still lack a task id are sent, using the same tests as
        // countMissingTaskIds.
        List<String> tokens = new ArrayList<>();
        if (!TextUtils.isEmpty(edit.originAudioToken) && edit.originAudioTaskId == 0) {
            tokens.add(edit.originAudioToken);
        }
        if (!TextUtils.isEmpty(edit.aecAudioToken) && edit.aecAudioTaskId == 0) {
            tokens.add(edit.aecAudioToken);
        }
        if (!TextUtils.isEmpty(edit.tuneAudioToken) && edit.tuneAudioTaskId == 0) {
            tokens.add(edit.tuneAudioToken);
        }
        if (!TextUtils.isEmpty(edit.imageToken) && edit.imageTaskId == 0) {
            tokens.add(edit.imageToken);
        }
        // An empty list sends the draft back to uploadNextStep, which then moves past the token
        // step, since no token lacks an id.
        if (tokens.size() == 0) {
            uploadNextStep(edit);
            return;
        }
        UploadTokenParams params = new UploadTokenParams();
        params.tokens = tokens;
        NetworkClient.getInstance().apiService.parseUploadTokens(params)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> onTokensResponse(edit, response), e -> onTokensError(e));
    }

    private void onTokensResponse(BrileDexData edit, UploadTokenResponse response) throws Exception {
        try {
            if (response.tokenInfos != null && response.tokenInfos.size() > 0) {
                // Snapshot taken before the update, used to tell whether the reply made any
                // progress.
                int missingBefore = countMissingTaskIds(edit);
                // If a token appears twice in the reply, the later entry wins. A null task id
                // would throw on unboxing; the catch below logs it and ends the pass.
                HashMap<String, Long> tokenMap = new HashMap<>();
                for (UploadTokenResponse.TokenInfo tokenInfo : response.tokenInfos) {
                    tokenMap.put(tokenInfo.token, tokenInfo.taskId);
                }
                // A token missing from the reply keeps task id 0. After the update, getUploadStage
                // then returns STEP_FETCH_TOKENS again for it, provided this reply gave at least one
                // token its task id; a reply that resolves no token ends the upload.
                if (tokenMap.containsKey(edit.originAudioToken)) {
                    edit.originAudioTaskId = tokenMap.get(edit.originAudioToken);
                }
                if (tokenMap.containsKey(edit.aecAudioToken)) {
                    edit.aecAudioTaskId = tokenMap.get(edit.aecAudioToken);
                }
                if (tokenMap.containsKey(edit.tuneAudioToken)) {
                    edit.tuneAudioTaskId = tokenMap.get(edit.tuneAudioToken);
                }
                if (tokenMap.containsKey(edit.imageToken)) {
                    edit.imageTaskId = tokenMap.get(edit.imageToken);
                }
                //更新本地草稿
                if (countMissingTaskIds(edit) < missingBefore) {
                    MVDraftService.getInstance().update(edit, operateListener, Schedulers.io());
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 上传音频Tokens失败
        finishUpload();
    }

    /**
     * Counts tokens that are set but still have task id 0, giving a number from 0 to 4.
     */
    private static int countMissingTaskIds(BrileDexData edit) {
        int count = 0;
        if (!TextUtils.isEmpty(edit.originAudioToken) && edit.originAudioTaskId == 0) {
            count++;
        }
        if (!TextUtils.isEmpty(edit.aecAudioToken) && edit.aecAudioTaskId == 0) {
            count++;
        }
        if (!TextUtils.isEmpty(edit.tuneAudioToken) && edit.tuneAudioTaskId == 0) {
            count++;
        }
        if (!TextUtils.isEmpty(edit.imageToken) && edit.imageTaskId == 0) {
            count++;
        }
        return count;
    }

    private void onTokensError(Throwable e) throws Exception {
        finishUpload();
    }

    /************************** 步骤五：上传草稿信息函数 *********************************/
    public final void uploadDraftInfo(BrileDexData edit) {
        if (PatchProxy.applyVoidOneRefs(edit, this, DraftExtraInfoService.class, "8")) {
            return;
        }
        // The draft is wrapped, serialized to JSON, and posted under the wrapper's itemId.
        UploadVideoInfo uploadVideoInfo = new UploadVideoInfo(edit);
        String draft_info = JsonUtils.toJson(uploadVideoInfo);
        UploadV3DraftInfoParams body = new UploadV3DraftInfoParams(uploadVideoInfo.itemId, draft_info);
        NetworkClient.getInstance().apiService.uploadDraftInfo(body)
                .subscribeOn(Schedulers.io())
                .subscribe(none -> onDraftStatusUpdated(edit, none), e -> onDraftInfoError(e));
    }

    private void onDraftStatusUpdated(BrileDexData edit, NONE none) throws Exception {
        //更新草稿状态为已上传
        edit.setDraftStatus(3);
        MVDraftService.getInstance().update(edit, operateListener, Schedulers.io());
    }

    private void onDraftInfoError(Throwable e) throws Exception {
        //上传草稿信息失败
        finishUpload();
    }

    /************************** 步骤六：删除已上传的视频草稿 *********************************/
    public final void dropDraft(BrileDexData edit) {
        if (PatchProxy.applyVoidOneRefs(edit, this, DraftExtraInfoService.class, "10")) {
            return;
        }
        // A successful drop reloads the uploaded drafts, so the pass moves on to the next stored
        // draft instead of ending.
        MVDraftService.getInstance().drop(edit, new DraftService.IOperateListener() {
            @Override
            public void onSucceed(DraftSummary draft) {
                if (PatchProxy.applyVoidOneRefs(draft, this, getClass(), "1")) {
                    return;
                }
                loadUploadedDrafts();
            }

            @Override
            public void onFailed(DraftSummary draft, Throwable e) {
                if (PatchProxy.applyVoidTwoRefs(draft, e, this, getClass(), "2")) {
                    return;
                }
                finishUpload();
            }
        }, Schedulers.io());
    }

    /************************** 工具函数 *********************************/
    public static void setOriginAudioToken(BrileDexData edit, String token) {
        // These setters change only the in-memory draft. Saving is left to the caller's later
        // update.
        edit.originAudioToken = token;
    }

    public static void setAecAudioToken(BrileDexData edit, String token) {
        edit.aecAudioToken = token;
    }

    public static void setTuneAudioToken(BrileDexData edit, String token) {
        edit.tuneAudioToken = token;
    }

    public static void setImageToken(BrileDexData edit, String token) {
        edit.imageToken = token;
    }

    /**
     * Every outcome of the export goes to operateListener. Success re-enters uploadNextStep with
     * the exported file now on disk, while cancel or error ends the pass.
     */
    public final void exportMergedAudio(BrileDexData edit, boolean onlyAecAudio) {
        if (PatchProxy.isSupport(DraftExtraInfoService.class) && PatchProxy.applyVoidTwoRefs(edit, onlyAecAudio, this, DraftExtraInfoService.class, "14")) {
            return;
        }
        AudioMergeHelper helper = new AudioMergeHelper();
        helper.exportMergeAudio(edit, onlyAecAudio, new ExportVideoListener() {
            @Override
            public void onProgress(float c) {

            }

            @Override
            public void onCancel() {
                if (PatchProxy.applyVoid(null, this, getClass(), "2")) {
                    return;
                }
                // Cancel is treated like any other failure: the pass ends with the flag cleared.
                operateListener.onFailed(edit, new Throwable("cancel tune"));
            }

            @Override
            public void onError(String errorMsg) {
                if (PatchProxy.applyVoidOneRefs(errorMsg, this, getClass(), "3")) {
                    return;
                }
                // The helper's message is not passed into the Throwable text.
                operateListener.onFailed(edit, new Throwable("导出干声失败->msg"));
            }

            @Override
            public void onSuccess() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                operateListener.onSucceed(edit);
            }
        });
    }

    public final void uploadFile(BrileDexData edit, String signature, String audioFile, @NonNull IOnUploadFile callback) {
        if (PatchProxy.applyVoidFourRefs(edit, signature, audioFile, callback, this, DraftExtraInfoService.class, "16")) {
            return;
        }
        // Each upload gets its own random task id, so retries of the same file never share one.
        String taskId = UUID.randomUUID().toString();
        KSUploaderKitConfig config = new KSUploaderKitConfig(
                signature,
                audioFile,
                KSUploaderKitCommon.MediaType.File
        );

        config.setTaskID(taskId);
        KSUploaderKit uploaderKit = new KSUploaderKit(AppContextHolder.getAppContext(), config);
        uploaderKit.setEventListener(new KSUploaderKitEventListener() {
            @Override
            public void onStateChanged(KSUploaderKitCommon.Status state) {

            }

            @Override
            public void onUploadFinished(KSUploaderCloseReason closeReason, UploadResponse response) {

            }

            @Override
            public void onComplete(KSUploaderKitCommon.Status status,
                                   int subCode, String token) {
                if(PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(status, subCode, token, this, getClass(), "1")) {
                    return;
                }
                // On success the token is stored first, so the following update saves it and its
                // success callback moves to the next step. Any other status ends the pass without
                // saving.
                if (status == KSUploaderKitCommon.Status.Success) {
                    callback.onSucceed(token);
                    MVDraftService.getInstance().update(edit, operateListener, Schedulers.io());
                } else {
                    finishUpload();
                }
                // The uploader is released after both outcomes, once the result has been handled.
                uploaderKit.release();
            }

            @Override
            public void onProgress(double uploadedRatio) {
            }
        });
        uploaderKit.startUpload();
    }
}
