/*
 * Response data holding a single count, auditedCnt, with no behavior of its own.
 */
package com.zalmevik.features.feed.main.common.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class BpoScoreResultResponse extends BaseItem {
    public int auditedCnt;
}
