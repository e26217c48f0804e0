/*
 * Runs the touch and shadow decorators on a dialog, then matches its button dividers to which of
 * the positive and negative buttons are shown. Visibility is read as it stands at apply time. The
 * button row is hidden when both buttons are gone, and this code never shows it again.
 */
package popup.decor;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.kwai.sun.hisense.R;
import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;

@API(level = APIAccessLevel.PUBLIC)
public class ButtonDividerDecorator implements DialogDecorator<DialogPopup> {

    public final void updateDividers(DialogPopup popup) {
        View popupView = popup.getPopupView();
        if (popupView == null) {
            return;
        }
        View positive = popupView.findViewById(R.id.positive);
        View negative = popupView.findViewById(R.id.negative);
        ViewGroup buttons = (ViewGroup) popupView.findViewById(R.id.button);
        // If any of the three views is missing, no divider is touched.
        if (positive == null || negative == null || buttons == null) {
            return;
        }

        View vDividerView = buttons.findViewById(R.id.vertical_divider);
        if (vDividerView != null) {
            // The vertical divider needs both buttons fully VISIBLE; an INVISIBLE button hides it.
            if (positive.getVisibility() == View.VISIBLE && negative.getVisibility() == View.VISIBLE) {
                vDividerView.setVisibility(View.VISIBLE);
            } else {
                vDividerView.setVisibility(View.GONE);
            }
        }

        View hDividerView = buttons.findViewById(R.id.horizontal_divider);
        if (hDividerView != null) {
            // The horizontal divider hides only when both buttons are GONE, so an INVISIBLE button
            // still keeps it shown.
            if (positive.getVisibility() == View.GONE && negative.getVisibility() == View.GONE) {
                hDividerView.setVisibility(View.GONE);
            } else {
                hDividerView.setVisibility(View.VISIBLE);
            }
        }

        if (positive.getVisibility() == View.GONE && negative.getVisibility() == View.GONE) {
            buttons.setVisibility(View.GONE);
        }
    }

    @Override
    public void apply(@NonNull DialogPopup popup) {
        new EmptyTextDecorator().apply(popup);
        new BottomShadowDecorator().apply(popup);
        updateDividers(popup);
    }
}
