/*
 * Shows lyric lines that scroll in step with playback time, enlarging the line being sung and
 * setting which duet avatars go with the current and next lines. Time comes in from the
 * LyricSyncHelper through onProgressed, or from callers through updateLineForTime. syncToTime maps
 * that time to a line with lineIndexForTime, scrolls with scrollToLine, swaps the enlarged line
 * with selectLineView, stores currentLine and then matches a duet group with updateDuetGroup.
 * currentLine, lineSelected, currentGroup and currentGroupIndex are shared state that these steps
 * read and write in that order. The parent builds line views through createLineView and
 * decorateLineView, which copy the mode flags and users held here, and the flag setters also push
 * new values to line views that already exist. Nearly every method first offers the call to
 * PatchProxy and returns that result instead whenever it is not PatchProxyResult.class.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.ui.chorusview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import lyricsync.LyricSyncHelper;

import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.kwai.hisense.live.data.model.ChorusDuetGroup;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.record.model.Lyrics;

import display.ScreenUtils;

import java.util.ArrayList;

public class ChorusLyricView extends FlattenLyricView implements LyricSyncHelper.LyricViewCallback {
    /**
     * Upper limit in milliseconds for the scale and scroll animations; animateScrollTo shortens it
     * for lines that last less time.
     */
    public static final int DEFAULT_ANIM_DURATION = 400;
    /**
     * SCALE_FULL is applied to the selected line and its avatar, and SCALE_SMALL to every line
     * when it is decorated and again when it loses selection.
     */
    public static final float SCALE_FULL = 1.0f;
    public static final float SCALE_SMALL = 0.75f;
    public static final float SCALE_MEDIUM = 0.67f;

    public LyricSyncHelper lyricHelper;
    public int currentLine = 0; // Index of currently selected line
    /**
     * Set once syncToTime has selected a line; resetToStart clears it so the next sync selects a
     * line even if the index has not changed.
     */
    public boolean lineSelected;
    /**
     * Copied into each new line view by createLineView and pushed to existing ones by
     * setForceFullLineMode.
     */
    public boolean forceFullLineMode = false;
    public boolean chorusMode = false; // Chorus mode flag
    public ChorusDuetGroup currentGroup; // Currently matched duet group
    public int currentGroupIndex = 0; // Index of current duet group
    /**
     * Both users are passed to every avatar update; setDuetUsers replaces them.
     */
    public IxreNixUser firstUser = null;
    public IxreNixUser secondUser = null;
    /**
     * Passed together with the users to updateAvatarState.
     */
    public boolean duetHighlight = false;
    /**
     * Only changes while chorusMode is on; see setIsChorusDuetJoiner.
     */
    public boolean duetJoiner = false;


    /**
     * Holds the single running scroll animation; animateScrollTo cancels it before starting a new
     * one.
     */
    public ValueAnimator scrollAnimator;
    public OnLrcLineChangeListener lineChangeListener;
    public OnLrcLineShowScaleUpdateListener scaleUpdateListener;
    public LineDecor lineDecor;
    public LineUpdater lineUpdater;
    public ProgressListener progressListener;

    public static int MODE_IDLE = 0;
    public static int MODE_DUET = 1;
    public static int MODE_CHORUS = 2;
    // The second singer alone (ChorusDuetLineView shows that singer's avatar); a value the others leave free.
    public static int MODE_SINGLE = 3;

    /**
     * Enables the parent's custom scrolling and gives a new LyricSyncHelper this view as its
     * LyricViewCallback, so the helper's timing reaches the callback methods below.
     */
    public ChorusLyricView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setEnableCustomScroll(true);
        lyricHelper = new LyricSyncHelper(this);
    }

    /**
     * Runs inside decorateLineView before the fixed styling, so any font padding, minimum height,
     * line spacing or scale it sets is overwritten afterwards.
     */
    public interface LineDecor {
        void decorate(ChorusDuetLineView view, Lyrics.Line line);
    }

    /**
     * Receives the current lyric line after every syncToTime, and the first line from
     * updateFirstLine.
     */
    public interface LineUpdater {
        void updateCurrentLine(Lyrics.Line line);
    }

    /**
     * dispatchLineChange calls this with the line, its index, the horizontal offset of the centred
     * text, the line's top in window coordinates, and zero for the last two values.
     */
    public interface OnLrcLineChangeListener {
        void onChange(Lyrics.Line line, int line2, int x, int y, int currentX, int currentY);
    }

    /**
     * Receives the Float values of the selected line's grow animation through applyScaleUpdate.
     */
    public interface OnLrcLineShowScaleUpdateListener {
        void onScale(float scale);
    }

    /**
     * setPauseCallback hands this to the LyricSyncHelper.
     */
    public interface PauseCallback extends LyricSyncHelper.PauseCallback {
        boolean isPaused();
    }

    /**
     * onProgressed calls this with the unadjusted time after the view has synced to it.
     */
    public interface ProgressListener {
        void onProgress(int currentTime);
    }

    /**
     * Forwards the animator's Float value while the view is still below full scale, plus the frame
     * whose value equals SCALE_FULL; for a view already at full scale, intermediate values are not
     * reported.
     */
    private void applyScaleUpdate(View targetView, ValueAnimator animation) {
        if (animation.getAnimatedValue() instanceof Float && scaleUpdateListener != null) {
            float scale = (Float) animation.getAnimatedValue();
            if (targetView.getScaleX() != SCALE_FULL || scale == SCALE_FULL) {
                scaleUpdateListener.onScale(scale);
            }
        }
    }

    /**
     * Moves the content by the Integer values that ValueAnimator.ofInt produces in
     * animateScrollTo.
     */
    private void applyScrollUpdate(ValueAnimator animation) {
        setScrollY((Integer) animation.getAnimatedValue());
    }

    /**
     * Static bridge that the scroll animator's end listener uses to reach dispatchLineChange on
     * the outer view.
     */
    public static void notifyLineChange(ChorusLyricView view, int lineIndex, int scrollY) {
        view.dispatchLineChange(lineIndex, scrollY);
    }

    /**
     * Starts at 0 when clampToStart is set, otherwise at currentLine, and adds one for each
     * timerText entry from there on that is at or before timeMs; a result equal to the size is
     * pulled back to the last index. With timerText [0, 2000, 5000] and a start of 0: 3000 ms
     * gives 2, 6000 ms gives 3 and then 2, and -1 ms gives 0.
     */
    public final int lineIndexForTime(int timeMs, boolean clampToStart) {
        if (PatchProxy.isSupport(ChorusLyricView.class)) {
            Object result = PatchProxy.applyTwoRefs(timeMs, clampToStart, this, ChorusLyricView.class, "34");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        int startIndex = clampToStart ? 0 : currentLine;
        int index = startIndex;
        for (int i = startIndex; i < timerText.size(); i++) {
            if (timerText.get(i) <= timeMs) {
                index++;
            }
        }
        if (index == timerText.size()) {
            index--;
        }
        return index;
    }

    /**
     * Same count as lineIndexForTime but without pulling the result back, so it can equal
     * timerText.size(); e.g. startIndex 4 with entries 12000, 15000, 18000 from index 4 and timeMs
     * 15000 gives 6.
     */
    public final int countLinesUpTo(int timeMs, int startIndex) {
        if (PatchProxy.isSupport(ChorusLyricView.class)) {
            Object result = PatchProxy.applyTwoRefs(timeMs, startIndex, this, ChorusLyricView.class, "35");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        int lineNumber = startIndex;
        for (int i = startIndex; i < timerText.size(); i++) {
            if (timerText.get(i) <= timeMs) {
                lineNumber++;
            }
        }
        return lineNumber;
    }

    /**
     * Returns null when getLineView gives null or a view of another type, so every caller checks
     * the result before use.
     */
    public ChorusDuetLineView getDuetLineViewAt(int lineIndex) {
        if (PatchProxy.isSupport(ChorusLyricView.class)) {
            Object result = PatchProxy.applyOneRefs(lineIndex, this, ChorusLyricView.class, "17");
            if (result != PatchProxyResult.class) {
                return (ChorusDuetLineView) result;
            }
        }
        View child = getLineView(lineIndex);
        if (child instanceof ChorusDuetLineView) {
            return (ChorusDuetLineView) child;
        }
        return null;
    }

    public final int computeScrollTarget(int line) {
        if (PatchProxy.isSupport(ChorusLyricView.class)) {
            Object result = PatchProxy.applyOneRefs(line, this, ChorusLyricView.class, "32");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        if (line == 0 && showPreviousLine) {
            return 0;
        }
        int scrollLine = showPreviousLine ? line - 1 : line;
        return getLineTop(scrollLine);
    }

    /**
     * Must run while currentLine still holds the old index, because it reads currentLine to find
     * the line to shrink before it grows lineIndex.
     */
    public final void selectLineView(int lineIndex) {
        if (PatchProxy.isSupport(ChorusLyricView.class)
                && PatchProxy.applyVoidOneRefs(lineIndex, this, ChorusLyricView.class, "31")) {
            return;
        }
        View selectedView = getLineView(currentLine);
        if (selectedView!= null) {
            ChorusDuetLineView selectedDuetView = getDuetLineViewAt(currentLine);
            selectedView.setSelected(false);
            // Clearing both listeners keeps an earlier grow animation's scale reports and avatar
            // hook from firing while this line shrinks.
            selectedView.animate().setUpdateListener(null).setListener(null).scaleX(SCALE_SMALL).scaleY(SCALE_SMALL).setDuration((long)DEFAULT_ANIM_DURATION);
            if (selectedDuetView != null) {
                selectedDuetView.animateAvatarScale(SCALE_SMALL);
            }
        }

        View focusView = getLineView(lineIndex);
        if (focusView!= null) {
            ChorusDuetLineView focusDuetView = getDuetLineViewAt(lineIndex);
            focusView.setSelected(true);
            // The update listener reports scale through applyScaleUpdate, and the start listener
            // grows the avatar together with the line.
            focusView.animate().setUpdateListener(animator -> applyScaleUpdate(focusView, animator)).scaleX(SCALE_FULL)
                    .scaleY(SCALE_FULL).setDuration((long)400).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) {
                    if (PatchProxy.applyVoidOneRefs(animator, this, getClass(), "1")) {
                        return;
                    }
                    super.onAnimationStart(animator);
                    focusDuetView.animateAvatarScale(SCALE_FULL);
                }
            });
        }
    }

    
    /**
     * Reapplies the users and highlight to the current line's avatar, then to the line where the
     * next different duet group starts; setDuetUsers and setIsChorusDuetJoiner call this after
     * changing that state.
     */
    public void refreshCurrentLine() {
        if (PatchProxy.applyVoid((Object[])null, this, ChorusLyricView.class, "5")) {
            return;
        }
        ChorusDuetLineView currentDuetView = getDuetLineViewAt(currentLine);
        if (currentDuetView != null) {
            currentDuetView.updateAvatarState(currentGroup, true, firstUser, secondUser, duetHighlight);
        }

        // Also refresh next group highlighting
        highlightDuetGroup(currentGroupIndex);
    }

    /**
     * Returns false, and callers skip selection, when getTopCount() is 0. Returns true without
     * dispatching a line change when scrollY already matches the target. Otherwise it scrolls and
     * reports the line, either immediately or when the animation ends.
     */
    public final boolean scrollToLine(int lineIndex, boolean animated) {
        if (PatchProxy.isSupport(ChorusLyricView.class)) {
            Object result = PatchProxy.applyTwoRefs(lineIndex, animated, this, ChorusLyricView.class, "28");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        if (getTopCount() == 0) {
            return false;
        }
        int targetScroll = computeScrollTarget(lineIndex);
        if (targetScroll == getScrollY()) {
            return true;
        }
        if (animated) {
            animateScrollTo(lineIndex, targetScroll);
        } else {
            setScrollY(targetScroll);
            // The animated path dispatches from the animator's end listener instead, once the
            // final scrollY is in place.
            dispatchLineChange(lineIndex, targetScroll);
        }
        return true;
    }
    
    /**
     * Entry point for external callers: always applies the helper's time offset before syncing.
     */
    public void updateLineForTime(int timeMs, boolean animated, boolean clampFirst) {
        if (PatchProxy.isSupport(ChorusLyricView.class) && PatchProxy.applyVoidThreeRefs(timeMs, animated, clampFirst, this, ChorusLyricView.class, "18")) {
            return;
        }
        syncToTime(timeMs, animated, clampFirst, true);
    }
    /**
     * Each call updates the current line's progress and notifies lineUpdater. Scrolling, selection
     * and the duet group change only when the computed line differs from currentLine or no line is
     * selected yet, and only for indexes inside screenContentView.
     */
    public final void syncToTime(int timeMs, boolean animated, boolean clampFirst, boolean applyOffset) {
        if (PatchProxy.isSupport(ChorusLyricView.class) && PatchProxy.applyVoidFourRefs(timeMs, animated, clampFirst, applyOffset, this, ChorusLyricView.class, "19")) {
            return;
        }
        // onProgressed passes applyOffset false, so only updateLineForTime adjusts the time
        // through lyricHelper.adjustTime.
        int adjustedTime = applyOffset ? lyricHelper.adjustTime(timeMs) : timeMs;
        int lineIndex = lineIndexForTime(adjustedTime, clampFirst);
        // When the same line is still selected this block is skipped, but the progress update
        // below still runs.
        if (lineIndex != currentLine || !lineSelected) {
            if (lineIndex >= 0 && lineIndex < screenContentView.size()) {
                // Animates only a step of exactly one line forward; e.g. currentLine 4 to 5
                // animates, while 4 to 7 or 4 to 3 jumps straight there.
                boolean useAnimation = animated && lineIndex - currentLine == 1;
                // currentLine, lineSelected and the duet group are updated only when scrollToLine
                // succeeds, so while getTopCount() is 0 the next call tries again.
                if (scrollToLine(lineIndex, useAnimation)) {
                    selectLineView(lineIndex);
                    currentLine = lineIndex;
                    lineSelected = true;
                    updateDuetGroup(lineIndex);
                }
            }
        }
        // Runs on every call so the highlighted part of the line follows time even when the line
        // does not change.
        ChorusDuetLineView lineView = getCurrentLineView();
        if (lineView != null) {
            lineView.setProgressTime(adjustedTime);
        }
        if (lineUpdater != null && !screenContentView.isEmpty()) {
            lineUpdater.updateCurrentLine(screenContentView.get(currentLine));
        }
    }

    /**
     * Returns early when both new users and both stored users are non-null and their userIds match
     * in order; shouldHighlight is not stored in that case. Any other call replaces all three
     * values and refreshes the avatars.
     */
    public void setDuetUsers(@Nullable IxreNixUser user1, @Nullable IxreNixUser user2, boolean shouldHighlight) {
        if (PatchProxy.isSupport(ChorusLyricView.class)
                && PatchProxy.applyVoidThreeRefs(user1, user2, Boolean.valueOf(shouldHighlight), this, ChorusLyricView.class, "4")) {
            return;
        }
        IxreNixUser previousFirstUser = this.firstUser;
        if (previousFirstUser != null) {
            IxreNixUser previousSecondUser = this.secondUser;
            if (previousSecondUser != null && user1 != null && user2 != null
                    && user1.userId == previousFirstUser.userId && user2.userId == previousSecondUser.userId) {
                return;
            }
        }
        this.firstUser = user1;
        this.secondUser = user2;
        this.duetHighlight = shouldHighlight;
        refreshCurrentLine();
    }

    /**
     * Duration is the shorter of 400 ms and the line's duration when that is positive, e.g. a 250
     * ms line scrolls in 250 ms while a 0 ms line uses 400 ms.
     */
    public final void animateScrollTo(int lineIndex, int targetScroll) {
        if (PatchProxy.isSupport(ChorusLyricView.class) && PatchProxy.applyVoidTwoRefs(lineIndex, targetScroll, this, ChorusLyricView.class, "29")) {
            return;
        }
        int duration = DEFAULT_ANIM_DURATION;
        int lineDuration = getLineDuration(lineIndex);
        if (lineDuration > 0) {
            duration = Math.min(DEFAULT_ANIM_DURATION, lineDuration);
        }
        // ValueAnimator.cancel() also calls onAnimationEnd, so the replaced animation still
        // reports its own line before the new one starts from the current scrollY.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), targetScroll);
        scrollAnimator.setDuration((long) duration);
        scrollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scrollAnimator.addUpdateListener(animation -> applyScrollUpdate(animation));
        scrollAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.applyVoidOneRefs(animator, this, getClass(), "1")) {
                    return;
                }
                // Reports the line only once the scroll has landed, so dispatchLineChange measures
                // against the final scrollY it is given.
                notifyLineChange(ChorusLyricView.this, lineIndex, targetScroll);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        scrollAnimator.start();
    }

    
    /**
     * Passes the time range straight to the LyricSyncHelper.
     */
    public void updateTimeRange(int startMs, int endMs, int durationMs) {
        if (PatchProxy.isSupport(ChorusLyricView.class) && PatchProxy.applyVoidThreeRefs(startMs, endMs, durationMs, this, ChorusLyricView.class, "25")) {
            return;
        }
        lyricHelper.setTimeRange(startMs, endMs, durationMs);
    }

    
    /**
     * Stops the helper before resetting it; onReset calls this after the parent's own reset.
     */
    public void resetLyricState() {
        if (PatchProxy.applyVoid((Object[])null, this, ChorusLyricView.class, "27")) {
            return;
        }
        lyricHelper.stop();
        lyricHelper.reset();
    }

    
    /**
     * Does nothing without a listener or a ChorusDuetLineView at lineIndex, so a line that has not
     * been built is never reported.
     */
    public final void dispatchLineChange(int lineIndex, int scrollY) {
        if (PatchProxy.isSupport(ChorusLyricView.class) && PatchProxy.applyVoidTwoRefs(lineIndex, scrollY, this, ChorusLyricView.class, "30")) {
            return;
        }
        if (lineChangeListener == null) {
            return;
        }
        // The view's position in the window turns the line's content offset into window
        // coordinates.
        int[] location = new int[2];
        getLocationInWindow(location);
        
        // Calculate center position for focus line
        Rect bounds = new Rect();
        ChorusDuetLineView lineView = getDuetLineViewAt(lineIndex);
        if (lineView == null) {
            return;
        }
        lineView.getPaint().getTextBounds(lineView.getText().toString(), 0, lineView.getText().length(), bounds);
        int viewWidth = lineView.getWidth();
        // Left edge of the text when it is centred in its view, e.g. a 600 px view with 400 px of
        // text gives 100.
        int textCenterOffset = (viewWidth - (bounds.right - bounds.left)) / 2;
        
        // Line top minus scroll plus this view's window y, e.g. top 300, scrollY 200 and window y
        // 50 give 150.
        int screenY = getLineTop(lineIndex) - scrollY + location[1];
        Lyrics.Line line = screenContentView.get(lineIndex);
        lineChangeListener.onChange(line, lineIndex, textCenterOffset, screenY, 0, 0);
    }

    
    /**
     * Picks the first group in roomViewModel that fully contains the line's time span and stores
     * it with its index; if none matches, currentGroup and currentGroupIndex keep their earlier
     * values. It then updates the avatar on this line and on the line where the next different
     * group starts.
     */
    public final void updateDuetGroup(int lineIndex) {
        if (PatchProxy.isSupport(ChorusLyricView.class) && PatchProxy.applyVoidOneRefs(lineIndex, this, ChorusLyricView.class, "20")) {
            return;
        }
        if (roomViewModel == null) {
            return;
        }
        Lyrics.Line currentLyricLine = applyCountText.mLines.get(lineIndex);
        for (int i = 0; i < roomViewModel.size(); i++) {
            ChorusDuetGroup group = roomViewModel.get(i);
            
            // Check if the current line time falls within the group's time range
            if (currentLyricLine.mStart >= group.getBeginTime() && 
                currentLyricLine.mStart + currentLyricLine.mDuration <= group.getEndTime()) {
                currentGroup = group;
                currentGroupIndex = i;
                break;
            }
        }

        // 2. 更新当前行的头像显示
        ChorusDuetLineView currentDuetLineView = getDuetLineViewAt(lineIndex);
        if (currentDuetLineView != null) {
            currentDuetLineView.updateAvatarState(currentGroup, true, firstUser, secondUser, duetHighlight);
        }

        // 3. 更新下一句的头像显示
        highlightDuetGroup(currentGroupIndex);
    }

    /**
     * Leaves 250 dp of space below the content.
     */
    @Override
    public int getContentPaddingBottom() {
        Object result = PatchProxy.apply((Object[])null, this, ChorusLyricView.class, "11");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return ScreenUtils.dpToPx(250.0f);
    }

    public int getCurrentLine() {
        return this.currentLine;
    }

    /**
     * Same lookup as getDuetLineViewAt(currentLine): null when that line is missing or is not a
     * ChorusDuetLineView.
     */
    public ChorusDuetLineView getCurrentLineView() {
        Object result = PatchProxy.apply((Object[])null, this, ChorusLyricView.class, "16");
        if (result != PatchProxyResult.class) {
            return (ChorusDuetLineView) result;
        }
        View currentLineView = getLineView(this.currentLine);
        if (currentLineView instanceof ChorusDuetLineView) {
            return (ChorusDuetLineView) currentLineView;
        }
        return null;
    }

    
    /**
     * Delegates to the LyricSyncHelper.
     */
    public int getLastPosition() {
        Object result = PatchProxy.apply((Object[])null, this, ChorusLyricView.class, "26");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return lyricHelper.getLastPosition();
    }

    /**
     * Each line wraps its content and has 10 dp margins on the left and right.
     */
    @Override
    public FrameLayout.LayoutParams getLineViewLayoutParams() {
        Object result = PatchProxy.apply((Object[])null, this, ChorusLyricView.class, "38");
        if (result != PatchProxyResult.class) {
            return (FrameLayout.LayoutParams) result;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        lp.leftMargin = ScreenUtils.dpToPx(10.0f);
        lp.rightMargin = ScreenUtils.dpToPx(10.0f);
        return lp;
    }

    public OnLrcLineShowScaleUpdateListener getOnLrcLineShowScaleUpdateListener() {
        return scaleUpdateListener;
    }

    /**
     * padding equals the screen's short side, so the result is half of 10 dp in pixels; e.g. if
     * dpToPx(10) is 30, this returns 15.
     */
    @Override
    public int getTextViewPadding() {
        Object result = PatchProxy.apply((Object[])null, this, ChorusLyricView.class, "10");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        int screenWidth = ScreenUtils.getScreenShortSide();
        int padding = (int) (((float) screenWidth) / 1.0f);
        return (screenWidth - (padding - ScreenUtils.dpToPx(10.0f))) / 2;
    }

    /**
     * Fades the top edge only when the previous line is kept visible above the current one.
     */
    @Override
    public float getTopFadingEdgeStrength() {
        Object result = PatchProxy.apply((Object[])null, this, ChorusLyricView.class, "33");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        return this.showPreviousLine ? super.getTopFadingEdgeStrength() : 0.0f;
    }

    
    /**
     * Clears the matched group before the parent rebuilds the lines, so createLineView does not
     * give new views an avatar state from the previous lyrics.
     */
    @Override
    public void setLyricsWithGroups(Lyrics lyrics, int count, @Nullable ArrayList<ChorusDuetGroup> duetGroups) {
        if (PatchProxy.isSupport(ChorusLyricView.class) && PatchProxy.applyVoidThreeRefs(lyrics, Integer.valueOf(count), duetGroups, this, ChorusLyricView.class, "2")) {
            return;
        }
        currentGroup = null;
        currentGroupIndex = 0;
        super.setLyricsWithGroups(lyrics, count, duetGroups);
    }

    
    /**
     * Builds a line view with the current group, users, highlight and mode flags, so changes made
     * before lyrics are set reach every new line.
     */
    @Override
    public ChorusDuetLineView createLineView(Lyrics.Line lineInfo) {
        Object result = PatchProxy.applyOneRefs(lineInfo, this, ChorusLyricView.class, "14");
        if (result != PatchProxyResult.class) {
            return (ChorusDuetLineView) result;
        }
        ChorusDuetLineView lineView = new ChorusDuetLineView(getContext());
        lineView.setClipToOutline(false);

        lineView.addLyricLine(lineInfo);
        // Passes false here, while updates after selection pass true.
        lineView.updateAvatarState(currentGroup, false, firstUser, secondUser, duetHighlight);
        lineView.setForceFullLineMode(forceFullLineMode);
        lineView.setChorusMode(chorusMode);
        lineView.setIsChorusDuetJoiner(duetJoiner);

        return lineView;
    }

    
    @Override
    public void onLyricsStart() {
        if (PatchProxy.applyVoid((Object[])null, this, ChorusLyricView.class, "22")) {
            return;
        }
        updateDuetGroup(0);
    }

    
    /**
     * Syncs with animation allowed, starting the search from currentLine and without the time
     * offset, then forwards the same time to progressListener.
     */
    @Override
    public void onProgressed(int currentTimeMs) {
        if (PatchProxy.isSupport(ChorusLyricView.class) && PatchProxy.applyVoidOneRefs(currentTimeMs, this, ChorusLyricView.class, "40")) {
            return;
        }
        syncToTime(currentTimeMs, true, false, false);
        // 额外的进度监听
        if (progressListener != null) {
            progressListener.onProgress(currentTimeMs);
        }
    }

    
    @Override
    public void updateFirstLine() {
        if (PatchProxy.applyVoid((Object[])null, this, ChorusLyricView.class, "12")) {
            return;
        }
        if (lineUpdater != null && !screenContentView.isEmpty()) {
            lineUpdater.updateCurrentLine(screenContentView.get(0));
        }
    }

    
    /**
     * The optional decorator runs first, then fixed styling; every line starts at SCALE_SMALL
     * until selectLineView enlarges it.
     */
    @Override
    public void decorateLineView(ChorusDuetLineView lineView, Lyrics.Line lineInfo) {
        if (PatchProxy.applyVoidTwoRefs(lineView, lineInfo, this, ChorusLyricView.class, "15")) {
            return;
        }
        if (lineDecor != null) {
            lineDecor.decorate(lineView, lineInfo);
        }
        lineView.setIncludeFontPadding(false);
        lineView.setMinHeight(ScreenUtils.dpToPx(lineMinHeightDp));
        lineView.setLyricLineSpacing(0.0f, 0.8f);
        lineView.setScaleX(SCALE_SMALL);
        lineView.setScaleY(SCALE_SMALL);
    }

    /**
     * Resets the parent's state first, then stops and resets the helper.
     */
    @Override
    public void onReset() {
        if (PatchProxy.applyVoid((Object[])null, this, ChorusLyricView.class, "36")) {
            return;
        }
        super.onReset();
        resetLyricState();
    }

    
    /**
     * Stores the flag for lines built later and applies it to every ChorusDuetLineView already in
     * the content view.
     */
    public void setChorusDuetMode(boolean enable) {
        if (PatchProxy.isSupport(ChorusLyricView.class)
                && PatchProxy.applyVoidOneRefs(Boolean.valueOf(enable), this, ChorusLyricView.class, "9")) {
            return;
        }
        chorusMode = enable;

        // Update existing ChorusDuetLineView instances
        ViewGroup contentView = getContentView();
        if (contentView != null) {
            for (int i = 0; i < contentView.getChildCount(); i++) {
                View child = contentView.getChildAt(i);
                if (child instanceof ChorusDuetLineView) {
                    ((ChorusDuetLineView) child).setChorusMode(enable);
                }
            }
        }
    }

    
    /**
     * Stores the flag for lines built later and applies it to every ChorusDuetLineView already in
     * the content view.
     */
    public void setForceFullLineMode(boolean enabled) {
        if (PatchProxy.isSupport(ChorusLyricView.class)
                && PatchProxy.applyVoidOneRefs(Boolean.valueOf(enabled), this, ChorusLyricView.class, "7")) {
            return;
        }
        this.forceFullLineMode = enabled;
        // Update existing ChorusDuetLineView instances
        ViewGroup contentView = getContentView();
        if (contentView != null) {
            for (int i = 0; i < contentView.getChildCount(); i++) {
                View child = contentView.getChildAt(i);
                if (child instanceof ChorusDuetLineView) {
                    ((ChorusDuetLineView) child).setForceFullLineMode(enabled);
                }
            }
        }
    }

    
    /**
     * Ignored when the value is unchanged or chorusMode is off, so a call made before chorus mode
     * is turned on has no effect and must be repeated later. Otherwise it updates every existing
     * line and refreshes the avatars.
     */
    public void setIsChorusDuetJoiner(boolean isJoiner) {
        if (PatchProxy.isSupport(ChorusLyricView.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(isJoiner), this, ChorusLyricView.class, "8")) {
            return;
        }
        if (this.duetJoiner == isJoiner) {
            return;
        }
        if (!this.chorusMode) {
            return;
        }
        this.duetJoiner = isJoiner;
        ViewGroup contentView = getContentView();
        if (contentView != null) {
            for (int i = 0; i < contentView.getChildCount(); i++) {
                View child = contentView.getChildAt(i);
                if (child instanceof ChorusDuetLineView) {
                    ((ChorusDuetLineView) child).setIsChorusDuetJoiner(isJoiner);
                }
            }
        }
        refreshCurrentLine();
    }

    public void setLineChangeListener(OnLrcLineChangeListener listener) {
        this.lineChangeListener = listener;
    }

    public void setLineDecor(LineDecor decor) {
        this.lineDecor = decor;
    }

    public void setLineUpdater(LineUpdater updater) {
        this.lineUpdater = updater;
    }

    public void setLyricViewProgress(ProgressListener listener) {
        this.progressListener = listener;
    }

    
    public void setOnLrcLineShowScaleUpdateListener(OnLrcLineShowScaleUpdateListener listener) {
        this.scaleUpdateListener = listener;
    }

    
    /**
     * Passes the callback to the LyricSyncHelper, which handles pausing.
     */
    public void setPauseCallback(PauseCallback callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, ChorusLyricView.class, "13")) {
            return;
        }
        lyricHelper.setPauseCallback(callback);
    }

    /**
     * Passes the recording flag to the LyricSyncHelper.
     */
    public void setRecordingMode(boolean enabled) {
        if (PatchProxy.isSupport(ChorusLyricView.class)
                && PatchProxy.applyVoidOneRefs(Boolean.valueOf(enabled), this, ChorusLyricView.class, "6")) {
            return;
        }
        lyricHelper.setRecordingMode(enabled);
    }

    
    /**
     * Clears lineSelected so the next syncToTime selects a line again even at index 0. It shrinks
     * the old line by calling selectLineView while currentLine still holds the old index, then
     * sets currentLine to 0.
     */
    @Override
    public void resetToStart() {
        if (PatchProxy.applyVoid((Object[])null, this, ChorusLyricView.class, "37")) {
            return;
        }
        super.resetToStart();
        lineSelected = false;
        if (currentLine >= 0) {
            selectLineView(0);
        }
        currentLine = 0;
    }

    
    /**
     * chorusMode is set before the lines are rebuilt, so createLineView gives every new line the
     * new mode.
     */
    public void setLyricsWithChorusMode(Lyrics lyrics, int count, @Nullable ArrayList<ChorusDuetGroup> duetGroups, boolean enableChorusMode) {
        if (PatchProxy.isSupport(ChorusLyricView.class)
                && PatchProxy.applyVoidFourRefs(lyrics, Integer.valueOf(count), duetGroups, Boolean.valueOf(enableChorusMode), this, ChorusLyricView.class, "3")) {
            return;
        }
        this.chorusMode = enableChorusMode;
        setLyricsWithGroups(lyrics, count, duetGroups);
    }


    
    /**
     * The argument is used as a group index: it finds the next group with a different getGroup()
     * and updates the avatar on the line counted from currentLine + 1 up to that group's begin
     * time.
     */
    public final void highlightDuetGroup(int lineIndex) {
        if (PatchProxy.isSupport(ChorusLyricView.class) && PatchProxy.applyVoidOneRefs(lineIndex, this, ChorusLyricView.class, "21")) {
            return;
        }
        ChorusDuetGroup group = findNextDuetGroup(lineIndex);
        if (group != null) {
            // E.g. currentLine 3, entries 12000, 15000, 18000 from index 4, and a group beginning
            // at 15000 give nextLineIndex 6.
            int nextLineIndex = countLinesUpTo((int) group.getBeginTime(), currentLine + 1);
            ChorusDuetLineView nextLineView = getDuetLineViewAt(nextLineIndex);
            if (nextLineView != null) {
                nextLineView.updateAvatarState(group, true, firstUser, secondUser, duetHighlight);
            }
        }
    }

    
    /**
     * Returns null when no group is matched, there are no groups, or no later group exists;
     * otherwise returns the first group after lineIndex whose getGroup() differs from the current
     * group's.
     */
    public ChorusDuetGroup findNextDuetGroup(int lineIndex) {
        int index;
        if (PatchProxy.isSupport(ChorusLyricView.class)) {
            Object result = PatchProxy.applyOneRefs(Integer.valueOf(lineIndex), this, ChorusLyricView.class, "23");
            if (result != PatchProxyResult.class) {
                return (ChorusDuetGroup) result;
            }
        }
        if (this.currentGroup == null || roomViewModel == null || (index = lineIndex + 1) >= roomViewModel.size()) {
            return null;
        }
        ChorusDuetGroup nextGroup = roomViewModel.get(index);
        if (nextGroup.getGroup() != currentGroup.getGroup()) {
            return nextGroup;
        }
        // Skips a following group that has the same getGroup() and checks the one after it, one
        // level of recursion for each skipped group.
        return findNextDuetGroup(index);
    }
}
