// Stand-in for the Weibo share SDK (outside code, not served): only what the app calls.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {
    boolean registerApp();

    boolean isWeiboAppInstalled();

    /** Whether an installed Weibo app can take shares. */
    boolean isWeiboAppSupportAPI();

    /** The share API level of the installed Weibo app; 0 without one. */
    int getWeiboAppSupportAPI();

    boolean sendRequest(Activity activity, BaseRequest request);

    /** Hands the Weibo app's answer in the intent, if it holds one, to the handler. */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
