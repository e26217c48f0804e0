// Stand-in for the Kwai popup library's dialog builders (outside code, not served): gives a dialog
// builder the library's standard dialog layout (title, content, detail, icon, close, two buttons).
package com.kwai.library.widget.popup.dialog;

import androidx.annotation.NonNull;

import com.kwai.sun.hisense.R;

public final class DialogBuilders {

    private DialogBuilders() {
    }

    /** The builder with the standard dialog layout, unless it has a layout already. */
    @NonNull
    public static <T extends DialogPopup.Builder> T from(@NonNull T builder) {
        if (builder.layoutRes == 0) {
            builder.layoutRes = R.layout.widget_popup_dialog;
        }
        return builder;
    }
}
