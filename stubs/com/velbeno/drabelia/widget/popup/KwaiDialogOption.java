// Stand-in for the app framework's dialog option (outside code, not served): the look a dialog
// builder is given; only the default look exists here and builders keep it.
package com.velbeno.drabelia.widget.popup;

public final class KwaiDialogOption {

    public static final KwaiDialogOption DEFAULT = new KwaiDialogOption();

    private KwaiDialogOption() {
    }
}
