/*
 * Text view that shows text of the form {part}rest and, when space runs short, trims the braced
 * part first and keeps the rest whole. setPriorityText splits its input into priorityText and
 * suffixText and requests layout. onMeasure then builds the displayed string from the available
 * width before measuring normally.
 */
package com.kwai.hisense.features.social.im.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.kwai.robust.PatchProxy;

/**
 * 有优先级的省略号，文本格式：{可省略文本}其他文本，空间不足时优先省略括号内的文本
 */
public class PriorityEllipsizeTextView extends androidx.appcompat.widget.AppCompatTextView {
    public String priorityText = "";
    public String suffixText = "";

    public PriorityEllipsizeTextView(Context context) {
        super(context);
    }

    public PriorityEllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriorityEllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(PriorityEllipsizeTextView.class) && PatchProxy.applyVoidTwoRefs(widthMeasureSpec, heightMeasureSpec, this, PriorityEllipsizeTextView.class, "2")) {
            return;
        }

        // Both parts empty means no braced text was set, so the view measures whatever text it
        // already holds.
        if (priorityText.isEmpty() && suffixText.isEmpty()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int textWidth = widthSize - getPaddingLeft() - getPaddingRight();
        Paint paint = getPaint();

        String text = priorityText + suffixText;
        float textLength = paint.measureText(text);
        if (textLength <= textWidth) {
            setText(text);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float suffixTextLength = paint.measureText(suffixText);
        float ellipsisLength = paint.measureText("…");
        // When the suffix leaves no more room than the ellipsis needs, only the suffix is shown,
        // with its leading space trimmed.
        if (textWidth - suffixTextLength <= ellipsisLength) {
            setText(suffixText.trim());
        } else {
            String ellipsizedText = priorityText;
            // Drops one trailing character at a time. For example, with a width of 100, a suffix
            // of 40 and an ellipsis of 10, the loop stops once the kept part is at most 50 wide or
            // is empty.
            while (!ellipsizedText.isEmpty() && paint.measureText(ellipsizedText + "…") + suffixTextLength > textWidth) {
                ellipsizedText = ellipsizedText.substring(0, ellipsizedText.length() - 1);
            }
            setText(ellipsizedText + "…" + suffixText);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setPriorityText(String priorityText) {
        if (PatchProxy.applyVoidOneRefs(priorityText, this, PriorityEllipsizeTextView.class, "1")) {
            return;
        }

        if (priorityText == null) {
            this.priorityText = "";
            suffixText = "";
            setText("");
            return;
        }

        // The first { and the last } bound the priority part, and any text before { is dropped;
        // for example ab{cd}ef gives cd and the suffix " ef".
        int start = priorityText.indexOf('{');
        int end = priorityText.lastIndexOf('}');
        // Without a valid pair, the whole input becomes the suffix with no leading space, and
        // there is no priority text to trim.
        if (start == -1 || end == -1 || end <= start) {
            this.priorityText = "";
            suffixText = priorityText;
        } else {
            this.priorityText = priorityText.substring(start + 1, end);
            this.suffixText = " " + priorityText.substring(end + 1);
        }
        requestLayout();
    }
}
