/*
 * Extends an evaluation item with a label, a description, a numeric type, child items, a reason
 * and a handler. The constructor turns a null label or description into an empty string but keeps
 * children as given, which may be null. Reason and handler start as null and are set through their
 * setters.
 */
package im.evaluate;

import loader.CanvasReadyEvent;
import com.kwai.middleware.azeroth.utils.TextUtils;

import java.util.List;

public class EvaluationOption extends EvaluationItem {
  public CanvasReadyEvent handler;
  public String reason;
  public String label;
  public String description;
  public List<EvaluationItem> children;
  /**
   * Sent by EvaluationClient.submitEvaluation as the optionType parameter.
   */
  public int type;

  /**
   * title becomes the inherited content.
   */
  public EvaluationOption(String title, boolean selectable, String label, String description, int type, List<EvaluationItem> children) {
    super(title, selectable);
    this.label = TextUtils.emptyIfNull(label);
    this.description = TextUtils.emptyIfNull(description);
    this.type = type;
    this.children = children;
  }

  public String getDescription() {
    return description;
  }

  public List<EvaluationItem> getChildren() {
    return children;
  }

  public String getReason() {
    return reason;
  }

  public int getType() {
    return type;
  }

  public String getLabel() {
    return label;
  }

  public void setHandler(CanvasReadyEvent handler) {
    this.handler = handler;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }
}
