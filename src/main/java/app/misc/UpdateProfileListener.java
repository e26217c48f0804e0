/*
 * Handles the profile-update event by calling resetPlayer on the UserProfileProvider obtained from
 * ServiceLocator; the event map's contents are not read.
 */
package app.misc;

import com.zalmevik.component.krn.container.KrnEventListener;
import com.kwai.robust.PatchProxy;

import java.util.Map;

import app.bridge6.UserProfileProvider;

import service.ServiceLocator;

public final class UpdateProfileListener extends KrnEventListener {
    @Override
    public void onReceiveInMainThread(Map<String, Object> map) {
        if (PatchProxy.applyVoidOneRefs(map, this, UpdateProfileListener.class, "1")) {
            return;
        }
        ServiceLocator.INSTANCE.get(UserProfileProvider.class).resetPlayer();
    }
}
