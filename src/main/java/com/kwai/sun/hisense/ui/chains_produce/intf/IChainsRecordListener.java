/*
 * Callbacks a record controller uses to reach its host: back navigation, progress dialog, idle
 * view and the finished slice.
 */
package com.kwai.sun.hisense.ui.chains_produce.intf;

import com.zalmevik.feed.main.chains.model.LocalChainsSlice;

public interface IChainsRecordListener {

    void onBackPress();

    void onShowProgressDialog(boolean firstInto);

    void onDismissProgressDialog();

    // 显示录制初始界面
    void onShowIdleStateView();

    void onRecordFinished(LocalChainsSlice chainsSlice);

}
