/*
 * Turns a flat lyric list into a duet clip picker. bindDuetLyrics and bindLineView color each line
 * by the duet group whose time span contains it, and selectLinesInRange marks the lines whose
 * centers fall between two vertical positions. getSelectRange reports the first run of marked
 * lines as a pair of indexes. updateHighlight moves a group's mark from the group's first line to
 * the first selected line and saves both lines in pendingHighlights, so the next call can put the
 * marks back and updateLineColors keeps the moved mark when a line is rebound. Group starts come
 * from the parent's indexGroupLines and line centers from the positions the parent caches in
 * onLayout, so selection needs a finished layout.
 */
package com.kwai.hisense.features.record.common.view.lyric;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.tools.hisense.util.CommonUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.record.model.Lyrics;

import display.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import app.duet2.DuetLineState;

import com.kwai.module.component.common.utils.ResourceUtils;

public class DuetSelectableLyricView extends FlattenLyricView {

    /**
     * One flag per lyric line, rebuilt in line order by every selectLinesInRange call that runs.
     * It is empty until the first selection, and updateLineColors treats indexes past its end as
     * unselected.
     */
    public final List<Boolean> lineSelected = new ArrayList<>();
    /**
     * Either empty or holding two entries from updateHighlight: first the selected line, stored
     * with false, then its group's first line, stored with true. Each entry keeps the group and
     * the view, so the setDuetGroup call that undoes the move can be replayed.
     */
    public final ArrayList<DuetLineState> pendingHighlights = new ArrayList<>();

    public DuetSelectableLyricView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean hasLyrics() {
        Object result = PatchProxy.apply(null, this, DuetSelectableLyricView.class, "3");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Both checks are needed because reset empties lines but leaves the lyrics field set.
        return this.lyrics != null && !this.lines.isEmpty();
    }

    /**
     * Recolors the existing line views for new lyrics and duet groups without rebuilding them.
     * Views are matched to lyrics.mLines by position, so lyrics must hold at least as many lines
     * as there are views. The lines list that layout and selection read is not replaced.
     */
    public void bindDuetLyrics(Lyrics lyrics, int musicDuration, ArrayList<MusicInfo.DuetGroup> duetGroups) {
        if (PatchProxy.isSupport(DuetSelectableLyricView.class)
                && PatchProxy.applyVoidThreeRefs(lyrics, musicDuration, duetGroups, this, DuetSelectableLyricView.class, "2")) {
            return;
        }
        this.lyrics = lyrics;
        this.duetGroups = duetGroups;
        // Group indexes must be current before coloring, because updateLineColors reads
        // groupLineIndexes and groupFlags.
        indexGroupLines(lyrics, duetGroups);
        for (int i = 0; i < getViewCount(); i++) {
            View lineView = this.getContentView().getChildAt(i);
            if (lineView instanceof DuetParentLineView) {
                updateLineColors((DuetParentLineView) lineView, lyrics.mLines.get(i), i);
            }
        }
    }

    /**
     * x1 and x2 are vertical positions in the same coordinates as lineTops and lineBottoms. A
     * reversed range returns early and keeps the previous selection. Reading lineTops for every
     * line assumes onLayout has already cached a position for each one.
     */
    public void selectLinesInRange(float x1, float x2) {
        if (PatchProxy.isSupport(DuetSelectableLyricView.class)
                && PatchProxy.applyVoidTwoRefs(x1, x2, this, DuetSelectableLyricView.class, "7")) {
            return;
        }
        if (x1 > x2) {
            return;
        }
        this.lineSelected.clear();
        CommonUtil.getDimensionOffset(R.dimen.ktv_lyric_line_offset);
        int firstSelected = -1;
        for (int i = 0; i < this.lines.size(); i++) {
            // a line counts as selected when its vertical center lies inside the range
            float position = this.lineTops.get(i).intValue() + (this.lineBottoms.get(i).intValue() - this.lineTops.get(i).intValue()) / 2f;
            // The center keeps the half pixel: top 100 and bottom 141 give 120.5.
            boolean flag = x1 <= position && position <= x2;
            lineSelected.add(flag);
            // This sets only the view's selected state. The text colors picked by updateLineColors
            // read lineSelected, so they change only when lines are recolored.
            this.getLineView(i).setSelected(flag);
            if (firstSelected < 0 && flag) {
                firstSelected = i;
            }
        }
        // firstSelected stays -1 when no center falls in the range; updateHighlight then only
        // restores and clears any pending marks.
        updateHighlight(firstSelected);
    }

