/*
 * Extends the flattened lyric view with line selection by vertical pixel range. setSelectRange
 * marks each line whose midpoint lies in the range, storing the flags in selection and on each
 * line view. getSelectRange reads back the first contiguous run of marked lines. findSelectRange
 * computes start and end indices from fixed thresholds around the inherited lineTops and
 * lineBottoms lists, without changing any state. The top fading edge is switched off, and
 * clip-handle work turns scrolling off and on.
 */
package com.zalmevik.component.ui.record.ktv.clip;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.zalmevik.framework.common.tools.hisense.util.CommonUtil;
import com.kwai.hisense.features.record.common.view.lyric.FlattenLyricView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import display.ScreenUtils;
import app.logging2.Logger2;

import java.util.ArrayList;
import java.util.List;

public class SelectableLyricView extends FlattenLyricView {

    public SelectableLyricView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

        /**
         * One flag per line, in the order of lines, rebuilt by each setSelectRange call that gets
         * past the range check.
         */
        public List<Boolean> selection = new ArrayList<>(); // 标记选择状态

    /**
     * A line is selected when the midpoint of its lineTops and lineBottoms values lies
     * in [top, bottom], both ends inclusive. Example: 20 and 100 give (100 - 20) / 2 + 20 = 60.
     */
    public void setSelectRange(float top, float bottom) {
        if (PatchProxy.isSupport(SelectableLyricView.class)
                && PatchProxy.applyVoidTwoRefs(Float.valueOf(top), Float.valueOf(bottom), this, SelectableLyricView.class, "1")) {
            return;
        }
        // An inverted range returns before clearing, so the previous selection stays in place.
        if (top > bottom) return;
        selection.clear();
        CommonUtil.getDimensionOffset(R.dimen.ktv_lyric_line_offset);


        for (int index = 0; index < lines.size(); index++) {
            final int currentIndex = index;
            // Stops at the first line without a top and bottom value, so selection can end up
            // shorter than lines.
            if (lineTops.size() <= currentIndex || lineBottoms.size() <= currentIndex) {
                Logger2.DEFAULT.e("SelectableLyricView", "-------------<<<LyricView setSelectPosition error>>>>--------");
                break;
            }
            final int distance = lineTops.get(currentIndex); //上间距
            // The subtraction is done in integers and the halving in floats, so odd heights keep
            // the half: 20 and 101 give 60.5.
            float centerHeight = (float) ((lineBottoms.get(currentIndex) - distance) / 2f + distance); //背景高度中心
            boolean rs = (top <= centerHeight && centerHeight <= bottom);
            selection.add(rs);
            getLineView(currentIndex).setSelected(rs);
        }
    }

    public Pair<Integer, Integer> getSelectRange() {
        Object result = PatchProxy.apply(null, this, SelectableLyricView.class, "2");
        if (result != PatchProxyResult.class) {
            return (Pair) result;
        }
        // Empty selection gives (0, 0), and so does a selection with no true flag.
        if (selection.isEmpty()) return new Pair<>(0, 0);

        int start = 0;
        int end = 0;
        boolean last = false;
        boolean has_end = false;

        // Example: [false, true, true, false, true] starts at 1, ends at 2 on the true-to-false
        // step and stops, so the later run is ignored.
        for (int index = 0; index < selection.size(); index++) {

            boolean cur = selection.get(index);

            if (!last && cur) { // false->true 开始
                start = index;
            }

            if (last && !cur) { // true->false 结束
                end = index - 1;
                has_end = true;
                break;
            }
            last = cur;
        }

        // 结尾是选中的
        if (!has_end && selection.size() >= 1 && selection.get(selection.size() - 1)) {
            // Example: [false, false, true] never ends a run, so end becomes 2 to match start 2.
            end = selection.size() -1;
        }
        // With no true flag, start stays 0 and end is kept equal to it.
        if (end < start) {
            end = start;
        }
        return new Pair<>(start, end);
    }

    /**
     * Maps a pixel range to inclusive line indices. The start uses thresholds 26 dp above each
     * lineBottoms value, the end thresholds 16 dp past each lineTops value. Returns
     * null for an inverted range, empty lists or no match.
     */
    public Pair<Integer, Integer> findSelectRange(float top, float bottom) {
        if (PatchProxy.isSupport(SelectableLyricView.class)) {
            Object result = PatchProxy.applyTwoRefs(Float.valueOf(top), Float.valueOf(bottom), this, SelectableLyricView.class, "3");
            if (result != PatchProxyResult.class) {
                return (Pair) result;
            }
        }
        if (top > bottom) {
            return null;
        }
        if (lineTops.isEmpty() || lineBottoms.isEmpty()) {
            return null;
        }
        int start = -1;
        int end = -1;
        // Shifts top by line 0's lineBottoms minus lineTops before comparing with
        // lineBottoms values.
        int delta = lineBottoms.get(0) - lineTops.get(0);
        // Each line is compared with the next, so index runs only to lines.size() - 2; the last
        // line can be reached only as the end, through the check after the loop.
        for (int index = 0; index < lines.size() -1; index++) {
            if (lineBottoms.size() <= index
                    || lineBottoms.size() <= index + 1
            ) {
                break;
            }
            if (
                    index == 0 &&
                            top + delta < lineBottoms.get(index) - ScreenUtils.dpToPx(26)
            ) {
                start = index;
            }
            // Start is the line whose window, from its threshold up to the next line's threshold,
            // holds the shifted top; a top past the last window leaves start at -1, which gives
            // null.
            if (
                    top + delta >= lineBottoms.get(index) - ScreenUtils.dpToPx(26)
                            && top + delta < lineBottoms.get(index + 1) - ScreenUtils.dpToPx(26)
            ) {
                start = index;

            }
            // End is the line whose window of lineTops plus 16 dp, up to the next line's, holds
            // bottom.
            if (
                    bottom >= lineTops.get(index) + ScreenUtils.dpToPx(16)
                            && bottom < lineTops.get(index + 1) + ScreenUtils.dpToPx(16)
            ) {
                end = index;
            }

        }
        if (bottom >= lineTops.get(lineTops.size() - 1) + ScreenUtils.dpToPx(16)) {
            end = lineTops.size() - 1;
        }
        // Example with dpToPx(26) = 20, dpToPx(16) = 10, lineTops [0, 100, 200] and lineBottoms
        // [80, 180, 280]: delta is 80, and top 50 shifts to 130, inside [60, 160), so start is 0;
        // bottom 150 lies in [110, 210), so end is 1, giving (0, 1).
        if (start < 0 || end < 0) {
            return null;
        }
        if (end < start) {
            end = start;
        }
        return new Pair<>(start, end);
    }

    @Override
    public float getTopFadingEdgeStrength() {
        // A strength of zero removes the fading effect at the top edge.
        return 0f;
    }

    /** While a clip handle is dragged the lyric list holds still, so the drag moves only the handle. */
    public void startClipHandleWorking() {
        setScrollEnabled(false);
    }

    /**
     * Turns scrolling back on once handle work ends.
     */
    public void stopClipHandleWorking() {
        setScrollEnabled(true);
    }
}
