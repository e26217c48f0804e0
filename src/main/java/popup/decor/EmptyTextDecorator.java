package popup.decor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;

/**
 * A dialog with a positive or negative button text is not canceled by touching outside.
 */
@API(level = APIAccessLevel.PUBLIC)
public class EmptyTextDecorator implements DialogDecorator<DialogPopup> {

    @Override
    public void apply(@NonNull DialogPopup popup) {
        DialogPopup.Builder builder = popup.getBuilder();

        // Either button text blocks cancel on outside touch. With both empty, the current setting
        // is left as it is.
        if (!TextUtils.isEmpty(builder.getPositiveText()) || !TextUtils.isEmpty(builder.getNegativeText())) {
            popup.setTouchCancelable(false);
        }
    }
}
