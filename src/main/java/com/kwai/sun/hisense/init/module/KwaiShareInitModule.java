package com.kwai.sun.hisense.init.module;

import android.app.Application;

import com.kuaishou.athena.share.model.FeedShareSucceedEvent;
import com.kwai.robust.PatchProxy;

import app.init.InitModule;
import im.band.event.ShareRewardHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 作品分享完成事件
 */

public class KwaiShareInitModule extends InitModule {

    /**
     * Static slot holding at most one event. A newer assignment replaces an event that has not
     * been posted yet.
     */
    public static FeedShareSucceedEvent pendingShareEvent;

    /**
     * A feed share's success is only posted (ShareChannel.handleShareResult, the WeChat and Weibo shares): the handler
     * that EventSubscriberIndex lists for it registers itself on first use and tells the user.
     */
    @Override
    public void onCreateApp(Application application) {
        super.onCreateApp(application);
        ShareRewardHandler.Companion.getInstance();
    }

    @Override
    public void onAppResume() {
        if (PatchProxy.applyVoid(null, this, KwaiShareInitModule.class, "1")) {
            return;
        }
        super.onAppResume();
        // The event is posted on the next resume and then cleared, so each stored event is
        // delivered once.
        if (pendingShareEvent != null) {
            EventBus.getDefault().post(pendingShareEvent);
            pendingShareEvent = null;
        }
    }
}
