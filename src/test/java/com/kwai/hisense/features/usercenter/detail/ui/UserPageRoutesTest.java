package com.kwai.hisense.features.usercenter.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.hisense.features.usercenter.album.ui.UserAlbumActivity;
import com.kwai.hisense.features.usercenter.giftwall.ui.UserGiftWallActivity;
import com.kwai.hisense.features.usercenter.info.ui.EditUserHeadActivity;
import com.kwai.hisense.features.usercenter.module.galnelor.produce.ui.GalneLorProduceActivity;
import com.kwai.hisense.features.usercenter.module.galnelor.ui.GalneLorProtocolActivity;
import com.kwai.video.ksuploaderkit.KSUploaderKitNetManager;
import com.zalmevik.component.album.model.BaseGalleryMedia;
import com.zalmevik.component.album.model.GalleryImageMedia;
import com.zalmevik.component.album.ui.GallerySelectorActivity;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.ui.wealth.WealthDetailActivity;
import com.kwai.sun.hisense.util.ClickDebouncer;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.sun.net.httpserver.HttpServer;

import app.service.api.NetworkClient;
import app.util6.ClickThrottle;
import app.usercenter.UserProfileCache;
import cover.adapter.UserCoverViewHolder;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import service.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;
import com.kwai.sun.hisense.ui.feed.HomeTabTest;

