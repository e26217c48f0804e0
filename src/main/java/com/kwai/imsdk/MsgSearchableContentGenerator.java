/*
 * Turns a message's raw bizContent bytes and msgType into text for full-text search.
 */
package com.kwai.imsdk;

import androidx.annotation.NonNull;

public interface MsgSearchableContentGenerator {
    /**
     * 生成需要全文搜索的文本
     */
    String getMsgSearchableContent(@NonNull byte[] bizContent, int msgType);
}
