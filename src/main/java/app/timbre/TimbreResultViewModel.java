/*
 * Exposes the shared TimbreRecorderManager instance through the TimbreRecorder contract and keeps
 * a local copy of its analysis results. startRecord and getDuration go straight to the manager.
 * finishRecording copies the manager's results into results, and isDetected reads only that copy,
 * so it reflects the last finishRecording call. onCleared releases the manager when the view model
 * is discarded.
 */
package app.timbre;

import androidx.lifecycle.ViewModel;

import com.zalmevik.component.feature.record.analyze.model.SingerTimbreResult;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import recorder.TimbreRecorderManager;

public final class TimbreResultViewModel extends ViewModel implements TimbreRecorder {

    @NotNull
    public final ArrayList<SingerTimbreResult> results = new ArrayList<>();

    public TimbreResultViewModel() {
        super();
    }

    @NotNull
    public final ArrayList<SingerTimbreResult> getResults() {
        return this.results;
    }

    @Override
    public long getDuration() {
        Object proxyResult;
        if ((proxyResult = PatchProxy.apply(null, this, TimbreResultViewModel.class, "3")) != PatchProxyResult.class) {
            return ((Number) proxyResult).longValue();
        } else {
            return TimbreRecorderManager.getInstance().getDuration();
        }
    }

    @Override
    public boolean isDetected() {
        Object proxyResult;
        if ((proxyResult = PatchProxy.apply(null, this, TimbreResultViewModel.class, "4")) != PatchProxyResult.class) {
            return ((Boolean) proxyResult).booleanValue();
        } else {
            // Needs exactly two results, each with a non-negative singerDetectIndex and
            // timbreDetectIndex. For example, indices (0,2) and (1,-1) give false because the
            // second timbre index is -1; one result or three results also give false.
            return this.results.size() == 2 && this.results.get(0).singerDetectIndex >= 0 && this.results.get(0).timbreDetectIndex >= 0 && this.results.get(1).singerDetectIndex >= 0 && this.results.get(1).timbreDetectIndex >= 0;
        }
    }

    @Override
    public void onCleared() {
        if (!PatchProxy.applyVoid(null, this, TimbreResultViewModel.class, "5")) {
            super.onCleared();
            TimbreRecorderManager.getInstance().release();
        }
    }

    @Override
    public void startRecord() {
        if (!PatchProxy.applyVoid(null, this, TimbreResultViewModel.class, "1")) {
            TimbreRecorderManager.getInstance().startRecord();
        }
    }

    @Override
    public void finishRecording() {
        if (!PatchProxy.applyVoid(null, this, TimbreResultViewModel.class, "2")) {
            // Clearing first means that a null list from the manager leaves results empty, and
            // isDetected then returns false.
            this.results.clear();
            List results = TimbreRecorderManager.getInstance().getResults();
            if (results != null) {
                this.results.addAll(results);
            }

        }
    }
}
