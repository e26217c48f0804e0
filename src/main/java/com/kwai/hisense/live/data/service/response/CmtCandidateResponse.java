/*
 * Gson-mapped response holding a list of quick comment items and an always-display flag. If their
 * keys are absent, the flag is false and the list is null.
 */
package com.kwai.hisense.live.data.service.response;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.hisense.live.data.model.QuickCommentItem;

import java.util.List;

public class CmtCandidateResponse extends BaseItem {

    @SerializedName("alwaysDisplay")
    public boolean alwaysDisplay;

    @SerializedName("quickComments")
    public List<QuickCommentItem> quickComments;
}
