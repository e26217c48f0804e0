package com.kwai.sun.hisense.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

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
import com.kwai.sun.hisense.ui.new_editor.publish.ImportPublishTest;
import com.kwai.sun.hisense.ui.photo.fragment.FullscreenPickPhotoFragment;
import com.kwai.sun.hisense.util.loader.LocalMedia;
import com.kwai.sun.hisense.util.ClickDebouncer;
import com.kwai.sun.hisense.util.ObjectStash;
import com.kwai.module.component.media.model.QMedia;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.zalmevik.framework.common.model.editor.video_edit.model.RecordAudioEntity;

import app.service.api.NetworkClient;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import com.kwai.sun.hisense.ui.feed.HomeTabTest;
import com.kwai.sun.hisense.ui.upload.UploadManagerImpl;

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
        UploadManagerImpl.getInstance().taskMap.clear();
        AppStartTest.dropDefaultEventBus();
    }

    /**
     * A finished take's MV editor: "pick pictures" opens the picker (its local and gallery pages) for the take's
     * length, where two pictures are ticked; back in the editor, export opens the publish page, which uploads the
     * work, and the publish tap sends it with its caption to the server.
     */
    @Test
    public void theMvEditorTakesTwoPicturesAndPublishesTheTakeWithItsCaption() throws Exception {
        ShadowLog.stream = System.out;
        ImportPublishTest.PublishServer publishing = new ImportPublishTest.PublishServer();
        server = publishing.server;
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // An earlier visit left the template list in the cache, so the editor applies the default template at once.
        PreferenceUtils.setDefaultString(home, "KEY_MV_RESOURCE_CACHE", "{\"resources\":[]}");
        // The record page saved the 13 s take as a draft.
        BrileDexData take = new BrileDexData();
        take.draftId = "take1";
        RecordAudioEntity sung = new RecordAudioEntity();
        sung.duration = 13000;
        take.audioEntities.add(sung);
        new AppFeatureApiImpl().openMvEditor(home, take, false, null);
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
        assertEquals(13.0, pick.intent.getDoubleExtra("max_duration", 0), 0.001);

        ImageSelectActivity picker = Robolectric.buildActivity(ImageSelectActivity.class, pick.intent).setup().get();
        ViewPager pages = picker.findViewById(R.id.view_pager);
        assertEquals(2, pages.getAdapter().getCount());
        RecyclerView list = showLocalPhotos(picker, picture("a.jpg"), picture("b.jpg"));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.select_cb).performClick();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.select_cb).performClick();
        assertEquals(2, picker.selectedList.size());
        picker.findViewById(R.id.tv_finish).performClick();
        shadowOf(editor).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        editor.findViewById(R.id.tv_video_export).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View page = editor.getSupportFragmentManager().findFragmentByTag("PublishFragment").getView();
        ImportPublishTest.waitFor(() -> publishing.uploads.containsKey("sig1"));
        ((EditText) page.findViewById(R.id.et_desc)).setText("my pictures");
        ReflectionHelpers.setStaticField(ClickDebouncer.class, "lastClickTime", 0L);
        page.findViewById(R.id.tv_publish).performClick();
        ImportPublishTest.waitFor(() -> !publishing.publishes.isEmpty());
        assertTrue(publishing.publishes.get(0).contains("\"introduction\":\"my pictures\""));
    }

    @Test
    public void tappingALocalPhotoOpensItsFullscreenPreviewWherePickingItSelectsIt() throws Exception {
        FragmentActivity editor = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Up to nine pictures for a 60 s work.
        ImageSelectActivity.launch(editor, "m1", false, 9, 1201, 0, 0, 60.0, null, null, false);
        ImageSelectActivity picker = Robolectric.buildActivity(ImageSelectActivity.class,
                shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView list = showLocalPhotos(picker, "/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg");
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

    /** Picking one photo where one is allowed returns that photo. */
    @Test
    public void aSingleSelectPickReturnsThePickedPhoto() throws Exception {
        FragmentActivity editor = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImageSelectActivity.launch(editor, "m1", false, 1, 1201, 0, 0, 60.0, null, null, false);
        ImageSelectActivity picker = Robolectric.buildActivity(ImageSelectActivity.class,
                shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
        String photo = picture("c.jpg");
        RecyclerView list = showLocalPhotos(picker, photo, picture("d.jpg"));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.select_cb).performClick();

        List<QMedia> result = (List<QMedia>) ObjectStash.get(
                shadowOf(picker).getResultIntent().getStringExtra("result")).getValue();
        assertEquals(1, result.size());
        assertEquals(photo, result.get(0).path);
    }

    /** Where one photo is allowed, tapping a photo picks it and returns it. */
    @Test
    public void aSingleSelectTapOnAPhotoReturnsIt() throws Exception {
        FragmentActivity editor = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImageSelectActivity.launch(editor, "m1", false, 1, 1201, 0, 0, 60.0, null, null, false);
        ImageSelectActivity picker = Robolectric.buildActivity(ImageSelectActivity.class,
                shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
        String photo = picture("e.jpg");
        RecyclerView list = showLocalPhotos(picker, photo, picture("f.jpg"));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cover_iv).performClick();

        assertTrue(picker.isFinishing());
        List<QMedia> result = (List<QMedia>) ObjectStash.get(
                shadowOf(picker).getResultIntent().getStringExtra("result")).getValue();
        assertEquals(photo, result.get(0).path);
    }

    /** The picker's local page listing the phone's photos at these paths, newest first, laid out on a phone's screen. */
    private static RecyclerView showLocalPhotos(ImageSelectActivity picker, String first, String second) {
        for (int i = 0; i < 50 && picker.localImageSelectFragment.adapter == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        picker.localImageSelectFragment.adapter.setItems(Arrays.asList(
                new LocalMedia(first, "a", 0, 1, "image/jpeg", 2L), new LocalMedia(second, "b", 0, 1, "image/jpeg", 1L)));
        RecyclerView list = picker.localImageSelectFragment.getView().findViewById(R.id.photo_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** A photo on the phone. */
    private static String picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }
}
