/*
 * Describes one frame template by a file path, a source string or a drawable resource, each with a
 * seq value. Two factories create the fixed album-selected and none entries from reserved seq
 * constants.
 */
package com.zalmevik.feed.main.feed.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.sun.hisense.R;
import com.velbeno.utility.TextUtils;

public class FrameTemplate extends BaseItem {
    public String src;
    public String filePath;
    public int seq;
    public int resId;

    public static int NONE_ITEM_SEQ = 1000001;
    public static int ALBUM_SELECTED_SEQ = 100002;

    public FrameTemplate(String path) {
        filePath = path;
    }

    public FrameTemplate(String src, int seqVal) {
        this.src = src;
        seq = seqVal;
    }

    public FrameTemplate(int resId, int seq) {
        this.resId = resId;
        this.seq = seq;
    }

    public String getPath() {
        // Returns filePath when TextUtils.h(filePath) is false, and src otherwise. The resId
        // constructor sets neither string.
        if (!TextUtils.h(filePath)) {
            return filePath;
        }
        return src;
    }

    /**
     * Both factories use the resId constructor, so neither fixed entry sets src or filePath.
     */
    public static FrameTemplate newAlbumSelectedItem() {
        return new FrameTemplate(R.drawable.edit_canvas_style_img, ALBUM_SELECTED_SEQ);
    }

    public static FrameTemplate newNoneItem() {
        return new FrameTemplate(R.drawable.edit_pop_style_null, NONE_ITEM_SEQ);
    }

}
