/*
 * onReceive never handles an event itself; it returns right after posting. Because of that, even a
 * call made on the main thread is handled later, in the handler's queue order.
 */
package com.zalmevik.component.krn.container;

import com.zalmevik.framework.common.tools.barrage.extension.CoroutinesUtilsKt;
import com.kuaishou.krn.event.EventListener;
import com.kwai.robust.PatchProxy;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * 将收到的事件切换到主线程，再交给 onReceiveInMainThread() 处理
 */
public abstract class KrnEventListener implements EventListener {

    @Override
    public void onReceive(@Nullable Map<String, Object> params) {
        if (PatchProxy.applyVoidOneRefs(params, this, KrnEventListener.class, "1")) {
            return;
        }
        // The same params reference, possibly null, is captured, so any change the caller makes to
        // the map before the Runnable runs is what the subclass sees.
        CoroutinesUtilsKt.getMainHandler().post(new Runnable() {
            @Override
            public final void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                KrnEventListener.this.onReceiveInMainThread(params);
            }
        });
    }

    public abstract void onReceiveInMainThread(@Nullable Map<String, Object> params);
}
