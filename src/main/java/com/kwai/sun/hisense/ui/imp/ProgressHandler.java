package com.kwai.sun.hisense.ui.imp;

import android.os.Handler;
import android.os.Looper;

/** Runs ImportLocalMusicFragment's progress polling on the given looper. */
class ProgressHandler extends Handler {
    ProgressHandler(ImportLocalMusicFragment fragment, Looper looper) {
        super(looper);
    }
}
