package sellaria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.util6.AppContextHolder;
import app.util8.AppGlobals;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.kwai.sun.hisense.R;
import com.zalmevik.features.social.drabefen.module.drabefen.detail.cache.DrabeFenInfoCache;
import com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.DrabeFenDetailActivity;
import com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui.DrabeFenDetailV2Activity;
import com.zalmevik.feature.apis.common.model.ProfileResponse;
import com.google.gson.Gson;
import app.usercenter.UserProfileCache;
import service.ServiceLocator;
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo;
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Opening a team from the navigator shows its detail page (the old one, or with the "bandDetailV2" switch the new one)
 * with the team and a join button. */
@RunWith(RobolectricTestRunner.class)
public class DrabeFenNavigatorTest {

    @After
    public void dropProfile() {
        UserProfileCache.getInstance().profile = null;
    }

    @Test
    public void withTheV2SwitchOpenDetailShowsTheNewPage() {
        cacheTeam();
        UserProfileCache.getInstance().profile =
                new Gson().fromJson("{\"userInfo\":{\"abConfig\":{\"bandDetailV2\":true}}}", ProfileResponse.class);
        // As a user's band tag (UserTagView) opens it: the route that the switch picks.
        ServiceLocator.build(DrabeFenNavigator.INSTANCE.getDetailSchemeUrl()).withParam("extra_id", "b9")
                .withParam("extra_from", "test").navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DrabeFenDetailV2Activity.class.getName(), started.getComponent().getClassName());

        DrabeFenDetailV2Activity activity =
                Robolectric.buildActivity(DrabeFenDetailV2Activity.class, started).setup().get();
        assertEquals("星光天团", ((TextView) activity.findViewById(R.id.text_team_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_apply_join).getVisibility());
    }

    @Test
    public void openDetailShowsTheTeamAndOffersToJoin() {
        Activity from = cacheTeam();
        DrabeFenNavigator.INSTANCE.openDetail(from, "b9", "0", 0, "test");
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(DrabeFenDetailActivity.class.getName(), started.getComponent().getClassName());

        DrabeFenDetailActivity activity =
                Robolectric.buildActivity(DrabeFenDetailActivity.class, started).setup().get();
        assertEquals("星光天团", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        TextView join = activity.findViewById(R.id.tv_apply_join);
        assertEquals(View.VISIBLE, join.getVisibility());
        assertEquals("申请入团", join.getText().toString());
    }

    private Activity cacheTeam() {
        AuthorDrabeFenInfo info = new AuthorDrabeFenInfo();
        info.bandId = "b9";
        info.name = "星光天团";
        info.memberCount = "3";
        info.joinStatus = 0;
        info.selfInfo = new DrabeFenMemberInfo();
        info.selfInfo.member = false;
        DrabeFenInfoCache.INSTANCE.putInfo("b9", info);
        Application app = RuntimeEnvironment.getApplication();
        // The app's start does this before any page opens (a debuggable build: the page's requests
        // go to the mock data, as in the other network tests).
        AppContextHolder.instance = null;
        AppContextHolder.init(app, true, "test", 1, "", "");
        AppGlobals.init(app);
        com.kwai.sun.hisense.util.AppGlobals.init(app, true);
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).build(), null, false);

        return Robolectric.buildActivity(Activity.class).setup().get();
    }
}
