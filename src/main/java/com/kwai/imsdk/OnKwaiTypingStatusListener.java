/*
 * Callback interface that reports a receiver's typing-status change together with its target type
 * and the inputting content.
 */
package com.kwai.imsdk;

import com.kuaishou.im.cloud.nano.ImPassThrough;

public interface OnKwaiTypingStatusListener {
    /**
     * 输入状态变化的回调方法
     */
    void onTypingStatusChanged(String receiver, int targetType, ImPassThrough.InputtingContent content);
}
