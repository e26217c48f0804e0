/*
 * Holds a list of bitmaps and cycles through them by accumulated time. Callers feed time deltas to
 * advance, which moves frameIndex forward once every frameDurationMs (40 ms by default), and
 * getCurrentFrame reads the bitmap at that index. Both methods share elapsedMs and frameIndex.
 */
package anim;

import android.graphics.Bitmap;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class BitmapFrameSequence {
    public long elapsedMs;
    public int frameIndex;
    public long frameDurationMs = 40L;
    @Nullable
    public ArrayList<Bitmap> frames;

    public BitmapFrameSequence(@Nullable ArrayList<Bitmap> frames) {
        this.frames = frames;
    }

    @Nullable
    public final Bitmap getCurrentFrame() {
        // When PatchProxy returns anything other than PatchProxyResult.class, that value is
        // returned in place of the lookup below.
        Object apply = PatchProxy.apply(null, this, BitmapFrameSequence.class, "1");
        if (apply != PatchProxyResult.class) {
            return (Bitmap) apply;
        }
        ArrayList<Bitmap> frameList = this.frames;
        // A null or empty list yields null rather than an index error.
        if (frameList == null || frameList.isEmpty()) {
            return null;
        }
        int index = this.frameIndex;
        // frameIndex is public and can be set from outside, so it is checked against 0 and the
        // list size; an out-of-range index yields null instead of throwing.
        if (index >= 0) {
            ArrayList<Bitmap> currentFrames = this.frames;
            if (index < (currentFrames == null ? 0 : currentFrames.size())) {
                ArrayList<Bitmap> framesToRead = this.frames;
                if (framesToRead == null) {
                    return null;
                }
                return framesToRead.get(this.frameIndex);
            }
        }
        return null;
    }

    public final void advance(long deltaMs) {
        if (PatchProxy.isSupport(BitmapFrameSequence.class) && PatchProxy.applyVoidOneRefs(deltaMs, this, BitmapFrameSequence.class, "2")) {
            return;
        }
        // Moves to the next frame once a frame duration has elapsed, wrapping back to the first frame.
        long elapsed = this.elapsedMs + deltaMs;
        this.elapsedMs = elapsed;
        // Time beyond the duration is discarded by resetting to zero, so one call advances at most
        // one frame: with a 40 ms duration, elapsed 30 plus delta 100 gives 130, which moves one
        // frame and leaves elapsed at 0.
        if (elapsed >= this.frameDurationMs) {
            this.elapsedMs = 0L;
            int nextIndex = this.frameIndex + 1;
            this.frameIndex = nextIndex;
            ArrayList<Bitmap> frameList = this.frames;
            // A null list counts as size 0, so the index falls back to 0 each time the duration
            // passes.
            if (nextIndex >= (frameList == null ? 0 : frameList.size())) {
                this.frameIndex = 0;
            }
        }
    }
}
