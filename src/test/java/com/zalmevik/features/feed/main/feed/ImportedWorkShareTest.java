package com.zalmevik.features.feed.main.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;

import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.ui.common.SystemConfigHelper;
import com.kwai.sun.hisense.ui.common.model.SystemConfigResponse;
import com.zalmevik.components.feed.common.model.FeedInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import app.common.util.WorkPublishCache;
import app.usercenter.UserProfileCache;
import io.reactivex.disposables.CompositeDisposable;

@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"})
public class ImportedWorkShareTest {
    private FeedItemMenu.FeedItemView view;

    @After
    public void dropApplication() throws Exception {
        UserProfileCache.getInstance().setUserId("");
        SystemConfigHelper.getInstance().systemConfig = null;
        AppStartTest.dropDefaultEventBus();
    }

    /**
     * With sharing albums to Kwai on in the server's config, sharing one's own imported work to Kwai hands the share page the file it was uploaded from (kept by the
     * uploader under the work's id, found through the TextConverter service), so no new video is made.
     */
    @Test
    public void ownImportedWorkIsSharedFromItsUploadedFile() throws Exception {
        UserProfileCache.getInstance().setUserId("u1");
        SystemConfigHelper.getInstance().systemConfig = new SystemConfigResponse();
        SystemConfigHelper.getInstance().systemConfig.enableAlbumShareToKwai = true;
        File video = File.createTempFile("imported", ".mp4");
        WorkPublishCache.getInstance().saveWork("w1", video.getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity shown = Robolectric.buildActivity(Activity.class).setup().get();
        FeedInfo feed = new FeedInfo();
        feed.itemId = "w1";
        feed.videoType = 3;
        feed.authorInfo = new AuthorInfo();
        feed.authorInfo.id = "u1";
        view = new FeedItemMenu.FeedItemView() { // held here: the menu keeps it weakly
            public void showProgress(double progress, String text, String tips) { }
            public void onShareMakeEnd(FeedInfo feedInfo, String videoPath) { }
            public void removeFeed(FeedInfo feedInfo) { }
            public void updateLikeState(FeedInfo feedInfo, Point clickPoint) { }
            public Activity getActivity() { return shown; }
        };
        FeedItemMenu menu = new FeedItemMenu(view, new CompositeDisposable(), "test");
        menu.currentFeed = feed; // the share sheet it was tapped on

        menu.checkStoragePermissionAndShare(feed, true);

        Intent share = shadowOf(shown).getNextStartedActivity();
        assertEquals(KwaiShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(video.getPath(), share.getStringExtra("share_video_url"));
        assertEquals("w1", share.getStringExtra("share_item_id"));
    }
}
