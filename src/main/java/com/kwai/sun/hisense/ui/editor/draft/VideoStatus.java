/*
 * Server item holding a video's ID and its numeric status code.
 */
package com.kwai.sun.hisense.ui.editor.draft;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

public class VideoStatus extends BaseItem {
    public String itemId;
    public int status;
}
