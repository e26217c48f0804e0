/*
 * A single-method callback with no arguments and no return value.
 */
package com.kwai.sun.hisense.ui.view.refresh;

public interface OnRefreshListener {
    void onRefresh();
}
