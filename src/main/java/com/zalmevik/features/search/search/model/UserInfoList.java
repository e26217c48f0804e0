/*
 * Paged user search result with a next cursor; isHasMore reports more pages unless the cursor is
 * exactly "-1".
 */
package com.zalmevik.features.search.search.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;

public class UserInfoList extends BaseItem {

    public String nextCursor = "";
    public ArrayList<AuthorInfo> userInfos = new ArrayList<>();

    public String getNextCursor() {
        return nextCursor;
    }

    public ArrayList<AuthorInfo> getUserInfos() {
        return userInfos;
    }

    public boolean isHasMore() {
        Object result = PatchProxy.apply(null, this, UserInfoList.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Only "-1" stops paging here, so an empty or null cursor returns true, whereas the feed
        // and music lists also treat an empty cursor as the end.
        return !"-1".equals(nextCursor);
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    public void setUserInfos(ArrayList<AuthorInfo> userInfos) {
        this.userInfos = userInfos;
    }
}
