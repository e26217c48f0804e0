package com.kwai.hisense.features.usercenter.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.kwai.hisense.feature.h5.yoda.ImvWebViewFragment;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.ui.mine.ui.GroupApplyDialog;
import com.kwai.sun.hisense.ui.webView.WebViewActivity;
import com.kwai.sun.hisense.ui.webView.WebViewJsBridge;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.zalmevik.framework.common.ui.util.dialog.PermissionTipsDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** A web page's openGroupPopup call (AppFeatureApi.joinGroup) shows the group's QR card: QQ with its copyable number, or WeChat;
 * for an official group, the owner application card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class AddGroupDialogTest {

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void aPagesGroupPopupShowsTheQqCardWhoseNumberCopiesAndAWechatCardWithoutNumber() {
        Context app = RuntimeEnvironment.getApplication();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, new Intent(app, WebViewActivity.class)
                .putExtra(WebViewActivity.PARAM_WEB_VIEW_URL, "https://m.alpha.example/group?__yoda=1")).setup().get();
        YodaBaseWebView webView =
                (YodaBaseWebView) ((ImvWebViewFragment) activity.mWebViewFragment).getYodaFragment().getWebView();
        WebViewJsBridge bridge = (WebViewJsBridge) shadowOf(webView).getJavascriptInterface("imv");

        bridge.openGroupPopup("{\"type\":\"band\",\"data\":{\"id\":7,\"name\":\"晚风合唱团\",\"qqQrCodeUrl\":"
                + "\"https://m.alpha.example/qq.png\",\"qqGroupNumber\":\"123456\",\"memberCnt\":3,"
                + "\"admin\":{\"userId\":42,\"nickName\":\"团长\"}}}");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog qq = ShadowDialog.getLatestDialog();
        assertTrue(qq instanceof AddGroupDialog);
        assertTrue(qq.isShowing());
        assertEquals("晚风合唱团", ((TextView) qq.findViewById(R.id.text_group_name)).getText().toString());
        assertEquals("QQ群号：123456", ((TextView) qq.findViewById(R.id.text_group_number)).getText().toString());
        assertEquals("团长", ((TextView) qq.findViewById(R.id.text_group_owner_name)).getText().toString());
        qq.findViewById(R.id.image_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("123456", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        qq.findViewById(R.id.image_close).performClick();
        assertFalse(qq.isShowing());

        // No QQ code: the WeChat card, which has no group number, and no owner row without an admin.
        bridge.openGroupPopup("{\"data\":{\"id\":8,\"name\":\"夜猫子\",\"wxQrCodeUrl\":\"https://m.alpha.example/wx.png\",\"memberCnt\":1}}");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog wechat = ShadowDialog.getLatestDialog();
        assertTrue(wechat instanceof AddGroupDialog);
        assertEquals("夜猫子", ((TextView) wechat.findViewById(R.id.text_group_name)).getText().toString());
        assertNull(wechat.findViewById(R.id.text_group_number));
        assertEquals(View.GONE, wechat.findViewById(R.id.layout_group_owner).getVisibility());

        // An official group: the owner application card, its conditions' figures marked, closed by its cross.
        bridge.openGroupPopup("{\"type\":\"official\",\"data\":{\"id\":9,\"name\":\"官方群\",\"qqQrCodeUrl\":"
                + "\"https://m.alpha.example/qq.png\",\"wxQrCodeUrl\":\"https://m.alpha.example/wx.png\",\"memberCnt\":2}}");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog apply = ShadowDialog.getLatestDialog();
        assertTrue(apply instanceof GroupApplyDialog);
        assertTrue(apply.isShowing());
        Spanned condition = (Spanned) ((TextView) apply.findViewById(R.id.text_condition1)).getText();
        assertEquals("5", condition.subSequence(condition.getSpanStart(condition.getSpans(0, condition.length(),
                ForegroundColorSpan.class)[0]), condition.getSpanEnd(condition.getSpans(0, condition.length(),
                ForegroundColorSpan.class)[0])).toString());
        apply.findViewById(R.id.image_close).performClick();
        assertFalse(apply.isShowing());
    }

    /** Saving the owner card's QQ code without storage permission asks for it first. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savingTheOwnerCardWithoutStoragePermissionAsksForIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, new Intent(app, WebViewActivity.class)
                .putExtra(WebViewActivity.PARAM_WEB_VIEW_URL, "https://m.alpha.example/group?__yoda=1")).setup().get();
        // The test machine has no Fresco native libraries: the pipeline keeps its bytes in Java buffers.
        Fresco.initialize(activity, ImagePipelineConfig.newBuilder(activity)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).experiment().setNativeCodeDisabled(true).build());
        File code = new File(app.getCacheDir(), "qq.png");
        try (FileOutputStream out = new FileOutputStream(code)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GroupApplyDialog apply = new GroupApplyDialog(activity, Uri.fromFile(code).toString(), "");
        apply.show();
        apply.findViewById(R.id.layout_save_button_qq).performClick();
        for (int i = 0; i < 50 && !(ShadowDialog.getLatestDialog() instanceof PermissionTipsDialog); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionTipsDialog);
    }
}
