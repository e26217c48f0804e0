/*
 * Host screen operations the music presenter needs: progress control and access to the activity.
 */
package com.kwai.sun.hisense.ui.imp;

import com.kwai.sun.hisense.ui.base.activity.BaseActivity;

public interface ImportMusicView {
    void showProgress(boolean show);

    void dismissProgress();

    BaseActivity getHostActivity();
}
