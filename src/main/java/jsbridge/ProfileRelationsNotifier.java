/*
 * Posts a new profile relations change event on the default EventBus to that event's subscribers,
 * unless the patch proxy takes over the call.
 */
package jsbridge;

import com.zalmevik.framework.common.model.event.ProfileRelationsStateChangeEvent;
import com.kwai.robust.PatchProxy;

import org.greenrobot.eventbus.EventBus;

public final class ProfileRelationsNotifier {
    public final void postRelationsChanged() {
        if (PatchProxy.applyVoid((Object[]) null, this, ProfileRelationsNotifier.class, "1")) {
            return;
        }
        EventBus.getDefault().post(new ProfileRelationsStateChangeEvent());
    }
}
