package com.kwai.hisense.features.usercenter.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.feature.apis.usercenter.common.IUserInfoCardClickListener;
import com.zalmevik.framework.common.model.userinfo.UserFeedInfo;
import com.velbeno.image.ImageManager;
import com.zalmevik.features.feed.main.feed.HomeListAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util6.ClickThrottle;

/**
 * A user card among the home feed's items (itemType 24): the feed list's holder asks the UserRelationFactory service
 * for its card view, which shows the user from the item's userFeed and opens the user's page on a tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class HomeFeedUserCardTest {

    @After
    public void dropApplication() throws Exception {
        ClickThrottle.lastClickTime = 0;
        AppStartTest.dropDefaultEventBus();
        if (Fresco.hasBeenInitialized()) {
            Fresco.shutDown();
        }
        ImageManager.config = null;
    }

    @Test
    public void theFeedsUserCardShowsTheUserAndOpensTheUserPage() {
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FeedInfo feed = new Gson().fromJson("{\"itemType\":24,\"userFeed\":{\"llsid\":\"l1\",\"friendCnt\":0,"
                + "\"userInfo\":{\"id\":\"u7\",\"nickname\":\"Kai\",\"introduction\":\"hi\\nthere\",\"recoReason\":\"same city\","
                + "\"userTags\":[{\"tag\":\"rock\"}]}}}", FeedInfo.class);
        HomeListAdapter adapter = new HomeListAdapter(activity, 0, "home");
        List<String> taps = new ArrayList<>();
        adapter.setUserInfoCardClickListener(new IUserInfoCardClickListener() {
            @Override
            public void onClickFollow(BaseFeedInfo feedInfo, UserFeedInfo userFeedInfo) {
                taps.add("follow " + userFeedInfo.userInfo.getId());
            }

            @Override
            public void onClickDelete(BaseFeedInfo feedInfo, UserFeedInfo userFeedInfo) {
                taps.add("delete");
            }

            @Override
            public void onClickNext(BaseFeedInfo feedInfo, UserFeedInfo userFeedInfo, int nextIndex) {
                taps.add("next " + nextIndex);
            }

            @Override
            public void onClickVideoInfo(BaseFeedInfo feedInfo, UserFeedInfo userFeedInfo, UserFeedInfo.UserFeedVideo video, int position) {
                taps.add("video");
            }
        });
        adapter.appendFeeds(Collections.singletonList(feed), false);
        FrameLayout parent = new FrameLayout(activity);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);

        View card = holder.itemView;
        assertEquals("Kai", ((TextView) card.findViewById(R.id.text_user_name)).getText().toString());
        assertEquals("hi...", ((TextView) card.findViewById(R.id.text_desc)).getText().toString());
        assertEquals("same city", ((TextView) card.findViewById(R.id.tv_follow_info)).getText().toString());
        assertEquals("rock", ((TextView) card.findViewById(R.id.tv_find_sen_friends_tag)).getText().toString());

        ClickThrottle.lastClickTime = 0;
        card.findViewById(R.id.view_info_root).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.kwai.hisense.features.usercenter.detail.ui.UserCenterActivity", started.getComponent().getClassName());
        assertEquals("u7", started.getStringExtra("userId"));

        ClickThrottle.lastClickTime = 0;
        card.findViewById(R.id.cl_follow).performClick();
        assertEquals(Collections.singletonList("follow u7"), taps);
    }
}
