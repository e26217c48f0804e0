/*
 * Host services for a React page: building a BridgeContext view from a KrnDelegateHolder and
 * ReactContext, supplying launch parameters, invoking a module by name with extra data and a
 * Bundle, and opening a page by URL with a MapCallback.
 */
package app.common2;

import android.content.Context;
import android.os.Bundle;

import com.facebook.react.bridge.ReactContext;

import java.util.Map;

import bridge.context.BridgeContext;
import x70.KrnDelegateHolder;

public interface ReactPageHost {
    /**
     * 创建view
     */
    BridgeContext createReactView(KrnDelegateHolder holder, ReactContext executorContext);
    /**
     * 获取参数
     */
    Map<String, Object> getLaunchParams();

    /**
     * 调用对应module方法
     */
    Object invokeModule(String moduleName, Object args, Map<String, Object> extraData, Bundle  bundle);

    /**
     * 外部调用
     */
    void openPage(Context context, String url, boolean isSync, boolean execJavaScriptNow, MapCallback mapCallback);
}
