/*
 * Applies a lookup color filter to bitmaps as a Glide transformation, building the editor SDK
 * color filter parameters from a KSLookupFilterItem. Glide calls transform with the source bitmap,
 * which a BitmapFilterRenderer filters before it is returned, while the disk cache key comes from
 * the filter id alone.
 */
package com.kwai.sun.hisense.ui.editor.filter;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.kwai.sun.hisense.ui.record.filter.KSLookupFilterItem;
import com.kwai.video.editorsdk2.BitmapFilterRenderer;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.security.MessageDigest;

public class FilterPostProcessor extends BitmapTransformation {
    KSLookupFilterItem lookupItem;
    int filterId = -1;

    public FilterPostProcessor(KSLookupFilterItem item, int id) {
        lookupItem = item;
        filterId = id;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The renderer's result is ignored; the bitmap returned is the input object itself, so its
        // size stays as given rather than outWidth by outHeight.
        new BitmapFilterRenderer().filterBitmap(toTransform, null, getColorFilter(lookupItem), null);
        return toTransform;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key depends only on filterId, so two processors with equal ids share cached output
        // even with different lookup items.
        messageDigest.update(getId().getBytes());
    }

    public static EditorSdk2.ColorFilterParam getColorFilter(KSLookupFilterItem item) {
        if (item == null) {
            return null;
        }

        int type = 0;
        int lookupType = 0;
        // Dimension picks the lookup type: 4 gives 7, 16 gives 8, 8 gives 2; any other dimension
        // gives 9 only when item.type is 1, else 0.
        if (item.dimension == 4) {
            lookupType = 7;
        } else if (item.dimension == 16) {
            lookupType = 8;
        } else if (item.dimension == 8) {
            lookupType = 2;
        } else {
            if (item.type == 1) {
                lookupType = 9;
            }
        }

        // A lookupID of -1 forces type 0 whatever the dimension.
        type = item.lookupID == -1 ? 0 : lookupType;

        // Intensity is scaled by 100, so 0.75 is passed as 75.
        return EditorSdk2Utils.createColorFilterParam(
                type, item.intensity * 100.0F, item.lookupPaths
                        .toArray(new String[item.lookupPaths.size()]));
    }

    public String getId() {
        return "Filter_" + filterId;
    }
}
