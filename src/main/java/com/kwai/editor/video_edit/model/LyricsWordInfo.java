/*
 * Value object holding one word's text plus four integer offsets and counts. The constructor
 * stores all five values unchanged in mutable public fields.
 */
package com.kwai.editor.video_edit.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

/**
 * 分词后每个词对应的内容
 */
public class LyricsWordInfo extends BaseItem {
    public String content;
    public int startIndex;
    public int wordLength;
    public int spaceCount;
    public int realStartIndex;

    public LyricsWordInfo(String content, int startIndex, int wordLength, int spaceCount, int realStartIndex) {
        this.content = content;
        this.startIndex = startIndex;
        this.wordLength = wordLength;
        this.spaceCount = spaceCount;
        this.realStartIndex = realStartIndex;
    }
}
