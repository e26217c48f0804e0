/*
 * Posts a new DeleteBannerConversationEvent on the default EventBus each time its event arrives,
 * and ignores the event data, even when it is null.
 */
package aibot;

import com.zalmevik.component.krn.container.KrnEventListener;
import com.kwai.hisense.features.social.im.model.DeleteBannerConversationEvent;
import com.kwai.robust.PatchProxy;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public final class DeleteBannerListener extends KrnEventListener {
    @Override
    public void onReceiveInMainThread(Map<String, Object> data) {
        if (PatchProxy.applyVoidOneRefs(data, this, DeleteBannerListener.class, "1")) {
            return;
        }
        try {
            // Any exception from posting is swallowed.
            EventBus.getDefault().post(new DeleteBannerConversationEvent());
        } catch (Exception e) {
        }

    }
}
