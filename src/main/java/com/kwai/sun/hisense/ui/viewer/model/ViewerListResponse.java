/*
 * Holds a list of AuthorInfo entries on top of BaseItem, with the list initialised empty.
 */
package com.kwai.sun.hisense.ui.viewer.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;

import java.util.ArrayList;
import java.util.List;

public class ViewerListResponse extends BaseItem {
    public List<AuthorInfo> userInfos = new ArrayList<>();
}
