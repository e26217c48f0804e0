/*
 * One page of users mapped by Gson, with a string cursor for the next page. After a patch hook,
 * isHasMore treats only the exact cursor "-1" as the end.
 */
package com.zalmevik.feature.api.social.im.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.User;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ImUserInfoList extends BaseItem {
    /**
     * Starts empty, and isHasMore counts an empty cursor as more to load, as it does null.
     */
    public String nextCursor = "";
    @SerializedName("userInfos")
    public List<User> userInfoList = new ArrayList<>();

    public ImUserInfoList() {
    }

    public String getNextCursor() {
        return this.nextCursor;
    }

    public List<User> getUserInfoList() {
        return this.userInfoList;
    }

    public boolean isHasMore() {
        Object result = PatchProxy.apply(null, this, ImUserInfoList.class, "1");
        if(result != PatchProxyResult.class) {
            return ((Boolean)result).booleanValue();
        }

        return !"-1".equals(this.nextCursor);
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    public void setUserInfoList(List<User> userInfoList) {
        this.userInfoList = userInfoList;
    }
}