    /**
     * Picks the last duet group, searching from the end, that fully contains the line's time span.
     * Lines outside every group lose any group and are drawn in white_50.
     */
    public final void updateLineColors(DuetParentLineView lineView, Lyrics.Line line, int index) {
        if (PatchProxy.isSupport(DuetSelectableLyricView.class)
                && PatchProxy.applyVoidThreeRefs(lineView, line, index, this, DuetSelectableLyricView.class, "6")) {
            return;
        }
        MusicInfo.DuetGroup matchedGroup = null;
        int groupIndex = -1;
        int duetGroupIndex;
        for (duetGroupIndex = this.duetGroups.size() - 1; duetGroupIndex >= 0; duetGroupIndex--) {
            MusicInfo.DuetGroup group = this.duetGroups.get(duetGroupIndex);
            if (line.mStart >= group.beginTime && line.mStart + line.mDuration <= group.endTime) {
                matchedGroup = group;
                groupIndex = duetGroupIndex;
                break;
            }
        }

        if (matchedGroup == null) {
            lineView.setDuetGroup(null, false);
            lineView.setTextColor(ResourceUtils.getColor(R.color.white_50));
            lineView.setActiveLineBaseColor(-1);
            lineView.setNormalLineColor(ResourceUtils.getColor(R.color.white_50));
            return;
        }

        // After updateHighlight has moved a mark, the two saved lines get the inverse of their
        // stored restore value, so a rebind keeps the move: the selected line gets true and the
        // group's first line gets false. Every other line gets true only if it starts a group.
        if (pendingHighlights.size() == 2) {
            if (this.pendingHighlights.get(0).index == index) {
                lineView.setDuetGroup(matchedGroup, !this.pendingHighlights.get(0).highlighted);
            } else if (this.pendingHighlights.get(1).index == index) {
                lineView.setDuetGroup(matchedGroup, !this.pendingHighlights.get(1).highlighted);
            } else {
                lineView.setDuetGroup(matchedGroup, this.groupLineIndexes.contains(index));
            }
        } else {
            lineView.setDuetGroup(matchedGroup, this.groupLineIndexes.contains(index));
        }

        // highlight takes the indexGroupLines flag that covers this line. For a group other than
        // the last, that is the flag just before the first recorded start greater than the index.
        // Example: starts [0, 4, 9] with flags [true, false, true] and index 6 stop at i = 2 and
        // read flags[1], which is false. A line before the first start, or with no start after it,
        // keeps false.
        boolean highlight = false;
        if (groupIndex != this.duetGroups.size() - 1) {
            for (int i = 0; i < this.groupLineIndexes.size(); i++) {
                if (index < this.groupLineIndexes.get(i).intValue() && this.groupLineIndexes.get(i).intValue() > 0) {
                    if (i > 0) {
                        highlight = this.groupFlags.get(i - 1).booleanValue();
                    }
                    break;
                }
            }
        } else {
            // A line in the last duet group takes the flag of the last recorded start.
            highlight = this.groupFlags.get(this.groupFlags.size() - 1).booleanValue();
        }

        // Selected lines get the full color and the others get the 50 variant; -1 is opaque white.
        if (highlight) {
            lineView.setActiveLineBaseColor(ResourceUtils.getColor(R.color.hs_main_theme));
            lineView.setNormalLineColor(ResourceUtils.getColor(R.color.hs_main_theme_50));
            if (this.lineSelected.size() > index && this.lineSelected.get(index).booleanValue()) {
                lineView.setTextColor(ResourceUtils.getColor(R.color.hs_main_theme));
            } else {
                lineView.setTextColor(ResourceUtils.getColor(R.color.hs_main_theme_50));
            }
        } else {
            lineView.setActiveLineBaseColor(-1);
            lineView.setNormalLineColor(ResourceUtils.getColor(R.color.white_50));
            if (this.lineSelected.size() > index && this.lineSelected.get(index).booleanValue()) {
                lineView.setTextColor(-1);
            } else {
                lineView.setTextColor(ResourceUtils.getColor(R.color.white_50));
            }
        }
    }

