/*
 * Shrinks and fades each gallery item by the absolute value of its scale, with the pivot centred
 * so the view shrinks about its middle; PatchProxy may handle the call first.
 */
package app.gallery3;

import android.view.View;

import com.zalmevik.framework.common.ui.component.common.ui.layoutmanager.GalleryLayoutManager;
import com.kwai.robust.PatchProxy;

public class GalleryScaleTransformer implements GalleryLayoutManager.ItemTransformer {
    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View view, float scale) {
        if (PatchProxy.isSupport(GalleryScaleTransformer.class) && PatchProxy.applyVoidThreeRefs(layoutManager,view,scale, this, GalleryScaleTransformer.class, "1")) {
            return;
        }
        view.setPivotX((float) view.getWidth() / 2.0f);
        view.setPivotY((float) view.getHeight() / 2.0f);
        // 靠近中间的滑动块更大，alpha更高
        float factor = 0.15f;
        // With factor 0.15, |scale| 0 keeps full size and alpha 1, |scale| 0.5 gives 0.925 and
        // alpha 0.7, and |scale| 1 gives 0.85 and alpha 0.4.
        float sacleX = 1.0f - Math.abs(scale) * factor;
        float scaleY = 1.0f - Math.abs(scale) * factor;
        view.setScaleX(sacleX);
        view.setScaleY(scaleY);
        float alpha = 0.4f + 0.6f * (1 - Math.abs(scale));
        view.setAlpha(alpha);
    }
}
