/*
 * Builds display text from a NewGuideTextInfo by joining its slices in order and coloring each
 * slice whose color string Color.parseColor accepts. Null info or an empty slice list yields an
 * empty string. Slices with null text are skipped, and a missing or unparseable color leaves that
 * slice uncolored rather than failing the whole text.
 */
package usercenter.guide;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;

import com.kwai.hisense.features.usercenter.works.model.NewGuideTextInfo;
import com.kwai.hisense.features.usercenter.works.model.NewGuideTextSlice;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

public class GuideTextFormatter {

  public static CharSequence buildGuideText(@Nullable NewGuideTextInfo typeInfo) {
    Object result = PatchProxy.applyOneRefs(typeInfo, null, GuideTextFormatter.class, "1");
    if (result != PatchProxyResult.class) {
      return (CharSequence) result;
    } else if (typeInfo == null || ListUtils.isNullOrEmpty(typeInfo.slices)) {
      return "";
    } else {
      SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
      for (NewGuideTextSlice seg : typeInfo.slices) {
        if (seg.text == null) {
          continue;
        }
        if (TextUtils.isEmpty(seg.color)) {
          spanBuilder.append(seg.text);
        } else {
          try {
            int colorInt = Color.parseColor(seg.color);
            SpannableString spSegment = new SpannableString(seg.text);
            // 33 equals Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the color covers exactly this slice
            // and does not spread to text appended after it.
            spSegment.setSpan(new ForegroundColorSpan(colorInt), 0, spSegment.length(), 33);
            spanBuilder.append(spSegment);
          } catch (IllegalArgumentException e) {
            spanBuilder.append(seg.text);
          }
        }
      }
      return spanBuilder;
    }
  }

  public static class ListUtils {

    public static boolean isNullOrEmpty(List<?> data) {
      Object result = PatchProxy.applyOneRefs(data, null, ListUtils.class, "1");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      } else if (data == null || data.isEmpty()) {
        return true;
      } else {
        return false;
      }
    }
  }
}
