/*
 * Public-field holder for profile edit task state: a completion ratio, two completion flags, a
 * medal's id, icon and description, its receive time kept as a string, and a tips text.
 */
package com.zalmevik.framework.common.model.userinfo;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class EditTaskInfo extends BaseItem {
    public int currentEditRatio;
    public boolean hasCompleteTask;
    public boolean hasUserTagCompleteTask;
    public String medalDesc;
    public String medalIconUrl;
    public String medalId;
    public String medalReceiveTimeMs;
    public String tipsText;
}
