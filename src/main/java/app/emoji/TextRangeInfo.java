/*
 * Holds the settings and layout state of one text range, and computes where that range sits on
 * screen. getLineRects walks the layout lines from startOffset to the character before endOffset,
 * building one rectangle in dp per visible line. It asks convertToRootPoint to place each
 * rectangle's origin relative to the root view. convertToRootPoint fills two lazily created
 * buffers, screenLocation and rootPoint, which every call reuses, so a returned point is
 * overwritten by the next conversion.
 */
package app.emoji;

import android.graphics.PointF;
import android.graphics.Typeface;
import android.text.Layout;
import android.view.Gravity;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.core.component.TKBaseView;
import com.zalnedex.core.component.text.TKText;
import com.gardatro.v8.JsValueRef;
import com.gardatro.v8.V8Function;

import com.velbeno.utility.DensityUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextRangeInfo {
    public String key;
    public String text;
    public String content = "";
    public String action;
    public String hint;
    public String linkUrl;
    public String linkColor = "#0000EE";
    public boolean underline;
    /**
     * EmojiDrawableSpan converts this with dpToPx, so it is treated as dp there.
     */
    public float fontSize;
    public String script;
    public java.lang.String fontFamily;
    public Typeface typeface;
    public Map<String, Object> extras;
    public JsValueRef<V8Function> callbackRef;
    public int maxWidth = 0;
    public int baseline;
    public int lineCount;
    public int startOffset;
    public int endOffset;
    public int gravity = Gravity.NO_GRAVITY;
    public int colorRes;
    public float lineSpacing;
    public String ellipsis = null;
    public float offsetXf;
    public float offsetYf;
    /**
     * Buffer returned by getLocationBuffer for every screen-location lookup.
     */
    public int[] screenLocation;
    /**
     * Buffer returned by getPointBuffer; the point convertToRootPoint returns is this object.
     */
    public PointF rootPoint;
    public String title;
    public String tag;
    public String borderColor;
    public float borderWidth;
    public String backgroundColor;
    /**
     * Subtracted in px from the draw position of an EmojiDrawableSpan carrying this info, so
     * larger values raise the emoji.
     */
    public int verticalOffset = 0;

    public TextRangeInfo() {
    }

    public TextRangeInfo(java.lang.String text) {
        content = text;
    }

    /**
     * Returns null when the view has no layout yet or the range's first line comes after its last.
     * Otherwise it returns one map per line with x, y, width, height, rootX and rootY, all in dp.
     */
    public List<Map<String, Object>> getLineRects(TKText textComponent) {
        Object result = PatchProxy.applyOneRefs(textComponent, this, TextRangeInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return (List<Map<String, Object>>) result;
        }
        int start = startOffset;
        // The end offset is exclusive, so the range's last character is at endOffset - 1.
        int end = endOffset - 1;
        Layout layout = textComponent.getView().getLayout();
        if (layout == null) {
            return null;
        }

        int startLine = layout.getLineForOffset(start);
        int endLine = layout.getLineForOffset(end);

        if ((startLine < 0 && endLine < 0) || startLine > endLine) {
            return null;
        }

        float paddingLeft = textComponent.getView().getPaddingLeft();
        float paddingTop = textComponent.getView().getPaddingTop();

        List<Map<String, Object>> lineRects = new ArrayList<>();
        final int maxLines = textComponent.getView().getMaxLines();

        for (int line = startLine; line <= endLine; line++) {
            // Stops at maxLines so hidden lines get no rectangle; a range that starts past
            // maxLines yields an empty list.
            if (line >= maxLines) {
                // lines past maxLines are not shown
                break;
            }
            float left = layout.getLineLeft(line);
            float top = layout.getLineTop(line);
            float right = layout.getLineRight(line);
            float bottom = layout.getLineBottom(line);

            Map<String, Object> rect = new HashMap<>();

            // Middle lines cover the whole line from getLineLeft to getLineRight; only the first
            // and last lines are narrowed below.
            float x = left + paddingLeft;
            float y = top + paddingTop;
            float width = right - left;
            float height = bottom - top;
            if (line == startLine) {
                x = layout.getPrimaryHorizontal(start) + paddingLeft;
                // The range starts and ends on this line
                if (line == endLine) {
                    // When content ends with a newline, the width stops at the start of that last
                    // character, so the newline adds no width; otherwise it extends to the
                    // position after it.
                    width = (content != null && content.endsWith("\n") ? layout.getPrimaryHorizontal(end)
                            : layout.getPrimaryHorizontal(end + 1)) - (x - paddingLeft);
                } else {
                    width = right - (x - paddingLeft);
                }
            } else if (line == endLine) {
                width = (content != null && content.endsWith("\n") ?
                        layout.getPrimaryHorizontal(end) : layout.getPrimaryHorizontal(end + 1)) - left;
            }
            rect.put("x", DensityUtil.pxToDp(x));
            rect.put("y", DensityUtil.pxToDp(y));
            rect.put("width", DensityUtil.pxToDp(width));
            rect.put("height", DensityUtil.pxToDp(height));
            // This local is the shared buffer; its values are copied into the map straight away,
            // before the next line reuses it.
            PointF rootPoint = convertToRootPoint(textComponent, x, y);
            if (rootPoint != null) {
                rect.put("rootX", DensityUtil.pxToDp(rootPoint.x));
                rect.put("rootY", DensityUtil.pxToDp(rootPoint.y));
            } else {
                // With no root element, the root coordinates fall back to 0.
                rect.put("rootX", 0);
                rect.put("rootY", 0);
            }

            lineRects.add(rect);
        }

        return lineRects;
    }

    public final PointF convertToRootPoint(TKText textComponent, float lx, float ly) {
        if (PatchProxy.isSupport(TextRangeInfo.class)) {
            Object result = PatchProxy.applyThreeRefs(textComponent, lx, ly, this, TextRangeInfo.class, "2");
            if (result != PatchProxyResult.class) return (PointF) result;
        }

        // A text component with no root element yields null.
        TKBaseView root = textComponent.getRootElveLia();
        if (root == null) {
            return null;
        }

        int[] location = getLocationBuffer();
        root.getView().getLocationOnScreen(location);
        int rx = location[0];
        int ry = location[1];

        textComponent.getView().getLocationOnScreen(location);
        int tx = location[0];
        int ty = location[1];

        PointF rootPoint = getPointBuffer();
        // Example: the root at screen (0, 100), the text view at (20, 300) and a local point (5,
        // 10) give (25, 210).
        rootPoint.x = tx - rx + lx;
        rootPoint.y = ty - ry + ly;

        return rootPoint;
    }

    public final int[] getLocationBuffer() {
        if (screenLocation == null) {
            screenLocation = new int[2];
        }
        return screenLocation;
    }

    public final PointF getPointBuffer() {
        Object result = PatchProxy.apply(null, this, TextRangeInfo.class, "3");
        if (result != PatchProxyResult.class) return (PointF) result;

        if (rootPoint == null) {
            rootPoint = new PointF();
        }
        return rootPoint;
    }
}
