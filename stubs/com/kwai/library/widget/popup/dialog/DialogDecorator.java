// Stand-in for the Kwai popup library's dialog decorator (outside code, not served): dresses a dialog
// builder in the library's standard dialog look (DialogBuilders' layout).
package com.kwai.library.widget.popup.dialog;

import androidx.annotation.NonNull;

public final class DialogDecorator {

    private DialogDecorator() {
    }

    @NonNull
    public static <T extends DialogPopup.Builder> T decorate(@NonNull T builder) {
        return DialogBuilders.from(builder);
    }
}