    public final void updateHighlight(int selectedIndex) {
        if (PatchProxy.isSupport(DuetSelectableLyricView.class)
                && PatchProxy.applyVoidOneRefs(selectedIndex, this, DuetSelectableLyricView.class, "8")) {
            return;
        }
        // first line index of the group that contains the selected line
        int start = -1;
        // The scan runs from the last start, so the largest start not above selectedIndex wins.
        // start stays -1 when selectedIndex is -1 or lies before every start.
        int groupIndex = this.groupLineIndexes.size() - 1;
        while (true) {
            if (groupIndex < 0) {
                break;
            }
            if (selectedIndex >= this.groupLineIndexes.get(groupIndex).intValue()) {
                start = this.groupLineIndexes.get(groupIndex).intValue();
                break;
            }
            groupIndex--;
        }

        // Selecting the same line again does nothing. Otherwise the saved lines are first reset to
        // their stored setDuetGroup state, so at most one moved mark exists at a time.
        if (this.pendingHighlights.isEmpty() || this.pendingHighlights.get(0).index != selectedIndex) {
            for (int i = 0; i < this.pendingHighlights.size(); i++) {
                DuetLineState state = this.pendingHighlights.get(i);
                state.parentLineView.setDuetGroup(state.duetGroup, state.highlighted);
            }
            this.pendingHighlights.clear();
            // The mark moves only when the selected line is past its group's first line. Selecting
            // that first line itself, or selecting nothing, leaves the restored marks as they are.
            if (selectedIndex > start) {
                MusicInfo.DuetGroup group = null;
                // Takes the last group whose beginTime is not after the selected line's start; the
                // group's endTime is not checked. With no such group the method returns and
                // pendingHighlights stays empty.
                for (int i = this.duetGroups.size() - 1; i >= 0; i--) {
                    group = this.duetGroups.get(i);
                    if (this.lines.get(selectedIndex).mStart >= group.beginTime) {
                        break;
                    }
                    group = null;
                }
                if (group == null) {
                    return;
                }

                View view = this.getContentView().getChildAt(selectedIndex);
                if (view instanceof DuetParentLineView) {
                    DuetParentLineView parentLine = (DuetParentLineView) view;
                    parentLine.setDuetGroup(group, true);
                    // Stored as false because that is the value to restore when the selection
                    // moves on.
                    this.pendingHighlights.add(new DuetLineState(selectedIndex, group, false, parentLine));
                }
                MusicInfo.DuetGroup finalGroup = group;
                View view2 = this.getContentView().getChildAt(start);
                if (view2 instanceof DuetParentLineView) {
                    DuetParentLineView parentLine = (DuetParentLineView) view2;
                    // The group's first line loses its mark and is saved with true so it can get
                    // it back later. When start is -1, getChildAt returns null, so nothing is
                    // changed or saved.
                    parentLine.setDuetGroup(null, false);
                    this.pendingHighlights.add(new DuetLineState(start, finalGroup, true, parentLine));
                }
            }
        }
    }

