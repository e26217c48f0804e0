/*
 * Response body that carries the list of available lyric styles.
 */
package com.kwai.sun.hisense.ui.editor.lyrics.data;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class LyricStyleResp extends BaseItem {
    public List<LyricStyle> styles;
}
