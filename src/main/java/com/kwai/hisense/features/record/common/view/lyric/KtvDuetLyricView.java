/*
 * Shows a karaoke duet lyric list that follows a play position. It scrolls to the line being sung,
 * enlarges that line, and marks which duet group owns it and which group of the other part comes
 * next. Positions come from the player through updateProgress or moveToLine, or from
 * KtvLyricProgressHelper through onProgressed. All of them go through updateLinePosition, which
 * counts the lines that have ended, scrolls, moves the highlight, refreshes the group marks and
 * passes the position to the current line view. currentLine and lineSelected are shared by these
 * steps, and drag mode stops the whole path until it is switched off.
 */
package com.kwai.hisense.features.record.common.view.lyric;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricProgressHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.record.model.Lyrics;

import java.util.ArrayList;

import display.ScreenUtils;
import app.process2.ResourcesHelper;

/**
 * Every line view is a DuetParentLineView. lines, lineEndTimes, duetGroups, groupLineIndexes,
 * lyrics and topFadeOut are inherited from FlattenLyricView, and the timing methods here read them
 * by line index.
 */
public class KtvDuetLyricView extends FlattenLyricView implements KtvLyricProgressHelper.KtvLyricViewCallback {

  public interface OnLrcLineShowScaleUpdateListener {
    void onScale(float scale);
  }

  public interface OnLrcLineChangeListener {
    void onChange(Lyrics.Line line, int index, int positionX, int positionY, int startY, int endY);
  }

  public interface LyricProgressListener {
    void onProgress(int progress);
  }

  public interface DuetLineUpdater {
    void updateCurrentDuetLine(Lyrics.Line line);
  }

  public interface LineStyleUpdater {
    void updateStyle(DuetParentLineView kscDuetParentLineView, Lyrics.Line line);
  }

  public static final int LINE_ANIMATION_DURATION = 400;
  /**
   * The active line is drawn at full size and every other line at 80 percent, so a line change
   * animates between 0.8 and 1.0.
   */
  public static final float ACTIVE_LINE_SCALE = 1.0f;
  public static final float INACTIVE_LINE_SCALE = 0.8f;

  public LineStyleUpdater lineDecor;
  public ValueAnimator scrollAnimator;
  /**
   * Index in lines of the line treated as being sung. updateLinePosition advances it only after
   * scrollToLine succeeds, and resetScroll sets it back to 0.
   */
  public int currentLine = 0;
  /**
   * False until the first successful scroll, and again after clearLineSelected or resetScroll.
   * While false, updateLinePosition reapplies the scroll and highlight even if the line index has
   * not changed.
   */
  public boolean lineSelected;
  public DuetLineUpdater lineUpdater;
  public KtvLyricProgressHelper progressHelper;
  public boolean dragMode;
  public boolean forceFullLineMode = false;
  public LyricProgressListener progressListener;
  public OnLrcLineShowScaleUpdateListener scaleUpdateListener;
  /**
   * Together with currentDuetGroup, this is the index in duetGroups of the group that fully
   * contains the current line. When a line lies in no group, the last match is kept; setLyrics
   * clears both.
   */
  public int currentGroupIndex = 0;
  public MusicInfo.DuetGroup currentDuetGroup;
  /**
   * Line views marked active by the latest updateDuetGroups call. They are copied into
   * previousActiveLines at the end of that call so the next call can reset the ones that dropped
   * out.
   */
  public ArrayList<DuetParentLineView> activeLines = new ArrayList();
  public ArrayList<DuetParentLineView> previousActiveLines = new ArrayList();
  public OnLrcLineChangeListener lineChangeListener;
  @ColorInt
  public int activeLineBaseColor = -1;
  @ColorInt
  public int activeLineHighlightColor = ResourcesHelper.getColor(R.color.hs_main_theme);
  @ColorInt
  public int activeOtherLineHighlightColor = ResourcesHelper.getColor(R.color.color_FFE42C);
  /**
   * The base and word highlight colours are passed to new line views only after their setters have
   * run; until then createLineView skips those two calls.
   */
  public boolean hasBaseColor = false;
  public boolean hasHighlightColor = false;
  public boolean voiceActingMode = false;

