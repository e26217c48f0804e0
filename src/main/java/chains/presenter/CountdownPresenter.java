/*
 * Restarts the countdown whenever the sing status becomes COUNTDOWN: the segment position is moved
 * back to the start of the context's range, then the controller counts down 5000 ms.
 */
package chains.presenter;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.ui.chains_produce.ChainsRecordContext;

public class CountdownPresenter extends ChainsPresenter {
    public CountdownPresenter(ChainsRecordContext context) {
        super(context);
    }
    @Override
    public void onSingStatusChanged(ChainsRecordContext.SingStatus oldStatus, ChainsRecordContext.SingStatus newStatus) {
        if (PatchProxy.applyVoidTwoRefs(oldStatus, newStatus, this, CountdownPresenter.class, "1")) {
            return;
        }
        super.onSingStatusChanged(oldStatus, newStatus);
        if (newStatus == ChainsRecordContext.SingStatus.COUNTDOWN) {
            resetToUnstart(oldStatus);
        }
    }
    public final void resetToUnstart(ChainsRecordContext.SingStatus oldStatus) {
        if (PatchProxy.applyVoidOneRefs(oldStatus, this, CountdownPresenter.class, "2")) {
            return;
        }
        // Resets the segment position before calling countDown, so the countdown is issued with
        // the position already back at mRange.start.
        context.setSegmentPosition(context.mRange.start, tag + "onSingStatusChanged UNSTART");
        context.mController.countDown(5000, tag + " onSingStatusChanged UNSTART");
    }
}
