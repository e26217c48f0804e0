/*
 * Single-method callback interface for reporting that a refresh has finished.
 */
package com.zalmevik.features.social.torrenor.module.main.ui;

public interface OnRefreshCompleteListener {
    void refreshComplete();
}
