/*
 * Shrinks and fades each gallery item by its distance from the center, |fraction|, and fades its
 * text_sing child over the far half of that range.
 */
package app.draft.ui;

import android.view.View;

import com.zalmevik.framework.common.ui.component.common.ui.layoutmanager.GalleryLayoutManager;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

/**
 * 按偏移比例缩放并淡化条目
 */
public class GalleryScaleTransformer implements GalleryLayoutManager.ItemTransformer {
    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        if (PatchProxy.isSupport(GalleryScaleTransformer.class)
                && PatchProxy.applyVoidThreeRefs(
                layoutManager, item, fraction, this, GalleryScaleTransformer.class, "1"))
            return;

        // The pivot sits at the center, so the shrink keeps the item centered in its slot.
        item.setPivotX(item.getWidth() / 2.0f);
        item.setPivotY(item.getHeight() / 2.0f);

        // At |fraction| 1 the scale is 0.85 and the item alpha is 0.4; at 0 both are 1.
        float scale = 1 - Math.abs(fraction) * 0.15f;
        item.setScaleX(scale);
        item.setScaleY(scale);

        View hiddenView = item.findViewById(R.id.text_sing);
        if(hiddenView != null){
            // The label stays opaque up to |fraction| 0.5, then fades linearly to 0, so 0.75 gives
            // 0.5.
            hiddenView.setAlpha(1.0f - Math.max(Math.abs(fraction) - 0.5f, 0.0f) / 0.5f);
        }

        float alpha = 0.4f + (1 - Math.abs(fraction)) * 0.6f;
        item.setAlpha(alpha);
    }
}
