/*
 * Adjusts the bottom padding of a dialog's title from the dialog's content text and the title's
 * line count; the other padding stays as it was.
 */
package popup.decor;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kwai.module.component.common.utils.ResourceUtils;
import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.kwai.sun.hisense.R;
import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;

/**
 * Decorator for the view of Widget-Dialog.
 */
@API(level = APIAccessLevel.PUBLIC)
public class TitlePaddingDecorator implements DialogDecorator<DialogPopup> {
    @Override
    public void apply(@NonNull DialogPopup popup) {
        View popupView = popup.getPopupView();
        TextView titleTextView = (TextView) popupView.findViewById(R.id.title);
        if (titleTextView == null) {
            return;
        }
        // With no content text under the title, the bottom padding is removed entirely.
        if (TextUtils.isEmpty(popup.getBuilder().getContent())) {
            titleTextView.setPadding(titleTextView.getPaddingLeft(), titleTextView.getPaddingTop(),
                    titleTextView.getPaddingRight(), 0);
        } else if (titleTextView.getLineCount() > 1) {
            // A title of several lines above content gets the multi-line dimension as bottom
            // padding; a single-line title keeps its padding.
            titleTextView.setPadding(titleTextView.getPaddingLeft(), titleTextView.getPaddingTop(),
                    titleTextView.getPaddingRight(),
                    ResourceUtils.getDimensionPixelSize(R.dimen.dialog_title_multi_line_padding_bottom));
        }
    }
}
