/*
 * Walks saved drafts through a background upload chain, one step at a time. start claims the
 * shared uploading flag and asks the draft store for an unuploaded draft. operateListener then
 * feeds each draft into dispatchUploadStep, which uses getUploadStep to pick the next missing
 * piece: image, origin audio, AEC audio, tune audio, server task ids, info submission, or the
 * final save. Uploads, task-id replies and submissions persist the draft with operateListener,
 * which dispatches again, so the chain advances through callbacks rather than loops. Each failure
 * path calls resetUploading, which clears the flag so start can run again.
 */
package com.zalmevik.features.produce.workshop.data.service.draft;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.bridge6.UserProfileProvider;
import app.util6.JsonUtils;
import app.util8.AppContextHolder;
import app.util8.ProcessUtils;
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
import com.kwai.sun.hisense.ui.editor.draft.DraftService;
import com.kwai.video.ksuploaderkit.KSUploaderKit;
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon;
import com.kwai.video.ksuploaderkit.KSUploaderKitConfig;
import com.kwai.video.ksuploaderkit.KSUploaderKitEventListener;
import com.kwai.video.ksuploaderkit.UploadResponse;

import draft.model.DraftSummary;

import io.reactivex.schedulers.Schedulers;

import api.ApiClient;

import service.ServiceLocator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class DraftExtraInfoService {
    /**
     * Lazily set by getInstance; every caller shares this one instance and its uploading flag.
     */
    public static DraftExtraInfoService INSTANCE;
    public static final String TAG = "DraftExtraInfoService";
    /**
     * True while a chain runs. start claims it with getAndSet so a second call returns early, and
     * only resetUploading clears it, from the failure and stop paths.
     */
    public AtomicBoolean uploading = new AtomicBoolean(false);

    /**
     * Return codes of getUploadStep, each mapped by dispatchUploadStep to one action; the numbers
     * are not the check order, since image upload (6) is tested first.
     */
    public static final int STEP_UPLOAD_ORIGIN = 0;
    public static final int STEP_UPLOAD_AEC = 1;
    public static final int STEP_UPLOAD_TUNE = 2;
    public static final int STEP_SUBMIT_TASKS = 3;
    public static final int STEP_COMPLETE = 4;

    /**
     * STEP_DRAFT_SAVED is chosen once draftStatus is 3, which onUploadInfoSubmitted sets after the
     * info submission succeeds.
     */
    public static final int STEP_DRAFT_SAVED = 5;
    public static final int STEP_UPLOAD_IMAGE = 6;

    /**
     * Receives the signature that requestUploadSignature got from the server; it becomes the first
     * argument of uploadFile.
     */
    public interface SignatureCallback {
        void onSucceed(String token);
    }

    /**
     * Receives the token of a finished upload so the caller can store it in the matching draft
     * field.
     */
    public interface UploadCallback {
        void onSucceed(String token);
    }

    /**
     * One listener reused for every persist call, so each successful draft update re-enters
     * dispatchUploadStep for the next step.
     */
    public ExtraOperateListener operateListener = new ExtraOperateListener();

    /**
     * Bridges draft-store callbacks into the chain: failure clears the uploading flag, success
     * dispatches the next step for that draft.
     */
    public class ExtraOperateListener implements DraftService.IOperateListener {
        public ExtraOperateListener() {
        }

        @Override
        public void onFailed(final DraftSummary draftSummary, final Throwable th) {
            // A true result from PatchProxy means a patched body already ran, so the original is
            // skipped; the same guard opens most methods below.
            if (PatchProxy.applyVoidTwoRefs(draftSummary, th, this, ExtraOperateListener.class, "2")) {
                return;
            }
            onOperateFailed(DraftExtraInfoService.this);
        }

        @Override
        public void onSucceed(final DraftSummary draftSummary) {
            if (PatchProxy.applyVoidOneRefs(draftSummary, this, ExtraOperateListener.class, "1")) {
                return;
            }
            // Whoever delivers drafts to this listener must pass BrileDexData; any other
            // DraftSummary fails this cast.
            processData(DraftExtraInfoService.this, (BrileDexData) draftSummary);
        }
    }

    public DraftExtraInfoService() {
    }

    /**
     * Any result other than the PatchProxyResult.class sentinel replaces the normal return.
     * Otherwise the instance is created once under the class lock, and the second null check stops
     * a thread that waited on the lock from making another one.
     */
    public static DraftExtraInfoService getInstance() {
        Object proxyResult = PatchProxy.apply(null, null, DraftExtraInfoService.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (DraftExtraInfoService) proxyResult;
        }
        if (INSTANCE == null) {
            synchronized (DraftExtraInfoService.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DraftExtraInfoService();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * A failed signature request ends the chain by clearing the flag.
     */
    private void onSignatureError(Throwable th) throws Exception {
        resetUploading();
    }

    /**
     * Maps token to taskId and fills in only the tokens the server answered. A token missing from
     * the response keeps task id 0, so the next dispatch asks for it again, provided this response
     * gave at least one token its task id. A null or empty list, a response that resolves no token,
     * or any exception, resets the flag and stops the chain.
     */
    private void onTokensResponse(BrileDexData editData, UploadTokenResponse uploadTokenResponse) throws Exception {
        try {
            List<UploadTokenResponse.TokenInfo> tokenInfos = uploadTokenResponse.tokenInfos;
            if (tokenInfos != null && tokenInfos.size() > 0) {
                // Counted before the map is applied, so the check below can tell whether this
                // response gained anything. Example: origin and AEC tokens both lack task ids (2
                // missing); the response lists only the origin token, the count drops to 1 and the
                // draft is persisted.
                int missingBefore = countMissingTaskIds(editData);
                HashMap hashMap = new HashMap();
                for (UploadTokenResponse.TokenInfo tokenInfo : uploadTokenResponse.tokenInfos) {
                    hashMap.put(tokenInfo.token, tokenInfo.taskId);
                }
                if (hashMap.containsKey(editData.originAudioToken)) {
                    editData.originAudioTaskId = ((Long) hashMap.get(editData.originAudioToken)).longValue();
                }
                if (hashMap.containsKey(editData.aecAudioToken)) {
                    editData.aecAudioTaskId = ((Long) hashMap.get(editData.aecAudioToken)).longValue();
                }
                if (hashMap.containsKey(editData.tuneAudioToken)) {
                    editData.tuneAudioTaskId = ((Long) hashMap.get(editData.tuneAudioToken)).longValue();
                }
                if (hashMap.containsKey(editData.imageToken)) {
                    editData.imageTaskId = ((Long) hashMap.get(editData.imageToken)).longValue();
                }
                if (countMissingTaskIds(editData) < missingBefore) {
                    MvDraftService.getInstance().updateDraftOnScheduler(editData, this.operateListener, Schedulers.io());
                    return;
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        resetUploading();
    }

    private void onTokensError(Throwable th) throws Exception {
        resetUploading();
    }

    /**
     * Counts tokens that exist but still have task id 0, the same test requestUploadTokens and
     * STEP_SUBMIT_TASKS use. A null or empty token is not counted, so a skipped tune or image
     * upload never holds the chain here.
     */
    private static int countMissingTaskIds(BrileDexData editData) {
        int count = 0;
        if (!TextUtils.isEmpty(editData.originAudioToken) && editData.originAudioTaskId == 0) {
            count++;
        }
        if (!TextUtils.isEmpty(editData.aecAudioToken) && editData.aecAudioTaskId == 0) {
            count++;
        }
        if (!TextUtils.isEmpty(editData.tuneAudioToken) && editData.tuneAudioTaskId == 0) {
            count++;
        }
        if (!TextUtils.isEmpty(editData.imageToken) && editData.imageTaskId == 0) {
            count++;
        }
        return count;
    }

    /**
     * Stores the uploaded token; uploadFile persists the draft right after this callback runs.
     */
    public static void setAecAudioToken(final BrileDexData editData, final String aecAudioToken) {
        editData.aecAudioToken = aecAudioToken;
    }

    /**
     * str is the local file path and str2 the signature, so they swap places when passed to
     * uploadFile.
     */
    private void uploadAecAudio(BrileDexData editData, String str, String str2) {
        uploadFile(editData, str2, str, token -> setAecAudioToken(editData, token));
    }

    public static void setOriginAudioToken(final BrileDexData editData, final String originAudioToken) {
        editData.originAudioToken = originAudioToken;
    }

    private void uploadOriginAudio(BrileDexData editData, String str, String str2) {
        uploadFile(editData, str2, str, token -> setOriginAudioToken(editData, token));
    }

    public static void setTuneAudioToken(final BrileDexData editData, final String tuneAudioToken) {
        editData.tuneAudioToken = tuneAudioToken;
    }

    /**
     * Uploads the draft's auto-tune file; getUploadStep picks this step only when that file
     * exists.
     */
    private void uploadTuneAudio(BrileDexData editData, String str) {
        uploadFile(editData, str, editData.autoTuneFile, token -> setTuneAudioToken(editData, token));
    }

    public static void setImageToken(final BrileDexData editData, final String imageToken) {
        editData.imageToken = imageToken;
    }

    /**
     * Uses the clipped path of the first selected image; getUploadStep reaches this only when that
     * list is non-empty, the path is non-empty and the file exists.
     */
    private void uploadImage(BrileDexData editData, String str) {
        uploadFile(editData, str, editData.selectedImageInfoList.get(0).getClippedPath(), token -> setImageToken(editData, token));
    }

    /**
     * Status 3 is persisted so the dispatch that follows sees STEP_DRAFT_SAVED instead of
     * submitting the info again.
     */
    private void onUploadInfoSubmitted(BrileDexData editData, NONE none) throws Exception {
        editData.setDraftStatus(3);
        MvDraftService.getInstance().updateDraftOnScheduler(editData, this.operateListener, Schedulers.io());
    }

    private void onUploadInfoError(Throwable th) throws Exception {
        resetUploading();
    }

    /**
     * An empty signature, or an exception thrown by the callback, falls through to resetUploading
     * and ends the chain.
     */
    private void onSignatureSucceed(SignatureCallback signatureCallback, UploadV3Response uploadV3Response) throws Exception {
        try {
            if (!TextUtils.isEmpty(uploadV3Response.getSignature())) {
                signatureCallback.onSucceed(uploadV3Response.getSignature());
                return;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        resetUploading();
    }

    public final void resetUploading() {
        if (PatchProxy.applyVoid(null, this, DraftExtraInfoService.class, "5")) {
            return;
        }

        this.uploading.set(false);
    }

    /**
     * The chosen draft arrives at operateListener, so this call both starts the chain and moves it
     * on to another draft after a save.
     */
    public final void saveDraft() {
        if (PatchProxy.applyVoid(null, this, DraftExtraInfoService.class, "3")) {
            return;
        }

        MvDraftService.getInstance().getUnuploadedDraft(this.operateListener);
    }

    /**
     * Last step for one draft: on success saveDraft fetches another unuploaded draft, on failure
     * the flag is cleared.
     */
    public final void saveDraftData(BrileDexData editData) {
        if (PatchProxy.applyVoidOneRefs(editData, this, DraftExtraInfoService.class, "10")) {
            return;
        }

        MvDraftService.getInstance().saveDraft(editData, new DraftService.IOperateListener() {
            @Override
            public void onFailed(DraftSummary draftSummary, Throwable th) {
                if (PatchProxy.applyVoidTwoRefs(draftSummary, th, this, getClass(), "2")) {
                    return;
                }

                onOperateFailed(DraftExtraInfoService.this);
            }

            @Override
            public void onSucceed(DraftSummary draftSummary) {
                if (PatchProxy.applyVoidOneRefs(draftSummary, this, getClass(), "1")) {
                    return;
                }

                onDraftSaveSucceed(DraftExtraInfoService.this);
            }
        }, Schedulers.io());
    }

    /**
     * Static forwarders that let inner classes and lambdas reach the outer instance.
     */
    public static void onDraftSaveSucceed(DraftExtraInfoService service) {
        service.saveDraft();
    }

    public static void onOperateFailed(DraftExtraInfoService service) {
        service.resetUploading();
    }

    public static ExtraOperateListener getOperateListener(DraftExtraInfoService service) {
        return service.operateListener;
    }

    public static void processData(DraftExtraInfoService service, BrileDexData editData) {
        service.dispatchUploadStep(editData);
    }

    /**
     * str is the signature used to configure the uploader and fileName the local path; each upload
     * gets a fresh random UUID task id. On Success the errorMsg string is handed to uploadCallback
     * as the file token, then the draft is persisted with operateListener, which moves to the next
     * step; any other final status clears the flag. The uploader is released in both cases.
     */
    public final void uploadFile(BrileDexData editData, String str, String fileName, @NonNull UploadCallback uploadCallback) {
        if (PatchProxy.applyVoidFourRefs(editData, str, fileName, uploadCallback, this, DraftExtraInfoService.class, "16")) {
            return;
        }

        final String download_A = UUID.randomUUID().toString();
        final KSUploaderKitConfig config = new KSUploaderKitConfig(str, fileName, KSUploaderKitCommon.MediaType.File);
        config.setTaskID(download_A);
        final KSUploaderKit uploader = new KSUploaderKit(AppContextHolder.getContext(), config);
        uploader.setEventListener(new KSUploaderKitEventListener() {
            @Override
            public void onUploadFinished(KSUploaderCloseReason reason, UploadResponse response) {

            }

            @Override
            public void onComplete(KSUploaderKitCommon.Status status, int errorNo, String errorMsg) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(status,
                        errorNo,
                        errorMsg,
                        this,
                        getClass(),
                        "1")) {
                    return;
                }

                if (status == KSUploaderKitCommon.Status.Success) {
                    uploadCallback.onSucceed(errorMsg);
                    MvDraftService.getInstance().updateDraftOnScheduler(editData, getOperateListener(DraftExtraInfoService.this), Schedulers.io());
                } else {
                    onOperateFailed(DraftExtraInfoService.this);
                }
                uploader.release();
            }

            @Override
            public void onProgress(double percent) {
            }

            @Override
            public void onStateChanged(KSUploaderKitCommon.Status status) {
            }
        });
        uploader.startUpload();
    }

    /**
     * If aec.m4a is not on disk yet it is exported first. The export's success re-enters
     * dispatchUploadStep through operateListener, and because the AEC token is still empty the
     * same step runs again, now finds the file and uploads it.
     */
    public final void prepareAecAudio(BrileDexData editData) {
        if (PatchProxy.applyVoidOneRefs(editData, this, DraftExtraInfoService.class, "13")) {
            return;
        }

        String aecAudioPath = DraftVideoExporter.getAecAudioPath(editData.getDraftId());
        if (new File(aecAudioPath).exists()) {
            requestUploadSignature(token -> uploadAecAudio(editData, aecAudioPath, token));
        } else {
            exportAudio(editData, true);
        }
    }

    public final void prepareImage(BrileDexData editData) {
        if (PatchProxy.applyVoidOneRefs(editData, this, DraftExtraInfoService.class, "11")) {
            return;
        }

        requestUploadSignature(token -> uploadImage(editData, token));
    }

    /**
     * Same pattern as prepareAecAudio, with origin.m4a and an export built from each entity's
     * real-capture path.
     */
    public final void prepareOriginAudio(BrileDexData editData) {
        if (PatchProxy.applyVoidOneRefs(editData, this, DraftExtraInfoService.class, "12")) {
            return;
        }

        String originAudioPath = DraftVideoExporter.getOriginAudioPath(editData.getDraftId());
        if (new File(originAudioPath).exists()) {
            requestUploadSignature(token -> uploadOriginAudio(editData, originAudioPath, token));
        } else {
            exportAudio(editData, false);
        }
    }

    /**
     * Renders the draft's audio to the path prepareOriginAudio or prepareAecAudio checks, then
     * reports through operateListener: success dispatches again, cancel or error clears the flag.
     */
    public final void exportAudio(BrileDexData editData, boolean isAec) {
        if (PatchProxy.isSupport(DraftExtraInfoService.class) && PatchProxy.applyVoidTwoRefs(editData,
                isAec,
                this,
                DraftExtraInfoService.class,
                "14")) {
            return;
        }

        DraftVideoExporter draftVideoExporter = new DraftVideoExporter();
        draftVideoExporter.exportVideo(editData, isAec, new ExportVideoListener() {
            @Override
            public void onCancel() {
                if (PatchProxy.applyVoid(null, this, getClass(), "2")) {
                    return;
                }
                getOperateListener(DraftExtraInfoService.this).onFailed(editData, new Throwable("cancel tune"));
            }

            @Override
            public void onError(final String msg) {
                if (PatchProxy.applyVoidOneRefs(msg, this, getClass(), "3")) {
                    return;
                }
                getOperateListener(DraftExtraInfoService.this).onFailed(editData, new Throwable("导出干声失败->msg"));
            }

            @Override
            public void onSuccess() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                getOperateListener(DraftExtraInfoService.this).onSucceed(editData);
            }

            @Override
            public void onProgress(final float progress) {
            }
        });
    }

    /**
     * Entry point: runs only in the main process, for members, and when no chain already holds the
     * uploading flag.
     */
    public void start() {
        if (PatchProxy.applyVoid(null, this, DraftExtraInfoService.class, "2")) {
            return;
        }

        // 只在主进程尝试上传
        if (!ProcessUtils.isMainProcess(AppContextHolder.getContext())) {
            return;
        }

        // Checked before the flag is claimed, so returning here for a non-member leaves uploading
        // untouched.
        UserProfileProvider userProfileProvider = ServiceLocator.INSTANCE.get(UserProfileProvider.class);
        if (!userProfileProvider.isMember()) {
            return;
        }
        // getAndSet claims the flag atomically; if it was already true another chain is running
        // and this call does nothing.
        if (this.uploading.getAndSet(true)) {
            return;
        }
        saveDraft();
    }

    /**
     * Fetches an upload signature on the io scheduler and hands a non-empty one to
     * requestCallback; an error clears the flag.
     */
    public final void requestUploadSignature(@NonNull SignatureCallback requestCallback) {
        if (PatchProxy.applyVoidOneRefs(requestCallback, this, DraftExtraInfoService.class, "15")) {
            return;
        }

        ApiClient.instance().service.getUploadSignature().subscribeOn(Schedulers.io()).subscribe(uploadV3Response -> onSignatureSucceed(requestCallback, uploadV3Response), th -> onSignatureError(th));
    }

    /**
     * Serializes an UploadVideoInfo built from the draft to JSON with the shared Gson and submits
     * it under that info's itemId; success marks the draft status 3, failure clears the flag.
     */
    public final void submitUploadInfo(BrileDexData editData) {
        if (PatchProxy.applyVoidOneRefs(editData, this, DraftExtraInfoService.class, "8")) {
            return;
        }
        UploadVideoInfo uploadVideoInfo = new UploadVideoInfo(editData);
        String json = JsonUtils.getGson().toJson(uploadVideoInfo);
        UploadV3DraftInfoParams uploadV3DraftInfoParams = new UploadV3DraftInfoParams(uploadVideoInfo.itemId, json);
        ApiClient.instance().service.submitDraftInfo(uploadV3DraftInfoParams).subscribeOn(Schedulers.io()).subscribe(none -> onUploadInfoSubmitted(editData, none), th -> onUploadInfoError(th));
    }

    /**
     * Collects every token still lacking a task id and asks the server for all of them in one
     * request. With none to ask, it dispatches again at once, and getUploadStep then moves past
     * STEP_SUBMIT_TASKS.
     */
    public final void requestUploadTokens(BrileDexData editData) {
        if (PatchProxy.applyVoidOneRefs(editData, this, DraftExtraInfoService.class, "7")) {
            return;
        }

        List<String> arrayList = new ArrayList<>();
        if (!TextUtils.isEmpty(editData.originAudioToken) && editData.originAudioTaskId == 0) {
            arrayList.add(editData.originAudioToken);
        }
        if (!TextUtils.isEmpty(editData.aecAudioToken) && editData.aecAudioTaskId == 0) {
            arrayList.add(editData.aecAudioToken);
        }
        if (!TextUtils.isEmpty(editData.tuneAudioToken) && editData.tuneAudioTaskId == 0) {
            arrayList.add(editData.tuneAudioToken);
        }
        if (!TextUtils.isEmpty(editData.imageToken) && editData.imageTaskId == 0) {
            arrayList.add(editData.imageToken);
        }
        if (arrayList.size() == 0) {
            dispatchUploadStep(editData);
            return;
        }
        UploadTokenParams uploadTokenParams = new UploadTokenParams();
        uploadTokenParams.tokens = arrayList;
        ApiClient.instance().service.getUploadTokens(uploadTokenParams).subscribeOn(Schedulers.io()).subscribe(uploadTokenResponse -> onTokensResponse(editData, uploadTokenResponse), th -> onTokensError(th));
    }

    /**
     * Returns the first unfinished step in a fixed order: image, origin audio, AEC audio, tune
     * audio, task ids, then submit or save. Example: a draft with origin and AEC tokens, no
     * tunable file and no local image, but origin task id 0, returns STEP_SUBMIT_TASKS; once all
     * ids are set it returns STEP_COMPLETE, or STEP_DRAFT_SAVED if draftStatus is 3.
     */
    public final int getUploadStep(BrileDexData editData) {
        Object proxyResult = PatchProxy.applyOneRefs(editData, this, DraftExtraInfoService.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }

        // Image upload applies only to a local, non-video first item whose clipped file exists and
        // has no token yet; any other first item skips image upload.
        if (editData.selectedImageInfoList.size() > 0
                && editData.selectedImageInfoList.get(0).isLocal()
                && !editData.selectedImageInfoList.get(0).isVideo
                && TextUtils.isEmpty(editData.imageToken)
                && !TextUtils.isEmpty(editData.selectedImageInfoList.get(0).getClippedPath())
                && new File(editData.selectedImageInfoList.get(0).getClippedPath()).exists()
        ) {

            return STEP_UPLOAD_IMAGE;
        }

        if (TextUtils.isEmpty(editData.originAudioToken)) {
            return STEP_UPLOAD_ORIGIN;
        }
        if (TextUtils.isEmpty(editData.aecAudioToken)) {
            return STEP_UPLOAD_AEC;
        }
        // Tune upload is optional: if the draft cannot tune or its auto-tune file is missing, the
        // chain goes straight to the task-id check.
        if (editData.canTune() && !TextUtils.isEmpty(editData.autoTuneFile) && new File(editData.autoTuneFile).exists() && TextUtils.isEmpty(editData.tuneAudioToken)) {
            return STEP_UPLOAD_TUNE;
        }
        // True exactly when countMissingTaskIds would return more than zero.
        if ((editData.originAudioTaskId == 0 && !TextUtils.isEmpty(editData.originAudioToken)) || ((editData.aecAudioTaskId == 0 && !TextUtils.isEmpty(editData.aecAudioToken)) || ((editData.tuneAudioTaskId == 0 && !TextUtils.isEmpty(editData.tuneAudioToken)) || (editData.imageTaskId == 0 && !TextUtils.isEmpty(editData.imageToken))))) {
            return STEP_SUBMIT_TASKS;
        }
        return editData.draftStatus == 3 ? STEP_DRAFT_SAVED : STEP_COMPLETE;
    }

    /**
     * Central router; each case starts an async step whose callback either comes back here through
     * operateListener or stops the chain.
     */
    public final void dispatchUploadStep(BrileDexData editData) {
        if (PatchProxy.applyVoidOneRefs(editData, this, DraftExtraInfoService.class, "4")) {
            return;
        }

        switch (getUploadStep(editData)) {
            case STEP_UPLOAD_ORIGIN /*0*/:
                prepareOriginAudio(editData);
                break;
            case STEP_UPLOAD_AEC /*1*/:
                prepareAecAudio(editData);
                break;
            case STEP_UPLOAD_TUNE /*2*/:
                requestUploadSignature(token -> uploadTuneAudio(editData, token));
                break;
            case STEP_SUBMIT_TASKS /*3*/:
                requestUploadTokens(editData);
                break;
            case STEP_COMPLETE /*4*/:
                submitUploadInfo(editData);
                break;
            case STEP_DRAFT_SAVED /*5*/:
                saveDraftData(editData);
                break;
            case STEP_UPLOAD_IMAGE /*6*/:
                prepareImage(editData);
                break;
            default:
                break;
        }
    }
}
