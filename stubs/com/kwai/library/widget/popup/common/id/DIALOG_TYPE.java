// Stand-in for the Kwai popup library's dialog type tag (outside code, not served), kept on the
// popup's builder.
package com.kwai.library.widget.popup.common.id;

public enum DIALOG_TYPE {
    POPUP
}
