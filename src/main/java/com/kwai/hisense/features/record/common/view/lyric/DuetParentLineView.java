package com.kwai.hisense.features.record.common.view.lyric;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.kwai.sun.hisense.ui.record.ktv.KtvUtils;
import com.kwai.sun.hisense.ui.record.ktv.lyric.KtvLineView;
import com.kwai.sun.hisense.ui.record.model.Lyrics;
import com.velbeno.utility.ViewUtils;
import com.zalmevik.framework.common.model.music.MusicInfo;

/**
 * One line of a duet's lyric list: a dot that shows whose part the line is (the first singer's
 * group 0 or the other's group 1, in that part's colour), then the line itself, whose sung words
 * are painted in the part's highlight colour. A line outside every group shows no dot. Its text
 * colours follow the selected state: the active base colour when it is the current line, the
 * normal colour otherwise.
 */
public class DuetParentLineView extends LinearLayout {

    private final View partDot;
    private final KtvLineView ktvLineView;
    private MusicInfo.DuetGroup currentDuetGroup;
    private boolean groupHighlighted;
    private int ownHighlightColor = KtvUtils.LYRIC_HIGH_LIGHT_COLOR;
    private int otherHighlightColor = KtvUtils.LYRIC_HIGH_LIGHT_COLOR;
    private int activeBaseColor = KtvUtils.LYRIC_SELECTED_COLOR;
    private int normalColor = KtvUtils.LYRIC_NORMAL_COLOR;
    private boolean voiceActing;
    private boolean dragMode;
    private boolean forceFullLineMode;
    private Lyrics.Line line;
    private int position = -1;

    public DuetParentLineView(Context context) {
        this(context, null);
    }

    public DuetParentLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int dotSize = ViewUtils.dip2px(context, 6);
        partDot = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(ownHighlightColor);
        partDot.setBackground(dot);
        partDot.setVisibility(View.INVISIBLE);
        LayoutParams dotParams = new LayoutParams(dotSize, dotSize);
        dotParams.rightMargin = dotSize;
        addView(partDot, dotParams);
        ktvLineView = new KtvLineView(context);
        addView(ktvLineView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        applyTextColors();
    }

    public void bindLine(Lyrics.Line line, int index) {
        this.line = line;
        this.position = index;
        ktvLineView.bind(line);
    }

    /** The line's index in the list, as bound. */
    public int getPosition() {
        return position;
    }

    /** The bound line's start time in ms (0 before a line is bound). */
    public int getLineStartTime() {
        return line == null ? 0 : line.mStart;
    }

    /** The bound line's end time in ms: its start plus its duration (0 before a line is bound). */
    public int getLineEndTime() {
        return line == null ? 0 : line.mStart + line.mDuration;
    }

    public KtvLineView getKtvLineView() {
        return ktvLineView;
    }

    public void setText(CharSequence text) {
        ktvLineView.setText(text);
    }

    public CharSequence getText() {
        return ktvLineView.getText();
    }

    public Paint getPaint() {
        return ktvLineView.getPaint();
    }

    /** Colours from the list; the base and normal colours set later replace them. */
    public void setTextColor(ColorStateList colors) {
        if (colors != null) {
            ktvLineView.setTextColor(colors);
        }
    }

    /** One colour for the whole line; the base and normal colours set later replace it. */
    public void setTextColor(int color) {
        ktvLineView.setTextColor(color);
    }

    public void setLineTextSize(int unit, float size) {
        ktvLineView.setTextSize(unit, size);
    }

    public void setTypeface(Typeface typeface) {
        ktvLineView.setTypeface(typeface);
    }

    public void setShadowLayer(float radius, float dx, float dy, int color) {
        ktvLineView.setShadowLayer(radius, dx, dy, color);
    }

    public void setIncludeFontPadding(boolean include) {
        ktvLineView.setIncludeFontPadding(include);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        ktvLineView.setSelected(selected);
    }

    /** The play position: the sung words of the current line are highlighted up to it. */
    public void updateProgress(int position) {
        if (dragMode) {
            return;
        }
        if (forceFullLineMode && line != null) {
            // Whole-line mode lights the line at once, up to its end.
            ktvLineView.seek(line.mStart + line.mDuration);
        } else {
            ktvLineView.seek(position);
        }
    }

    public void setDragMode(boolean dragMode) {
        this.dragMode = dragMode;
    }

    public void setVoiceActing(boolean voiceActing) {
        this.voiceActing = voiceActing;
        applyGroup();
    }

    public void setForceFullLineMode(boolean forceFullLineMode) {
        this.forceFullLineMode = forceFullLineMode;
    }

    /** The highlight colours of the two parts: group 0's, then group 1's. */
    public void setHighlightColors(int ownColor, int otherColor) {
        ownHighlightColor = ownColor;
        otherHighlightColor = otherColor;
        applyGroup();
    }

    public void setActiveLineBaseColor(int color) {
        activeBaseColor = color;
        applyTextColors();
    }

    public void setNormalLineColor(int color) {
        normalColor = color;
        applyTextColors();
    }

    public void setActiveLineHighlightWordColor(int color) {
        ownHighlightColor = color;
        applyGroup();
    }

    /** Marks the line as part of this group (null: none); a highlighted line uses its part's colour. */
    public void setDuetGroup(MusicInfo.DuetGroup group, boolean highlighted) {
        currentDuetGroup = group;
        groupHighlighted = highlighted;
        applyGroup();
    }

    public MusicInfo.DuetGroup getCurrentDuetGroup() {
        return currentDuetGroup;
    }

    private void applyTextColors() {
        ktvLineView.setTextColor(new ColorStateList(new int[][] {
                new int[] {android.R.attr.state_selected},
                new int[] {},
        }, new int[] {activeBaseColor, normalColor}));
    }

    private void applyGroup() {
        int partColor = currentDuetGroup != null && currentDuetGroup.group == 1 ? otherHighlightColor : ownHighlightColor;
        ktvLineView.setHighlightColor(partColor);
        if (currentDuetGroup == null || voiceActing) {
            partDot.setVisibility(View.INVISIBLE);
            return;
        }
        ((GradientDrawable) partDot.getBackground()).setColor(partColor);
        partDot.setAlpha(groupHighlighted ? 1f : 0.5f);
        partDot.setVisibility(View.VISIBLE);
    }
}
