/*
 * Base for the chain-recording presenters: holds the shared ChainsRecordContext and a per-class
 * log tag, logs each status change, and routes teardown through handleDestroy.
 */
package chains.presenter;

import com.zalmevik.framework.common.model.music.MusicInfo;
import com.kwai.logger.KwaiLog;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.ui.chains_produce.ChainsRecordContext;

import app.mvp.BasePresenter;

public abstract class ChainsPresenter extends BasePresenter<MusicInfo> {
    public String tag = this.getClass().getSimpleName() + "@ktv_log";
    public ChainsRecordContext context;
    public ChainsPresenter(ChainsRecordContext context) {
        this.context = context;
    }
    public void onSingStatusChanged(ChainsRecordContext.SingStatus oldStatus, ChainsRecordContext.SingStatus newStatus) {
        // If the PatchProxy hook reports the call as handled, the body is skipped; every method
        // guarded this way follows the same rule.
        if (PatchProxy.applyVoidTwoRefs(oldStatus, newStatus, this, ChainsPresenter.class, "4")) {
            return;
        }
        KwaiLog.t(tag, "onSingStatusChanged oldStatus=" + oldStatus + " newStatus=" + newStatus);
    }
    public void handleDestroy() {
        if (PatchProxy.applyVoid(null, this, ChainsPresenter.class, "2")) {
            return;
        }
        KwaiLog.t(tag, "handleDestroy");
    }
    /**
     * Final so subclasses cannot skip super.onDestroy; they extend teardown through handleDestroy,
     * which runs after it.
     */
    @Override
    public final void onDestroy() {
        if (PatchProxy.applyVoid(null, this, ChainsPresenter.class, "1")) {
            return;
        }
        super.onDestroy();
        handleDestroy();
    }
}
