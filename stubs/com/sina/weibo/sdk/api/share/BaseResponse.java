// Stand-in for the Weibo share SDK (outside code, not served): only what the app calls.
package com.sina.weibo.sdk.api.share;

/** The Weibo app's answer to a share: 0 done, 1 cancelled, 2 failed. */
public class BaseResponse {
    public static final String KEY_ERR_CODE = "_weibo_resp_errcode";
    public static final String KEY_ERR_MSG = "_weibo_resp_errstr";
    public static final String KEY_TRANSACTION = "_weibo_transaction";

    public int errCode;
    public String errMsg;
    public String transaction;
}
