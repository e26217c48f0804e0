/*
 * Holds a triangle wave of float samples that rise from startT to endT and fall back, and steps
 * through them in a loop as time is fed in. The constructor fills the list once. advance adds up
 * elapsed milliseconds and moves to the next sample each time periodMs has passed.
 * getCurrentSample reads the sample at the current index, or returns null when there is none.
 */
package barrage.render;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WaveAnimator {
    @NotNull
    public static final Companion companion;
    /**
     * The number of samples in each half of the wave, so a full cycle holds 80.
     */
    public static final int sampleCount = 40;
    public int index;

    @NotNull
    public ArrayList<Float> samples = new ArrayList<>();
    public long elapsedMs;
    public long periodMs = 30L;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        companion = new WaveAnimator.Companion(null);
    }

    public WaveAnimator( float startT,  float endT) {
        super();
        // A reversed range leaves the sample list empty, and getCurrentSample then returns null.
        if (endT < startT) {
            return;
        }

        // 先从 startT 递增到 endT，再从 endT 递减回来
        float step = (endT - startT) / ((float)WaveAnimator.sampleCount);
        int i;
        for(i = 0; i < WaveAnimator.sampleCount; ++i) {
            this.samples.add(i * step + startT);
        }

        for(i = 0; true; ++i) {
            if(i >= WaveAnimator.sampleCount) {
                return;
            }

            this.samples.add(endT - i * step);
        }
    }

    @Nullable
    public final Float getCurrentSample() {
        Object result = PatchProxy.apply(null, this, WaveAnimator.class, "2");
        if(result != PatchProxyResult.class) {
            return (Float) result;
        }

        // An index outside the list gives null instead of an exception.
        if(this.index >= 0) {
            ArrayList<Float> list = this.samples;
            int size = list != null ? list.size() : 0;
            if(this.index < size) {
                list = this.samples;
                return list == null  ? null : list.get(this.index) ;
            }
        }

        return null;
    }

    public final void advance( long dtMs) {

        if(PatchProxy.isSupport(WaveAnimator.class) && PatchProxy.applyVoidOneRefs(dtMs, this,  WaveAnimator.class, "3")){
            return;
        }

        this.elapsedMs += dtMs;
        if(this.elapsedMs < this.periodMs) {
            return;
        }

        // Time left over beyond the period is dropped, so a 70ms advance still moves only one
        // sample.
        this.elapsedMs = 0;
        ++this.index;
        ArrayList<Float> list = this.samples;
        int size = list != null ? list.size() : 0;
        // Wraps back to 0 after the last sample, so the wave repeats. With an empty list the index
        // stays at 0.
        if(this.index >= size) { // 持续播放
            this.index = 0;
        }
    }
}
