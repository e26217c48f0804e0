/*
 * Turns a clicked push notification into the Intent the app opens, then passes the click along the
 * ClickChain. intercept stops early when AppLinkRouter reports open refs; otherwise, for
 * HSPushMessageData payloads, createIntentByPushMessage parses the payload's uri JSON, picks a
 * target by its type, records the click and lets a short link override that choice. Clicks from
 * Channel.KS proceed after a delay, others at once.
 */
package app.push5;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zalmevik.feature.apis.message.model.HSPushUriData;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kwai.android.common.bean.Channel;
import com.kwai.android.common.bean.PushData;
import com.kwai.android.common.intercept.Interceptor;
import com.kwai.android.register.core.click.ClickChain;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.push.response.HSPushMessageData;

import app.intercept.InterceptorSupport;
import app.launcher.link.AppLinkRouter;
import app.misc.GsonProvider;
import app.analytics.KanasReporter;
import app.util6.AppContextHolder;
import app.util6.JsonUtils;
import app.util8.ThreadUtils2;

public class PushClickInterceptor implements Interceptor<ClickChain> {

    public static final String TAG = "KwaiPushProcessListener";

    public static final int TAB_1 = 1;
    public static final int TAB_2 = 2;
    public static final int TAB_3 = 3;

    public static final int TAB_5 = 5;

    public static final String PUSH_ID_KEY = "pushId";

    public final Intent createIntentByPushMessage(HSPushMessageData pushMessageData) {
        // Each method first offers PatchProxy a chance to supply the result; only the
        // PatchProxyResult.class sentinel lets the local logic run.
        Object result = PatchProxy.applyOneRefs(pushMessageData, this, PushClickInterceptor.class, "1");
        if (result != PatchProxyResult.class) {
            return (Intent) result;
        }
        new StringBuilder().append("createIntentByPushMessage: data=").append(JsonUtils.toJson(pushMessageData));
        // Missing data or an empty uri falls back to the feed, and no click is reported in that
        // case.
        if (pushMessageData == null || TextUtils.isEmpty(pushMessageData.uri)) {
            return AppLinkRouter.createFeedIntent();
        }
        HSPushUriData hsPushUriData = GsonProvider.getGson().fromJson(pushMessageData.uri, HSPushUriData.class);

        // A parse that yields null also opens the feed without reporting.
        if (hsPushUriData == null) return AppLinkRouter.createFeedIntent();

        String linkId = hsPushUriData.linkId;
        String itemId = hsPushUriData.itemId;
        Intent intent;
        // Types map to message-tab indexes: 0 to tab 5; 1, 2, 15, 31, 32 and 33 to tab 3; 3 and 6
        // to tab 1; 13, 14 and 16 to tab 2; 35 to tab 0. Type 5 opens feedback, type 8 opens the
        // item named by linkId and itemId, and any other type opens the feed.
        switch (hsPushUriData.type) {
            case 0:
                intent = AppLinkRouter.createMessageIntent(5);
                break;

            case 1:
            case 2:
                intent = AppLinkRouter.createMessageIntent(3);
                break;

            case 3:
                intent = AppLinkRouter.createMessageIntent(1);
                break;

            case 5:
                intent = AppLinkRouter.createFeedbackIntent();

                break;
            case 6:
                intent = AppLinkRouter.createMessageIntent(1);
                break;
            case 8:
                intent = AppLinkRouter.createItemIntent(linkId, itemId, false);
                break;
            case 35:
                intent = AppLinkRouter.createMessageIntent(0);
                break;
            case 13:
            case 14:
            case 16:
                intent = AppLinkRouter.createMessageIntent(2);
                break;
            case 15:
            case 31:
            case 32:
            case 33:
                intent = AppLinkRouter.createMessageIntent(3);
                break;
            default:
                intent = AppLinkRouter.createFeedIntent();
                break;
        }
        // Reported before the short-link check, so the click is counted even when a short link
        // replaces the chosen intent.
        reportPushClick(hsPushUriData.type, hsPushUriData.subType);

        // A non-empty shortLink wins over the type mapping; for example type 8 with a shortLink
        // opens the app-link intent, not the item.
        return TextUtils.isEmpty(hsPushUriData.shortLink) ? intent : AppLinkRouter.createAppLinkIntent(hsPushUriData.shortLink);
    }


    @Override
    public void intercept(@androidx.annotation.NonNull ClickChain chain) {
        if (PatchProxy.applyVoidOneRefs(chain, this, PushClickInterceptor.class, "3")) return;
        // Returns without setting an intent or calling proceed, so the chain does not continue
        // from here.
        if (AppLinkRouter.hasOpenRefs()) {
            return;
        }

        PushData pushData = chain.getPushData();
        // Other push data types keep whatever intent the chain already holds.
        if (pushData instanceof HSPushMessageData) {
            chain.setIntent(createIntentByPushMessage((HSPushMessageData) pushData));
        }

        // Past the early return, proceed runs in both branches; for Channel.KS it is posted
        // through ThreadUtils2 after 500 ms, with a toast first in debuggable builds.
        if (chain.getChannel() == Channel.KS) {
            if (AppContextHolder.isDebuggable()) {
                ToastUtil.showToast("测试环境，快手通道提醒");
            }
            ThreadUtils2.postDelayed(() -> {
                chain.proceed();
            }, 500);
        } else {
            chain.proceed();
        }

    }



    @Override
    public int supportProcess() {
        return InterceptorSupport.defaultSupportProcess(this);

    }

    public final void reportPushClick(int chatType, String subType) {
        if (PatchProxy.isSupport(PushClickInterceptor.class) && PatchProxy.applyVoidTwoRefs(chatType, subType, this, PushClickInterceptor.class, "2")) return;
        // Sends a CLICK_MSG_PUSH operation event whose Bundle carries the push type as chat_type
        // and the subtype as sub_type.
        Bundle params = new Bundle();
        params.putInt("chat_type", chatType);
        params.putString("sub_type", subType);
        KanasReporter.reportOperationTaskWithParams("CLICK_MSG_PUSH", params);
    }

}
