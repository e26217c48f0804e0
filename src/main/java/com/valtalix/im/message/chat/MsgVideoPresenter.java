/*
 * Binds a custom video chat message into a list item: an optional title bubble whose links and
 * long digit runs are clickable, plus a cover image sized to fit a fixed box. Views come from the
 * view binding, while message and listener are read here but never set. onCreate computes the
 * cover bounds once, and onBind redraws from the current message. User actions go to
 * OnMsgOperationListener: cover taps go to onStartPlayVideo with the cover's screen rectangle, and
 * long presses on the title go to onShowMessageOptions.
 */
package com.valtalix.im.message.chat;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kwai.chat.components.utils.DisplayUtils;
import com.kwai.common.android.view.ViewVisibilityUtils;
import com.kwai.common.lang.StringMatchUtils;
import com.kwai.component.serviceloader.ServiceRegistry;
import com.kwai.imsdk.internal.util.ImageUtils;
import com.kwai.imsdk.msg.CustomMsg;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.module.component.common.utils.AndroidUtils;
import com.kwai.module.component.common.utils.ResourceUtils;
import com.kwai.module.component.im.R;
import com.kwai.module.component.service.interfaces.IWebService;
import com.kwai.modules.base.util.ToastHelper;
import com.kwai.modules.imageloader.ImageLoadHelper;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.smile.gifshow.annotation.inject.g;
import com.valtalix.im.message.ImInitHelper;
import com.valtalix.im.message.model.CustomMsgModel;
import com.valtalix.im.message.model.VideoMsgInfo;
import com.valtalix.im.message.report.IMReportHelper;
import com.valtalix.im.message.utils.ApkDownloadUtils;
import com.valtalix.im.message.utils.RxClickUtils;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MsgVideoPresenter extends PresenterV2 implements g {

    @BindView(R.id.fl_video)
    ViewGroup vVideoLayout;
    @BindView(R.id.iv_cover)
    ImageView vCoverView;
    OnMsgOperationListener listener;
    @BindView(R.id.message)
    EmojiTextView messageView;
    KwaiMsg message;
    private int coverMaxWidth;
    private int coverMaxHeight;

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objects = new HashMap<>();
        // Only the tag "injector" yields a new MsgVideoInjector for this class key; any other tag
        // maps the key to null.
        if (tag.equals("injector")) {
            objects.put(MsgVideoPresenter.class, new MsgVideoInjector());
        } else {
            objects.put(MsgVideoPresenter.class, null);
        }
        return objects;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The cover bounds are 200 by 112 dp converted to pixels and do not depend on the message,
        // so they are computed once; at density 3 they come to 600 by 336.
        coverMaxWidth = DisplayUtils.dip2px(vCoverView.getContext(), 200f);
        coverMaxHeight = DisplayUtils.dip2px(vCoverView.getContext(), 112f);
    }

    @Override
    protected void onBind() {
        // A null message or one that is not a CustomMsg leaves every view as the previous bind set
        // it.
        if (null != message && message instanceof CustomMsg) {
            Log.d("dev_im", "MsgVideoPresenter->" + message.getMsgType());
            // Both casts assume the custom content is a CustomMsgModel whose data is a
            // VideoMsgInfo; anything else throws ClassCastException.
            CustomMsgModel customMsgModel = (CustomMsgModel) ((CustomMsg) message).getCustomContent();
            final VideoMsgInfo data = (VideoMsgInfo) customMsgModel.data;

            if (!TextUtils.isEmpty(customMsgModel.title)) {
                bindMessageText(message, customMsgModel.title);
                ViewVisibilityUtils.show(messageView);
            } else {
                ViewVisibilityUtils.hide(messageView);
            }

            if (data != null) {
                if (!TextUtils.isEmpty(data.videoUrl)) {
                    // Resizing happens only when width times height is positive; otherwise the
                    // cover keeps whatever layout size it already had.
                    if (data.videoWidth * data.videoHeight > 0) {
                        // The maximum width is passed twice and the maximum height twice; the
                        // returned point's x and y become the cover's width and height.
                        final Point targetSize = ImageUtils.getImageScaledSize(
                                data.videoWidth,
                                data.videoHeight,
                                coverMaxWidth,
                                coverMaxWidth,
                                coverMaxHeight,
                                coverMaxHeight);

                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) vCoverView.getLayoutParams();
                        layoutParams.height = targetSize.y;
                        layoutParams.width = targetSize.x;
                        vCoverView.setLayoutParams(layoutParams);
                    }
                    vCoverView.setImageResource(R.drawable.bg_video_default_cover);
                    ImageLoadHelper.loadImage(vCoverView, data.coverUrl);
                    ViewVisibilityUtils.show(vVideoLayout);
                } else {
                    ViewVisibilityUtils.hide(vVideoLayout);
                }
            } else {
                ViewVisibilityUtils.hide(vVideoLayout);
            }

            // The tap listener is attached even when the video area is hidden. Since data may be
            // null here, startVideoPlay may then forward a null info.
            RxClickUtils.setThrottledClickListener(vVideoLayout, view -> startVideoPlay(data, view));
        }

    }

    /**
     * Builds the tapped view's screen rectangle from its on-screen position plus its size; for
     * example, a 600 by 336 view at (40, 300) gives left 40, top 300, right 640 and bottom 636.
     * With no listener the tap does nothing.
     */
    private void startVideoPlay(VideoMsgInfo info, View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        Rect sourceBounds = new Rect();
        sourceBounds.top = location[1];
        sourceBounds.bottom = location[1] + v.getHeight();
        sourceBounds.left = location[0];
        sourceBounds.right = location[0] + v.getWidth();
        if (null != listener) {
            listener.onStartPlayVideo(info, sourceBounds);
        }
    }

    protected void bindMessageText(KwaiMsg message, String text) {

        // A message counts as sent only when its sender equals the current user id from
        // ImInitHelper. A null message or sender is treated as received, which selects the receive
        // background and black text.
        boolean isSend = message != null && message.getSender() != null && message.getSender().equals(ImInitHelper.getInstance().getUserId());
        messageView.setBackgroundResource(isSend ? R.drawable.bg_msg_send : R.drawable.bg_msg_receive);
        messageView.setTextColor(isSend ? ResourceUtils.getColor(R.color.white) : ResourceUtils.getColor(R.color.black));

        // The auto-link mask is set before setText so that the text comes back carrying URL spans,
        // which linkifyUrls then rewrites.
        messageView.setAutoLinkMask(Linkify.WEB_URLS  | Linkify.EMAIL_ADDRESSES);
        messageView.setLinksClickable(true);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.getKSTextDisplayHandler().setDisplayType(1);
        messageView.setText(text);
        if (messageView.getText() instanceof Spannable) {
            linkifyUrls(messageView);
        }

        messageView.setOnLongClickListener(v -> handleMessageLongClick(message, v));

    }

    /**
     * Returns true, consuming the long press, only when a listener exists; returning false lets
     * the view's default long-press handling run.
     */
    private boolean handleMessageLongClick(KwaiMsg msg, View v) {
        if (null != listener) {
            listener.onShowMessageOptions(v, msg);
            return true;
        }
        return false;
    }

    private void linkifyUrls(TextView textView) {
        // The current text already carries spans from auto-linking. A fresh SpannableString of its
        // plain characters is built so that only the spans added below survive, at the same
        // offsets, because the characters are identical.
        String message = textView.getText().toString();
        Spannable spannable = (Spannable) textView.getText();
        SpannableString spannableString = new SpannableString(message);
        //解析出QQ号，和一般解析网址的逻辑类似
        linkifyQqNumbers(textView, spannableString);
        //解析出已有的网址，并且给其指定的点击事件
        URLSpan[] spans = spannable.getSpans(0, message.length(), URLSpan.class);
        if (spans.length > 0) {
            for (final URLSpan span : spans) {
                final String url = span.getURL();
                // For http and https links, a URL ending in .apk goes to ApkDownloadUtils. Any
                // other URL opens in the webview of the service registered as "web_service", and
                // falls back to the download helper when no such service exists.
                if (url.startsWith("http://") || url.startsWith("https://")) {//网址，指定自定义点击事件
                    spannableString.setSpan(new URLSpan(url) {
                        @Override
                        public void onClick(View widget) {
                            // 打开链接
                            if (StringMatchUtils.endsWith(url, ".apk")) {
                                ApkDownloadUtils.downloadApk(getActivity(), url);
                            } else {
                                IWebService webService = ServiceRegistry.getService(IWebService.class, "web_service");
                                if (webService != null) {
                                    webService.openInWebview(getActivity(), url);
                                } else {
                                    ApkDownloadUtils.downloadApk(getActivity(), url);
                                }
                            }
                        }
                    }, spannable.getSpanStart(span), spannable.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (url.startsWith("mailto:")) {//邮件链接直接设置spannableString
                    // Mail links keep their original span; links with any other scheme are not
                    // copied and lose their click behaviour.
                    spannableString.setSpan(span, spannable.getSpanStart(span), spannable.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // The mask is cleared first because, while it is set, setText would linkify again and
        // replace the custom URL spans; it is restored afterwards for later binds.
        textView.setAutoLinkMask(0);
        textView.setText(spannableString);
        textView.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
    }

    private void linkifyQqNumbers(TextView textView, Spannable spannableString) {
        CharSequence text = textView.getText();
        //QQ号有正则
        String qqNumberRegex = "[1-9][0-9]{4,}";
        Pattern pattern = Pattern.compile(qqNumberRegex, Pattern.MULTILINE);
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            //重点: 此处使用clickable Span的内部类就能做到分别处理的效果，比较灵活
            ClickableSpan clickQq = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Every match gets the same click handler, which ignores the matched digits.
                    // It reports one fixed action and then, if the app checked by package name is
                    // installed, starts an activity for a fixed URI with FLAG_ACTIVITY_NEW_TASK;
                    // otherwise it shows a toast.
                    IMReportHelper.INSTANCE.reportAction("ADD_QQ");
                    if (AndroidUtils.isAppInstalled("com.tencent.mobileqq", getActivity())) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("mqqapi://card/show_pslcard?src_type=internal&version=1&card_type=group&uin=123456789"));
                        getActivity().startActivity(intent);
                    } else {
                        ToastHelper.show(R.string.qq_not_exits);
                    }
                }
            };
            spannableString.setSpan(clickQq, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
    }
}
