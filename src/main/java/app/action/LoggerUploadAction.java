/*
 * Share target that ignores its arguments and only posts a KwaiLoggerUploadEvent on the default
 * EventBus, so any upload is left to the event's subscribers. Its name comes from ShareTargetUtil
 * rather than from a fixed string.
 */
package app.action;

import android.app.Activity;

import com.kwai.hisense.framework.model.event.KwaiLoggerUploadEvent;
import com.kwai.robust.PatchProxy;

import app.share.ShareTarget;
import app.share.ShareTargetUtil;

import org.greenrobot.eventbus.EventBus;

public class LoggerUploadAction implements ShareTarget {

    @Override
    public String getName() {
        return ShareTargetUtil.getTargetLabel(this);
    }

    @Override
    public void launchShare(Activity activity, String title, String content) {
        // The event is posted only when the patch proxy did not take over the call.
        if (!PatchProxy.applyVoidThreeRefs(activity, title, content, this, LoggerUploadAction.class, "1")) {
            EventBus.getDefault().post(new KwaiLoggerUploadEvent());
        }
    }
}
