/*
 * One page of user search results with a next cursor. isHasMore lets PatchProxy answer first and
 * otherwise tests the cursor.
 */
package com.zalmevik.features.choosesong.module.newsearch.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;

public class ChooseSongUserInfoList extends BaseItem {
    public String nextCursor = "";
    /**
     * The list starts empty, so a payload without userInfos still yields a non-null list.
     */
    public ArrayList<AuthorInfo> userInfos = new ArrayList<>();

    public String getNextCursor() {
        return nextCursor;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    public ArrayList<AuthorInfo> getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(ArrayList<AuthorInfo> userInfos) {
        this.userInfos = userInfos;
    }

    public boolean isHasMore() {
        Object patchResult = PatchProxy.apply(null, this, ChooseSongUserInfoList.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }
        // Only "-1" ends paging here, so the default "" and a null cursor both return true. The
        // feed and music lists, by contrast, treat those values as the end.
        return !"-1".equals(nextCursor);
    }
}
