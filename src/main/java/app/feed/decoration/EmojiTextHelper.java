/*
 * Binds a feed summary into an emoji text view and installs a touch listener that sends taps to
 * clickable spans or passes them on as clicks and long clicks. bindFeedSummary configures the
 * view's display handler with the feed's forwards, at-mentions and item identifiers, and gives
 * multi-line ellipsis views two lines when none are set. It then sets the text and calls
 * setupTouchHandler; without a summary it resets the display type and hides the view. The touch
 * listener keeps the down position and time between events to tell taps from drags and long
 * presses.
 */
package app.feed.decoration;

import android.annotation.SuppressLint;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.zalmevik.component.component.emoji.widget.KSTextDisplayHandler;
import com.zalmevik.component.component.emoji.widget.MultiLineEllipsizeTextView;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.velbeno.utility.TextUtils;

import display.ScreenUtils;

/**
 * EmojiTextView 相关工具：点击穿透、FeedSummary 绑定
 */
public class EmojiTextHelper {

    /**
     * 配置 EmojiTextView 的触摸处理：点中 ClickableSpan 时触发其点击，
     * 否则将点击或长按交给自身或外层视图处理
     *
     * @param tv EmojiTextView 目标视图
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setupTouchHandler(EmojiTextView tv) {
        // When the patch proxy reports it handled the call, the method returns without installing
        // a listener.
        if (PatchProxy.applyVoidOneRefs(tv, null, EmojiTextHelper.class, "2")) {
            return;
        }
        tv.setOnTouchListener(new View.OnTouchListener() {
            // Down coordinates start at Float.MIN_VALUE and are overwritten on each ACTION_DOWN.
            private float downX = Float.MIN_VALUE;
            private float downY = Float.MIN_VALUE;
            // Movement tolerance of 10 dp converted to pixels; a release farther than this from
            // the down point on either axis is not treated as a tap.
            private final float touchSlop = ScreenUtils.dpToPx(10.0f);
            // Wall-clock time of the last ACTION_DOWN, used at release to choose between click and
            // long click.
            private long downTime;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                Object result = PatchProxy.applyTwoRefs(view, event, this, getClass(), "1");
                if (result != PatchProxyResult.class) {
                    return ((Boolean) result).booleanValue();
                }
                TextView widget = (TextView) view;
                CharSequence buffer = widget.getText();
                // Only spannable text is handled; for any other text every event falls through to
                // return false.
                if (buffer instanceof Spannable) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downTime = System.currentTimeMillis();
                        downX = event.getX();
                        downY = event.getY();
                        // Consuming DOWN keeps the rest of the gesture, including UP, coming to
                        // this listener.
                        return true;
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        int eventX = (int) event.getX();
                        int eventY = (int) event.getY();
                        // Example at density 3, where the slop is 30 px: down at (100, 50) and up
                        // at (105, 52) counts as a tap, while up at (140, 52) falls through to
                        // return false.
                        if (Math.abs(eventX - downX) < touchSlop && Math.abs(eventY - downY) < touchSlop) {
                            // Converts view coordinates into layout coordinates by removing
                            // padding and adding scroll, so the text offset under the finger
                            // matches what is drawn.
                            int x = eventX - widget.getTotalPaddingLeft() + widget.getScrollX();
                            int y = eventY - widget.getTotalPaddingTop() + widget.getScrollY();
                            Layout layout = widget.getLayout();
                            // Finds the line at y and the character offset nearest x on that line;
                            // spans covering that offset count as tapped.
                            int offsetForHorizontal = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                            ClickableSpan[] spans = ((Spannable) buffer).getSpans(offsetForHorizontal, offsetForHorizontal, ClickableSpan.class);
                            if (spans.length != 0) {
                                // Only the first matching span is clicked, and the event is
                                // consumed.
                                spans[0].onClick(widget);
                                return true;
                            }
                            // A tap released within the system long-press timeout counts as a
                            // plain click and is passed up the parent chain.
                            if (System.currentTimeMillis() - downTime <= ViewConfiguration.getLongPressTimeout()) {
                                performClickChain(view, 0);
                                return true;
                            }
                            // For a longer press the view and then its direct parent are offered a
                            // long click; only if neither handles it does the touch become a
                            // click.
                            if (!view.performLongClick() && !((View) view.getParent()).performLongClick()) {
                                performClickChain(view, 0);
                                return true;
                            }
                        }
                    }
                }
                // MOVE, CANCEL and releases beyond the slop are not consumed.
                return false;
            }

            /** 向上查找设置了点击监听的视图并触发点击，最多 10 层 */
            public void performClickChain(View v, int deep) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(v, deep, this, getClass(), "2")) {
                    return;
                }
                // Clicks the first view with a click listener, starting at v; because recursion
                // stops once deep reaches 10, at most the touched view and its ten nearest
                // ancestors are checked.
                if (v.hasOnClickListeners()) {
                    v.performClick();
                } else if ((v.getParent() instanceof ViewGroup) && deep < 10) {
                    performClickChain((View) v.getParent(), deep + 1);
                }
            }
        });
    }

    /**
     * 绑定 Feed 摘要文本及 @ 用户信息，摘要为空时隐藏
     */
    @SuppressLint("SetTextI18n")
    public static void bindFeedSummary(EmojiTextView tv, FeedInfo feedInfo) {
        if (PatchProxy.applyVoidTwoRefs(tv, feedInfo, null, EmojiTextHelper.class, "1")) {
            return;
        }
        // A null view is ignored without error.
        if (tv == null) {
            return;
        }
        // A null feed or an empty summary leads to the hidden branch at the end.
        if (feedInfo != null && !TextUtils.isEmpty(feedInfo.getSummary())) {
            // A link movement method is set so clickable spans in the summary can be activated.
            tv.setMovementMethod(new LinkMovementMethod());
            // The display handler is configured before the text is set; forwards are passed as
            // null when the feed has no forward info.
            KSTextDisplayHandler handler = tv.getKSTextDisplayHandler().setHighlightColor(R.color.hs_main_theme);
            handler.setUnderlineEnabled(false)
                    .setForwards(feedInfo.forwardInfo != null ? feedInfo.forwardInfo.forwards : null)
                    .setAtParams(feedInfo.userAtMarkInfos)
                    .setItemId(feedInfo.getItemId())
                    .setItemType(feedInfo.getItemType())
                    .setLlsid(feedInfo.getLlsid())
                    .setDisplayType(6);
            if (tv instanceof MultiLineEllipsizeTextView) {
                MultiLineEllipsizeTextView multiLineEllipsizeTextView = (MultiLineEllipsizeTextView) tv;
                int maxLines = multiLineEllipsizeTextView.getMaxLines();
                // A max-lines value of 0 is replaced by 2; any other value already on the view is
                // kept.
                if (maxLines == 0) {
                    maxLines = 2;
                }
                multiLineEllipsizeTextView.setMaxLines(maxLines);
                multiLineEllipsizeTextView.setEllipsisText("…", feedInfo.getSummary(), 0);
            }
            tv.setVisibility(View.VISIBLE);
            // Two zero-width spaces are appended, so the displayed text is two characters longer
            // than the summary given to setEllipsisText.
            tv.setText(feedInfo.getSummary() + "\u200B\u200B");
            setupTouchHandler(tv);
            return;
        }
        // Without a summary the display type is reset to 0 and the view is hidden with GONE, so it
        // takes no layout space.
        tv.getKSTextDisplayHandler().setDisplayType(0);
        tv.setVisibility(View.GONE);
    }
}
