package com.kwai.sun.hisense.ui.editor.lyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.imp.ImportVideoTest;
import com.kwai.sun.hisense.ui.imp.SingTabTest;
import com.kwai.sun.hisense.ui.new_editor.multitrack.activity.MultiVideoEditActivity;
import com.kwai.sun.hisense.ui.new_editor.subtitle.ManualAddLyricFragment;
import com.kwai.sun.hisense.util.ClickDebouncer;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import analytics.tracker.RetrofitClientManager;
import app.service.api.NetworkClient;
import app.util6.ClickThrottle;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** The video editor's subtitle search: the lyrics page finds a song, takes its words, and the editor adds them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"},
        shadows = ChatActivityPagingTest.ShadowMMKV.class)
public class LyricsSearchTest {
    private static final String SEARCH = "/hey-server/api/v3/music/search";
    private static final String DETAIL = "/hey-server/api/v1/song/detail";
    private final SingTabTest sing = new SingTabTest();
    private final Map<String, String> requests = new ConcurrentHashMap<>();
    private HttpServer server;

    @Before
    public void start() throws Exception {
        sing.start();
        ClickThrottle.lastClickTime = 0;
        ReflectionHelpers.setStaticField(ClickDebouncer.class, "lastClickTime", 0L);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answer(SEARCH, "{\"musics\":[{\"id\":\"s7\",\"name\":\"Hello\",\"singer\":\"Adele\"}],\"nextCursor\":\"-1\"}");
        answer(DETAIL, "{\"song\":{\"id\":\"s7\",\"name\":\"Hello\",\"singer\":\"Adele\",\"words\":\"Hello, it's me\\nI was wondering\"}}");
        server.start();
        // The app's API clients set the global domain when they are made: make them first.
        ApiClient.getInstance();
        NetworkClient.getInstance();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private void answer(String path, String data) {
        server.createContext(path, exchange -> {
            requests.put(path, path.equals(SEARCH) ? new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8) : exchange.getRequestURI().getQuery());
            byte[] body = ("{\"result\":1,\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    @After
    public void drop() throws Exception {
        server.stop(0);
        // The song rows' covers started the image loader on this test's application.
        Glide.tearDown();
        sing.dropApplication();
        ClickThrottle.lastClickTime = 0;
    }

    @Test
    public void theSubtitleSearchFindsASongAndTheEditorAddsItsWords() throws Exception {
        MultiVideoEditActivity editor = ImportVideoTest.openEditorOnAPickedVideo();
        View bar = editor.findViewById(R.id.bottom_main_functins_bar);
        ClickThrottle.lastClickTime = 0;
        textView(bar, "字幕").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClickThrottle.lastClickTime = 0;
        textView(editor.findViewById(R.id.bottom_root_container), "搜歌词").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(LyricsActivity.class.getName(), started.intent.getComponent().getClassName());

        // The lyrics page: a search for the keyword lists the server's songs.
        LyricsActivity page = Robolectric.buildActivity(LyricsActivity.class, started.intent).setup().get();
        EditText input = page.findViewById(R.id.search_input);
        input.setText("hello");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView songs = page.findViewById(R.id.recycler_view);
        waitFor(() -> songs.getChildCount() > 0);
        assertTrue(requests.get(SEARCH), requests.get(SEARCH).contains("\"name\":\"hello\""));
        assertEquals("Hello", ((TextView) songs.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());

        // The song tapped: its words come from the server into the custom tab, where OK hands them back.
        songs.getChildAt(0).performClick();
        EditText words = page.findViewById(R.id.edit_content);
        waitFor(() -> words.getText().length() > 0);
        assertTrue(requests.get(DETAIL), requests.get(DETAIL).contains("songId=s7"));
        assertTrue(words.getText().toString(), words.getText().toString().startsWith("Hello, it's me\nI was wondering"));
        ClickThrottle.lastClickTime = 0;
        page.findViewById(R.id.ok_tv).performClick();
        assertTrue(page.isFinishing());

        // The editor's subtitle panel takes them: the manual lyric panel opens on the song's lines.
        shadowOf(editor).receiveResult(started.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Fragment manual = editor.getSupportFragmentManager().findFragmentById(R.id.manul_lyric_fragment_container);
        assertTrue(manual instanceof ManualAddLyricFragment);
        // Its panel switches the editor's subtitle track back when it goes: leave none for the next test's editor.
        editor.getSupportFragmentManager().beginTransaction().remove(manual).commitNow();
    }

    private static TextView textView(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
