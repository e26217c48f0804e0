/*
 * Handles a share-target launch whose JSON payload names a produce task. The payload is parsed
 * into UploadDraftData, the cached draft list is loaded on an IO thread, and the first draft with
 * the same produceTaskId is handed to DraftFeedbackUploader. loadDraft feeds the list into the
 * Observable and showMatchingEdit consumes it. Both run on the RxJava IO scheduler because no
 * observeOn is set.
 */
package com.zalmevik.features.produce.workshop.common.utils.message.notifier;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.kwai.sun.hisense.ui.editor.draft.MVDraftService;
import com.zalmevik.features.produce.workshop.debug.ui.DraftFeedbackUploader;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.kwai.robust.PatchProxy;

import app.share.ShareTarget;
import app.share.ShareTargetUtil;

import app.util6.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UploadDraftAction implements ShareTarget {
    
    @Keep
    public static class UploadDraftData {
        /**
         * The only payload key that is read; it is compared with each draft's produceTaskId.
         */
        public String produceTaskId;
    }
    
    @Override
    public void launchShare(Activity activity, String messageId, String payload) {
        if (PatchProxy.applyVoidThreeRefs(activity, messageId, payload, this, UploadDraftAction.class, "1")) {
            return;
        }
        final UploadDraftData uploadDraftData = JsonUtils.getGson().fromJson(payload, UploadDraftData.class);
        // A payload with a missing or empty produceTaskId ends the launch before any draft is
        // loaded.
        if (TextUtils.isEmpty(uploadDraftData.produceTaskId)) {
            return;
        }
        Observable.create(emitter -> {
            loadDraft(emitter);
        }).subscribeOn(Schedulers.io())
                .subscribe(obj -> {
                            showMatchingEdit(uploadDraftData, (List<BrileDexData>) obj);
                        },
                        throwable -> {
                            handleError(throwable);
                        });
    }
    
    public static void loadDraft(ObservableEmitter emitter) throws Exception {
        // Emits the whole cached list as one item, then completes; an exception thrown here goes
        // to the error callback instead.
        List<BrileDexData> list = MVDraftService.getInstance().getDraftListFromCache("UploadDraftAction");
        emitter.onNext(list);
        emitter.onComplete();
    }
    
    public static void showMatchingEdit(UploadDraftData uploadDraftData, List obj) throws Exception {
        for (BrileDexData brileDexData : (List<BrileDexData>) obj) {
            if (brileDexData.produceTaskId.equals(uploadDraftData.produceTaskId)) {
                DraftFeedbackUploader draftFeedbackUploader = new DraftFeedbackUploader(brileDexData, "修音crash");
                draftFeedbackUploader.startFeedback();
                // Stops at the first match, so duplicate task ids upload only one draft.
                break;
            }
        }
    }
    
    public static void handleError(Throwable throwable) throws Exception {
    
    }
    
    @Override
    public String getName() {
        return ShareTargetUtil.getTargetLabel(this);
    }
}
