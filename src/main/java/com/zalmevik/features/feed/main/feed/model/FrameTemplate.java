/*
 * Describes one frame template option built from a src string, a file path or a drawable resource
 * id, depending on the constructor used. Two factory methods build special entries from drawables
 * and tag each with its own seq constant, and getPath prefers the file path over src. Each method
 * first calls PatchProxy.apply and returns that result whenever it is anything other than the
 * PatchProxyResult.class marker; only on the marker does its own body run.
 */
package com.zalmevik.features.feed.main.feed.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.velbeno.utility.TextUtils;

public class FrameTemplate extends BaseItem {
    /**
     * The two special entries use different seq values, so comparing seq tells the none entry from
     * the album entry.
     */
    public static int NONE_ITEM_SEQ = 1000001;
    public static int ALBUM_SELECTED_SEQ = 100002;

    /**
     * Only the fields set by the chosen constructor are filled; for example, the file-path
     * constructor leaves resId and seq at 0.
     */
    public String src;
    public String filePath;
    public int resId;
    public int seq;

    public FrameTemplate(String filePath) {
        this.filePath = filePath;
    }

    public FrameTemplate(String src, int seq) {
        this.src = src;
        this.seq = seq;
    }

    public FrameTemplate(int resId, int seq) {
        this.resId = resId;
        this.seq = seq;
    }

    public static FrameTemplate newAlbumSelectedItem() {
        Object patchResult = PatchProxy.apply(null, null, FrameTemplate.class, "3");
        if (patchResult != PatchProxyResult.class) {
            return (FrameTemplate) patchResult;
        }
        return new FrameTemplate(R.drawable.edit_canvas_style_img, ALBUM_SELECTED_SEQ);
    }

    public static FrameTemplate newNoneItem() {
        Object patchResult = PatchProxy.apply(null, null, FrameTemplate.class, "2");
        if (patchResult != PatchProxyResult.class) {
            return (FrameTemplate) patchResult;
        }
        return new FrameTemplate(R.drawable.edit_pop_style_null, NONE_ITEM_SEQ);
    }

    public String getPath() {
        Object patchResult = PatchProxy.apply(null, this, FrameTemplate.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }
        // filePath is used unless it is empty. Otherwise src is returned, and items
        // built from a resource id leave both null.
        if (!TextUtils.isEmpty(filePath)) {
            return filePath;
        } else {
            return src;
        }
    }
}
