/*
 * Collects the responses to a page's NSR pre-requests and starts NSR rendering once the expected
 * number has arrived. onResponse keeps only non-empty responses whose request carries a KdsNsr
 * header and hands them to resolvePreRequestResult on AsyncRunner. That method parses each body,
 * lazily creates one NsrManager, feeds it the data and counts the response. When the count reaches
 * the total given at construction, the manager is attached to the delegate and its root view, and
 * rendering starts, through the launch's JS module action if one exists. The delegate and activity
 * are held weakly, and once either is gone, responses are ignored.
 */
package com.kuaishou.krn.nsr;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.react.views.nsr.uimanager.NsrManager;
import com.kuaishou.krn.delegate.KrnDelegate;
import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.prerequest.RequestConfig;
import com.kwai.kds.networkoptimize.prerequest.KrnNsrRequestListener;
import com.velbeno.retrofit.model.Response;

import common.AsyncRunner;

import java.lang.ref.WeakReference;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

import app.krn2.KrnLogger;

import app.krn.context.KrnContext;

import app.krn.nsr.NsrEngineManager;

/**
 *  一个小页面里可能有多个NSR组件，每个组件都可能有预请求
 */
public class NsrPreRequestListener implements KrnNsrRequestListener<RequestConfig> {
    public WeakReference<KrnDelegate> mKrnDelegateWeakReference;
    public WeakReference<Activity> mActivityWeakReference;
    /**
     * Number of accepted responses needed before rendering; mHasWaitPreRequestCount counts those
     * received so far.
     */
    public long mWaitPreRequestCount;
    public int mHasWaitPreRequestCount = 0;
    public long mContainerCreateTimestamp;
    public NsrManager mNsrManager;

    public NsrPreRequestListener(KrnDelegate mKrnDelegate, Activity activity, long createTimestamp, int totalPrefetchCount) {
        this.mKrnDelegateWeakReference = new WeakReference<>(mKrnDelegate);
        this.mActivityWeakReference = new WeakReference<>(activity);
        this.mContainerCreateTimestamp = createTimestamp;
        this.mWaitPreRequestCount = totalPrefetchCount;
        KrnLogger.info("KdsNsr NsrPreRequestListener BundleId:"+mKrnDelegate.getKrnContext().getBundleId()+" componentName:"+mKrnDelegate.getKrnContext().getComponentName());
    }

    @Override
    public void onResponse(RequestConfig config, Response<String> response) {
        // Requests without the KdsNsr header are ignored and never counted.
        if (response == null || TextUtils.isEmpty(response.body())
                || !config.getHeaders().containsKey("KdsNsr")) {
            return;
        }
        AsyncRunner.execute(() -> {
            resolvePreRequestResult(response, mContainerCreateTimestamp);
        });
    }

    public final void resolvePreRequestResult(Response<String> response, final long createTimestamp) {
        KrnDelegate delegate = mKrnDelegateWeakReference.get();
        if (delegate == null) {
            KrnLogger.info("KdsNsr resolvePreRequestResult delegate is null!");
            return;
        }
        KrnContext context = delegate.getKrnContext();
        // When the engine is already ready and NSR is not forced, the response is dropped without
        // being counted.
        if (NsrEngineManager.getInstance().isEngineReady(context.getBundleId(),context.getComponentName()) && !context.getLaunchConfig().isNsrForced()) {
            // 预加载模板引擎已准备完成就不需要处理首次预请求了
            KrnLogger.info("KdsNsr resolvePreRequestResult engine is ready!");
            return;
        }

        Activity activity = mActivityWeakReference.get();
        if (activity == null) {
            KrnLogger.info("KdsNsr resolvePreRequestResult activity is null!");
            return;
        }

        Map responseData = KrnManager.getInstance().getGson().fromJson(response.body(), new TypeToken<Map<String, Object>>() {}.getType());
        Object errorCode =  responseData.get("result");
        // A result of 1000 or more, held as a Long or Integer, is treated as an error code: the
        // response is neither added nor counted, so rendering keeps waiting for further responses.
        if((errorCode instanceof  Long && (Long) errorCode >= 1000) || (errorCode instanceof  Integer && (Integer)errorCode >= 1000)){
            KrnLogger.info("KdsNsr resolvePreRequestResult erroCode:"+errorCode);
            return;
        }
        // Created on the first accepted response and reused afterwards, so all pre-request data
        // for the page goes into one manager.
        if(mNsrManager == null) {
            mNsrManager = NsrEngineManager.getInstance().createNsrManager(
                    context.getNsrConfig(),
                    createTimestamp,
                    activity,
                    context
            );
        }

        if (mNsrManager == null){
            return;
        }
        mNsrManager.addPreRequestData(responseData);
        // With a total of 2, the first response only stores its data and the second reaches the
        // count and moves on to rendering; a total of 0 or 1 renders on the first accepted
        // response.
        mHasWaitPreRequestCount++;

        // 等待所有预请求返回后再继续
        if (mWaitPreRequestCount > mHasWaitPreRequestCount) {
            return;
        }
        delegate.setNsrManager(mNsrManager);
        if (delegate.getReactRootView() != null) {
            delegate.getReactRootView().setNsrManager(mNsrManager);
        }
        String jsModuleAction = context.getJsModuleInfo() != null ? context.getJsModuleInfo().getAction() : null;
        if (jsModuleAction != null) {
            delegate.runJsModuleAction(context.getLaunchOptions(), jsModuleAction);
        } else {
            // Without a JS module action, the manager renders this bundle and component itself.
            mNsrManager.startRender(context.getBundleId(), context.getComponentName(), -1, null);
        }
    }

    @Override
    public void onFailed(RequestConfig config, String key, String errorMessage) {

    }
}
