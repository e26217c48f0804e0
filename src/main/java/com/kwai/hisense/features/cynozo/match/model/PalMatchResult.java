/*
 * Plain response object carrying a status code, a message and targetUserId for the matched user.
 */
package com.kwai.hisense.features.cynozo.match.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

/**
 * 广场随机聊返回结果
 *
 */
public class PalMatchResult extends BaseItem {

    public int status;

    public String msg;

    public String targetUserId;
}
