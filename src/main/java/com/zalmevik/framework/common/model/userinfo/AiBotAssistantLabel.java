/*
 * Plain data holder made of string fields and a headList of strings, which BaseItem.toJson turns
 * into JSON.
 */
package com.zalmevik.framework.common.model.userinfo;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class AiBotAssistantLabel extends BaseItem {
    public String topDesc;
    public String botId;
    public String labelType;
    public String assistantName;
    public List<String> headList;
    public String jumpUrl;
}
