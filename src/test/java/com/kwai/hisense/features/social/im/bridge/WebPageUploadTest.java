package com.kwai.hisense.features.social.im.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.kwai.hisense.feature.h5.yoda.ImvWebViewFragment;
import com.kwai.hisense.features.social.im.helper.JsUploaderHelper;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.ui.webView.WebViewActivity;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.component.album.model.BaseGalleryMedia;
import com.zalmevik.component.album.model.GalleryImageMedia;
import com.zalmevik.component.album.ui.GallerySelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * A web page asks post.selectMixMediasAndUpload: the gallery opens, and the picked picture is
 * thumbnailed, compressed, its upload token applied for at the page's token API with the page's login,
 * then handed to the uploader, which sends it to the token's address (this server, which refuses it: the page is told).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf", "com.kwai.hisense.features.social.im.helper"})
public class WebPageUploadTest {
    private HttpServer server;

    @After
    public void tearDown() throws Exception {
        JsUploaderHelper.INSTANCE.cancelUpload();
        if (server != null) {
            server.stop(0);
        }
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void pickedPictureIsUploadedWithThePagesToken() throws Exception {
        AtomicReference<Headers> tokenRequest = new AtomicReference<>();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        String host = "http://localhost:" + server.getAddress().getPort();
        server.createContext("/rest/v2/applyToken", exchange -> {
            tokenRequest.set(exchange.getRequestHeaders());
            byte[] body = ("{\"code\":0,\"token\":\"ft-1\",\"uri\":\"res-1\",\"httpEndpointList\":[\"" + host + "\"]}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();

        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, WebViewActivity.class)
                .putExtra(WebViewActivity.PARAM_WEB_VIEW_URL, "https://h5.example/post?__yoda=1");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        YodaBaseWebView webView =
                (YodaBaseWebView) ((ImvWebViewFragment) activity.mWebViewFragment).getYodaFragment().getWebView();
        String params = "{\"uploadTokenPrams\":{\"appId\":\"a1\",\"sid\":\"imv.h5\",\"token\":\"tk-9\",\"userId\":\"u1\","
                + "\"target\":\"g9\",\"targetType\":4,\"subBiz\":\"post\",\"uploadTokenApi\":\"" + host + "/rest/v2/applyToken\"}}";
        webView.getJavascriptBridge().invoke("post", "selectMixMediasAndUpload", params, "cb0");
        ShadowActivity.IntentForResult gallery = null;
        for (long end = System.currentTimeMillis() + 5000; gallery == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            gallery = shadowOf(activity).getNextStartedActivityForResult();
        }
        assertEquals(GallerySelectorActivity.class.getName(), gallery.intent.getComponent().getClassName());

        File picture = new File(app.getCacheDir(), "pick.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<BaseGalleryMedia> picked = new ArrayList<>();
        picked.add(new GalleryImageMedia("1", "pick.jpg", picture.getPath(), "", picture.length(), 400, 300,
                "image/jpeg", 0, com.zalmevik.component.album.constants.GalleryMediaType.Image, true));
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("gallery_selector_result", picked));

        List<String> answers = awaitAnswers(webView, "No context found");
        assertEquals(String.valueOf(answers), 4, answers.size());
        String first = answers.get(0);
        assertTrue(first, first.contains("cb0") && first.contains("pick.jpg") && first.contains("\\\"result\\\":1"));
        String start = answers.get(1);
        assertTrue(start, start.contains("\\\"width\\\":400") && start.contains("thumbnailBase64"));
        assertTrue(answers.get(2), answers.get(2).contains("\\\"progress\\\":0.5"));
        String last = answers.get(answers.size() - 1);
        assertTrue(last, last.contains("\\\"result\\\":-1") && last.contains("No context found for request"));

        Headers headers = tokenRequest.get();
        assertEquals("imv.h5_st=tk-9; userId=u1", headers.getFirst("Cookie"));
        assertEquals("g9", headers.getFirst("target"));
        assertEquals("4", headers.getFirst("chat-type"));
        assertEquals("a1", headers.getFirst("app-id"));
        assertEquals("post", headers.getFirst("sub-biz"));
        assertEquals(".jpg", headers.getFirst("file-type"));
    }

    /** Kwai.loadUrlOnNewPage opens the link in a new web page without its title bar; an empty link is refused. */
    @Test
    public void loadUrlOnNewPageOpensTheLinkInANewWebPage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, WebViewActivity.class)
                .putExtra(WebViewActivity.PARAM_WEB_VIEW_URL, "https://h5.example/home?__yoda=1");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        YodaBaseWebView webView =
                (YodaBaseWebView) ((ImvWebViewFragment) activity.mWebViewFragment).getYodaFragment().getWebView();
        webView.getJavascriptBridge().invoke("Kwai", "loadUrlOnNewPage", "{\"url\":\"https://h5.example/rank?id=3\"}", "cb1");
        List<String> answers = awaitAnswers(webView, "cb1");
        assertTrue(answers.get(answers.size() - 1).contains("\\\"result\\\":1"));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://h5.example/rank?id=3&__titlebar=0", opened.getStringExtra(WebViewActivity.PARAM_WEB_VIEW_URL));

        webView.getJavascriptBridge().invoke("Kwai", "loadUrlOnNewPage", "{\"url\":\"\"}", "cb2");
        answers = awaitAnswers(webView, "cb2");
        String refused = answers.get(answers.size() - 1);
        assertTrue(refused, refused.contains("url is empty"));
    }

    /** Every script the page is sent, in order, until one holds the text (or 10 s pass). */
    private static List<String> awaitAnswers(YodaBaseWebView webView, String text) throws InterruptedException {
        List<String> scripts = new ArrayList<>();
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline && (scripts.isEmpty() || !scripts.get(scripts.size() - 1).contains(text))) {
            Thread.sleep(10);
            // One task at a time, so that two answers posted together are both seen.
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            while (true) {
                String script = shadowOf(webView).getLastEvaluatedJavascript();
                if (script != null && (scripts.isEmpty() || !script.equals(scripts.get(scripts.size() - 1)))) {
                    scripts.add(script);
                }
                if (main.isIdle()) {
                    break;
                }
                main.runOneTask();
            }
        }
        return scripts;
    }
}
