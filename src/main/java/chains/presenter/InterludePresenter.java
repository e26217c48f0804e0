/*
 * Sends guide calls ahead of gaps between lyric lines. prepareInterludes turns long gaps in the
 * clip's lyrics into trigger positions held by the interpolator. While bound, the presenter is in
 * the context's play-listener list, and each UI-thread progress update asks the interpolator for
 * the next trigger, calling recordGuideSlow when there is one.
 */
package chains.presenter;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.ui.chains_produce.ChainsRecordContext;
import com.kwai.sun.hisense.ui.record.ktv.presenter.KtvNotifyTickerInterpolator;
import com.kwai.sun.hisense.ui.record.model.Lyrics;

import app.chains.progress.ChainsPlayProgressNotifier;

import java.util.ArrayList;
import java.util.List;

public class InterludePresenter extends ChainsPresenter implements ChainsRecordContext.ChainsPlayProgressListener {
    public static final int INTERPOLATOR_WINDOW_MS = 5000;
    public static final int DEFAULT_TICK_MS = 1000;
    /**
     * Built with the 5000 ms window; its getInterval() is the lead used both when computing
     * trigger points and when calling the controller.
     */
    public final KtvNotifyTickerInterpolator interludeInterpolator = new KtvNotifyTickerInterpolator(INTERPOLATOR_WINDOW_MS);
    public InterludePresenter(ChainsRecordContext context) {
        super(context);
    }
    @Override
    public void handleDestroy() {
        if (PatchProxy.applyVoid(null, this, InterludePresenter.class, "2")) {
            return;
        }
        super.handleDestroy();
        context.mPlayListeners.remove(this);
    }
    @Override
    public void onBind() {
        if (PatchProxy.applyVoid(null, this, InterludePresenter.class, "1")) {
            return;
        }
        super.onBind();
        context.mPlayListeners.add(this);
    }
    @Override
    public void onPlayToOnUiThread(int progressMs) {
        if (PatchProxy.isSupport(InterludePresenter.class) && PatchProxy.applyVoidOneRefs(progressMs, this, InterludePresenter.class, "3")) {
            return;
        }
        int interlude = interludeInterpolator.getNextInterludeByPosition(progressMs);
        // -1 means no trigger is due at this position; otherwise the controller receives the
        // trigger plus the interval.
        if (interlude != -1) {
            context.mController.recordGuideSlow(interlude + interludeInterpolator.getInterval(), tag + " onPlayToOnUiThread " + progressMs);
        }
    }
    @Override
    public void onPlayToImmediately(int progressMs) {
        // Immediate progress is not acted on here; it is handed to ChainsPlayProgressNotifier with
        // this presenter as the listener.
        ChainsPlayProgressNotifier.onPlayProgress(this, progressMs);
    }
    /**
     * With null lyrics or fewer than two lines, the interludes prepared earlier are cleared. The
     * loop assumes lines are in start order.
     */
    public void prepareInterludes() {
        if (PatchProxy.applyVoid(null, this, InterludePresenter.class, "4")) {
            return;
        }
        if (context.mClipLyrics == null || context.mClipLyrics.mLines == null) {
            interludeInterpolator.prepareInterludes(new ArrayList<>());
            return;
        }
        List<Lyrics.Line> lines = context.mClipLyrics.mLines;
        List<Integer> p = new ArrayList<>();
        Lyrics.Line last, line;
        for (int i = 1; i < lines.size(); i++) {
            last = lines.get(i - 1);
            line = lines.get(i);
            // A gap counts only if the time from the previous line's end to this line's start
            // exceeds the interval. If getInterval() were 5000: a line at 10000 lasting 2000 ends
            // at 12000, the next starts at 20000, the gap of 8000 exceeds 5000, so 15100 is stored
            // and the later guide call targets 20100.
            if (line.mStart - (last.mStart + last.mDuration) > interludeInterpolator.getInterval()) {
                p.add(line.mStart - interludeInterpolator.getInterval() + 100);
            }
        }
        interludeInterpolator.prepareInterludes(p);
    }
}
