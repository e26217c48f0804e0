/*
 * Result of a sound test: a status code plus a failure reason and a link to open.
 */
package com.zalmevik.features.common.activities.module.sing.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class SoundTestResultResponse extends BaseItem {
    public int status;
    public String failReason; // 失败原因
    public String jumpLink; // 跳转链接
}
