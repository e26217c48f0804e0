package com.zalmevik.framework.dataclick.util.okhttp;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

/**
 * // 说明: 服务端没有返回 data 时, 我们会给他一个默认的 NONE 专门给没有 data 字段的
 */

public class NONE extends BaseItem {
}
