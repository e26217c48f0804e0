/*
 * Precomputed EventBus subscriber index for WebViewFragment. The static block fills a class-keyed
 * map once, when the class is first loaded. EventBus then calls getSubscriberInfo to look up a
 * class's handler methods in this map instead of searching for them.
 */
package app.eventbus2;

import com.zalmevik.feature.api.ktv.event.DiamondChangeEvent;
import com.zalmevik.feature.apis.common.model.CloseWebViewEvent;
import com.zalmevik.feature.apis.common.model.RenderDataToH5Event;
import com.zalmevik.framework.common.model.event.VipStatusChangeEvent;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.webView.WebViewFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class WebViewEventSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Maps each subscriber class to its handler list. One entry is added during class
     * initialization.
     */
    public static final Map<Class<?>, SubscriberInfo> subscriberInfoMap
            = new HashMap<>();

    static {
        // true asks EventBus to also look at superclasses of WebViewFragment. Each entry names a
        // handler method, its event type, and main-thread delivery. A name must match a method on
        // the fragment for the lookup to succeed.
        register(new SimpleSubscriberInfo(WebViewFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onDiamondChanged", DiamondChangeEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEvent", RenderDataToH5Event.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onBuyVipSuccess", VipStatusChangeEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onCloseWebView", CloseWebViewEvent.class, ThreadMode.MAIN),
        }));
    }

    /**
     * put replaces any earlier entry for the same subscriber class. A patch can skip the put
     * entirely.
     */
    public static void register(SubscriberInfo info) {
        if (PatchProxy.applyVoidOneRefs(info, null, WebViewEventSubscriberIndex.class, "1")) {
            return;
        }
        subscriberInfoMap.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        Object result = PatchProxy.applyOneRefs(subscriberClass, this, WebViewEventSubscriberIndex.class, "2");
        if (result != PatchProxyResult.class) {
            return (SubscriberInfo) result;
        }
        // A class that was never registered yields null, which tells EventBus this index has no
        // data for it.
        SubscriberInfo info = subscriberInfoMap.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
