/*
 * Sizes regions as area divided by 1024, in the units of their coordinates. Bounds and layer
 * regions are measured directly, while dirty and overlay regions are first merged into one
 * bounding rectangle, so gaps between them count.
 */
package app.graphics2;

import android.graphics.Rect;
import android.graphics.RectF;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 * Estimates the size in kilobytes of a set of regions.
 */
public class RegionMemoryEstimator {

    public Rect bounds = new Rect();
    public ArrayList<RectF> dirtyRegions = new ArrayList<>();
    public ArrayList<RectF> layerRegions = new ArrayList<>();
    public ArrayList<RectF> overlayRegions = new ArrayList<>();

    public long getBoundsSizeKb() {
        Object result = PatchProxy.apply(null, this, RegionMemoryEstimator.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        // Casting width before multiplying keeps the product in long, avoiding int overflow for
        // large bounds.
        return (long) bounds.width() * bounds.height() / 1024L;
    }

    public long getLayerSizeKb() {
        Object result = PatchProxy.apply(null, this, RegionMemoryEstimator.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        long size = 0L;
        for (RectF r : layerRegions) {
            // Overlapping regions are counted once per region; two 100×100 regions sum to 20000,
            // giving 19. The running total is truncated to a whole number after each addition.
            size = (long) (size + r.width() * r.height());
        }
        return size / 1024L;
    }

    public long getDirtySizeKb() {
        Object result = PatchProxy.apply(null, this, RegionMemoryEstimator.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        // RectF.union ignores empty rectangles and takes the first non-empty one as its start;
        // regions at (0,0,100,100) and (200,0,300,100) merge to 300×100, giving 29. An empty list
        // gives 0.
        RectF dirtyUnion = new RectF();
        for (RectF r : dirtyRegions) {
            dirtyUnion.union(r);
        }
        return (long) (dirtyUnion.width() * dirtyUnion.height() / 1024);
    }

    public long getOverlaySizeKb() {
        Object result = PatchProxy.apply(null, this, RegionMemoryEstimator.class, "4");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        RectF overlayUnion = new RectF();
        for (RectF r : overlayRegions) {
            overlayUnion.union(r);
        }
        return (long) (overlayUnion.width() * overlayUnion.height() / 1024);
    }
}
