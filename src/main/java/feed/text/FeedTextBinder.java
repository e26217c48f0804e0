/*
 * Puts a feed item's summary into an emoji text view, configures the view's display handler with
 * highlight, forward, at and item data, and installs a touch listener. The listener records where
 * and when the finger went down. On lift within a 10 dp slop it fires the first clickable span
 * under the finger, or else hands a tap or long press to the view or its ancestors. Both entry
 * points first let PatchProxy take the call and return early when it does.
 */
package feed.text;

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
import com.zalmevik.component.component.emoji.widget.MultiLineEllipsizeTextView;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.velbeno.utility.TextUtils;

import display.ScreenUtils;

/**
 * Binds a feed summary onto an {@link EmojiTextView}, with tap handling for its clickable spans.
 */
public class FeedTextBinder {

    /** Shows the feed summary, or hides the view when there is none. */
    @SuppressLint("SetTextI18n")
    public static void bindSummary(EmojiTextView view, FeedInfo feedInfo) {
        if (PatchProxy.applyVoidTwoRefs(view, feedInfo, null, FeedTextBinder.class, "1")) {
            return;
        }
        if (view == null) {
            return;
        }
        if (feedInfo == null || TextUtils.isEmpty(feedInfo.getSummary())) {
            // The display type is reset to 0 before hiding, so a view bound earlier does not keep
            // the type 6 set by that bind.
            view.getKSTextDisplayHandler().setDisplayType(0);
            view.setVisibility(View.GONE);
            return;
        }

        view.setMovementMethod(new LinkMovementMethod());
        view.getKSTextDisplayHandler()
                .setHighlightColor(R.color.hs_main_theme)
                .setForwards(feedInfo.forwardInfo != null ? feedInfo.forwardInfo.forwards : null)
                .setAtParams(feedInfo.userAtMarkInfos)
                .setItemId(feedInfo.getItemId())
                .setItemType(feedInfo.getItemType())
                .setLlsid(feedInfo.getLlsid())
                .setDisplayType(6);

        if (view instanceof MultiLineEllipsizeTextView) {
            int maxLines = view.getMaxLines();
            // A max of 0 lines is treated as unset and replaced by 2.
            if (maxLines == 0) {
                maxLines = 2;
            }
            MultiLineEllipsizeTextView ellipsizeTextView = (MultiLineEllipsizeTextView) view;
            ellipsizeTextView.setMaxLines(maxLines);
            // The ellipsis is computed from the raw summary, without the zero-width spaces
            // appended below.
            ellipsizeTextView.setEllipsisText("…", feedInfo.getSummary(), 0);
        }

        view.setVisibility(View.VISIBLE);
        // Two trailing zero-width spaces after the summary
        view.setText(feedInfo.getSummary() + String.valueOf((char) 8203) + (char) 8203);
        setupTouchHandling(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void setupTouchHandling(EmojiTextView textView) {
        if (PatchProxy.applyVoidOneRefs(textView, null, FeedTextBinder.class, "2")) {
            return;
        }
        textView.setOnTouchListener(new View.OnTouchListener() {
            // Time and position of the last down event, read when the next up event arrives.
            public long downTime;
            public float downX = Float.MIN_VALUE;
            public float downY = Float.MIN_VALUE;
            // The tap limit is converted from 10 dp to pixels; a lift this far or farther from the
            // down point on either axis is not a tap.
            public final float touchSlop = ScreenUtils.dpToPx(10f);

            // Performs a click on the view or the nearest ancestor (up to 10 levels) with a click listener.
            public void clickUp(View view, int i) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(view, Integer.valueOf(i), this, getClass(), "2")) {
                    return;
                }
                if (view.hasOnClickListeners()) {
                    view.performClick();
                    return;
                }
                if ((view.getParent() instanceof ViewGroup) && i < 10) {
                    clickUp((View) view.getParent(), i + 1);
                }
            }

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Object applyTwoRefs = PatchProxy.applyTwoRefs(view, motionEvent, this, getClass(), "1");
                if (applyTwoRefs != PatchProxyResult.class) {
                    return ((Boolean) applyTwoRefs).booleanValue();
                }
                TextView textView2 = (TextView) view;
                CharSequence text = textView2.getText();
                // Only spannable text is handled here; returning false leaves the event to normal
                // touch handling.
                if (!(text instanceof Spannable)) {
                    return false;
                }
                // Consuming ACTION_DOWN (0) keeps the rest of the gesture coming to this view, so
                // the matching up event reaches the listener.
                if (motionEvent.getAction() == 0) {
                    this.downTime = System.currentTimeMillis();
                    this.downX = motionEvent.getX();
                    this.downY = motionEvent.getY();
                    return true;
                }
                // Any action other than ACTION_UP (1), such as move or cancel, is left unhandled.
                if (motionEvent.getAction() != 1) {
                    return false;
                }
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                // A lift at least touchSlop from the down point on either axis counts as a drag;
                // with a 30 px slop, moving 40 px sideways returns false.
                if (Math.abs(x - this.downX) >= this.touchSlop || Math.abs(y - this.downY) >= this.touchSlop) {
                    return false;
                }
                // The touch point is turned into text-layout coordinates by removing padding and
                // adding scroll; x 100 with left padding 20 and scrollX 0 gives 80.
                int totalPaddingLeft = x - textView2.getTotalPaddingLeft();
                int totalPaddingTop = y - textView2.getTotalPaddingTop();
                int scrollX = totalPaddingLeft + textView2.getScrollX();
                int scrollY = totalPaddingTop + textView2.getScrollY();
                Layout layout = textView2.getLayout();
                // The line under y, then the character offset nearest x on that line, give the
                // position used for the span lookup.
                int offsetForHorizontal = layout.getOffsetForHorizontal(layout.getLineForVertical(scrollY), scrollX);
                ClickableSpan[] clickableSpanArr = ((Spannable) text).getSpans(offsetForHorizontal, offsetForHorizontal, ClickableSpan.class);
                // Only the first span found at that offset is clicked.
                if (clickableSpanArr.length != 0) {
                    clickableSpanArr[0].onClick(textView2);
                    return true;
                }
                // With no span, a press no longer than the long-press timeout is treated as a tap.
                if (System.currentTimeMillis() - this.downTime <= ViewConfiguration.getLongPressTimeout()) {
                    clickUp(view, 0);
                    return true;
                }
                // For a longer press, false is returned if the view or its direct parent handles
                // the long click; otherwise it falls back to a tap.
                if (view.performLongClick() || ((View) view.getParent()).performLongClick()) {
                    return false;
                }
                clickUp(view, 0);
                return true;
            }
        });
    }
}
