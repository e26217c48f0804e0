/*
 * Shows a bottom shadow on a dialog only while its content can scroll and is not at the bottom.
 * apply finds the shadow view and defers bindScrollShadow until after layout. bindScrollShadow
 * sets the first visibility and toggles the shadow on scroll changes through
 * updateShadowVisibility.
 */
package popup.decor;

import android.view.View;

import androidx.annotation.NonNull;

import com.kwai.library.widget.popup.common.DialogScrollView;
import com.kwai.library.widget.popup.common.PopupLayout;
import com.kwai.library.widget.popup.common.WidgetUtils;
import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.kwai.sun.hisense.R;
import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;

/**
 * Bottom Shadow Style of Widget-Dialog.
 */
@API(level = APIAccessLevel.PUBLIC)
public class BottomShadowDecorator implements DialogDecorator<DialogPopup> {

    public static void updateShadowVisibility(View shadow, boolean isBottom) {
        if (isBottom) {
            shadow.setVisibility(View.GONE);
        } else {
            shadow.setVisibility(View.VISIBLE);
        }
    }

    public static void bindScrollShadow(final View popupView, final View shadow) {
        PopupLayout popupLayout = (PopupLayout) popupView;
        // Content that cannot scroll never needs the shadow, so it is hidden and no listener is
        // attached.
        if (!popupLayout.isContentScrollable()) {
            shadow.setVisibility(View.GONE);
            return;
        }
        shadow.setVisibility(View.VISIBLE);
        View bodyView = popupView.findViewById(R.id.body);
        // The listener is attached only when the body is a DialogScrollView; otherwise the shadow
        // just stays visible.
        if (bodyView instanceof DialogScrollView) {
            DialogScrollView scrollView = (DialogScrollView) bodyView;
            scrollView.setOnScrollChangedListener(isBottom -> updateShadowVisibility(shadow, isBottom));
        }
    }

    public final void applyBottomShadow(DialogPopup popup) {
        final View popupView = popup.getPopupView();
        // Popups whose view is not a PopupLayout, or that lack the shadow view, are left
        // unchanged.
        if (!(popupView instanceof PopupLayout)) {
            return;
        }
        final View shadow = popupView.findViewById(R.id.widget_popup_bottom_shadow_white);
        if (shadow == null) {
            return;
        }

        WidgetUtils.runAfterLayout(popupView, () -> BottomShadowDecorator.bindScrollShadow(popupView, shadow));
    }

    @Override
    public void apply(@NonNull DialogPopup popup) {
        applyBottomShadow(popup);
    }
}
