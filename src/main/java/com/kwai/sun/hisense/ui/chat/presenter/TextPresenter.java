/*
 * Shows a text message with clickable links. The text is set into an emoji text view, and when the
 * result is spannable its auto-linked spans are rebuilt on a fresh plain copy. Web links are
 * redrawn without an underline and open either through a system VIEW intent for .apk files or in
 * an in-app web view; mailto links keep their original span. Messages from one specific sender
 * also have long digit runs made clickable. A long press goes to the listener with the bound
 * message.
 */
package com.kwai.sun.hisense.ui.chat.presenter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.kwai.imsdk.msg.TextMsg;
import com.kwai.module.component.common.utils.AndroidUtils;
import com.kwai.modules.base.util.ToastHelper;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.ActivityStack;
import com.kwai.sun.hisense.ui.chat.ChatMsgAdapter;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.kwai.sun.hisense.ui.webView.WebViewActivity;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.kwai.common.lang.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextPresenter extends MessagePresenter<TextMsg> {
    ChatMsgAdapter.OnMsgActionListener listener;
    EmojiTextView contentView;

    public TextPresenter(View itemView, ChatMsgAdapter.OnMsgActionListener listener) {
        super(itemView);
        this.listener = listener;
        contentView = itemView.findViewById(R.id.tv_content);

        // Web-URL auto-linking makes setText attach URLSpans, which linkifyText then reads and
        // replaces.
        contentView.setAutoLinkMask(Linkify.WEB_URLS);
        contentView.setLinksClickable(true);
        contentView.setMaxWidth(ScreenUtils.getShortSide() - ScreenUtils.dpToPx(119.0F));
        // 长按响应
        contentView.setOnLongClickListener(v -> onLongClick(listener, v));
        // 支持超链接跳转
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.getKSTextDisplayHandler().setDisplayType(1);
    }

    private boolean onLongClick(ChatMsgAdapter.OnMsgActionListener listener, View v) {
        listener.onMsgLongClick(v, message);
        return true;
    }

    @Override
    public void setMessage(TextMsg message) {
        super.setMessage(message);
        contentView.setText(message.getText());
        // The rewrite runs only when the displayed text is a Spannable, because linkifyText casts
        // it.
        if (contentView.getText() instanceof Spannable) {
            linkifyText(message, contentView);
        }
    }

    private void linkifyText(final TextMsg message, final TextView textView) {
        CharSequence content = textView.getText();
        Spannable spannable = (Spannable) textView.getText();
        // Spans are applied to a plain-string copy, so any span on the view's text is dropped
        // unless it is added again below.
        SpannableString spannableString = new SpannableString(content.toString());

        if (message.getSender().equals("666")) { // 该账号发送的消息中QQ群号可点击
            linkifyQqNumbers(textView, spannableString);
        }

        // Spans are read from the view's text, and their offsets are reused on the copy, which has
        // the same characters.
        URLSpan[] urlSpans = spannable.getSpans(0, content.length(), URLSpan.class);
        if (urlSpans.length > 0) {
            for (URLSpan urlSpan : urlSpans) {
                String url = urlSpan.getURL();
                // Only http and https links get the custom span. Links with any other scheme
                // except mailto are left without a span in the copy.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    URLSpan urlSpanNoUnderLine = new URLSpan(url) {
                        @Override
                        public void onClick(View widget) {
                            // URLs ending in .apk go to an external VIEW intent. All other web
                            // links open in WebViewActivity over the top activity, with an empty
                            // third argument.
                            if (StringUtils.endsWith(url, ".apk")) {
                                openLink(url);
                            } else {
                                WebViewActivity.start(ActivityStack.getInstance().getTopActivity(), url, "");
                            }

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(Color.parseColor("#1771FF"));//设置文字颜色
                            ds.setUnderlineText(false);      // 去除超链接的下划线
                        }
                    };
                    // The new span takes the exact range of the auto-link span it replaces.
                    spannableString.setSpan(urlSpanNoUnderLine, spannable.getSpanStart(urlSpan),
                            spannable.getSpanEnd(urlSpan),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (url.startsWith("mailto:")) {
                    // Handle email links
                    spannableString.setSpan(urlSpan, spannable.getSpanStart(urlSpan),
                            spannable.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        textView.setAutoLinkMask(0);// 暂时关闭自动链接，避免setText时覆盖上面设置的span
        textView.setText(spannableString);
        // The mask restored here also covers email addresses, unlike the web-only mask set in the
        // constructor, and it applies from the next setText.
        textView.setAutoLinkMask(Linkify.WEB_URLS|Linkify.EMAIL_ADDRESSES);
    }

    private void openLink(String apkUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl));
        // NEW_TASK is needed because the intent is started from the application context rather
        // than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        HisenseApplication.getInstance().startActivity(intent);
    }

    private void linkifyQqNumbers(final TextView textView, Spannable spannable) {
        final CharSequence content = textView.getText();
        // Matches runs of 5 to 13 digits that don't start with 0, e.g. "group 123456 now" yields
        // "123456". In a longer run the first 13 digits match, and the scan continues after them.
        Pattern pattern = Pattern.compile("[1-9][0-9]{4,12}", Pattern.MULTILINE);
        // Matching runs on the view's current text, whose characters equal those of the copy being
        // spanned, so the offsets line up.
        Matcher matcher = pattern.matcher(content);

        while (matcher.find()) {
            final int qqNumberStartIndex = matcher.start();
            final int qqNumberEndIndex = matcher.end();
            ClickableSpan clickedSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // The target app's package is checked first; if it isn't installed, a toast is
                    // shown instead of the deep link.
                    if (AndroidUtils.isAppInstalled("com.tencent.mobileqq", HisenseApplication.getInstance())) {
                        Intent i = new Intent();
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // At click time the matched digits are cut from content using the captured
                        // offsets and appended to the deep-link URI.
                        i.setData(Uri.parse("mqqapi://card/show_pslcard?src_type=internal&version="
                                + "1&card_type=group&uin=" + content.subSequence(qqNumberStartIndex,
                                qqNumberEndIndex)));
                        HisenseApplication.getInstance().startActivity(i);
                    } else {
                        ToastHelper.showToast(R.string.qq_not_exits);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#611CDC"));    //设置文字颜色
                    ds.setUnderlineText(false); // 去除超链接的下划线
                }
            };
            // Digits inside a web URL also match, so such a range can carry both this span and a
            // URL span.
            spannable.setSpan(clickedSpan, qqNumberStartIndex, qqNumberEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

}
