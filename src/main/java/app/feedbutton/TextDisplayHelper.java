/*
 * Binds comments, feed summaries and plain text into EmojiTextViews with highlighted @-mentions,
 * and routes taps either to the span under the finger or to a clickable ancestor. Each bind method
 * sets a LinkMovementMethod and configures the view's display handler with the highlight colour,
 * mention ranges, forwards and a display mode. It then sets the text and finally installs the
 * custom touch listener from setupSpanClickListener. When content is placed after a prefix,
 * mention ranges are copied with shifted indices. The comment and summary binders hide the view
 * and reset the display mode to 0 when there is nothing to show.
 */
package app.feedbutton;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.zalmevik.component.component.emoji.widget.MultiLineEllipsizeTextView;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.features.feed.main.comment.data.CommentItem;
import com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.AtParam;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.velbeno.utility.TextUtils;

import display.ScreenUtils;
import app.util6.CollectionUtils2;
import publish.OffsetImageSpan;

import java.util.ArrayList;
import java.util.List;

public class TextDisplayHelper {

    /**
     * Installs a touch listener on spannable text with three outcomes. A short tap on a
     * ClickableSpan calls that span's onClick. A short tap elsewhere clicks the nearest ancestor
     * that has a click listener. A press held past the long-press timeout tries a long click on
     * the view, then on its parent.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setupSpanClickListener(EmojiTextView emojiTextView) {
        if(PatchProxy.applyVoidOneRefs(emojiTextView, null, TextDisplayHelper.class, "4")){
            return;
        }
        emojiTextView.setOnTouchListener(new View.OnTouchListener() {
            // State of the current gesture, kept per listener. touchSlop is the largest finger
            // travel, 10dp in either axis, that still counts as a tap.
            public long downTime;
            public float downX = Float.MIN_VALUE;
            public float downY = Float.MIN_VALUE;
            public final float touchSlop = ScreenUtils.dpToPx(10.0F);// px

            // Checks the view itself, then walks up through at most ten parents. The first view
            // found with its own click listener is clicked, and the walk stops there. If none is
            // found, nothing happens.
            public void clickAncestor(View v, int limit) {
                if(PatchProxy.isSupport(getClass())
                        && PatchProxy.applyVoidTwoRefs(v, limit, this, getClass(), "2")){
                    return;
                }
                if (v.hasOnClickListeners()) {
                    v.performClick();
                } else if (v.getParent() instanceof ViewGroup && limit < 10) {
                    clickAncestor((View) v.getParent(), limit + 1);
                }
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Object result = PatchProxy.applyTwoRefs(v, event, this, getClass(), "1");
                if(result != PatchProxyResult.class){
                    return (Boolean) result;
                }
                TextView widget = (TextView) v;
                Object text = widget.getText();
                // Text that is not spannable falls through to return false, leaving the view's
                // normal touch handling in place.
                if (text instanceof Spannable) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downTime = System.currentTimeMillis();
                        downX = event.getX();
                        downY = event.getY();
                        // Consuming DOWN is what makes this view receive the matching UP.
                        return true;
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        int x = (int) event.getX();
                        int y = (int) event.getY();

                        // Movement of 10dp or more in either axis counts as a drag, and the UP is
                        // left unconsumed.
                        if (Math.abs(x - downX) < touchSlop && Math.abs(y - downY) < touchSlop) {

                            // Converts view coordinates to text-layout coordinates: the padding is
                            // removed first, then the scroll offset is added.
                            x -= widget.getTotalPaddingLeft();
                            y -= widget.getTotalPaddingTop();

                            x += widget.getScrollX();
                            y += widget.getScrollY();

                            Layout layout = widget.getLayout();
                            int line = layout.getLineForVertical(y);
                            int off = layout.getOffsetForHorizontal(line, x);

                            ClickableSpan[] link = ((Spannable) text).getSpans(off, off, ClickableSpan.class);
                            if (link.length != 0) {
                                // Only the first span found at the offset is clicked.
                                link[0].onClick(widget);
                                return true;
                            } else if (System.currentTimeMillis() - downTime <= ViewConfiguration.getLongPressTimeout()) {
                                clickAncestor(v, 0);
                                return true;
                            } else {
                                // The press was held past the timeout. If neither the view nor its
                                // parent handles the long click, it is treated as a normal tap. If
                                // one does handle it, the UP falls through and is returned as
                                // unconsumed.
                                if (!v.performLongClick() && !((View) v.getParent()).performLongClick()) {
                                    clickAncestor(v, 0);
                                    return true;
                                }
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * A non-null comment is shown with its stored mention ranges. A null comment hides the view.
     */
    public static void bindComment(EmojiTextView textView, CommentItem commentItem) {
        if(PatchProxy.applyVoidTwoRefs(textView, commentItem, null, TextDisplayHelper.class, "5")){
            return;
        }
        if (textView == null) {
            return;
        }
        if (commentItem != null) {
            textView.setMovementMethod(new LinkMovementMethod());
            textView.getKSTextDisplayHandler().setHighlightColorRes(R.color.hs_main_theme).setUnderlineEnabled(false)
                    .setAtParams(commentItem.userAtMarkInfos)
                    .setForwards(null)
                    .setDisplayMode(3);

            textView.setVisibility(View.VISIBLE);
            textView.setText(commentItem.content);
            setupSpanClickListener(textView);
        } else {
            textView.getKSTextDisplayHandler().setDisplayMode(0);
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds prebuilt content in which the comment text starts offset characters in, so each
     * mention range is copied and shifted by offset. Example: with offset 5, a mention at 0–3
     * becomes 5–8. A null comment still shows the content, with no mentions. textView is used
     * without a null check.
     */
    public static void bindCommentWithOffset(EmojiTextView textView, CommentItem commentItem, SpannableStringBuilder content, int offset) {
        if(PatchProxy.isSupport(TextDisplayHelper.class)
                && PatchProxy.applyVoidFourRefs(textView, commentItem, content, offset, null, TextDisplayHelper.class, "7")){
            return;
        }
        // A fresh list holds the shifted copies, so the comment's own AtParams keep their original
        // indices.
        List<AtParam> atParams = new ArrayList<>();
        if(commentItem !=null) {
            if (!CollectionUtils2.isEmpty(commentItem.userAtMarkInfos)) {
                if (!CollectionUtils2.isEmpty(commentItem.userAtMarkInfos)) {
                    for (AtParam e : commentItem.userAtMarkInfos) {
                        AtParam at = new AtParam();
                        at.startIdx = e.startIdx + offset;
                        at.endIdx = e.endIdx + offset;
                        at.userId = e.userId;
                        atParams.add(at);
                    }
                }
            }
        }

        textView.setMovementMethod(new LinkMovementMethod());
        textView.getKSTextDisplayHandler().setHighlightColorRes(R.color.hs_main_theme).setUnderlineEnabled(false)
                .setAtParams(atParams)
                .setForwards(null)
                .setDisplayMode(3);

        textView.setVisibility(View.VISIBLE);
        textView.setText(content);
        setupSpanClickListener(textView);
    }

    /**
     * Shows extra with the given mention ranges. The view is made visible without checking whether
     * extra is empty.
     */
    public static void bindTextWithAt(EmojiTextView textView, List<AtParam> atParams, String extra) {
        if(PatchProxy.applyVoidThreeRefs(textView, atParams, extra, null, TextDisplayHelper.class, "3")){
            return;
        }
        if (textView == null) {
            return;
        }

        textView.setMovementMethod(new LinkMovementMethod());
        textView.getKSTextDisplayHandler().setHighlightColorRes(R.color.hs_main_theme).setUnderlineEnabled(false)
                .setAtParams(atParams)
                .setForwards(null)
                .setDisplayMode(6);

        if (textView instanceof MultiLineEllipsizeTextView) {
            // Applies the view's current max lines again through the subclass setter, and gives it
            // the full text to shorten with an ellipsis character.
            int maxLines = textView.getMaxLines();
            // 设置显示的最大行数
            ((MultiLineEllipsizeTextView) textView).setMaxLines(maxLines);
            ((MultiLineEllipsizeTextView) textView).setEllipsisText("\u2026", extra, 0);
        }
        textView.setText(extra);
        textView.setVisibility(View.VISIBLE);

        setupSpanClickListener(textView);
    }

    @SuppressLint("SetTextI18n")
    public static void bindFeedSummary(EmojiTextView textView, FeedInfo feedInfo) {
        if(PatchProxy.applyVoidTwoRefs(textView, feedInfo, null, TextDisplayHelper.class, "1")){
            return;
        }
        if (textView == null) {
            return;
        }
        if (feedInfo != null && !TextUtils.isEmpty(feedInfo.getSummary())) {
            textView.setMovementMethod(new LinkMovementMethod());
            textView.getKSTextDisplayHandler().setHighlightColorRes(R.color.hs_main_theme).setUnderlineEnabled(false)
                    .setForwards(feedInfo.forwardInfo == null ? null : feedInfo.forwardInfo.forwards)
                    .setAtParams(feedInfo.userAtMarkInfos)
                    .setItemId(feedInfo.getItemId())
                    .setItemType(feedInfo.getItemType())
                    .setLlsid(feedInfo.getLlsid())
                    .setDisplayMode(6);
            if (textView instanceof MultiLineEllipsizeTextView) {
                int maxLines = textView.getMaxLines();
                // 设置显示的最大行数，如果没有设置按2行处理
                if (maxLines == 0) {
                    maxLines = 2;
                }
                ((MultiLineEllipsizeTextView) textView).setMaxLines(maxLines);
                ((MultiLineEllipsizeTextView) textView).setEllipsisText("\u2026", feedInfo.getSummary(), 0);
            }
            textView.setVisibility(View.VISIBLE);
            // Two zero-width spaces are appended after the summary. They add characters without
            // visible width, while the ellipsis source set above is the summary without them.
            textView.setText(feedInfo.getSummary() + "\u200b\u200b");
            setupSpanClickListener(textView);

        } else {
            textView.getKSTextDisplayHandler().setDisplayMode(0);
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Works like bindFeedSummary, but prepends a top-tag image when isShowTopTag is true and the
     * moment's stickTag is set.
     */
    public static void bindFeedSummaryWithTag(EmojiTextView textView, FeedInfo feedInfo,boolean isShowTopTag) {
        if(PatchProxy.isSupport(TextDisplayHelper.class)
                && PatchProxy.applyVoidThreeRefs(textView, feedInfo, isShowTopTag, null, TextDisplayHelper.class, "2")){
            return;
        }
        if (textView == null) {
            return;
        }
        if (feedInfo != null && !TextUtils.isEmpty(feedInfo.getSummary())) {
            textView.setMovementMethod(new LinkMovementMethod());
            textView.getKSTextDisplayHandler().setHighlightColorRes(R.color.hs_main_theme).setUnderlineEnabled(false)
                    .setAtParams(feedInfo.userAtMarkInfos)
                    .setForwards(feedInfo.forwardInfo == null ? null : feedInfo.forwardInfo.forwards)
                    .setItemId(feedInfo.getItemId())
                    .setItemType(feedInfo.getItemType())
                    .setLlsid(feedInfo.getLlsid())
                    .setDisplayMode(6);
            if (textView instanceof MultiLineEllipsizeTextView) {
                int maxLines = textView.getMaxLines();
                // 设置显示的最大行数，如果没有设置按2行处理
                if (maxLines == 0) {
                    maxLines = 2;
                }
                ((MultiLineEllipsizeTextView) textView).setMaxLines(maxLines);
                ((MultiLineEllipsizeTextView) textView).setEllipsisText("\u2026", feedInfo.getSummary(), 0);
            }
            textView.setVisibility(View.VISIBLE);

            //在Summary开头添加置顶标签
            if ((feedInfo.momentExtInfo!=null && feedInfo.momentExtInfo.stickTag) && isShowTopTag) {
                SpannableString spannableString = new SpannableString(" " + feedInfo.getSummary()); // 添加一个占位字符
                Drawable drawable = textView.getContext().getResources().getDrawable(R.drawable.ic_moment_top_tag);
                // The tag drawable is sized to 40×16dp and drawn in place of the leading
                // placeholder space.
                drawable.setBounds(0, 0, ScreenUtils.dpToPx(40.0F), ScreenUtils.dpToPx(16.0F));
                OffsetImageSpan span= new OffsetImageSpan(drawable, "");
                span.setOffset(ScreenUtils.dpToPx(4.0F));
                // The image span covers only the placeholder at index 0.
                spannableString.setSpan(span, 0, 1,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                // Resets the ellipsis source so that it includes the tag placeholder, since the
                // source set above held only the plain summary.
                if (textView instanceof MultiLineEllipsizeTextView) {
                    ((MultiLineEllipsizeTextView) textView).setEllipsisText("\u2026", spannableString, 0);
                }
                // Mention ranges shift by one to account for the prepended placeholder, so 0–4
                // becomes 1–5. Copies are made so that the feed's own list keeps its original
                // indices.
                List<AtParam> atParams = new ArrayList<>();
                if (!CollectionUtils2.isEmpty(feedInfo.userAtMarkInfos)) {
                    for (AtParam e : feedInfo.userAtMarkInfos) {
                        AtParam at = new AtParam();
                        at.startIdx = e.startIdx + 1;
                        at.endIdx = e.endIdx + 1;
                        at.userId = e.userId;
                        atParams.add(at);
                    }
                }
                // Overrides the unshifted ranges given to the handler earlier in this method.
                textView.getKSTextDisplayHandler().setAtParams(atParams);
                textView.setText(spannableString);
            } else {
                textView.setText(feedInfo.getSummary());
            }
            setupSpanClickListener(textView);

        } else {
            textView.getKSTextDisplayHandler().setDisplayMode(0);
            textView.setVisibility(View.GONE);
        }
    }
}
