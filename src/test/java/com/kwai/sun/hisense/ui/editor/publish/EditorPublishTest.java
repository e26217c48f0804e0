package com.kwai.sun.hisense.ui.editor.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.editor.EditorSDK2Activity;
import com.kwai.sun.hisense.ui.editor.VideoInfo;
import com.kwai.sun.hisense.ui.editor.soundEffect.EditorSoundEffectFragment;
import com.kwai.sun.hisense.ui.imp.SingTabTest;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.kwai.sun.hisense.ui.upload.PostWorkInfo;
import com.kwai.sun.hisense.ui.upload.UploadManagerImpl;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import analytics.tracker.RetrofitClientManager;
import app.service.api.NetworkClient;
import butterknife.internal.DebouncingOnClickListener;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * A sung take in the old editor (opened as the record and import pages open it; neither is built yet): its pages
 * show, its save opens the publish page, whose export fails on the editor SDK's stand-in (no engine); once the
 * export is done, publishing starts the work's upload with the server's publish prepare call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"},
        shadows = ChatActivityPagingTest.ShadowMMKV.class)
public class EditorPublishTest {
    private static final String PREPARE = "/hey-server/api/v3/publish/prepare";
    private final SingTabTest sing = new SingTabTest();
    private final Set<String> requests = ConcurrentHashMap.newKeySet();
    private HttpServer server;

    @Before
    public void start() throws Exception {
        sing.start();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(PREPARE, exchange -> {
            requests.add(PREPARE);
            byte[] body = "{\"result\":1,\"data\":{\"signature\":\"sig1\",\"endpointUrls\":[]}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ApiClient.getInstance();
        NetworkClient.getInstance();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void drop() throws Exception {
        server.stop(0);
        UploadManagerImpl.getInstance().taskMap.clear();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        sing.dropApplication();
    }

    @Test
    public void aTakeIsEditedSavedAndPublishedToTheServer() throws Exception {
        MainActivity main = SingTabTest.openMain();
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "take.mp4");
        assertTrue(video.createNewFile());
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        Intent edit = new Intent(main, EditorSDK2Activity.class);
        edit.putExtra("videos", new ArrayList<>(Collections.singletonList(new VideoInfo(video.getPath(), 0f))));
        assertNotNull("not in the manifest", main.getPackageManager().resolveActivity(edit, 0));
        EditorSDK2Activity editor = Robolectric.buildActivity(EditorSDK2Activity.class, edit).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(editor.isFinishing());

        // Four pages: lyrics, sound (its nine effects), edit, filter.
        ViewPager pages = editor.findViewById(R.id.viewpager);
        assertEquals(4, pages.getAdapter().getCount());
        EditorSoundEffectFragment sound = (EditorSoundEffectFragment) editor.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof EditorSoundEffectFragment).findFirst().get();
        assertEquals(9, ((RecyclerView) sound.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(0, sound.getSelectSoundEffectId());

        // Save opens the publish page (after the lyric search that the lyrics page opens for a take without lyrics);
        // its export needs the engine that the stand-in lacks.
        while (shadowOf(editor).getNextStartedActivity() != null) {
        }
        editor.findViewById(R.id.right_layout).performClick();
        Intent publish = shadowOf(editor).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        assertNotNull("not in the manifest", main.getPackageManager().resolveActivity(publish, 0));
        PublishActivity page = Robolectric.buildActivity(PublishActivity.class, publish).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Exported video error!no export engine", ShadowToast.getTextOfLatestToast());
        assertFalse(page.findViewById(R.id.tv_publish).isEnabled());

        // On a device the engine finishes the export; then publishing names the work and starts its upload.
        page.onExportFinished();
        ((EditText) page.findViewById(R.id.et_title)).setText("My take");
        page.findViewById(R.id.tv_publish).performClick();
        waitFor(() -> requests.contains(PREPARE));
        PostWorkInfo work = UploadManagerImpl.getInstance().taskMap.values().iterator().next();
        assertEquals("My take", work.uploader.uploadInfo.mTitle);
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
