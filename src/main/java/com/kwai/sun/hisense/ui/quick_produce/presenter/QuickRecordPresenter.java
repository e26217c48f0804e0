/*
 * Base class for the quick-recording presenters. It binds ButterKnife fields when the presenter is
 * created and turns the framework's bind and destroy callbacks into typed onBind and onUnbind
 * hooks that receive the MusicInfo model and QuickRecordContext. Subclasses override these hooks
 * and the range and status callbacks, calling super to keep the debug logging.
 */
package com.kwai.sun.hisense.ui.quick_produce.presenter;

import butterknife.ButterKnife;

import com.kwai.logger.KwaiLog;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.ui.quick_produce.QuickRecordContext;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext;
import com.smile.gifmaker.mvps.presenter.BasePresenter;

public abstract class QuickRecordPresenter extends BasePresenter<MusicInfo> {
    /**
     * Includes the concrete subclass name, so each presenter's logs can be told apart under the
     * shared suffix.
     */
    protected String tag = getClass().getSimpleName() + "@ktv_log";
    protected MusicInfo musicInfo;
    protected QuickRecordContext context;


    @Override
    protected void onCreate() {
        super.onCreate();
        // Fills the subclass's @BindView fields from the presenter's view before any bind happens.
        ButterKnife.bind(this, getView());
    }

    @Override
    protected final void onBind() {
        // The typed hook runs only with a non-null model and a QuickRecordContext caller;
        // otherwise musicInfo and context keep their previous values, which may be null.
        if (getModel() != null && getCallerContext() instanceof QuickRecordContext) {
            this.musicInfo = getModel();
            this.context = (QuickRecordContext) getCallerContext();
            this.onBind(this.musicInfo, this.context);
        }
    }

    @Override
    protected final void onDestroy() {
        // The unbind hook runs after the base class's own destroy handling.
        super.onDestroy();
        this.onUnbind();
    }

    protected void onBind(MusicInfo model, QuickRecordContext ctx) {
        KwaiLog.d(this.tag, "handleBind melody=" + (model == null ? " null " :model.toString()));
    }

    protected void onUnbind() {
        KwaiLog.d(this.tag, "handleDestroy");
    }

    public void onSelectionRangeChanged() {
        KwaiLog.d(this.tag, "onSelectionRangeChanged");
    }

    public void onSingStatusChanged(KtvRecordContext.SingStatus oldStatus, KtvRecordContext.SingStatus newStatus) {
        KwaiLog.d(this.tag, "onSingStatusChanged oldStatus=" + oldStatus + " newStatus=" + newStatus);
    }

}
