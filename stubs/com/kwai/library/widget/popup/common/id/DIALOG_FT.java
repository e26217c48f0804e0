// Stand-in for the Kwai popup library's dialog feature tag (outside code, not served): which part of
// the app a dialog belongs to, kept on the popup's builder.
package com.kwai.library.widget.popup.common.id;

public enum DIALOG_FT {
    PLATFORM
}
