/*
 * Shows duet karaoke lyrics as a scrolling column of DuetParentLineView rows and keeps the current
 * row in step with playback time. Time comes from two places: LyricProgressTracker ticks into
 * onProgressed, and callers can push it through updateLineWithAnimation. Both paths go through
 * updatePosition. That method finds the line for the time, scrolls to it, swaps the enlarged
 * selected row, and refreshes the duet singer avatars. currentLine, hasCurrentLine, currentGroup
 * and currentGroupIndex are shared state that these steps read and rewrite on each update.
 */
package com.zalmevik.features.ktv.duet.module.room.sing.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.zalmevik.framework.common.model.music.MusicInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.record.model.Lyrics;

import display.ScreenUtils;

import java.util.ArrayList;

/**
 * Each PatchProxy check below returns the patched result when it is not the PatchProxyResult.class
 * marker; otherwise the method body runs.
 */
public class KtvLyricView extends FlattenLyricView implements LyricProgressTracker.ProgressListener {
    public static final int ANIMATION_DURATION = 400;
    public static final float FULL_SCALE = 1.0f;
    public static final float INACTIVE_SCALE = 0.8f;

    /**
     * Stays false after a reset until the first successful scroll, so the first update moves to
     * its line even when that line equals currentLine.
     */
    public boolean hasCurrentLine;
    @Nullable
    public MusicInfo.DuetGroup currentGroup;
    public LyricProgressTracker progressTracker;
    public OnLrcLineChangeListener lineChangeListener;
    public LineDecor lineDecor;
    public LineUpdater lineUpdater;
    public int currentLine = 0;
    public OnLrcLineShowScaleUpdateListener scaleListener;
    public ProgressCallback progressCallback;
    public boolean forceFullLineMode = false;

    public static void notifyLineChangeAfterScroll(KtvLyricView ktvLyricView, int lineIndex, int scrollY) {
        ktvLyricView.notifyLineChange(lineIndex, scrollY);
    }

