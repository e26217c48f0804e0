package com.kwai.sun.hisense.util.message.notifier;

import com.kwai.sun.hisense.ui.base.activity.BaseActivity;
import com.kwai.sun.hisense.util.message.ImSignalUtil;

/**
 * Hands the pushed message over to the signal handler.
 */
public class PushNotifier implements Notifier {

    /**
     * The activity and sender are ignored, and only the message text is passed on.
     */
    @Override
    public void dispatch(BaseActivity activity, String fromUid, String msg) {
        ImSignalUtil.onSignalReceived(msg);
    }

}
