/*
 * Callback that receives the list of selected key strings, declared non-null.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.ui.textkeyboard;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 键盘字符改变监听
 */

public interface OnSelectKeyChangeListener {
    void onSelectKey(@NotNull ArrayList<String> selectKeyList);
}
