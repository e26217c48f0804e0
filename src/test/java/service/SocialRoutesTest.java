package service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.usercenter.UserProfileCache;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.ui.new_editor.draft.DraftInfo;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;

import editor.ColorAdapterFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The drafts box and the team form, opened from their routes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class SocialRoutesTest {

    @After
    public void dropApplication() throws Exception {
        UserProfileCache.getInstance().setUserId("");
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void draftsBoxCountsTheSavedDraftInItsTitle() throws Exception {
        ShadowLog.stream = System.out;
        UserProfileCache.getInstance().setUserId("42");
        DraftInfo draft = new DraftInfo();
        draft.mId = "d1";
        draft.mEditTime = System.currentTimeMillis();
        ServiceLocator.INSTANCE.get(ColorAdapterFactory.class).saveDraft(draft);
        Activity page = open("hisense://user/drafts");
        TextView title = page.findViewById(R.id.nav_mid_tv);
        for (int i = 0; i < 50 && !"草稿箱 · 1".equals(title.getText().toString()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("草稿箱 · 1", title.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.fl_null).getVisibility());
    }

    @Test
    public void newTeamFormCountsTheNameAndAsksForAnAvatarFirst() {
        Activity page = open("hisense://social/create_team");
        TextView submit = page.findViewById(R.id.tv_team_info_submit);
        assertEquals("立即创建", submit.getText().toString());
        ((EditText) page.findViewById(R.id.edit_text_team_name)).setText("星光天团");
        assertEquals("4/", ((TextView) page.findViewById(R.id.text_team_name_number)).getText().toString());
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ToastUtil.mPreToast.get().getView().findViewById(android.R.id.message);
        assertEquals("请上传天团头像", toast.getText().toString());
        assertFalse(page.isFinishing());
    }

    private static Activity open(String uri) {
        ServiceLocator.route(uri).navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the route opened nothing", started);
        assertNotNull("not in the manifest", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0));
        try {
            Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            Activity page = Robolectric.buildActivity(type, started).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return page;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
