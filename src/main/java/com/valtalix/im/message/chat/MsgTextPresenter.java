/*
 * Renders a text message with clickable web links, email links and long digit runs. showText lets
 * the view auto-link web and email addresses; linkifyUrls then rebuilds the text with a fresh set
 * of spans. Digit runs get a span that launches another app through a deep link. http and https
 * links get a span that opens .apk URLs in a download helper and other URLs in a web view service.
 * mailto links keep their original span. isSelf is set on each bind and read when spans are drawn:
 * own messages get white link text and other messages the app's main color.
 */
package com.valtalix.im.message.chat;

import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.kwai.common.lang.StringUtils;
import com.kwai.component.serviceloader.ServiceLoaderHelper;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.TextMsg;
import com.kwai.module.component.common.utils.AndroidUtils;
import com.kwai.module.component.common.utils.ResourceUtils;
import com.kwai.module.component.im.R;
import com.kwai.module.component.im.R2;
import com.kwai.module.component.service.interfaces.IWebService;
import com.kwai.modules.base.util.ToastHelper;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.smile.gifshow.annotation.inject.ObjectsByTagProvider;
import com.valtalix.im.message.ImInitHelper;
import com.valtalix.im.message.report.IMReportHelper;
import com.valtalix.im.message.utils.ApkDownloadUtils;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MsgTextPresenter extends PresenterV2 implements ObjectsByTagProvider {

    /**
     * True when the sender equals the current user id. Spans read it at draw time, so their color
     * follows the latest bind.
     */
    private boolean isSelf;

    KwaiMsg message;

    OnMsgOperationListener listener;

    @BindView(R2.id.message)
    EmojiTextView messageView;

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objectMap = new HashMap<>();
        if (tag.equals("injector")) {
            objectMap.put(MsgTextPresenter.class, new TextPresenterInjector());
        } else {
            objectMap.put(MsgTextPresenter.class, null);
        }
        return objectMap;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (null != messageView) {
            // Mode 1 is set again in showText on every bind.
            messageView.getKSTextDisplayHandler().setMode(1);
        }
    }

    @Override
    protected void onBind() {
        if (message == null || !(message instanceof TextMsg)) {
            return;
        }
        // TextUtils.equals treats two nulls as equal, so a null sender matches a null user id.
        isSelf = TextUtils.equals(message.getSender(), ImInitHelper.getInstance().getUserId());
        showText(message, message.getText());
    }

    protected void showText(final KwaiMsg kwaiMsg, final String text) {
        Log.w("jdoe_im", "MsgTextPresenter->" + text);

        // Setting the mask before setText makes the view link the new text, which produces the
        // URLSpan objects that linkifyUrls reads back.
        messageView.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
        messageView.setLinksClickable(true);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.getKSTextDisplayHandler().setMode(1);
        messageView.setText(text);

        // linkifyUrls casts the view's text to Spannable, so it runs only when the view holds
        // spannable text.
        if (messageView.getText() instanceof Spannable) {
            linkifyUrls(messageView);
        }

        messageView.setOnLongClickListener(v -> showOptions(kwaiMsg, v));
    }

    /**
     * Returns true only when a listener took the long press; false lets the view's default
     * long-press handling run.
     */
    private boolean showOptions(final KwaiMsg kwaiMsg, final View v) {
        if (null != listener) {
            listener.onShowMessageOptions(v, kwaiMsg);
            return true;
        }

        return false;
    }

    private void linkifyUrls(final TextView textView) {
        final String text = textView.getText().toString();
        final Spannable spannable = (Spannable) textView.getText();
        // The copy is built from plain text, so it starts with no spans. Spans added below reuse
        // offsets from the auto-linked text, which match because both hold the same characters.
        final SpannableString ss = new SpannableString(text);
        linkifyQq(textView, ss);
        URLSpan[] spans = spannable.getSpans(0, text.length(), URLSpan.class);
        if (spans.length > 0) {
            for (URLSpan span : spans) {
                final String url = span.getURL();
                // Only http, https and mailto links are carried over; a URLSpan with any other
                // scheme is left out of the rebuilt text.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    ss.setSpan(new URLSpan(url) {
                        @Override
                        public void onClick(View v) {
                            // URLs ending in .apk go to the download helper. Other URLs try the
                            // web view service looked up by name and fall back to the same helper
                            // when no service is returned.
                            if (StringUtils.endsWith(url, ".apk")) {
                                ApkDownloadUtils.openUrl(getActivity(), url);
                            } else {
                                IWebService iWebService = ServiceLoaderHelper.getService(IWebService.class, "web_service");
                                if (null != iWebService) {
                                    iWebService.openInWebview(getActivity(), url);
                                } else {
                                    ApkDownloadUtils.openUrl(getActivity(), url);
                                }
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            if (isSelf) {
                                ds.setColor(0xffffffff);
                            } else {
                                ds.setColor(ResourceUtils.getColor(R.color.maincolor_app));
                            }
                            ds.setUnderlineText(false);
                        }
                    }, spannable.getSpanStart(span), spannable.getSpanEnd(span),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (url.startsWith("mailto:")) {
                    ss.setSpan(span, spannable.getSpanStart(span), spannable.getSpanEnd(span),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // The mask is cleared while the rebuilt text is set, so the view does not auto-link again
        // and replace these custom spans. It is then restored so the next showText links again.
        textView.setAutoLinkMask(0);
        textView.setText(ss);
        textView.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
    }

    // numbers of five or more digits open the QQ group card
    private void linkifyQq(final TextView textView, Spannable spannable) {
        final CharSequence text = textView.getText();
        // A match needs a digit from 1 to 9 followed by at least four more digits. In "0123456"
        // the match is "123456", while "1234" is too short.
        final Pattern pattern = Pattern.compile("[1-9][0-9]{4,}", Pattern.MULTILINE);
        final Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    IMReportHelper.INSTANCE.reportAction("ADD_QQ");
                    // Each tap is reported first. If the target app is not installed, a toast is
                    // shown instead of launching it.
                    boolean isInstall = AndroidUtils.isAppInstalled("com.tencent.mobileqq", getActivity());
                    if (isInstall) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("mqqapi://card/show_pslcard?src_type=internal&version=1&card_type=group&uin=123456789"));
                        getActivity().startActivity(intent);
                    } else {
                        ToastHelper.show(R.string.qq_not_exits);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Uses the same coloring as the web link spans, so digit links and URLs look
                    // alike.
                    if (isSelf) {
                        ds.setColor(0xffffffff);
                    } else {
                        ds.setColor(ResourceUtils.getColor(R.color.maincolor_app));
                    }
                    ds.setUnderlineText(false);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
