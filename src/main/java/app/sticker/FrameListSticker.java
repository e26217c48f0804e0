/*
 * Holds a list of frame drawables and draws one of them per drawFrame call, chosen by an index the
 * caller passes. The chosen index is kept in drawableIndex, so an out-of-range index keeps drawing
 * the earlier frame. A() and o() measure baseDrawable rather than the frames, and bounds sets
 * where every frame is drawn. I() releases baseDrawable and empties the frame list, and b() builds
 * a copy with the same frames, size fields and transform.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.xiaopo.flying.sticker.Sticker;

import util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class FrameListSticker extends Sticker {
    public static final String TAG = "FrameListStickerV2";
    public Rect bounds;
    public Drawable baseDrawable;
    /**
     * baseWidth and baseHeight are stored apart from A() and o(), which measure baseDrawable; b()
     * copies them as they are.
     */
    public int baseHeight;
    public int baseWidth;
    public List<Drawable> frames;
    public int frameInterval;
    /**
     * Index of the frame last chosen. It starts at 0, and drawFrame changes it only to an index
     * inside the current list.
     */
    public int drawableIndex;
    public String cacheKey;
    public int loopCount;

    public String sourcePath;

    public long timestamp;

    // Frames are drawn through drawFrame.
    @Override
    public void d(@NonNull Canvas canvas) {}

    public void drawFrame(int index, Canvas canvas) {
        canvas.save();
        canvas.concat(v());
        // Example: with 3 frames and drawableIndex 1, drawFrame(2, c) switches to frame 2, while
        // drawFrame(5, c) or drawFrame(-1, c) keeps drawing frame 1.
        if (index != drawableIndex && index >= 0) {
            List<Drawable> list = this.frames;
            if (list != null && index < list.size()) {
                drawableIndex = index;
            }
        }
        if (ListUtils.isValidIndex(drawableIndex, frames)) {
            Drawable drawable = frames.get(drawableIndex);
            if (drawable != null) {
                drawable.setBounds(bounds);
                drawable.draw(canvas);
            }
        }
        logDebug("draw: mDrawableIndex=" + drawableIndex + ",this=@" + hashCode());
        canvas.restore();
    }

    public final void logDebug(String message) {}

    @Override
    public int o() {
        Drawable drawable = this.baseDrawable;
        if (drawable == null) {
            return 0;
        }
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void I() {
        super.I();
        if (this.baseDrawable != null) {
            this.baseDrawable = null;
        }
        // Copies made by b() hold their own list, so clearing it here leaves the frames of every
        // copy intact.
        List<Drawable> list = this.frames;
        if (list != null) {
            list.clear();
            this.frames = null;
        }
    }

    @Override
    public int A() {
        Drawable drawable = baseDrawable;
        if (drawable == null) {
            return 0;
        }
        return drawable.getIntrinsicWidth();
    }

    @Override
    public Sticker b() {
        FrameListSticker frameListSticker = new FrameListSticker();
        frameListSticker.frameInterval = this.frameInterval;
        // The frames list is copied, while its drawables, baseDrawable and bounds are shared by
        // reference; loopCount and drawableIndex are not copied and start at zero.
        frameListSticker.frames = this.frames == null ? null : new ArrayList<>(this.frames);
        frameListSticker.sourcePath = this.sourcePath;
        frameListSticker.cacheKey = this.cacheKey;
        frameListSticker.baseDrawable = this.baseDrawable;
        frameListSticker.bounds = this.bounds;
        frameListSticker.baseWidth = this.baseWidth;
        frameListSticker.baseHeight = this.baseHeight;
        frameListSticker.timestamp = this.timestamp;
        frameListSticker.t = this.t;
        frameListSticker.R(q());
        // new Matrix copies the transform, so later moves of the copy leave this sticker's matrix
        // unchanged.
        frameListSticker.S(new Matrix(v()), "Copy");
        frameListSticker.N(B());
        frameListSticker.O(C());
        frameListSticker.M(n());
        return frameListSticker;
    }

    public int getBaseWidth() {
        return this.baseWidth;
    }

    public int getLoopCount() {
        return this.loopCount;
    }

    public int getBaseHeight() {
        return this.baseHeight;
    }

    /**
     * Only stored here and returned by getLoopCount; drawFrame does not read it.
     */
    public void setLoopCount(int i) {
        this.loopCount = i;
    }
}
