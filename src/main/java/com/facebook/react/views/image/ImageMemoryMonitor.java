/*
 * Keeps an estimated byte total for decoded images, along with its high-water mark.
 * createMemoryListener returns a MemoryEventListener when FeatureFlags.enableImageMemoryMonitor is
 * on, and a listener that counts nothing when it is off. Each MemoryEventListener adds width ×
 * height × bytes-per-pixel under its controller id when a final image arrives, and subtracts that
 * amount on release. loadedRequestKeys lets only the first listener for a given request string add
 * bytes until that key is released. requestSizes remembers the size added for each id, so removal
 * subtracts the same amount.
 */
package com.facebook.react.views.image;

import android.graphics.drawable.Animatable;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.request.ImageRequest;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import app.braveto.FeatureFlags;

import imageinfo.ImageInfo;

public class ImageMemoryMonitor {

    public static Set getRequestKeys(ImageMemoryMonitor imageMemoryMonitor) {
        return imageMemoryMonitor.loadedRequestKeys;

    }

    public static void addSizeFromMonitor(ImageMemoryMonitor monitor, String key, int size) {
        monitor.addMemory(key, size);
    }

    public static void removeSizeFromMonitor(ImageMemoryMonitor monitor, String key) {
        monitor.removeMemory(key);
    }

    /**
     * Changed only inside the synchronized addMemory and removeMemory; peakBytes is volatile so
     * getPeakBytes can read it without taking the lock.
     */
    public long currentBytes = 0;
    public volatile long peakBytes = 0;

    public final Set<String> loadedRequestKeys = new CopyOnWriteArraySet<>();
    /**
     * Maps each controller id to the byte size added for it; here it is read and written only from
     * the synchronized methods.
     */
    public final Map<String, Integer> requestSizes = new HashMap<>();


    /**
     * Returns early when PatchProxy reports the call handled; otherwise it raises the total,
     * stores the size for the key and lifts the peak if needed.
     */
    public final synchronized void addMemory(String key, int size) {
        if (PatchProxy.isSupport(ImageMemoryMonitor.class) && PatchProxy.applyVoidTwoRefs(key, size, this, ImageMemoryMonitor.class, "3")) {
            return;
        }
        currentBytes += size;
        requestSizes.put(key, size);
        updatePeakBytes();
    }

    public final synchronized void removeMemory(String requestKey) {
        if (PatchProxy.applyVoidOneRefs(requestKey, this, ImageMemoryMonitor.class, "4")) {
            return;
        }
        // An id that was never added, or was already removed, finds no size and changes nothing.
        Integer size = requestSizes.get(requestKey);
        if (size != null) {
            currentBytes -= size;
            requestSizes.remove(requestKey);
            updatePeakBytes();
        }
    }

    public BaseControllerListener<ImageInfo> createMemoryListener(ImageRequest request) {
        Object result = PatchProxy.applyOneRefs(request, this, ImageMemoryMonitor.class, "1");
        if (result != PatchProxyResult.class) {
            return (BaseControllerListener) result;
        }
        // With the flag off, a bare BaseControllerListener is returned, so images load without
        // being counted.
        return FeatureFlags.enableImageMemoryMonitor ? new MemoryEventListener(request) : new BaseControllerListener<>();
    }

    /**
     * Only ever raises peakBytes, so removals lower currentBytes but leave the peak alone.
     * Example: add 80000, add 20000, remove 80000 leaves current 20000 and peak 100000.
     */
    public final void updatePeakBytes() {
        if (currentBytes > peakBytes) {
            peakBytes = currentBytes;
        }
    }

    public long getPeakBytes() {
        return peakBytes;
    }

    public class MemoryEventListener extends BaseControllerListener<ImageInfo> {
        public final ImageRequest mImageRequest;

        /**
         * Bytes per pixel for the request's configured bitmap format, fixed at construction.
         */
        public final byte mPixelSize;
        public int mSize;

        public MemoryEventListener(ImageRequest imageRequest) {
            super();
            mImageRequest = imageRequest;

            switch (imageRequest.m().g) {
                case ALPHA_8:
                    mPixelSize = 1;
                    break;
                case ARGB_4444:
                case RGB_565:
                    mPixelSize = 2;
                    break;
                case ARGB_8888:
                case HARDWARE:
                    mPixelSize = 4;
                    break;
                case RGBA_F16:
                    mPixelSize = 8;
                    break;
                // Any format not listed above is counted as 4 bytes per pixel.
                default:
                    mPixelSize = 4;
            }
        }

        @Override
        public void onRelease(String id) {
            if (PatchProxy.applyVoidOneRefs(id, this, MemoryEventListener.class, "2")) {
                return;
            }
            super.onRelease(id);
            // Dropping the request string lets a later final image for the same request be counted
            // again.
            getRequestKeys(ImageMemoryMonitor.this).remove(mImageRequest.toString());
            removeSizeFromMonitor(ImageMemoryMonitor.this, id);

        }

        @Override
        public void onFinalImageSet(
                String id,
                @Nullable final ImageInfo imageInfo,
                @Nullable Animatable animatable) {
            if (PatchProxy.applyVoidThreeRefs(id, imageInfo, animatable, this, MemoryEventListener.class, "1")) {
                return;
            }
            super.onFinalImageSet(id, imageInfo, animatable);
            if (imageInfo != null) {
                // add returns false when the request string is already present, so a second
                // listener for the same request adds nothing. Example: a 200 × 100 ARGB_8888 image
                // adds 200 × 100 × 4 = 80000 bytes.
                boolean flag = getRequestKeys(ImageMemoryMonitor.this).add(mImageRequest.toString());
                if (flag) {
                    mSize = imageInfo.getHeight() * imageInfo.getWidth() * mPixelSize;
                    addSizeFromMonitor(ImageMemoryMonitor.this, id, mSize);
                }

            }
        }
    }
}
