/*
 * One page of picked songs plus the cursor for the next page; isHasMore tells whether that page
 * exists.
 */
package com.zalmevik.features.choosesong.module.singlist.model;

import android.text.TextUtils;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

public class OfflinePickPickedMusicResponse extends BaseItem {

    public List<OfflinePickPickedMusic> list;
    public String nextCursor;

    public String getNextCursor() {
        return nextCursor;
    }

    /**
     * E.g. "c2" gives true, while null, "" or "-1" give false; a patch result, when present, is
     * returned instead.
     */
    public boolean isHasMore() {
        Object result = PatchProxy.apply(null, this, OfflinePickPickedMusicResponse.class, "1");
        if (result != PatchProxyResult.class)
            return (Boolean) result;
        // An empty cursor or "-1" marks the last page.
        return
                (!TextUtils.isEmpty(this.nextCursor) && !"-1".equals(this.nextCursor));
    }
}
