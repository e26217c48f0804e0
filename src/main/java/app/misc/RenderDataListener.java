/*
 * Forwards render data from a KRN event to EventBus subscribers as a RenderDataToH5Event.
 */
package app.misc;

import com.zalmevik.component.krn.container.KrnEventListener;
import com.zalmevik.feature.apis.common.model.RenderDataToH5Event;
import com.kwai.robust.PatchProxy;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public final class RenderDataListener extends KrnEventListener {
    @Override
    public void onReceiveInMainThread(Map<String, Object> map) {
        if (PatchProxy.applyVoidOneRefs(map, this, RenderDataListener.class, "1")) {
            return;
        }
        // A null map posts nothing.
        if (map != null) {
            EventBus.getDefault().post(new RenderDataToH5Event(map));
        }
    }
}
