package app.launcher.link;

import com.kwai.robust.PatchProxy;

public class LifecycleHelper {
    public static void onEventReceived(Object object) {

        // object reaches only the patch hook. SessionHelper registers push again for the signed-out session.
        if (PatchProxy.applyVoidOneRefs(object, null, LifecycleHelper.class, "1")) {
            return;
        }
        SessionHelper.registerPush();
    }
}
