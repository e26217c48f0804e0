/*
 * Shows an invite page whose toolbar back button closes it and whose five tiles each share the
 * same web link card to one app: WeChat Moments, WeChat chat, QQ, Qzone or Weibo. Each tile click
 * first passes through ClickThrottle. The matching share method then checks that the target app is
 * installed, and shows a toast and stops if it is not. Otherwise it shares a card from
 * getShareInfo tagged with a per-channel ptfrom value and reports an INVITE_CHANNEL event whose
 * click_area names the channel. onCreate must set the content view and assign toolBar before
 * initViews runs, because initViews dereferences toolBar and looks up the tiles by id.
 */
package com.kwai.hisense.features.usercenter.friend.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.didi.drouter.annotation.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kuaishou.athena.share.QqShareChannel;
import com.kuaishou.athena.share.QqZoneShare;
import com.kuaishou.athena.share.ShareChannel;
import com.kuaishou.athena.share.ShareInfo;
import com.kuaishou.athena.share.WeChatShare;
import com.kuaishou.athena.share.WebShareInfo;
import com.kuaishou.athena.share.WeiboShare;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import app.analytics.KanasReporter;
import app.util6.ClickThrottle;
import app.share2.MomentsShareTarget;
import app.share2.WechatShareTarget;

@Router(scheme = "hisense", host = "user", path = "/search")
public class SearchFriendActivity extends BaseActivity {
    /**
     * Assigned in onCreate from R.id.tool_bar and null until then, so initViews and the
     * ImmersionBar setup must run after that assignment.
     */
    public CustomToolBar toolBar;

    /** Opens the invite-friends page (the route hisense://user/search). */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchFriendActivity.class));
    }

    /**
     * Builds a new WebShareInfo on every call, so channels never share one mutable card; if
     * PatchProxy returns anything other than PatchProxyResult.class, that object is returned
     * instead.
     */
    public final ShareInfo getShareInfo(String ptFrom) {
        Object result = PatchProxy.applyOneRefs(ptFrom, this, SearchFriendActivity.class, "8");
        if (result != PatchProxyResult.class) {
            return (ShareInfo) result;
        }
        WebShareInfo tmpShareInfo = new WebShareInfo();
        tmpShareInfo.setTitle("回森：唱歌交友APP");
        tmpShareInfo.setDescription("音乐，有你！不孤单！");
        // ptFrom is concatenated without URL encoding as the value of the ptfrom query parameter,
        // so getShareInfo("qq_chat_android") yields a link ending in ?ptfrom=qq_chat_android; the
        // tags passed by the share methods contain only letters and underscores.
        tmpShareInfo.setActionUrl("https://h5.app.example/html/mulight-web/middleware/landPage/index.html?ptfrom=" + ptFrom);
        tmpShareInfo.setImageRes(R.drawable.icon_share_logo);
        return tmpShareInfo;
    }

    public final void initViews() {
        if (PatchProxy.applyVoid(null, this, SearchFriendActivity.class, "2")) {
            return;
        }
        toolBar.setMidTitle("邀请好友");
        toolBar.setNavLeftClickListener(v -> finish());
        findViewById(R.id.fl_moment_share).setOnClickListener(v -> {
            // A tap that ClickThrottle reports as too soon after the previous one is dropped, so a
            // double tap does not start two share flows; the same guard wraps all five tiles.
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            momentShare();
        });
        findViewById(R.id.fl_wechat_share).setOnClickListener(v -> {
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            wechatShare();
        });
        findViewById(R.id.fl_qq_share).setOnClickListener(v -> {
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            qqShare();
        });
        findViewById(R.id.fl_qzone_share).setOnClickListener(v -> {
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            qzoneShare();
        });
        findViewById(R.id.fl_weibo_share).setOnClickListener(v -> {
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            weiboShare();
        });
    }

    @Override
    public String getPageName() {
        return "SEARCH_FRIEND";
    }

    /**
     * Moments and WeChat chat both depend on WeChat, so they show the same install toast and
     * differ only in the ptfrom tag and the click_area value.
     */
    public void momentShare() {
        if (PatchProxy.applyVoid(null, this, SearchFriendActivity.class, "3")) {
            return;
        }
        MomentsShareTarget shareTarget = new MomentsShareTarget();
        if (!shareTarget.isInstalled()) {
            ToastUtil.showToast("请先安装微信");
            return;
        }
        // The analytics event is sent right after share is called, whatever the user then does in
        // the other app; an uninstalled target returns before this point and reports nothing.
        shareTarget.share(this, getShareInfo("wx_moment_android"));

        Bundle bundle = new Bundle();
        bundle.putString("click_area", "friend_cycle");
        KanasReporter.reportOperationTaskWithParams("INVITE_CHANNEL", bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy handles onCreate, the method returns before super.onCreate,
        // setContentView and initViews.
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, SearchFriendActivity.class, "1")) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friend);

        // Must precede the ImmersionBar call, which receives toolBar as its title bar, and
        // initViews, which sets the title and back listener on it.
        toolBar = findViewById(R.id.tool_bar);
        // 兼容状态栏
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).titleBar(toolBar).init();
        initViews();
    }

    public void qqShare() {
        if (PatchProxy.applyVoid(null, this, SearchFriendActivity.class, "5")) {
            return;
        }
        ShareChannel shareTarget = new QqShareChannel();
        if (!shareTarget.isInstalled()) {
            ToastUtil.showToast("请先安装QQ");
            return;
        }
        shareTarget.share(this, getShareInfo("qq_chat_android"));

        Bundle bundle = new Bundle();
        bundle.putString("click_area", "qq");
        KanasReporter.reportOperationTaskWithParams("INVITE_CHANNEL", bundle);
    }

    public void qzoneShare() {
        if (PatchProxy.applyVoid(null, this, SearchFriendActivity.class, "6")) {
            return;
        }
        // Qzone is gated on the same QQ install check and toast as qqShare, and differs only in
        // its share class, ptfrom tag and click_area.
        ShareChannel shareTarget = new QqZoneShare();
        if (!shareTarget.isInstalled()) {
            ToastUtil.showToast("请先安装QQ");
            return;
        }
        shareTarget.share(this, getShareInfo("qzone_android"));

        Bundle bundle = new Bundle();
        bundle.putString("click_area", "qzone");
        KanasReporter.reportOperationTaskWithParams("INVITE_CHANNEL", bundle);
    }

    public void wechatShare() {
        if (PatchProxy.applyVoid(null, this, SearchFriendActivity.class, "4")) {
            return;
        }
        WeChatShare shareTarget = new WechatShareTarget();
        if (!shareTarget.isInstalled()) {
            ToastUtil.showToast("请先安装微信");
            return;
        }
        shareTarget.share(this, getShareInfo("wx_chat_android"));

        Bundle bundle = new Bundle();
        bundle.putString("click_area", "wechat");
        KanasReporter.reportOperationTaskWithParams("INVITE_CHANNEL", bundle);
    }

    public void weiboShare() {
        if (PatchProxy.applyVoid(null, this, SearchFriendActivity.class, "7")) {
            return;
        }
        // Unlike the other targets, WeiboShare is constructed with the activity, and the activity
        // is passed again to share.
        WeiboShare shareTarget = new WeiboShare(this);
        if (!shareTarget.isInstalled()) {
            ToastUtil.showToast("请先安装微博");
            return;
        }
        shareTarget.share(this, getShareInfo("weibo_android"));

        Bundle bundle = new Bundle();
        bundle.putString("click_area", "weibo");
        KanasReporter.reportOperationTaskWithParams("INVITE_CHANNEL", bundle);
    }
}
