package com.kwai.sun.hisense.ui.gold;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.kuaishou.athena.share.ShareChannel;
import com.kuaishou.athena.share.ShareInfo;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A feed share that comes back done only posts its success; the handler the app start registers tells the user.
 * "im.band.event" is instrumented only so that this test gets class loader of its own: the handler registers itself once
 * a process, and an earlier test's app would hold it on that test's (dropped) event bus.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf", "im.band.event"})
public class FeedShareSucceedTest {

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void aFeedShareThatCameBackDoneShowsTheSuccessToast() {
        ShareInfo feed = new ShareInfo();
        feed.type = ShareInfo.Type.FEED;
        feed.extraInfo.put(ShareInfo.EXTRA_ITEM_ID, "f1");

        ShareChannel.handleShareResult(feed, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("分享成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message))
                .getText().toString());
    }
}
