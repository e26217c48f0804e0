/*
 * Fills a draft's DRM license fields from the license cache. When the music license, or a needed
 * original-track license, is absent, it asks the server for tokens and refreshes the cache.
 * resetDrmLicense starts that request and keeps its subscription. The asynchronous success
 * callback pairs tokens with task ids, fetches licenses, and writes them back into the same
 * BrileDexData that was passed in. destroy disposes that subscription, and both the success and
 * failure outcomes are reported with a status, a reason and a duration.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.main.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalmevik.features.produce.workshop.module.editor_mv.main.model.DrmTokensResp;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.kwai.hisense.framework.model.music.DrmInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import drm.DrmLicenseManager;

import app.analytics.KanasReporter;
import app.licence.LicenseManager;
import app.ktv.resource.TaskCredentials;
import app.logging2.Logger2;
import app.music3.MusicCacheFiles;
import net.ApiClient;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fills the draft's DRM licenses from the license cache and requests new tokens only when a needed
 * license is missing. The callback writes into the same BrileDexData instance later.
 */
public class DrmLicenseUpdater implements DrmLicenseManager {
    /**
     * Holds the latest token request so destroy can cancel it; each resetDrmLicense call that
     * sends a request replaces it.
     */
    public Disposable resetSubscription;

    public DrmLicenseUpdater() {}

    @Override
    public void resetDrmLicense(final BrileDexData brileDexData) {
        // When the patch proxy handles the call it returns true and the body is skipped; the other
        // methods here follow the same pattern.
        if (PatchProxy.applyVoidOneRefs(brileDexData, this, DrmLicenseUpdater.class, "1")) {
            return;
        }
        // The music license is always read; a drmOriginalTaskId of zero or less means no original
        // track, so originalDrmLicense is left untouched then.
        brileDexData.drmLicense = LicenseManager.getInstance().getCachedLicense(brileDexData.drmMusicTaskId);
        if (brileDexData.drmOriginalTaskId > 0) {
            brileDexData.originalDrmLicense = LicenseManager.getInstance().getCachedLicense(brileDexData.drmOriginalTaskId);
        }
        // Request new tokens when a cached license is missing
        if (TextUtils.isEmpty(brileDexData.drmLicense) || (brileDexData.drmOriginalTaskId > 0 && TextUtils.isEmpty(brileDexData.originalDrmLicense))) {
            // Captured before the request so the success callback can report the elapsed time.
            final long startTime = System.currentTimeMillis();
            HashMap map = new HashMap<>();
            // Order matters: index 0 is the music task and index 1, if present, the original task,
            // and onTokensReceived pairs tokens with these ids by position. The capacity of 1 is
            // only an initial size, and the list grows to two when needed.
            final List<Long> taskIds = new ArrayList<>(1);
            taskIds.add(brileDexData.drmMusicTaskId);
            if (brileDexData.drmOriginalTaskId > 0) {
                taskIds.add(brileDexData.drmOriginalTaskId);
            }
            map.put("taskIds", taskIds);
            Logger2.ImLogger.log("draft", "start reset drm");
            // Both task ids are requested even if only one of the two licenses was missing; no
            // scheduler is chosen here.
            this.resetSubscription = ApiClient.getInstance().service.requestTokens(map).subscribe(
                    resp -> DrmLicenseUpdater.onTokensReceived(taskIds, startTime, brileDexData, resp),
                    throwable -> DrmLicenseUpdater.onTokensError(throwable));
        }
    }

    /**
     * Tokens are used only when their count equals the task id count, since pairing is by index;
     * for task ids [music, original] and tokens [t0, t1], music gets t0 and original gets t1. A
     * null list or a count mismatch is reported as a failure, and the draft keeps whatever the
     * cache gave it.
     */
    public static void onTokensReceived(List taskIds, long startTime, BrileDexData editData, DrmTokensResp resp) throws Exception {
        if (resp.tokens != null && resp.tokens.size() == taskIds.size()) {
            reportTokenStatus(true, "", System.currentTimeMillis() - startTime);
            List<TaskCredentials> credentials = new ArrayList<>(resp.tokens.size());
            for (int i = 0; i < resp.tokens.size(); i++) {
                DrmInfo drmInfo = new DrmInfo();
                drmInfo.taskId = (Long) taskIds.get(i);
                drmInfo.token = resp.tokens.get(i);
                credentials.add(drmInfo);
            }
            // The draft fields are re-read from the cache after this call rather than taken from
            // the tokens.
            LicenseManager.getInstance().fetchLicenses(credentials);
            editData.drmLicense = LicenseManager.getInstance().getCachedLicense(editData.drmMusicTaskId);
            if (editData.drmOriginalTaskId > 0) {
                editData.originalDrmLicense = LicenseManager.getInstance().getCachedLicense(editData.drmOriginalTaskId);
                return;
            }
            return;
        }
        reportTokenStatus(false, "response token is empty", System.currentTimeMillis() - startTime);
    }

    public static void onTokensError(Throwable throwable) throws Exception {
        reportTokenStatus(false, throwable.getMessage(), System.currentTimeMillis());
    }

    /**
     * Sends one REQUEST_TOKEN_STATUS event with status "success" or "fail", the reason (empty on
     * success) and a duration in milliseconds.
     */
    public static void reportTokenStatus(boolean success, String failReason, long duration) {
        if (PatchProxy.isSupport(DrmLicenseUpdater.class) && PatchProxy.applyVoidThreeRefs(Boolean.valueOf(success), failReason, Long.valueOf(duration), null, DrmLicenseUpdater.class, "2")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("status", success ? "success" : "fail");
        bundle.putString("fail_reason", failReason);
        bundle.putLong("duration", duration);
        KanasReporter.reportOperationTaskWithParams("REQUEST_TOKEN_STATUS", bundle);
    }

    @Override
    public String getFilePath(String filePath) {
        Object result = PatchProxy.applyOneRefs(filePath, this, DrmLicenseUpdater.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Returns the absolute path of the DRM m3u8 file found for filePath, or an empty string,
        // never null, when none is found.
        File drmM3u8File = MusicCacheFiles.findDrmM3u8File(filePath);
        return drmM3u8File != null ? drmM3u8File.getAbsolutePath() : "";
    }

    @Override
    public void destroy() {
        if (PatchProxy.applyVoid(null, this, DrmLicenseUpdater.class, "4")) {
            return;
        }
        // Only a live subscription is disposed; once disposed, the pending callback no longer
        // writes into the draft.
        Disposable disposable = this.resetSubscription;
        if (disposable == null || disposable.isDisposed()) {
            return;
        }
        this.resetSubscription.dispose();
    }
}
