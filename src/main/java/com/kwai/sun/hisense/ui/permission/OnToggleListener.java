/*
 * Callback that receives a boolean on or off state.
 */
package com.kwai.sun.hisense.ui.permission;

public interface OnToggleListener {
    void onToggled(boolean on);
}
