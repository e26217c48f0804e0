/*
 * Adds line selection to the flattened lyric view. setSelectPosition marks each line whose bounds
 * fit a vertical span, widened by a dimension offset, and stores per-line flags. getSelectRange
 * reduces those flags to the first contiguous run of selected indices. The top fading edge is
 * turned off.
 */
package com.kwai.sun.hisense.ui.record.ktv.clip;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.record.ktv.lyric.FlattenLyricView;
import com.kwai.sun.hisense.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectableLyricView extends FlattenLyricView {

  private List<Boolean> selectStates = new ArrayList<>();

  public SelectableLyricView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected float getTopFadingEdgeStrength() {
    return 0;
  }

  public void setSelectPosition(float startPosition, float endPosition) {
    // An inverted span returns early and leaves the previous selection untouched.
    if (startPosition > endPosition) {
      return;
    }
    selectStates.clear();
    int offset = CommonUtil.getDimenOffset(R.dimen.ktv_lyric_line_offset);
    for (int i = 0; i < lyricLines.size(); i++) {
      // A line counts only if it lies wholly inside the widened span, so a partly covered line
      // stays unselected.
      boolean isSelect = lineTops.get(i) >= startPosition - offset &&
          lineBottoms.get(i) <= endPosition + offset;
      selectStates.add(isSelect);
      getViewAt(i).setSelected(isSelect);
    }
  }

  // Returns the first run of selected lines as (start, end) indices.
  public Pair<Integer, Integer> getSelectRange() {
    if (selectStates.isEmpty()) {
      return new Pair<>(0, 0);
    }
    int startIndex = 0, endIndex = 0;
    boolean endFlag = false;
    boolean isLastStateSelected = false;
    // Example: flags [F,T,T,F,T] set start 1 at i=1, then end 2 at i=3 and stop, giving (1,2).
    // Later runs are ignored.
    for (int i = 0, size = selectStates.size(); i < size; i++) {
      boolean currentStateSelected = selectStates.get(i);
      if (!isLastStateSelected && currentStateSelected) {
        startIndex = i;
      }
      if (isLastStateSelected && !currentStateSelected) {
        endIndex = i - 1;
        endFlag = true;
        break;
      }
      isLastStateSelected = currentStateSelected;
    }
    // A run that reaches the last line has no closing false, so its end is the last index; for
    // example, [F,F,T] gives (2,2).
    if (!endFlag && selectStates.size() >= 1 &&
        selectStates.get(selectStates.size() - 1)) {
      endIndex = selectStates.size() - 1;
    }
    if (endIndex < startIndex) {
      endIndex = startIndex;
    }
    return new Pair<>(startIndex, endIndex);
  }
}