  public KtvDuetLyricView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    setEnableCustomScroll(true);
  }

  public void setLyricViewProgress(LyricProgressListener progressListener) {
    this.progressListener = progressListener;
  }

  public void setOnLrcLineShowScaleUpdateListener(OnLrcLineShowScaleUpdateListener scaleUpdateListener) {
    this.scaleUpdateListener = scaleUpdateListener;
  }

  public void setForceFullLineMode(boolean mode) {
    // When PatchProxy reports that it handled the call, the body is skipped. Most methods below
    // open with the same guard.
    if (PatchProxy.isSupport(KtvDuetLyricView.class) && PatchProxy.applyVoidOneRefs(mode, this, KtvDuetLyricView.class, "3")) {
      return;
    }

    // The stored mode applies to lines created later, and the loop pushes it to every existing
    // DuetParentLineView child. Other children are left alone.
    forceFullLineMode = mode;
    ViewGroup contentView = getContentView();
    if (contentView != null) {
      for (int i = 0; i < contentView.getChildCount(); i++) {
        View childView = contentView.getChildAt(i);
        if (childView instanceof DuetParentLineView) {
          ((DuetParentLineView) childView).setForceFullLineMode(mode);
        }
      }
    }
  }

  @Override
  public void setLyrics(Lyrics lyrics, int offset, ArrayList<MusicInfo.DuetGroup> duetGroups) {
    if (PatchProxy.isSupport(KtvDuetLyricView.class) && PatchProxy
        .applyVoidThreeRefs(lyrics, offset, duetGroups, this, KtvDuetLyricView.class, "1")) {
      return;
    }

    // Group state from the previous lyrics is cleared before the superclass takes the new lyrics,
    // so findNextDuetGroup returns null until updateDuetGroups finds a group for the new lines.
    currentDuetGroup = null;
    currentGroupIndex = 0;
    super.setLyrics(lyrics, offset, duetGroups);
  }

  public void setRecordingMode(boolean mode) {
    if (PatchProxy.isSupport(KtvDuetLyricView.class) && PatchProxy.applyVoidOneRefs(mode, this, KtvDuetLyricView.class, "2")) {
      return;
    }

    ensureProgressHelper();
    progressHelper.setRecordingMode(mode);
  }

  public final void ensureProgressHelper() {
    if (PatchProxy.applyVoid(null, this, KtvDuetLyricView.class, "4")) {
      return;
    }

    // The helper is created on first use and registers this view as its callback. Every method
    // that touches progressHelper calls this first, so it is never null there.
    if (progressHelper == null) {
      progressHelper = new KtvLyricProgressHelper();
      progressHelper.setCallback(this);
    }
  }

  @Override
  public int getTextViewPadding() {
    Object proxy = PatchProxy.apply(null, this, KtvDuetLyricView.class, "5");
    if (proxy != PatchProxyResult.class) {
      return ((Number) proxy).intValue();
    }

    // Because ACTIVE_LINE_SCALE is 1.0, size equals the short side and the result is half of 10
    // dp. For example, with a 1080 px short side and 10 dp equal to 30 px: (1080 - (1080 - 30)) /
    // 2 = 15 px.
    int screenShortSide = ScreenUtils.getScreenShortSide();
    int size = (int) ((float) (screenShortSide) / ACTIVE_LINE_SCALE);
    return (screenShortSide - (size - ScreenUtils.dpToPx(10.0f))) / 2;
  }

  @Override
  public int getContentPaddingBottom() {
    Object proxy = PatchProxy.apply(null, this, KtvDuetLyricView.class, "6");
    if (proxy != PatchProxyResult.class) {
      return ((Number) proxy).intValue();
    }

    // Leaves 250 dp of empty content below the last line.
    return ScreenUtils.dpToPx(250.0f);
  }

  @Override
  public void onLyricsLoaded() {
    if (PatchProxy.applyVoid(null, this, KtvDuetLyricView.class, "7")) {
      return;
    }

    // Tells the line updater about the first line as soon as lyrics load, before any progress has
    // arrived. An empty lyric list skips the call.
    if (lineUpdater != null && !lines.isEmpty()) {
      lineUpdater.updateCurrentDuetLine(lines.get(0));
    }
  }

  @Override
  public DuetParentLineView createLineView(Lyrics.Line line, int position) {
    if (PatchProxy.isSupport(KtvDuetLyricView.class)) {
      Object proxy = PatchProxy.applyTwoRefs(line, position, this, KtvDuetLyricView.class, "8");
      if (proxy != PatchProxyResult.class) {
        return (DuetParentLineView) proxy;
      }
    }

    // The group starts empty here. bindLineView and updateDuetGroups assign the real group.
    DuetParentLineView parentLineView = new DuetParentLineView(getContext());
    parentLineView.setClipToOutline(false);
    parentLineView.bindLine(line, position);
    parentLineView.setVoiceActing(voiceActingMode);
    parentLineView.setDuetGroup(null, false);
    parentLineView.setForceFullLineMode(forceFullLineMode);
    // Both highlight colours are always passed. The single-colour setters below run only if the
    // matching view-level setter was called.
    parentLineView.setHighlightColors(activeLineHighlightColor, activeOtherLineHighlightColor);
    if (hasBaseColor) {
      parentLineView.setActiveLineBaseColor(activeLineBaseColor);
    }
    if (hasHighlightColor) {
      parentLineView.setActiveLineHighlightWordColor(activeLineHighlightColor);
    }
    return parentLineView;
  }

  @Override
  public int getTextViewGravity() {
    return Gravity.TOP;
  }

  @Override
  public void bindLineView(DuetParentLineView view, Lyrics.Line line, int position) {
    if (PatchProxy.isSupport(KtvDuetLyricView.class)
        && PatchProxy.applyVoidThreeRefs(view, line, position, this, KtvDuetLyricView.class, "9")) {
      return;
    }

    // The style hook runs before the scale reset and the group lookup, so these later steps win
    // where they touch the same properties.
    if (lineDecor != null) {
      lineDecor.updateStyle(view, line);
    }
    // Every bound line starts at the inactive scale, and updateLineHighlight later enlarges the
    // current one.
    view.setScaleX(INACTIVE_LINE_SCALE);
    view.setScaleY(INACTIVE_LINE_SCALE);
    // In voice acting mode the line must lie fully inside a group; otherwise the last group started before it applies
    MusicInfo.DuetGroup matchedGroup = null;
    if (voiceActingMode) {
      for (int i = 0; i < duetGroups.size(); i++) {
        MusicInfo.DuetGroup duetGroup = duetGroups.get(i);
        if (line.mStart >= duetGroup.beginTime && line.mStart + line.mDuration <= duetGroup.endTime) {
          matchedGroup = duetGroup;
          break;
        }
      }
    } else {
      // Walks from the last group backward. With groups beginning at 0, 10000 and 20000 ms, a line
      // starting at 15000 matches the group at 10000 even if it runs past that group's end.
      for (int i = duetGroups.size() - 1; i >= 0; i--) {
        MusicInfo.DuetGroup duetGroup = duetGroups.get(i);
        if (line.mStart >= duetGroup.beginTime) {
          matchedGroup = duetGroup;
          break;
        }
      }
    }
    // Outside voice-acting mode, a line that starts before every group keeps whatever group it
    // already had.
    if (matchedGroup == null) {
      if (voiceActingMode) {
        view.setDuetGroup(null, false);
      }
      return;
    }
    // The group mark is shown as active only for positions listed in groupLineIndexes.
    view.setDuetGroup(matchedGroup, groupLineIndexes.contains(position));
  }

  public void setDragMode(boolean mode) {
    if (PatchProxy.isSupport(KtvDuetLyricView.class) && PatchProxy.applyVoidOneRefs(mode, this, KtvDuetLyricView.class, "37")) {
      return;
    }

    dragMode = mode;
    // Entering drag mode stops any scroll in progress so the user's drag is not overridden.
    if (mode && scrollAnimator != null) {
      scrollAnimator.cancel();
    }

    // Pending view animations are cancelled first. In drag mode every line is selected; otherwise
    // only the current line is.
    for (int i = 0; i < lines.size(); i++) {
      DuetParentLineView lineView = (DuetParentLineView) getLineView(i);
      lineView.animate().cancel();
      lineView.setSelected(mode || i == currentLine);
      lineView.setDragMode(mode);
    }
    // In drag mode the current line shrinks to the inactive size so all lines look alike. Leaving
    // drag mode enlarges it again over 180 ms.
    LinearLayout currentLineView = getLastCurrentLineView();
    if (currentLineView != null) {
      float scale = mode ? INACTIVE_LINE_SCALE : ACTIVE_LINE_SCALE;
      currentLineView.animate().scaleX(scale).scaleY(scale).setDuration(180L);
    }
  }

  @Override
  public FrameLayout.LayoutParams getLineViewLayoutParams() {
    Object proxy = PatchProxy.apply(null, this, KtvDuetLyricView.class, "38");
    if (proxy != PatchProxyResult.class) {
      return (FrameLayout.LayoutParams) proxy;
    }

    // The -2 values are wrap_content for width and height, with 30 dp side margins.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
    layoutParams.leftMargin = ScreenUtils.dpToPx(30.0f);
    layoutParams.rightMargin = ScreenUtils.dpToPx(30.0f);
    return layoutParams;
  }

  private void onScaleAnimationUpdate(View view, ValueAnimator animation) {
    if (animation.getAnimatedValue() instanceof Float && scaleUpdateListener != null) {
      float value = (float) animation.getAnimatedValue();
      // Forwards the animated value while the line has not reached full scale, and once more when
      // the value itself is 1.0, so listeners also get the final step.
      if (view.getScaleX() != ACTIVE_LINE_SCALE || value == ACTIVE_LINE_SCALE) {
        scaleUpdateListener.onScale(value);
      }
    }
  }

  private void onScrollAnimationUpdate(ValueAnimator animation) {
    // The animator produces int values because it was built with ofInt, so this cast holds.
    setScrollY((int) animation.getAnimatedValue());
  }

  public void moveToLine(int index, boolean animate, boolean gradual) {
    if (PatchProxy.isSupport(KtvDuetLyricView.class) && PatchProxy
        .applyVoidThreeRefs(index, animate, gradual, this, KtvDuetLyricView.class, "12")) {
      return;
    }

    // index is handled as a play position, not a line index. animate becomes force, gradual
    // becomes isScoreToRecord, and the position is always adjusted by the helper.
    updateLinePosition(index, animate, gradual, true);
  }

  /**
   * A play position from the player, inside the segment that starts at segmentStart: the list moves
   * to it, as KtvLyricView.updateProgress does for a solo song.
   */
  public void updateProgress(int segmentStart, int position) {
    // Positions before the segment start are ignored, so the list stays put until playback reaches
    // the segment.
    if (position < segmentStart) {
      return;
    }
    updateLinePosition(position, true, false, true);
  }

  public void updateLinePosition(int position, boolean force, boolean isScoreToRecord,
      boolean isAccompanyAndInterlude) {
    if (PatchProxy.isSupport(KtvDuetLyricView.class) && PatchProxy
        .applyVoidFourRefs(position, force, isScoreToRecord,
            isAccompanyAndInterlude, this, KtvDuetLyricView.class, "13")) {
      return;
    }

    // While dragging, no position moves the list or the current line's progress.
    if (dragMode) {
      return;
    }

    ensureProgressHelper();
    if (isAccompanyAndInterlude) {
      // Only external positions are adjusted. onProgressed passes false because its positions come
      // from the helper itself.
      position = progressHelper.adjustPosition(position);
    }
    int visibleLines = countVisibleLines(position, isScoreToRecord);
    if ((visibleLines != currentLine || !lineSelected) && visibleLines >= 0 && visibleLines < lines.size()) {
      // The scroll is animated only when force is set and playback has advanced exactly one line.
      // Larger jumps and backward moves snap instantly.
      boolean animated = force && visibleLines - currentLine == 1;
      // If scrollToLine refuses because no lines are laid out, the highlight, currentLine and
      // groups stay unchanged, and the next position retries.
      if (scrollToLine(visibleLines, animated)) {
        updateLineHighlight(visibleLines);
        currentLine = visibleLines;
        lineSelected = true;
        updateDuetGroups(visibleLines);
      }
    }
    // Runs even when the line did not change, so the word highlight inside the current line keeps
    // following the position.
    DuetParentLineView currentLineView = getLastCurrentLineView();
    if (currentLineView != null) {
      currentLineView.updateProgress(position);
    }
    // Reports the current line on every position update, not only on line changes. It is skipped
    // for empty lyrics, where currentLine would be out of range.
    if (lineUpdater != null && !lines.isEmpty()) {
      lineUpdater.updateCurrentDuetLine(lines.get(currentLine));
    }
  }

  public int getCurPosition() {
    Object proxy = PatchProxy.apply(null, this, KtvDuetLyricView.class, "21");
    if (proxy != PatchProxyResult.class) {
      return ((Number) proxy).intValue();
    }

    ensureProgressHelper();
    return progressHelper.getCurPosition();
  }

  public DuetParentLineView getLastCurrentLineView() {
    Object proxy = PatchProxy.apply(null, this, KtvDuetLyricView.class, "10");
    if (proxy != PatchProxyResult.class) {
      return (DuetParentLineView) proxy;
    }

    // Returns null when currentLine has no view or the view is not a DuetParentLineView.
    View lineView = getLineView(currentLine);
    return lineView instanceof DuetParentLineView ? (DuetParentLineView) lineView : null;
  }

  public int getLastPosition() {
    Object proxy = PatchProxy.apply(null, this, KtvDuetLyricView.class, "25");
    if (proxy != PatchProxyResult.class) {
      return ((Number) proxy).intValue();
    }

    ensureProgressHelper();
    return progressHelper.getLastPosition();
  }

  public KtvLyricProgressHelper getProgressHelper() {
    Object proxy = PatchProxy.apply(null, this, KtvDuetLyricView.class, "22");
    if (proxy != PatchProxyResult.class) {
      return (KtvLyricProgressHelper) proxy;
    }
    ensureProgressHelper();
    return progressHelper;
  }

  public OnLrcLineShowScaleUpdateListener getOnLrcLineShowScaleUpdateListener() {
    return scaleUpdateListener;
  }

  public final void animateScrollTo(int newLinePosition, int targetScrollY) {
    if (PatchProxy.isSupport(KtvDuetLyricView.class)
        && PatchProxy.applyVoidTwoRefs(newLinePosition, targetScrollY, this, KtvDuetLyricView.class, "28")) {
      return;
    }

    // Scroll no longer than the new line lasts, capped at 400 ms
    int duration = 400;
    // For example, a new line lasting 250 ms gives a 250 ms scroll, and a duration of 0 or less
    // keeps the full 400 ms.
    int lineDuration = getLineDuration(newLinePosition);
    if (lineDuration > 0) {
      duration = Math.min(400, lineDuration);
    }

    // Cancelling the old animator also delivers its onAnimationEnd in Android, so the superseded
    // target line is still reported before the new scroll starts.
    if (scrollAnimator != null) {
      scrollAnimator.cancel();
    }

    scrollAnimator = ValueAnimator.ofInt(getScrollY(), targetScrollY);
    scrollAnimator.setDuration(duration);
    scrollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    scrollAnimator.addUpdateListener(animation -> onScrollAnimationUpdate(animation));
    scrollAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationEnd(Animator animation) {
        if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
          return;
        }
        // The line change is reported only after the scroll has settled, so the reported Y matches
        // the final scroll position.
        KtvDuetLyricView.this.notifyLineChange(newLinePosition, targetScrollY);
      }

      @Override
      public void onAnimationCancel(Animator animation) {
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }

      @Override
      public void onAnimationStart(Animator animation) {
      }
    });
    scrollAnimator.start();
  }

  // Counts the lines ended by the given position, from the first line or from the current one
  public final int countVisibleLines(int lineIndex, boolean isScoreToRecord) {
    if (PatchProxy.isSupport(KtvDuetLyricView.class)) {
      Object proxy = PatchProxy.applyTwoRefs(lineIndex, isScoreToRecord, this, KtvDuetLyricView.class, "33");
      if (proxy != PatchProxyResult.class) {
        return ((Number) proxy).intValue();
      }
    }

    int isScoreToRecordInt;
    int visibleCount;
    if (isScoreToRecord) {
      // For example, with lineEndTimes 1000, 2500, 4000, currentLine 1 and position 3000, both
      // modes return 2. With position 500, counting from zero returns 0, but counting from
      // currentLine returns 1.
      visibleCount = 0;
    } else {
      visibleCount = currentLine;
    }

    for (isScoreToRecordInt = visibleCount; isScoreToRecordInt < lineEndTimes.size(); ++isScoreToRecordInt) {
      if (lineEndTimes.get(isScoreToRecordInt) <= lineIndex) {
        ++visibleCount;
      }
    }

    return visibleCount;
  }

  public final int countLinesFrom(int position, int startLine) {
    if (PatchProxy.isSupport(KtvDuetLyricView.class)) {
      Object proxy = PatchProxy.applyTwoRefs(position, startLine, this, KtvDuetLyricView.class, "35");
      if (proxy != PatchProxyResult.class) {
        return ((Number) proxy).intValue();
      }
    }

    int count = startLine;
    for (int i = startLine; i < lineEndTimes.size(); ++i) {
      if (lineEndTimes.get(i) <= position) {
        ++count;
      }
    }
    return count;
  }

  public final int computeScrollOffset(int firstVisibleLine) {
    if (PatchProxy.isSupport(KtvDuetLyricView.class)) {
      Object proxy = PatchProxy.applyOneRefs(firstVisibleLine, this, KtvDuetLyricView.class, "31");
      if (proxy != PatchProxyResult.class) {
        return ((Number) proxy).intValue();
      }
    }
    if (firstVisibleLine == 0 && topFadeOut) {
      return 0;
    } else {
      return getLineTop(topFadeOut ? firstVisibleLine - 1 : firstVisibleLine);
    }
  }

  public final boolean scrollToLine(int lineIndex, boolean forceScroll) {
    if (PatchProxy.isSupport(KtvDuetLyricView.class)) {
      Object proxy = PatchProxy.applyTwoRefs(lineIndex, forceScroll, this, KtvDuetLyricView.class, "27");
      if (proxy != PatchProxyResult.class) {
        return (Boolean) proxy;
      }
    }

    // With no laid-out lines there is nothing to scroll to. Returning false makes
    // updateLinePosition leave its state untouched.
    if (getTopCount() == 0) {
      return false;
    }

    int scrollOffset = computeScrollOffset(lineIndex);
    // Already at the target, so the line counts as reached, but no line change is reported.
    if (scrollOffset == getScrollY()) {
      return true;
    }

    // The animated path reports the line change when the animation ends, and the instant path
    // reports it right away.
    if (forceScroll) {
      animateScrollTo(lineIndex, scrollOffset);
    } else {
      setScrollY(scrollOffset);
      notifyLineChange(lineIndex, scrollOffset);
    }
    return true;
  }

  public final void notifyLineChange(int selectedLine, int scrollY) {
    if (PatchProxy.isSupport(KtvDuetLyricView.class)
        && PatchProxy.applyVoidTwoRefs(selectedLine, scrollY, this, KtvDuetLyricView.class, "29")) {
      return;
    }

    if (lineChangeListener == null) {
      return;
    } else {
      // positionX is the horizontal inset of the text inside its view. For example, a 900 px wide
      // view with 600 px of text gives 150. positionY converts the line top into window
      // coordinates by removing the scroll and adding this view's window Y.
      int[] location = new int[2];
      getLocationInWindow(location);
      Rect textBounds = new Rect();
      this.getLineViewAt(selectedLine).getPaint().getTextBounds(this.getLineViewAt(selectedLine).getText().toString(), 0,
          this.getLineViewAt(selectedLine).getText().length(), textBounds);
      lineChangeListener.onChange(lines.get(selectedLine), selectedLine,
          (getLineViewAt(selectedLine).getWidth() - (textBounds.right - textBounds.left)) / 2,
          getLineTop(selectedLine) - scrollY + location[1], 0,
          0);
    }
  }

  public final void updateLineHighlight(int lineIndex) {
    if (PatchProxy.isSupport(KtvDuetLyricView.class)
        && PatchProxy.applyVoidOneRefs(lineIndex, this, KtvDuetLyricView.class, "30")) {
      return;
    }

    // Reads currentLine before the caller overwrites it, so this is the outgoing line. Its update
    // listener is cleared so it stops reporting scale.
    View currentLineView = getLineView(currentLine);
    if (currentLineView != null) {
      currentLineView.setSelected(false);
      currentLineView.animate().setUpdateListener(null).scaleX(INACTIVE_LINE_SCALE).scaleY(INACTIVE_LINE_SCALE).setDuration(400L);
    }

    View nextLineView = getLineView(lineIndex);
    if (nextLineView != null) {
      nextLineView.setSelected(true);
      // Only the incoming line reports its scale changes to the listener.
      nextLineView.animate()
          .setUpdateListener(animation -> onScaleAnimationUpdate(nextLineView, animation))
          .scaleX(ACTIVE_LINE_SCALE)
          .scaleY(ACTIVE_LINE_SCALE)
          .setDuration(400L);
    }
  }

  public void clearLineSelected() {
    this.lineSelected = false;
  }

  @Override
  public float getTopFadingEdgeStrength() {
    Object proxy = PatchProxy.apply(null, this, KtvDuetLyricView.class, "32");
    if (proxy != PatchProxyResult.class) {
      return ((Number) proxy).floatValue();
    }

    // No top fade is drawn unless topFadeOut is set.
    return !topFadeOut ? 0.0F : super.getTopFadingEdgeStrength();
  }

  public void setEnableAdjustingOffset(boolean enable) {
    if (PatchProxy.isSupport(KtvDuetLyricView.class)
        && PatchProxy.applyVoidOneRefs(enable, this, KtvDuetLyricView.class, "24")) {
      return;
    }

    ensureProgressHelper();
    progressHelper.setEnableAdjustingOffset(enable);
  }

  public void resetProgressState() {
    if (PatchProxy.applyVoid(null, this, KtvDuetLyricView.class, "26")) {
      return;
    }

    ensureProgressHelper();
    // The helper is stopped before its state is reset.
    progressHelper.stop();
    progressHelper.reset();
  }

  public void setBlueToothOffset(int offset) {
    if (PatchProxy.isSupport(KtvDuetLyricView.class)
        && PatchProxy.applyVoidOneRefs(offset, this, KtvDuetLyricView.class, "18")) {
      return;
    }

    ensureProgressHelper();
    progressHelper.setBlueToothOffset(offset);
  }

  public void setLyricTimeRange(int startTime, int endTime) {
    if (PatchProxy.isSupport(KtvDuetLyricView.class) && PatchProxy
        .applyVoidTwoRefs(startTime, endTime, this, KtvDuetLyricView.class, "19")) {
      return;
    }

    ensureProgressHelper();
    progressHelper.setTimeRange(startTime, endTime);
  }

  // Highlights the group of the given line plus the following groups of the other part, and resets the rest
  public final void updateDuetGroups(int lineIndex) {
    if (PatchProxy.isSupport(KtvDuetLyricView.class)
        && PatchProxy.applyVoidOneRefs(lineIndex, this, KtvDuetLyricView.class, "14")) {
      return;
    }

    // In voice-acting mode with no groups there is nothing to mark, and existing marks are kept.
    if (voiceActingMode && duetGroups.isEmpty()) {
      return;
    }

    // Looks up the line in lyrics.mLines by the same index used for line views. Only a group that
    // fully contains the line replaces the stored group.
    Lyrics.Line linePosition = lyrics.mLines.get(lineIndex);
    for (int i = 0; i < duetGroups.size(); i++) {
      MusicInfo.DuetGroup currentDuetGroup = duetGroups.get(i);
      if (linePosition.mStart >= currentDuetGroup.beginTime
          && linePosition.mStart + linePosition.mDuration <= currentDuetGroup.endTime) {
        this.currentDuetGroup = currentDuetGroup;
        currentGroupIndex = i;
        break;
      }
    }

    // The active set is rebuilt from scratch. It holds the current line plus at most two
    // group-start lines found by activateDuetGroup.
    activeLines.clear();

    DuetParentLineView currentLineView = getLineViewAt(lineIndex);
    if (currentLineView != null) {
      currentLineView.setDuetGroup(currentDuetGroup, true);
      activeLines.add(currentLineView);
    }

    // Marks the start of the next other-part group after the current one, and after the one
    // following it.
    activateDuetGroup(currentGroupIndex);
    activateDuetGroup(currentGroupIndex + 1);

    // Lines that were active before but are not now go back to inactive. Lines listed in
    // groupLineIndexes keep their mark.
    for (DuetParentLineView previousLine : previousActiveLines) {
      if (!activeLines.contains(previousLine)
          && previousLine.getCurrentDuetGroup() != null
          && !groupLineIndexes.contains(previousLine.getPosition())) {
        previousLine.setDuetGroup(previousLine.getCurrentDuetGroup(), false);
      }
    }

    previousActiveLines.clear();
    previousActiveLines.addAll(activeLines);
  }

  public final void activateDuetGroup(int groupIndex) {
    if (PatchProxy.isSupport(KtvDuetLyricView.class)
        && PatchProxy.applyVoidOneRefs(groupIndex, this, KtvDuetLyricView.class, "15")) {
      return;
    }

    MusicInfo.DuetGroup group = findNextDuetGroup(groupIndex);
    if (group != null) {
      DuetParentLineView controller = getLineViewAt(countLinesFrom((int) group.beginTime, currentLine + 1));
      if (controller != null) {
        controller.setDuetGroup(group, true);
        activeLines.add(controller);
      }
    }
  }

  // Returns the next group after the given index that belongs to a different part than the current group
  public MusicInfo.DuetGroup findNextDuetGroup(int currentGroupIndex) {
    if (PatchProxy.isSupport(KtvDuetLyricView.class)) {
      Object proxy = PatchProxy.applyOneRefs(currentGroupIndex, this, KtvDuetLyricView.class, "17");
      if (proxy != PatchProxyResult.class) {
        return (MusicInfo.DuetGroup) proxy;
      }
    }

    // Without a current group there is no part to compare against, so the result is null.
    if (this.currentDuetGroup == null) {
      return null;
    } else {
      int nextIndex = currentGroupIndex + 1;
      if (duetGroups.size() > nextIndex) {
        MusicInfo.DuetGroup nextGroup = duetGroups.get(nextIndex);
        // Skips groups of the same part by recursing. For parts A, A, B and a start at index 0,
        // index 1 is skipped and index 2 is returned. Running off the end gives null.
        return nextGroup.group != this.currentDuetGroup.group ? nextGroup : findNextDuetGroup(nextIndex);
      } else {
        return null;
      }
    }
  }

  public DuetParentLineView getLineViewAt(int index) {
    if (PatchProxy.isSupport(KtvDuetLyricView.class)) {
      Object proxy = PatchProxy.applyOneRefs(index, this, KtvDuetLyricView.class, "11");
      if (proxy != PatchProxyResult.class) {
        return (DuetParentLineView) proxy;
      }
    }

    View lineView = getLineView(index);
    return lineView instanceof DuetParentLineView ? (DuetParentLineView) lineView : null;
  }

  @Override
  public void resetScroll() {
    if (PatchProxy.applyVoid(null, this, KtvDuetLyricView.class, "36")) {
      return;
    }
    super.resetScroll();
    lineSelected = false;
    if (currentLine >= 0) {
      updateLineHighlight(0);
    }
    currentLine = 0;
  }

  @Override
  public void reset() {
    if (PatchProxy.applyVoid(null, this, KtvDuetLyricView.class, "34")) {
      return;
    }
    // Clears the superclass state and then stops and resets the progress helper.
    super.reset();
    resetProgressState();
  }

  @Override
  public void onProgressed(int progress) {
    if (PatchProxy.isSupport(KtvDuetLyricView.class)
        && PatchProxy.applyVoidOneRefs(progress, this, KtvDuetLyricView.class, "40")) {
      return;
    }
    // Positions from the helper always animate a one-line advance and are not adjusted again. The
    // listener hears about the position after the list has moved.
    updateLinePosition(progress, true, false, false);
    if (progressListener != null) {
      progressListener.onProgress(progress);
    }
  }

  public void setLineUpdater(DuetLineUpdater lineUpdater) {
    this.lineUpdater = lineUpdater;
  }

  public int getCurrentLine() {
    return currentLine;
  }

  public void setLineDecor(LineStyleUpdater lineDecor) {
    this.lineDecor = lineDecor;
  }

  /**
   * The colour is stored for line views created afterwards; existing line views are not updated.
   */
  public void setActiveLineBaseColor(@ColorInt int color) {
    this.activeLineBaseColor = color;
    hasBaseColor = true;
  }

  public void setActiveLineHighlightWordColor(@ColorInt int color) {
    this.activeLineHighlightColor = color;
    hasHighlightColor = true;
  }

  public void setActiveOtherLineHighlightWordColor(@ColorInt int color) {
    this.activeOtherLineHighlightColor = color;
  }

  @Override
  public void onLyricsBound() {
    if (PatchProxy.applyVoid(null, this, KtvDuetLyricView.class, "16")) {
      return;
    }
    // Sets the group marks for the first line as soon as the lines are bound.
    updateDuetGroups(0);
  }

  public void setLyricProgressHelper(KtvLyricProgressHelper helper) {
    // The helper is used as given. ensureProgressHelper creates none while this field is non-null,
    // so it does not register this view as callback.
    progressHelper = helper;
  }

  public void setLineChangeListener(OnLrcLineChangeListener listener) {
    lineChangeListener = listener;
  }

  public void setVoiceActingMode(boolean mode) {
    // Only line views created afterwards get setVoiceActing. The mode changes group matching in
    // later bindLineView and updateDuetGroups calls.
    voiceActingMode = mode;
  }
}
