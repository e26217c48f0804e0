/*
 * Pairs a piece of evaluation text with whether it can be selected; null content is stored as an
 * empty string.
 */
package im.evaluate;

import com.kwai.middleware.azeroth.utils.TextUtils;

public class EvaluationItem {
  public String content;
  public boolean selectable;

  public EvaluationItem(String content, boolean selectable) {
    this.content = TextUtils.emptyIfNull(content);
    this.selectable = selectable;
  }

  public String getContent() {
    return content;
  }

  public boolean isSelectable() {
    return selectable;
  }
}