    public Pair<Integer, Integer> getSelectRange() {
        Object result = PatchProxy.apply(null, this, DuetSelectableLyricView.class, "9");
        if (result != PatchProxyResult.class) {
            return (Pair<Integer, Integer>) result;
        }
        if (this.lineSelected.isEmpty()) {
            return new Pair<>(0, 0);
        }
        boolean foundRange = false;
        boolean prevSelected = false;
        int startIndex = 0;
        int endIndex = 0;
        for (int i = 0; i < this.lineSelected.size(); i++) {
            boolean currentSelected = this.lineSelected.get(i).booleanValue();
            if (!prevSelected && currentSelected) {
                startIndex = i;
            }
            if (prevSelected && !currentSelected) {
                foundRange = true;
                endIndex = i - 1;
                break;
            }
            prevSelected = currentSelected;
        }
        // A run that reaches the last line never hits a falling edge, so its end is set here.
        if (!foundRange && this.lineSelected.size() >= 1 && this.lineSelected.get(this.lineSelected.size() - 1).booleanValue()) {
            endIndex = this.lineSelected.size() - 1;
        }
        if (endIndex < startIndex) {
            endIndex = startIndex;
        }
        return new Pair<>(startIndex, endIndex);
    }

    @Override
    public void setLyrics(Lyrics lyrics, int musicDuration, ArrayList<MusicInfo.DuetGroup> duetGroups) {
        if (PatchProxy.isSupport(DuetSelectableLyricView.class)
                && PatchProxy.applyVoidThreeRefs(lyrics, musicDuration, duetGroups, this, DuetSelectableLyricView.class, "1")) {
            return;
        }
        // Only forwards to the parent, but the call first passes this class's own PatchProxy
        // check.
        super.setLyrics(lyrics, musicDuration, duetGroups);
    }

    @Override
    public DuetParentLineView createLineView(Lyrics.Line line, int index) {
        if (PatchProxy.isSupport(DuetSelectableLyricView.class)) {
            Object result = PatchProxy.applyTwoRefs(line, index, this, DuetSelectableLyricView.class, "4");
            if (result != PatchProxyResult.class) {
                return (DuetParentLineView) result;
            }
        }
        // Builds the duet row with no group mark and full-line mode off. buildLineView then
        // applies the shared text settings and calls bindLineView.
        DuetParentLineView lineView = new DuetParentLineView(getContext());
        lineView.setClipToOutline(false);
        lineView.bindLine(line, index);
        ViewGroup.LayoutParams params = lineView.getKtvLineView().getLayoutParams();
        // The cast assumes the inner line view sits in a LinearLayout; the 1 dp top margin goes on
        // that inner view.
        if (params != null) {
            ((LinearLayout.LayoutParams) params).topMargin = ScreenUtils.dpToPx(1.0f);
        }
        lineView.setDuetGroup(null, false);
        lineView.setForceFullLineMode(false);
        return lineView;
    }

    @Override
    public void bindLineView(DuetParentLineView lineView, Lyrics.Line line, int index) {
        if (PatchProxy.isSupport(DuetSelectableLyricView.class)
                && PatchProxy.applyVoidThreeRefs(lineView, line, index, this, DuetSelectableLyricView.class, "5")) {
            return;
        }
        super.bindLineView(lineView, line, index);
        // Runs after the parent's binding, so the plain text color set here replaces the
        // ColorStateList that buildLineView applied.
        updateLineColors(lineView, line, index);
    }

    @Override
    public float getTopFadingEdgeStrength() {
        // Zero strength means no fading edge is drawn at the top.
        return 0.0f;
    }

    /** While a clip handle is dragged the lyric list holds still, so the drag moves only the handle. */
    public void startClipHandleWorking() {
        setScrollEnabled(false);
    }

    public void stopClipHandleWorking() {
        // Called when the drag ends, so the list can scroll again.
        setScrollEnabled(true);
    }
}
