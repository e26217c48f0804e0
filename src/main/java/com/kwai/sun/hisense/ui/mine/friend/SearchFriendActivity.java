/*
 * Invite-friends page with a toolbar and five share tiles. Each tile tap first passes the
 * ClickThrottle check and then calls one shareTo method. That method checks that the target app is
 * installed and shows a toast and stops if it is not. Otherwise it shares a web link from
 * buildShareInfo tagged with a channel-specific ptfrom value, then logs an INVITE_CHANNEL event
 * naming the tapped area. onCreate must assign toolBar before initViews, because initViews sets
 * the title and back handler on it.
 */
package com.kwai.sun.hisense.ui.mine.friend;

import android.os.Bundle;
import android.view.View;

import com.didi.drouter.annotation.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kuaishou.athena.share.ShareInfo;
import com.kuaishou.athena.share.WebShareInfo;
import com.kwai.sun.hisense.R;

import app.util6.ClickThrottle;

import analytics.events.EventLogger;

import sharing.QqShare;
import sharing.WechatChatShare;
import sharing.WechatMomentsShare;
import sharing.WechatShare;
import com.kuaishou.athena.share.WeiboShare;

@Router(scheme = "hisense", host = "user", path = "/search")
public class SearchFriendActivity extends BaseActivity {

    /**
     * Assigned in onCreate before initViews reads it.
     */
    public CustomToolBar toolBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friend);
        toolBar = (CustomToolBar) findViewById(R.id.tool_bar);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .titleBar(toolBar)
                .init();
        // Runs after the immersion bar setup, once the layout and toolbar exist.
        initViews();
    }

    @Override
    public String getPageName() {
        return "SEARCH_FRIEND";
    }

    /**
     * The back arrow finishes the page directly instead of going through onBackPressed.
     */
    private void onBackClick(View view) {
        finish();
    }

    private void onMomentShareClick(View view) {
        // ClickThrottle drops a quick repeat tap, so one burst of taps starts only one share.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        shareToWechatMoments();
    }

    private void onWechatShareClick(View view) {
        // Same throttle check as the moments tile, applied before the WeChat chat share.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        shareToWechat();
    }

    private void onQqShareClick(View view) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        shareToQq();
    }

    private void onQzoneShareClick(View view) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        shareToQzone();
    }

    private void onWeiboShareClick(View view) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        shareToWeibo();
    }

    /**
     * Builds the same title, description and logo for every channel; only the ptfrom query value
     * differs. For example, "qq_chat_android" gives a link ending in ptfrom=qq_chat_android. The
     * value is appended without encoding, and callers pass fixed ASCII tokens.
     */
    public final ShareInfo buildShareInfo(String fromValue) {
        WebShareInfo shareInfo = new WebShareInfo();
        shareInfo.setTitle("回森：唱歌交友APP");
        shareInfo.setDescription("音乐，有你！不孤单！");
        shareInfo.setActionUrl("https://h5.share.example/html/landing/index.html?ptfrom=" + fromValue);
        shareInfo.setImageRes(R.drawable.icon_share_logo);
        return shareInfo;
    }

    /**
     * Each tile gets its own handler, so all five share one throttle gate but lead to different
     * channels.
     */
    public final void initViews() {
        toolBar.setMidTitle("邀请好友");
        toolBar.setNavLeftClickListener(this::onBackClick);
        findViewById(R.id.fl_moment_share).setOnClickListener(this::onMomentShareClick);
        findViewById(R.id.fl_wechat_share).setOnClickListener(this::onWechatShareClick);
        findViewById(R.id.fl_qq_share).setOnClickListener(this::onQqShareClick);
        findViewById(R.id.fl_qzone_share).setOnClickListener(this::onQzoneShareClick);
        findViewById(R.id.fl_weibo_share).setOnClickListener(this::onWeiboShareClick);
    }

    /**
     * The event is logged only after share returns, so a missing app logs nothing; the click_area
     * name differs from the ptfrom token (friend_cycle versus wx_moment_android).
     */
    public void shareToWechatMoments() {
        WechatMomentsShare share = new WechatMomentsShare();
        if (!share.isInstalled()) {
            ToastUtil.showToast("请先安装微信");
            return;
        }
        share.share(this, buildShareInfo("wx_moment_android"));

        Bundle params = new Bundle();
        params.putString("click_area", "friend_cycle");
        EventLogger.logEvent("INVITE_CHANNEL", params);
    }

    public void shareToQq() {
        // Both QQ chat and Qzone are handled through the QqShare type, so both check for QQ and
        // show the same install toast.
        QqShare share = new com.kuaishou.athena.share.QqChatShare();
        if (!share.isInstalled()) {
            ToastUtil.showToast("请先安装QQ");
            return;
        }
        share.share(this, buildShareInfo("qq_chat_android"));

        Bundle params = new Bundle();
        params.putString("click_area", "qq");
        EventLogger.logEvent("INVITE_CHANNEL", params);
    }

    public void shareToQzone() {
        // Same flow as shareToQq, but through the Qzone share with the qzone_android tag and the
        // qzone click area.
        QqShare share = new com.kuaishou.athena.share.QzoneShare();
        if (!share.isInstalled()) {
            ToastUtil.showToast("请先安装QQ");
            return;
        }
        share.share(this, buildShareInfo("qzone_android"));

        Bundle params = new Bundle();
        params.putString("click_area", "qzone");
        EventLogger.logEvent("INVITE_CHANNEL", params);
    }

    public void shareToWechat() {
        // Uses the WeChat chat share, with the wx_chat_android tag and the wechat click area.
        WechatShare share = new WechatChatShare();
        if (!share.isInstalled()) {
            ToastUtil.showToast("请先安装微信");
            return;
        }
        share.share(this, buildShareInfo("wx_chat_android"));

        Bundle params = new Bundle();
        params.putString("click_area", "wechat");
        EventLogger.logEvent("INVITE_CHANNEL", params);
    }

    public void shareToWeibo() {
        // Unlike the other channels, the Weibo share is built with this activity as well as
        // receiving it in share.
        WeiboShare share = new WeiboShare(this);
        if (!share.isInstalled()) {
            ToastUtil.showToast("请先安装微博");
            return;
        }
        share.share(this, buildShareInfo("weibo_android"));

        Bundle params = new Bundle();
        params.putString("click_area", "weibo");
        EventLogger.logEvent("INVITE_CHANNEL", params);
    }
}
