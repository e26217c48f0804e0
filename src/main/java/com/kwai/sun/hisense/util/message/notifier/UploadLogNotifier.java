/*
 * Posts a new upload event on the default EventBus, ignoring the activity, sender and message.
 */
package com.kwai.sun.hisense.util.message.notifier;

import com.kwai.sun.hisense.ui.base.activity.BaseActivity;
import com.kwai.hisense.framework.model.event.KwaiLoggerUploadEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts a {@link KwaiLoggerUploadEvent} on the event bus.
 */
public class UploadLogNotifier implements Notifier {

    @Override
    public void dispatch(BaseActivity activity, String fromUid, String msg) {
        // The event class is the imported framework one, not this package's class.
        EventBus.getDefault().post(new KwaiLoggerUploadEvent());
    }

}
