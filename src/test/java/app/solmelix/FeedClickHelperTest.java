package app.solmelix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.hisense.features.record.module.duet.prepare.ui.KtvDuetPrepareActivity;
import app.usercenter.UserProfileCache;
import com.zalmevik.features.search.search.ui.SingSearchTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"})
public class FeedClickHelperTest {

    @After
    public void dropApplication() throws Exception {
        UserProfileCache.getInstance().setUserId("");
        AppStartTest.dropDefaultEventBus();
    }

    /** A chorus template work's sing tap hands its song to the editor: the chorus prepare page opens over the shown screen on its
     * 合唱 tab, following the work. */
    @Test
    public void aMusicTaskOpensTheChorusPreparePageFollowingTheWork() {
        SingSearchTest.letSing();
        Activity shown = Robolectric.buildActivity(Activity.class).setup().get();
        FeedClickHelper.INSTANCE.submitMusicTask("m1", "f9", "t1");

        Intent prepare = shadowOf(shown).getNextStartedActivity();
        assertEquals(KtvDuetPrepareActivity.class.getName(), prepare.getComponent().getClassName());
        assertEquals("m1", prepare.getStringExtra("musicId"));
        assertEquals("f9", prepare.getStringExtra("follow_id"));
        assertEquals("t1", prepare.getStringExtra("produceTaskId"));
        assertEquals("duet", prepare.getStringExtra("extra_default_tab"));
    }
}
