package app.launcher.link;

import com.kwai.robust.PatchProxy;

public class LifecycleHelper {
    public static void onEventReceived(Object object) {

        // object reaches only the patch hook. SessionHelper is called with no arguments.
        if (PatchProxy.applyVoidOneRefs(object, null, LifecycleHelper.class, "1")) {
            return;
        }
        SessionHelper.handleEvent();
    }
}
