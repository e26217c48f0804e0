/*
 * Forwards the share extras in its starting intent to the Weibo app through the Weibo SDK, and
 * returns the response as its own activity result. onCreate creates and registers the API, then
 * calls sendMessage. sendMessage picks a multi-message or single-message request based on the
 * app's API level. The Weibo response comes back through onNewIntent and onResponse, where errCode
 * becomes the result code. onResume and mOnCreateOnce together finish the activity with code 2
 * when the user comes back without a response.
 */
package com.kuaishou.athena.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;

import java.io.ByteArrayOutputStream;

public class WeiboShareProxyActivity extends Activity implements IWeiboHandler.Response {
    public static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    public static final int REQUEST_CODE = 1911;
    /**
     * The result extra holds either the SDK errMsg or the text "share error".
     */
    public static final String SHARE_RESULT_DATA = "result";
    public static final String CACHE_JPEG = "cache.jpeg";

    // 微博分享
    public IWeiboShareAPI mWeiboShareAPI;

    /**
     * Set only on a fresh create, so the first onResume after it is not treated as a return from
     * Weibo.
     */
    public boolean mOnCreateOnce;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, WeiboShareProxyActivity.class, "1")) {
            return;
        }

        super.onCreate(savedInstanceState);

        // Any Throwable from setup or sending is caught and ignored, and the activity stays open.
        try {
            mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, WEIBO_APP_KEY);
            mWeiboShareAPI.registerApp();
            // A restored instance first handles any response carried by its intent, and leaves
            // mOnCreateOnce false.
            if (savedInstanceState != null) {
                mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
            } else {
                mOnCreateOnce = true;
            }
            sendMessage();
        } catch (Throwable t) {
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.applyVoidOneRefs(intent, this, WeiboShareProxyActivity.class, "5")) {
            return;
        }

        super.onNewIntent(intent);
        // The Weibo app returns through a new intent. handleWeiboResponse then calls onResponse on
        // this activity.
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, WeiboShareProxyActivity.class, "6")) {
            return;
        }
        super.onResume();
        // On a fresh start: create sets the flag, the first resume clears it, and a later resume
        // with no response in between finishes with code 2.
        if (mOnCreateOnce) {
            mOnCreateOnce = false;
        } else {
            setResult(2, new Intent().putExtra(SHARE_RESULT_DATA, "share error"));
            finish();
        }
    }

    public final void sendMessage() {
        if (PatchProxy.applyVoid(null, this, WeiboShareProxyActivity.class, "2")) {
            return;
        }

        // Needs a Weibo app that supports the API and at least one message extra. Otherwise it
        // finishes with result code 2 and "share error".
        if (mWeiboShareAPI.isWeiboAppSupportAPI()
                && (getIntent().hasExtra("_weibo_message_text")
                || getIntent().hasExtra("_weibo_message_image")
                || getIntent().hasExtra("_weibo_message_media"))) {

            // Apps reporting API level 10351 or higher get the multi-message request; lower levels
            // get the single-message form.
            if (mWeiboShareAPI.getWeiboAppSupportAPI() >= 10351) {
                sendMultiMessage();
            } else {
                sendSingleMessage();
            }

        } else {
            setResult(2, new Intent().putExtra(SHARE_RESULT_DATA, "share error"));
            finish();
        }
    }

    public final void sendSingleMessage() {
        if (PatchProxy.applyVoid(null, this, WeiboShareProxyActivity.class, "4")) {
            return;
        }

        Bundle mPictureBundle = getIntent().getExtras();
        // The message is built from all extras of the starting intent. These are the same keys
        // sendMessage checks.
        WeiboMessage weiboMessage = new WeiboMessage().toObject(mPictureBundle);

        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // The current time in milliseconds serves as the transaction id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;
        mWeiboShareAPI.sendRequest(this, request);
    }

    public final void sendMultiMessage() {
        if (PatchProxy.applyVoid(null, this, WeiboShareProxyActivity.class, "3")) {
            return;
        }

        Bundle mPictureBundle = getIntent().getExtras();
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage().toObject(mPictureBundle);

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        mWeiboShareAPI.sendRequest(this, request);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        if (PatchProxy.applyVoidOneRefs(baseResponse, this, WeiboShareProxyActivity.class, "7")) {
            return;
        }

        if (baseResponse != null) {
            StringBuilder builder = new StringBuilder()
                    .append(baseResponse.errCode)
                    .append(baseResponse.errMsg);
            // errCode is used as the result code without change. A null response leaves the
            // activity open.
            setResult(baseResponse.errCode, new Intent().putExtra(SHARE_RESULT_DATA, baseResponse.errMsg));
            finish();
        }
    }

    /**
     * When PatchProxy returns a value other than the sentinel, that value is used. Otherwise title
     * also serves as the default text. The thumbnail is compressed to JPEG at quality 85, and any
     * exception during this, including a null thumb, leaves thumbData unset while the object is
     * still returned.
     */
    public static WebpageObject createWebPageObject(String title, String description, String actionUrl, Bitmap thumb) {
        Object patchProxyResult = PatchProxy.applyFourRefs(title, description, actionUrl, thumb, null, WeiboShareProxyActivity.class, "8");
        if (patchProxyResult != PatchProxyResult.class) {
            return (WebpageObject) patchProxyResult;
        }

        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = title;
        mediaObject.description = description;
        mediaObject.actionUrl = actionUrl;
        mediaObject.defaultText = title;
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, 85, os);
            mediaObject.thumbData = os.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaObject;
    }

    /**
     * Builds a text object with a fresh GUID as its identifier, unless PatchProxy supplies a
     * result first.
     */
    public static TextObject createTextObject(String text) {
        Object patchProxyResult = PatchProxy.applyOneRefs(text, null, WeiboShareProxyActivity.class, "9");
        if (patchProxyResult != PatchProxyResult.class) {
            return (TextObject) patchProxyResult;
        }

        TextObject textObject = new TextObject();
        textObject.identify = Utility.generateGUID();
        textObject.text = text;
        return textObject;
    }
}
