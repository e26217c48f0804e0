/*
 * Server response wrapper that carries a list of VideoStatus entries.
 */
package com.kwai.sun.hisense.ui.editor.draft;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class VideoStatusList extends BaseItem {
    public List<VideoStatus> items;
}
