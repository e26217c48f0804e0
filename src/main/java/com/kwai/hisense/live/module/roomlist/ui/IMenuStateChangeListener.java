/*
 * Callback for menu visibility, with separate hide and show-state updates.
 */
package com.kwai.hisense.live.module.roomlist.ui;

public interface IMenuStateChangeListener {
    void updateHideStateIfNeed();

    void updateShowStateIfNeed(boolean show);
}
