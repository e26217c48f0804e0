/*
 * Enlarges the touch area of a dialog's close icon by a fixed padding on every side. apply waits
 * for the next global layout, when the icon's bounds are known. It then hands an enlarged
 * rectangle to a TouchDelegate on the icon's parent.
 */
package popup.decor;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.kwai.sun.hisense.R;
import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;

import com.kwai.module.component.common.utils.ResourceUtils;

@API(level = APIAccessLevel.PUBLIC)
public class CloseHotspotDecorator implements DialogDecorator<DialogPopup> {

    /**
     * Pixels added to each edge of the hit rectangle.
     */
    public int mHotspotPadding;

    public CloseHotspotDecorator() {
        this(ResourceUtils.getDimensionPixelSize(R.dimen.widget_popup_close_icon_hotspot));
    }

    public CloseHotspotDecorator(int padding) {
        mHotspotPadding = padding;
    }

    @Override
    public void apply(@NonNull DialogPopup popup) {
        View popupView = popup.getPopupView();
        if (popupView == null) {
            return;
        }
        final ImageView closeButton = (ImageView) popupView.findViewById(R.id.close);
        if (closeButton == null) {
            return;
        }
        closeButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first means the delegate is set once, not on every later
                // layout.
                closeButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Rect hitRect = new Rect();
                closeButton.getHitRect(hitRect);
                // Example: a 48 × 48 icon with padding 12 gets a 72 × 72 area still centred on the
                // icon; any touch delegate the parent had before is replaced.
                hitRect.right += mHotspotPadding;
                hitRect.left -= mHotspotPadding;
                hitRect.top -= mHotspotPadding;
                hitRect.bottom += mHotspotPadding;
                ((View) closeButton.getParent()).setTouchDelegate(
                        new TouchDelegate(hitRect, closeButton));
            }
        });
    }
}
