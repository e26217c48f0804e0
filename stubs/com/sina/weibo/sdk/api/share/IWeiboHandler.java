// Stand-in for the Weibo share SDK (outside code, not served): only what the app calls.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse baseResponse);
    }
}
