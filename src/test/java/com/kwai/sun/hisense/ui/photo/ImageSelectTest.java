package com.kwai.sun.hisense.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.module.component.common.utils.PreferenceUtils;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.router.feature.AppFeatureApiImpl;
import com.kwai.sun.hisense.ui.editor_mv.BrileDexActivity;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.ui.photo.fragment.FullscreenPickPhotoFragment;
import com.kwai.sun.hisense.util.loader.LocalMedia;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;

import app.service.api.NetworkClient;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import com.kwai.sun.hisense.ui.feed.HomeTabTest;

/** The MV editor's "pick pictures" opens the picture picker (ImageSelectActivity) with its local and gallery pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class ImageSelectTest {
    private HttpServer server;

    @After
    public void dropEventBus() throws Exception {
        if (server != null) {
            server.stop(0);
        }
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void theMvEditorsPickPicturesOpensThePickerWithItsTwoPages() throws Exception {
        ShadowLog.stream = System.out;
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // An earlier visit left the template list in the cache, so the editor applies the default template at once.
        PreferenceUtils.setDefaultString(home, "KEY_MV_RESOURCE_CACHE", "{\"resources\":[]}");
        new AppFeatureApiImpl().openMvEditor(home, new BrileDexData(), false, null);
        BrileDexActivity editor = Robolectric.buildActivity(BrileDexActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        for (int i = 0; i < 200 && shadowOf(editor).peekNextStartedActivityForResult() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            editor.findViewById(R.id.tv_image_select).performClick();
        }
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ImageSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(1201, pick.requestCode);

        ImageSelectActivity picker = Robolectric.buildActivity(ImageSelectActivity.class, pick.intent).setup().get();
        assertFalse(picker.isFinishing());
        ViewPager pages = picker.findViewById(R.id.view_pager);
        assertEquals(2, pages.getAdapter().getCount());
    }

    @Test
    public void tappingALocalPhotoOpensItsFullscreenPreviewWherePickingItSelectsIt() throws Exception {
        FragmentActivity editor = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Up to nine pictures for a 60 s work.
        ImageSelectActivity.launch(editor, "m1", false, 9, 1201, 0, 0, 60.0, null, null, false);
        ImageSelectActivity picker = Robolectric.buildActivity(ImageSelectActivity.class,
                shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
        for (int i = 0; i < 50 && picker.localImageSelectFragment.adapter == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        picker.localImageSelectFragment.adapter.setItems(Arrays.asList(
                new LocalMedia("/sdcard/DCIM/a.jpg", "a", 0, 1, "image/jpeg", 2L),
                new LocalMedia("/sdcard/DCIM/b.jpg", "b", 0, 1, "image/jpeg", 1L)));
        RecyclerView list = picker.localImageSelectFragment.getView().findViewById(R.id.photo_rv);
        HomeTabTest.assertShows("the first photo", list);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cover_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        FullscreenPickPhotoFragment preview =
                (FullscreenPickPhotoFragment) picker.getSupportFragmentManager().findFragmentByTag("photo_preview");
        assertTrue(preview.isAdded());
        assertEquals(2, preview.mediaList.size());
        preview.onSelectButtonClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, picker.selectedList.size());

        picker.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(preview.isAdded());
    }

    @Test
    public void theGalleryPageShowsTheMusicsGalleryFromTheServer() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/v1/gallery/info", exchange -> {
            asked.add(exchange.getRequestURI().getQuery());
            byte[] answer = ("{\"result\":1,\"data\":{\"gallery\":{\"galleryId\":7,\"images\":["
                    + "{\"url\":\"http://img/a.jpg\",\"imageId\":1},{\"url\":\"http://img/b.jpg\",\"imageId\":2}]}}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        NetworkClient.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");

        FragmentActivity editor = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImageSelectActivity.launch(editor, "m1", false, 9, 1201, 0, 0, 60.0, null, null, false);
        ImageSelectActivity picker = Robolectric.buildActivity(ImageSelectActivity.class,
                shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
        ((ViewPager) picker.findViewById(R.id.view_pager)).setCurrentItem(1);
        for (int i = 0; i < 100 && (picker.galleryImageSelectFragment.adapter == null
                || picker.galleryImageSelectFragment.adapter.getItemCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(1, asked.size());
        assertTrue(asked.get(0), asked.get(0).contains("galleryId=m1"));
        assertEquals(2, picker.galleryImageSelectFragment.adapter.getItemCount());
    }
}
