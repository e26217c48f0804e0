/*
 * Bundles an EditTaskInfo and a list of AuthorInfo.UserTag entries in one BaseItem, with no logic.
 */
package com.zalmevik.framework.common.model.userinfo;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class UpdateTaskResult extends BaseItem {
    public EditTaskInfo profileEditTaskInfo;
    public List<AuthorInfo.UserTag> userTags;
}
