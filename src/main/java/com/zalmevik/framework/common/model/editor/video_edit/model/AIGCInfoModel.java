/*
 * Holds four string fields, each initialized to "1", so a new instance has no null fields until
 * one is reassigned.
 */
package com.zalmevik.framework.common.model.editor.video_edit.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class AIGCInfoModel extends BaseItem {
    public String Label = "1";
    public String ContentProducer="1";
    public String ProduceID="1";
    public String ReservedCode1 = "1";
}
