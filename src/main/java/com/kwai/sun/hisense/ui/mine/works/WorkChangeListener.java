/*
 * Callback that takes no arguments and fires when a set of works changes.
 */
package com.kwai.sun.hisense.ui.mine.works;

public interface WorkChangeListener {
    void onWorksChanged();
}