    public KtvLyricView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setEnableCustomScroll(true);
        progressTracker = new LyricProgressTracker(this);
    }

    @Override
    public int getContentPaddingBottom() {
        Object r = PatchProxy.apply(null, this, KtvLyricView.class, "5");
        if (r != PatchProxyResult.class) return ((Number) r).intValue();
        // Leaves 250 dp of empty space below the last line.
        return ScreenUtils.dpToPx(250.0F);
    }

    public void setForceFullLineMode(boolean forceFullLineMode) {
        if (PatchProxy.isSupport(KtvLyricView.class) && PatchProxy.applyVoidOneRefs(forceFullLineMode, this, KtvLyricView.class, "3")) {
            return;
        }
        // The flag is stored before the loop so rows created later by createLineView pick up the
        // same mode.
        this.forceFullLineMode = forceFullLineMode;
        ViewGroup contentView = getContentView();
        if (contentView != null) {
            for (int i = 0; i < contentView.getChildCount(); i++) {
                View child = contentView.getChildAt(i);
                if (child instanceof DuetParentLineView) {
                    ((DuetParentLineView) child).setForceFullLineMode(forceFullLineMode);
                }
            }
        }
    }

    public void setOnLrcLineShowScaleUpdateListener(OnLrcLineShowScaleUpdateListener onLrcLineShowPaddingUpdateListener) {
        this.scaleListener = onLrcLineShowPaddingUpdateListener;
    }

    @Override
    public int getTextViewPadding() {
        Object r = PatchProxy.apply(null, this, KtvLyricView.class, "4");
        if (r != PatchProxyResult.class) return ((Number) r).intValue();
        int screenWidth = ScreenUtils.getScreenShortSide();
        // Dividing by 1f leaves the width unchanged, so the result is always half of 10 dp in
        // pixels, rounded down. For example, at 3x density with a 1080 px short side: (1080 -
        // 1050) / 2 = 15.
        int maxWidth = (int) (screenWidth / 1f);
        int textViewPadding = maxWidth - ScreenUtils.dpToPx(10.0F);
        return (screenWidth - textViewPadding) / 2;
    }

    @Override
    public void setLyrics(Lyrics lyrics, int lyricType, ArrayList<MusicInfo.DuetGroup> duetGroups) {
        if (PatchProxy.isSupport(KtvLyricView.class) && PatchProxy.applyVoidThreeRefs(lyrics, lyricType, duetGroups, this, KtvLyricView.class, "1")) {
            return;
        }
        // The group state is cleared before loading. updateDuetGroup keeps the old group when no
        // group matches a line, so a group from earlier lyrics would otherwise carry over.
        currentGroup = null;
        currentGroupIndex = 0;
        super.setLyrics(lyrics, lyricType, duetGroups);
    }


    @Override
    public float getTopFadingEdgeStrength() {
        Object r = PatchProxy.apply(null, this, KtvLyricView.class, "27");
        if (r != PatchProxyResult.class) return ((Number) r).floatValue();
        // Turns the top fade off entirely unless buyerSlot2 is set.
        return !buyerSlot2 ? 0.0f : super.getTopFadingEdgeStrength();
    }

    @Override
    public DuetParentLineView createLineView(Lyrics.Line line) {
        Object r = PatchProxy.applyOneRefs(line, this, KtvLyricView.class, "8");
        if (r != PatchProxyResult.class) return (DuetParentLineView) r;
        DuetParentLineView parentLineView = new DuetParentLineView(getContext());
        parentLineView.setClipToOutline(false);
        parentLineView.addLine(line);
        // New rows start with no avatar; updateDuetGroup and refreshGroupLine attach avatars as
        // playback reaches them.
        parentLineView.updateDuetAvatar(null, false);
        parentLineView.setForceFullLineMode(forceFullLineMode);
        return parentLineView;
    }

    @Override
    public void onLyricsReady() {
        if (PatchProxy.applyVoid(null, this, KtvLyricView.class, "16")) {
            return;
        }
        updateDuetGroup(0);
    }

    @Override
    public void onProgressed(int timeMillis) {
        if (PatchProxy.isSupport(KtvLyricView.class) && PatchProxy.applyVoidOneRefs(timeMillis, this, KtvLyricView.class, "34")) {
            return;
        }
        // The time already comes from the tracker, so it is not synced again. timeMillis can be -1
        // when the tracker has no valid time yet.
        updatePosition(timeMillis, true, false, false);
        ProgressCallback progressCallback = this.progressCallback;
        if (progressCallback != null) {
            progressCallback.onProgress(timeMillis);
        }
    }

    @Override
    public FrameLayout.LayoutParams getLineViewLayoutParams() {
        Object r = PatchProxy.apply(null, this, KtvLyricView.class, "32");
        if (r != PatchProxyResult.class) return (FrameLayout.LayoutParams) r;
        FrameLayout.LayoutParams layoutParams =  new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = ScreenUtils.dpToPx(30.0F);
        layoutParams.rightMargin = ScreenUtils.dpToPx(30.0F);
        return layoutParams;
    }

    @Override
    public void resetCurrentLine() {
        if (PatchProxy.applyVoid(null, this, KtvLyricView.class, "6")) {
            return;
        }
        if (lineUpdater != null && !screenContentView.isEmpty()) {
            lineUpdater.updateCurrentLine(screenContentView.get(0));
        }
    }

    @Override
    public void decorateLineView(DuetParentLineView lineView, Lyrics.Line line) {
        if (PatchProxy.applyVoidTwoRefs(lineView, line, this, KtvLyricView.class, "9")) {
            return;
        }
        LineDecor lineDecor = this.lineDecor;
        if (lineDecor != null) {
            lineDecor.decorateLine(lineView, line);
        }
        // Every row starts shrunk to 0.8; updateSelection later grows only the selected row to
        // full size.
        lineView.setScaleX(INACTIVE_SCALE);
        lineView.setScaleY(INACTIVE_SCALE);
    }

    @Override
    public void onReset() {
        if (PatchProxy.applyVoid(null, this, KtvLyricView.class, "30")) {
            return;
        }
        super.onReset();
        // Stops and resets the tracker after the base reset, so no queued tick reports a time
        // against the cleared view.
        stopProgressTracking();
    }

    public void setLineDecor(LineDecor lineDecor) {
        this.lineDecor = lineDecor;
    }

    public void setLineUpdater(LineUpdater lineUpdater) {
        this.lineUpdater = lineUpdater;
    }

    public OnLrcLineShowScaleUpdateListener getOnLrcLineShowScaleUpdateListener() {
        return scaleListener;
    }

    public void setLyricViewProgress(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    public void setPauseCallback(PauseCallback checker) {
        if (PatchProxy.applyVoidOneRefs(checker, this, KtvLyricView.class, "7")) {
            return;
        }
        progressTracker.setPauseCallback(checker);
    }

    public void setRecordingMode(boolean recording) {
        if (PatchProxy.isSupport(KtvLyricView.class) && PatchProxy.applyVoidOneRefs(recording, this, KtvLyricView.class, "2")) {
            return;
        }
        progressTracker.setCompensateHeadset(recording);
    }

    @Override
    public void resetPosition() {
        if (PatchProxy.applyVoid(null, this, KtvLyricView.class, "31")) {
            return;
        }
        super.resetPosition();
        hasCurrentLine = false;
        // updateSelection runs while currentLine still holds the old row, so that row shrinks
        // before the index is set back to 0.
        if (currentLine >= 0) {
            updateSelection(0);
        }
        currentLine = 0;
    }

    public final void updateSelection(int newLine) {
        if (PatchProxy.isSupport(KtvLyricView.class) && PatchProxy.applyVoidOneRefs(newLine, this, KtvLyricView.class, "25")) {
            return;
        }
        View oldLine = findLineView(currentLine);
        if (oldLine != null) {
            oldLine.setSelected(false);
            // Clearing the update listener keeps scale callbacks coming only from the row that is
            // growing.
            oldLine.animate().setUpdateListener(null).scaleX(INACTIVE_SCALE).scaleY(INACTIVE_SCALE).setDuration(ANIMATION_DURATION);
        }
        View targetView = findLineView(newLine);
        if (targetView != null) {
            targetView.setSelected(true);
            // Passes each animation frame to applyScaleUpdate, so scaleListener follows the
            // selected row as it enlarges.
            targetView.animate().setUpdateListener(animation -> applyScaleUpdate(targetView, animation))
                    .scaleX(FULL_SCALE).scaleY(FULL_SCALE).setDuration(ANIMATION_DURATION);
        }
    }

    public int getLastPosition() {
        Object r = PatchProxy.apply(null, this, KtvLyricView.class, "20");
        if (r != PatchProxyResult.class) return ((Number) r).intValue();
        return progressTracker.getBaseProgress();
    }

    private void applyScaleUpdate(View target, ValueAnimator animation) {
        // With ViewPropertyAnimator, the animated value is the animation fraction from 0 to 1.
        if (!(animation.getAnimatedValue() instanceof Float) || scaleListener == null) {
            return;
        }
        float animatedValue = (Float) animation.getAnimatedValue();
        // If the row is already at full scale, only the final frame (value 1.0) is reported, so a
        // repeat selection does not replay intermediate values.
        if (target.getScaleX() == FULL_SCALE && animatedValue != FULL_SCALE) {
            return;
        }
        scaleListener.onScale(animatedValue);
    }

    public int getCurrentLine() {
        return currentLine;
    }

    public final int scrollYForLine(int targetLine) {
        if (PatchProxy.isSupport(KtvLyricView.class)) {
            Object r = PatchProxy.applyOneRefs(targetLine, this, KtvLyricView.class, "26");
            if (r != PatchProxyResult.class) return ((Number) r).intValue();
        }
        if (targetLine == 0 && buyerSlot2) {
            return 0;
        }
        int index = buyerSlot2 ? targetLine - 1 : targetLine;
        return getLineScrollY(index);
    }

    public final boolean scrollToLine(int targetLine, boolean animated) {
        if (PatchProxy.isSupport(KtvLyricView.class)) {
            Object r = PatchProxy.applyTwoRefs(targetLine, animated, this, KtvLyricView.class, "22");
            if (r != PatchProxyResult.class) return (Boolean) r;
        }
        // Returns false when getTopCount() is 0, which makes updatePosition skip the selection
        // change for that update.
        if (getTopCount() == 0) {
            return false;
        }
        int scrollY = scrollYForLine(targetLine);
        // Already at the target: this reports success without scrolling or notifying the listener.
        if (scrollY == getScrollY()) {
            return true;
        }
        if (animated) {
            animateScrollTo(targetLine, scrollY);
        } else {
            setScrollY(scrollY);
            // A jump without animation notifies at once; an animated scroll notifies from
            // onAnimationEnd.
            notifyLineChange(targetLine, scrollY);
        }
        return true;
    }

    public ValueAnimator scrollAnimator;

    public final void animateScrollTo(int targetLine, int targetScrollY) {
        if (PatchProxy.isSupport(KtvLyricView.class) && PatchProxy.applyVoidTwoRefs(targetLine, targetScrollY, this, KtvLyricView.class, "23")) {
            return;
        }

        int animationDuration = ANIMATION_DURATION;
        int maxDuration = getLineDuration(targetLine);
        // The scroll never takes longer than the target line itself. For example, a 250 ms line
        // gives a 250 ms scroll; a zero or negative duration keeps 400 ms.
        if (maxDuration > 0) {
            animationDuration = Math.min(ANIMATION_DURATION, maxDuration);
        }

        if (scrollAnimator != null) {
            // Only one scroll animator runs at a time. ValueAnimator.cancel also delivers
            // onAnimationEnd, so a cancelled scroll still reports its own target line.
            scrollAnimator.cancel();
        }

        scrollAnimator = ValueAnimator.ofInt(getScrollY(), targetScrollY);
        scrollAnimator.setDuration(animationDuration);
        scrollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scrollAnimator.addUpdateListener(animation -> {
            applyScrollUpdate(animation);
        });
        scrollAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                    return;
                }
                notifyLineChangeAfterScroll(KtvLyricView.this, targetLine, targetScrollY);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        scrollAnimator.start();
    }

    private void applyScrollUpdate(ValueAnimator animation) {
        setScrollY((Integer) animation.getAnimatedValue());
    }

    public void updateLineWithAnimation(int progress, boolean isForce, boolean recalculate) {
        if (PatchProxy.isSupport(KtvLyricView.class) && PatchProxy.applyVoidThreeRefs(progress, isForce, recalculate, this, KtvLyricView.class, "12")) {
            return;
        }
        // Times from outside go through the tracker's syncProgress, which can raise its base and
        // apply the headset offset.
        updatePosition(progress, isForce, recalculate, true);
    }

    public final void updatePosition(int progress, boolean animate, boolean forceRecalculate, boolean useTracker) {
        if (PatchProxy.isSupport(KtvLyricView.class) && PatchProxy.applyVoidFourRefs(progress, animate, forceRecalculate, useTracker, this, KtvLyricView.class, "13")) {
            return;
        }
        // With useTracker set, adjustedProgress is never below the tracker's highest synced time,
        // and is 250 ms less when compensation applies.
        int adjustedProgress = useTracker ? progressTracker.syncProgress(progress) : progress;
        int targetLine = findLineIndex(adjustedProgress, forceRecalculate);
        // A line is only changed for an index inside screenContentView, and only when it differs
        // from the current one or no line is set yet.
        if ((targetLine != currentLine || !hasCurrentLine) && targetLine >= 0 && targetLine < screenContentView.size()) {
            // Only a one-line step forward is animated; jumps backward or across several lines
            // snap straight to the target.
            boolean shouldAnimate = animate && (targetLine - currentLine == 1);
            if (scrollToLine(targetLine, shouldAnimate)) {
                updateSelection(targetLine);
                currentLine = targetLine;
                hasCurrentLine = true;
                updateDuetGroup(targetLine);
            }
        }

        // The play progress goes to the current row on every call, even when the line did not
        // change, so highlighting inside the row keeps moving.
        DuetParentLineView currentView = getCurrentLineView();
        if (currentView != null) {
            currentView.setPlayProgress(adjustedProgress);
        }

        if (lineUpdater != null && !screenContentView.isEmpty()) {
            // Uses currentLine, not targetLine: when the change was skipped, the updater still
            // gets the line that is actually shown.
            lineUpdater.updateCurrentLine(screenContentView.get(currentLine));
        }
    }

    public void startProgressTracking(int lyricStartTime, int baseProgress, int maxElapsedMillis) {
        if (PatchProxy.isSupport(KtvLyricView.class) && PatchProxy.applyVoidThreeRefs(lyricStartTime, baseProgress, maxElapsedMillis, this, KtvLyricView.class, "19")) {
            return;
        }
        progressTracker.start(lyricStartTime, baseProgress, maxElapsedMillis);
    }

    public void stopProgressTracking() {
        if (PatchProxy.applyVoid(null, this, KtvLyricView.class, "21")) {
            return;
        }
        progressTracker.stop();
        // stop alone keeps the base time; reset also zeros it, so the next start begins from its
        // own arguments.
        progressTracker.reset();
    }

    public final void notifyLineChange(int lineIndex, int scrollYOffset) {
        if (PatchProxy.isSupport(KtvLyricView.class) && PatchProxy.applyVoidTwoRefs(lineIndex, scrollYOffset, this, KtvLyricView.class, "24")) {
            return;
        }
        if (lineChangeListener == null) {
            return;
        }
        // Yields anchor coordinates for the listener in window space.
        int[] location = new int[2];
        getLocationInWindow(location);
        Rect bounds = new Rect();
        DuetParentLineView lineView = getLineViewAt(lineIndex);
        if (lineView == null) {
            return;
        }
        lineView.getPaint().getTextBounds(
                lineView.getText().toString(), 0, lineView.getText().length(), bounds);
        // Half the gap between row width and text width. For example, a 600 px row holding 400 px
        // of text gives anchorX 100.
        int anchorX = (lineView.getWidth() - (bounds.right - bounds.left)) / 2;
        // The line's offset inside the content, minus the scroll, plus the view's window top. For
        // example, 900 - 800 + 200 = 300.
        int anchorY = getLineScrollY(lineIndex) - scrollYOffset + location[1];
        lineChangeListener.onChange(screenContentView.get(lineIndex), lineIndex, anchorX, anchorY, 0, 0);
    }

    public void setLineChangeListener(OnLrcLineChangeListener listener) {
        lineChangeListener = listener;
    }

    @Nullable
    public DuetParentLineView getCurrentLineView() {
        Object r = PatchProxy.apply(null, this, KtvLyricView.class, "10");
        if (r != PatchProxyResult.class) return (DuetParentLineView) r;
        View view = findLineView(currentLine);
        return view instanceof DuetParentLineView ? ((DuetParentLineView) view) : null;
    }

    @Nullable
    public DuetParentLineView getLineViewAt(int index) {
        if (PatchProxy.isSupport(KtvLyricView.class)) {
            Object r = PatchProxy.applyOneRefs(index, this, KtvLyricView.class, "11");
            if (r != PatchProxyResult.class) return (DuetParentLineView) r;
        }
        View view = findLineView(index);
        return view instanceof DuetParentLineView ? ((DuetParentLineView) view) : null;
    }

    public final void updateDuetGroup(int lineIndex) {
        if (PatchProxy.isSupport(KtvLyricView.class) && PatchProxy.applyVoidOneRefs(lineIndex, this, KtvLyricView.class, "14")) {
            return;
        }
        // Takes the first entry of buyerSlot3 whose begin/end range fully covers the line's
        // start-to-end time. For example, a line at 10000 ms lasting 2000 ms matches a group from
        // 9000 to 13000. If nothing matches, currentGroup and currentGroupIndex keep their earlier
        // values.
        Lyrics.Line line = applyCountText.mLines.get(lineIndex);
        for (int i = 0; i < buyerSlot3.size(); i++) {
            MusicInfo.DuetGroup duetGroup = buyerSlot3.get(i);
            if (line.mStart >= duetGroup.beginTime && line.mStart + line.mDuration <= duetGroup.endTime) {
                currentGroup = duetGroup;
                currentGroupIndex = i;
                break;
            }
        }
        DuetParentLineView lineView = getLineViewAt(lineIndex);
        if (lineView != null) {
            lineView.updateDuetAvatar(currentGroup, true);
        }
        // Also marks where the next different group starts, relative to both the current and the
        // following group index.
        refreshGroupLine(currentGroupIndex);
        refreshGroupLine(currentGroupIndex + 1);
    }

    public int currentGroupIndex = 0;

    public final void refreshGroupLine(int groupIndex) {
        if (PatchProxy.isSupport(KtvLyricView.class) && PatchProxy.applyVoidOneRefs(groupIndex, this, KtvLyricView.class, "15")) {
            return;
        }
        MusicInfo.DuetGroup nextGroup = findNextGroup(groupIndex);
        if (nextGroup != null) {
            // The start index is counted from currentLine + 1, plus every entry from there on
            // whose value is at or below the group's begin time, which is truncated to int.
            int lineIndex = countLinesUpTo((int) nextGroup.beginTime, currentLine + 1);
            DuetParentLineView lineView = getLineViewAt(lineIndex);
            if (lineView != null) {
                lineView.updateDuetAvatar(nextGroup, true);
            }
        }
    }

    public MusicInfo.DuetGroup findNextGroup(int groupIndex) {
        if (PatchProxy.isSupport(KtvLyricView.class)) {
            Object r = PatchProxy.applyOneRefs(groupIndex, this, KtvLyricView.class, "17");
            if (r != PatchProxyResult.class) return (MusicInfo.DuetGroup) r;
        }
        // Returns null before any group has matched a line.
        MusicInfo.DuetGroup currentGroup = this.currentGroup;
        if (currentGroup == null) {
            return null;
        }
        int nextIndex = groupIndex + 1;
        if (buyerSlot3.size() > nextIndex) {
            MusicInfo.DuetGroup nextGroup = buyerSlot3.get(nextIndex);
            // Skips later entries that share the current group value, recursing until it finds a
            // different one or runs out of entries.
            return nextGroup.group != currentGroup.group ? nextGroup : findNextGroup(nextIndex);
        }
        return null;
    }

    public final int findLineIndex(int progress, boolean includeCurrent) {
        if (PatchProxy.isSupport(KtvLyricView.class)) {
            Object r = PatchProxy.applyTwoRefs(progress, includeCurrent, this, KtvLyricView.class, "28");
            if (r != PatchProxyResult.class) return ((Number) r).intValue();
        }
        int startIndex;
        int index;
        // With includeCurrent set, counting starts from 0; otherwise it starts from currentLine.
        // The count goes up for each entry of startTimerText from that point that is at or below
        // progress. For example, entries [0, 1000, 2000, 3000] at progress 2500 from 0 give 3.
        if (includeCurrent) {
            index = 0;
        } else {
            startIndex = currentLine;
            index = startIndex;
        }
        for (int i = index; i < startTimerText.size(); i++) {
            if (startTimerText.get(i) <= progress) {
                index++;
            }
        }
        return index;
    }

    public final int countLinesUpTo(int progress, int startIndex) {
        if (PatchProxy.isSupport(KtvLyricView.class)) {
            Object r = PatchProxy.applyTwoRefs(progress, startIndex, this, KtvLyricView.class, "29");
            if (r != PatchProxyResult.class) return ((Number) r).intValue();
        }
        // Same counting as findLineIndex, but with an explicit start. For example, entries [0,
        // 1000, 2000, 3000], start 2 and progress 2500 give 3.
        int index = startIndex;
        for (int i = startIndex; i < startTimerText.size(); i++) {
            if (startTimerText.get(i) <= progress) {
                index++;
            }
        }
        return index;
    }

    public interface PauseCallback {
        boolean isPaused();
    }

    public interface LineDecor {
        void decorateLine(DuetParentLineView lineView, Lyrics.Line line);
    }

    public interface LineUpdater {
        void updateCurrentLine(Lyrics.Line line);
    }

    public interface OnLrcLineChangeListener {
        /**
         * lineIndex is the row's position; screenX and screenY are the anchor worked out in
         * notifyLineChange. The last two values are always 0 from this view.
         */
        void onChange(Lyrics.Line line, int lineIndex, int screenX, int screenY, int unused1, int unused2);
    }

    public interface OnLrcLineShowScaleUpdateListener {
        void onScale(float scale);
    }
    public interface ProgressCallback {
        void onProgress(int timeMillis);
    }
}
