/*
 * Base presenter for KTV recording screens bound to a MusicInfo model. onBind and onDestroy are
 * final: they store the music and KtvRecordContext and delegate to handleBind and handleDestroy,
 * which subclasses override. Sing status, selection range and prepare status changes arrive
 * through overridable hooks that log by default; a READY prepare status is turned into
 * onMusicReady().
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

import com.zalmevik.component.ui.record.ktv.SingStatus;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.kwai.logger.KwaiLog;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext;

import app.mvp.BasePresenter;

public abstract class BaseKtvRecordPresenter extends BasePresenter<MusicInfo> {
    public MusicInfo mMusic;
    public KtvRecordContext mKtvCtx;
    /**
     * Log tag built from the runtime subclass name, so each presenter logs under its own tag.
     */
    public String TAG = getClass().getSimpleName() + "@ktv_log";

    @Override
    public final void onBind() {
        if (PatchProxy.applyVoid(null, this, BaseKtvRecordPresenter.class, "1")) {
            return;
        }
        // Binding is skipped entirely unless there is a model and the caller context is a
        // KtvRecordContext, leaving mMusic and mKtvCtx unset and handleBind uncalled.
        if (getModel() == null || !(getCallerContext() instanceof KtvRecordContext)) {
            return;
        }
        mMusic = getModel();
        mKtvCtx = (KtvRecordContext) getCallerContext();

        // Subclasses receive the same objects just stored in mMusic and mKtvCtx.
        handleBind(mMusic, mKtvCtx);
    }

    public void handleBind(MusicInfo melody, KtvRecordContext ktvCtx) {
        if (PatchProxy.applyVoidTwoRefs(melody, ktvCtx, this, BaseKtvRecordPresenter.class, "3")) {
            return;
        }
        KwaiLog.t(TAG, "handleBind melody=" + (melody == null ? " null " : melody.toString()));
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.applyVoid(null, this, BaseKtvRecordPresenter.class, "2")) {
            return;
        }
        // Subclass teardown in handleDestroy runs after the base presenter's own destruction.
        super.onDestroy();
        handleDestroy();
    }


    public void handleDestroy() {
        if (PatchProxy.applyVoid(null, this, BaseKtvRecordPresenter.class, "4")) {
            return;
        }
        KwaiLog.t(TAG, "handleDestroy");
    }

    public void onSelectionRangeChanged() {
        if (PatchProxy.applyVoid(null, this, BaseKtvRecordPresenter.class, "6")) {
            return;
        }
        KwaiLog.t(TAG, "onSelectionRangeChanged");
    }

    public void onSingStatusChanged(SingStatus oldStatus, SingStatus newStatus) {
        if (PatchProxy.applyVoidTwoRefs(oldStatus, newStatus, this, BaseKtvRecordPresenter.class, "7")) {
            return;
        }
        KwaiLog.t(TAG, "onSingStatusChanged oldStatus=" + oldStatus + " newStatus=" + newStatus);
    }

    public void onPrepareStatusChanged(KtvRecordContext.PrepareStatus prepareStatus) {
        if (PatchProxy.applyVoidOneRefs(prepareStatus, this, BaseKtvRecordPresenter.class, "5")) {
            return;
        }
        // Only READY triggers onMusicReady; other prepare statuses are ignored here.
        if (prepareStatus == KtvRecordContext.PrepareStatus.READY) {
            onMusicReady();
        }
    }

    /**
     * Empty hook for subclasses that react once the music is ready.
     */
    public void onMusicReady() {
    }

}
