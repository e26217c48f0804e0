package com.kuaishou.athena.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import app.util6.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the user is told when the Weibo proxy reports its result. */
@RunWith(RobolectricTestRunner.class)
public class WeiboShareTest {

    @Test
    public void aShareErrorIsReportedAsAFailure() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        WeiboShare.onShareResult(new WebShareInfo(), 2, null);

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享失败", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message))
                .getText().toString());
    }
}
