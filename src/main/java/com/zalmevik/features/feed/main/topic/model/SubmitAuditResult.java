/*
 * BaseItem model with one int field, auditTodayCount, bound by its Java name.
 */
package com.zalmevik.features.feed.main.topic.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class SubmitAuditResult extends BaseItem {
    public int auditTodayCount;
}
