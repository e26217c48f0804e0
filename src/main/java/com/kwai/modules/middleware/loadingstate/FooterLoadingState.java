package com.kwai.modules.middleware.loadingstate;

import android.view.View;

/**
 * The footer under a paged list: a spinner while the next page loads, a finished placeholder once
 * no page is left.
 */
public interface FooterLoadingState {
    void showLoading();

    void showFinished();

    /** True once showFinished was the last call. */
    boolean isFinished();

    View getView();
}
