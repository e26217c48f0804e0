/*
 * On each transition into COUNTDOWN, asks the controller for a recordGuideSlow at the context's
 * current segment position; beyond that it only does the base logging.
 */
package chains.presenter;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.ui.chains_produce.ChainsRecordContext;

public class ProgressTickPresenter extends ChainsPresenter {
    public ProgressTickPresenter(ChainsRecordContext context) {
        super(context);
    }
    @Override
    public void onSingStatusChanged(ChainsRecordContext.SingStatus oldStatus, ChainsRecordContext.SingStatus newStatus) {
        if (PatchProxy.applyVoidTwoRefs(oldStatus, newStatus, this, ProgressTickPresenter.class, "1")) {
            return;
        }
        super.onSingStatusChanged(oldStatus, newStatus);
        if (newStatus == ChainsRecordContext.SingStatus.COUNTDOWN) {
            tickProgress();
        }
    }
    public final void tickProgress() {
        if (PatchProxy.applyVoid(null, this, ProgressTickPresenter.class, "2")) {
            return;
        }
        // Reads mSegmentPosition at the moment of the call, so the value depends on the position
        // the context holds when COUNTDOWN is announced.
        context.mController.recordGuideSlow(context.mSegmentPosition, tag + " tick");
    }
}