/** The pages that the user page's taps open by route: the album, the gift wall, the wealth level. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class UserPageRoutesTest {
    private HttpServer server;
    /** Each request's path and query, then its body. */
    private final Queue<String> requests = new ConcurrentLinkedQueue<>();
    /** The signed-in user's wall pictures in the profile answer. */
    private String wall = picture("t1") + "," + picture("t2");
    /** The token of each file uploaded to the server's root (refused with 403 while refusing). */
    private final Queue<String> uploads = new ConcurrentLinkedQueue<>();
    private volatile boolean refusing;

    /**
     * The server answers profiles (the signed-in user 42 has a wall of two pictures), gift cards (one gold card, in the
     * gold tab's answer), the wealth levels, and uploads: the upload signature "sig1", a file at its root (token "ft-1")
     * and that token's task 77.
     */
    @Before
    public void serve() throws Exception {
        ShadowLog.stream = System.out;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            requests.add(uri + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String id = uri.contains("userId=0&") ? "42" : "u1";
            byte[] body = (uri.contains("/home/profile") ? "{\"result\":1,\"data\":{\"authorInfo\":{\"id\":\"" + id
                    + "\",\"nickname\":\"Singer\"},\"photoWall\":{\"images\":[" + wall + "]}}}"
                    : uri.contains("/profile/gift/cards") ? "{\"result\":1,\"data\":{\"goldenCount\":1,\"totalGiftAmount\":9,"
                    + "\"userInfo\":{\"id\":\"u1\",\"nickname\":\"Singer\"},\"goldenCards\":["
                    + (uri.contains("cateType=1") ? "{\"giftId\":\"g1\",\"giftName\":\"Rose\"}" : "") + "],"
                    + "\"cursor\":\"-1\"}}"
                    : uri.contains("/wealth/info") ? "{\"result\":1,\"data\":{\"currentGrade\":1,\"grades\":[" + level(1, "{\"rightsText\":\"badge\",\"bgColor\":\"f5f5f5\"}")
                    + "," + level(2, "") + "]}}"
                    : uri.contains("/photoWall/update") ? "{\"result\":1,\"data\":{\"images\":[]}}"
                    : uri.contains("/publish/prepare") ? "{\"result\":1,\"data\":{\"signature\":\"sig1\"}}"
                    : uri.contains("/publish/parseTokens") ? "{\"result\":1,\"data\":{\"tokenInfos\":[{\"taskId\":77,\"url\":\"http://127.0.0.1:1/p.jpg\"}]}}"
                    : uri.contains("/galneLor/page") ? "{\"result\":1,\"data\":{\"guideImages\":[\"http://127.0.0.1:1/g.jpg\"],\"userHeadKey\":\"k1\"}}"
                    : uri.contains("/galneLor/effects") ? "{\"result\":1,\"data\":{\"effects\":[{\"effect\":\"cartoon\",\"name\":\"漫画\",\"url\":\"http://127.0.0.1:1/c.jpg\"}]}}"
                    : uri.contains("/galneLor/submit") ? "{\"result\":1,\"data\":{\"requestId\":\"r1\",\"expectCostMillis\":60000,\"checkIntervalMillis\":60000}}"
                    : "{\"result\":1}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/", exchange -> {
            uploads.add(exchange.getRequestHeaders().getFirst("token"));
            byte[] body = (refusing ? "refused" : "ft-1").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(refusing ? 403 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        KSUploaderKitNetManager.setOnlineServerAddress(null);
        ApiClient.getInstance();
        NetworkClient.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        UserInfoStore.getInstance().setUserId("42");
        UserProfileCache.getInstance().setUserId("42");
        ReflectionHelpers.setStaticField(ClickDebouncer.class, "lastClickTime", 0L);
    }

    private static String level(int grade, String rights) {
        return "{\"grade\":" + grade + ",\"gradeBgStartColor\":\"ffffff\",\"gradeBgEndColor\":\"8965ff\",\"gradeTextColor\":\"1f2a36\",\"rightsTips\":[" + rights + "]}";
    }

    private static String picture(String taskId) {
        return "{\"taskId\":\"" + taskId + "\",\"url\":{\"urls\":[\"http://127.0.0.1:1/" + taskId + ".jpg\"]}}";
    }

    @After
    public void dropApplication() throws Exception {
        server.stop(0);
        UserInfoStore.getInstance().setUserId("");
        UserProfileCache.getInstance().setUserId("");
        UserProfileCache.getInstance().profile = null;
        ClickThrottle.lastClickTime = 0;
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void ownPagesAlbumShowsTheWallAndSavesTheSecondPictureAsCover() throws Exception {
        UserCenterActivity host = open("42");
        host.userFragment.requireView().findViewById(R.id.tv_out_edit_album).performClick();
        UserAlbumActivity album = started(host, UserAlbumActivity.class);
        RecyclerView covers = album.findViewById(R.id.list_cover);
        TextView setCover = album.findViewById(R.id.tv_setting_cover);
        assertEquals(3, covers.getAdapter().getItemCount());
        assertEquals("已设封面", setCover.getText().toString());

        covers.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("设为封面", setCover.getText().toString());
        setCover.performClick();
        assertEquals("已设封面", setCover.getText().toString());
        album.findViewById(R.id.tv_finish).performClick();
        waitFor(album::isFinishing);
        assertTrue(requests.stream().anyMatch(r -> r.startsWith("/hey-server/api/v1/user/photoWall/update")
                && r.contains("\"coverTaskId\":\"t2\"")));
    }

    /**
     * The owner with an empty wall picks a picture and crops it: it uploads to the app's server; a refused upload keeps
     * its retry mark, and its retry gets the server's task id, which 完成 saves.
     */
    @Test
    public void ownersPickedPictureUploadsToTheAppsServerAndFinishSavesItsTaskId() throws Exception {
        wall = "";
        refusing = true;
        UserCenterActivity host = open("42");
        host.userFragment.requireView().findViewById(R.id.tv_out_edit_album).performClick();
        UserAlbumActivity album = started(host, UserAlbumActivity.class);
        RecyclerView covers = album.findViewById(R.id.list_cover);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        covers.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(GallerySelectorActivity.class.getName(), gallery.intent.getComponent().getClassName());
        File picture = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg"));
        ArrayList<BaseGalleryMedia> picked = new ArrayList<>();
        picked.add(new GalleryImageMedia("1", "pick.jpg", picture.getPath(), "", picture.length(), 400, 300,
                "image/jpeg", 0, com.zalmevik.component.album.constants.GalleryMediaType.Image, true));
        shadowOf(album).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("gallery_selector_result", picked));
        // The crop screen writes the cropped picture to the output it was given and answers with it.
        ShadowActivity.IntentForResult crop = shadowOf(album).getNextStartedActivityForResult();
        Uri output = crop.intent.getParcelableExtra("output");
        jpeg(new File(output.getPath()));
        shadowOf(album).receiveResult(crop.intent, Activity.RESULT_OK, new Intent(output.toString()));

        waitFor(() -> covers.getAdapter().getItemCount() == 2 && covers.findViewHolderForAdapterPosition(1) != null
                && ((UserCoverViewHolder) covers.findViewHolderForAdapterPosition(1)).getRefreshIcon().getVisibility() == View.VISIBLE);
        assertEquals("sig1", uploads.peek());
        refusing = false;
        ((UserCoverViewHolder) covers.findViewHolderForAdapterPosition(1)).getRefreshIcon().performClick();
        waitFor(() -> requests.stream().anyMatch(r -> r.startsWith("/hey-server/api/v3/publish/parseTokens") && r.contains("ft-1")));
        idle();
        album.findViewById(R.id.tv_finish).performClick();
        waitFor(album::isFinishing);
        assertTrue(String.valueOf(requests), requests.stream().anyMatch(r -> r.startsWith("/hey-server/api/v1/user/photoWall/update")
                && r.contains("\"imageTaskIds\":[\"77\"]") && r.contains("\"coverTaskId\":\"77\"")));
    }

    private static File jpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void anotherUsersGiftLevelOpensTheirGiftWallWithItsGoldCards() throws Exception {
        UserCenterActivity host = open("u1");
        host.userFragment.getOtherFragment().requireView().findViewById(R.id.cl_user_gift_level).performClick();
        UserGiftWallActivity wall = started(host, UserGiftWallActivity.class);
        TextView name = wall.findViewById(R.id.tv_user_name);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("Singer", name.getText().toString());
        assertTrue(requests.stream().anyMatch(r -> r.startsWith("/hey-server/api/v1/profile/gift/cards?userId=u1&cateType=1")));
        // All three tabs ask for their cards at once; the gold tab keeps its card whichever page comes last.
        RecyclerView gold = wall.findViewById(R.id.list_gift);
        waitFor(() -> gold.getAdapter().getItemCount() > 0);
        assertEquals(1, gold.getAdapter().getItemCount());
    }

    /**
     * The own page's head opens the head editor; its AI entry opens the AI avatar page, which offers a new picture from
     * the gallery or the user's head (by its server key). The head opens the styles page, which lists the styles after
     * the picture and makes the chosen one on the server until the user cancels.
     */
    @Test
    public void ownHeadOpensTheEditorAndItsAiAvatarPages() throws Exception {
        UserCenterActivity host = open("42");
        waitFor(() -> host.userFragment.requireView().findViewById(R.id.iv_user_head) != null);
        host.userFragment.requireView().findViewById(R.id.iv_user_head).performClick();
        EditUserHeadActivity editor = started(host, EditUserHeadActivity.class);
        assertEquals("佩戴挂件", ((TextView) editor.findViewById(R.id.tv_edit_user_pendant)).getText().toString());
        editor.findViewById(R.id.image_ai_head_entrance).performClick();
        GalneLorProtocolActivity protocol = started(editor, GalneLorProtocolActivity.class);
        View useAvatar = protocol.findViewById(R.id.constraint_use_avatar);
        waitFor(() -> useAvatar.getVisibility() == View.VISIBLE);

        protocol.findViewById(R.id.image_gift_shop_charge_protocol).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        protocol.findViewById(R.id.text_use_new_picture).performClick();
        Intent gallery = shadowOf(protocol).getNextStartedActivity();
        assertEquals(GallerySelectorActivity.class.getName(), gallery.getComponent().getClassName());

        useAvatar.performClick();
        GalneLorProduceActivity produce = started(protocol, GalneLorProduceActivity.class);
        RecyclerView styles = produce.findViewById(R.id.list_produce_type);
        waitFor(() -> styles.getAdapter() != null && styles.getAdapter().getItemCount() == 2);
        HomeTabTest.assertShows("the first style", styles);
        View cartoon = styles.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("漫画", ((TextView) cartoon.findViewById(R.id.text_label)).getText().toString());
        ClickThrottle.lastClickTime = 0;
        cartoon.performClick();
        waitFor(() -> requests.stream().anyMatch(r -> r.startsWith("/hey-server/api/v1/user/galneLor/submit")
                && r.contains("\"sourceKey\":\"k1\"") && r.contains("\"effect\":\"cartoon\"")));
        View making = produce.findViewById(R.id.layout_loading_view);
        assertEquals(View.VISIBLE, making.getVisibility());
        ClickThrottle.lastClickTime = 0;
        produce.findViewById(R.id.text_cancel).performClick();
        assertEquals(View.GONE, making.getVisibility());
    }

    /** On the styles page a touch on the picture goes on to the picture, which pinches and drags it inside the crop. */
    @Test
    public void stylesPagesPictureKeepsItsTouchesForZoomAndDrag() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalneLorProduceActivity.class)
                .putExtra("source_path", "/head.jpg").putExtra("source_key", "k1");
        View picture = Robolectric.buildActivity(GalneLorProduceActivity.class, intent).setup().get().findViewById(R.id.image_editor);
        assertFalse(shadowOf(picture).getOnTouchListener().onTouch(picture, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 9, 9, 0)));
    }

    @Test
    public void wealthRouteShowsEachLevelAndTheCurrentLevelsRights() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.build("hisense://common/wealth_detail").withParam("PAGE_FROM", "author_profile").start(host);
        WealthDetailActivity wealth = started(host, WealthDetailActivity.class);
        RecyclerView levels = wealth.findViewById(R.id.list_title_big_level);
        waitFor(() -> levels.getAdapter().getItemCount() > 0);
        assertEquals(2, levels.getAdapter().getItemCount());
        assertEquals(2, ((ViewPager) wealth.findViewById(R.id.pager_level)).getAdapter().getCount());
        // The current level's one right, and the hide switch that a user with a level has.
        assertEquals(2, ((RecyclerView) wealth.findViewById(R.id.list_power)).getAdapter().getItemCount());
        HomeTabTest.assertShows("the current level's first right", wealth.findViewById(R.id.list_power));
    }

    private static UserCenterActivity open(String userId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class).putExtra("userId", userId);
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.text_title_user_name);
        waitFor(() -> name.getText().length() > 0);
        return activity;
    }

    /** The activity that the host started, as the route built it. */
    private static <T extends Activity> T started(Activity host, Class<T> type) throws InterruptedException {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) idle();
        assertTrue(done.getAsBoolean());
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
