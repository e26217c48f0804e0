/*
 * Forwards each custom event from the image library's report hook to KanasReporter, passing the
 * event type, the description and a fixed false flag.
 */
package app.imagelog;

import com.kwai.robust.PatchProxy;
import com.velbeno.image.report.CustomEventListener;

import app.analytics.KanasReporter;

public class CustomEventReporter implements CustomEventListener {
  @Override
  public void reportCustomEvent(String eventType, String desc) {
    if (PatchProxy.applyVoidTwoRefs(eventType, desc, this, CustomEventReporter.class, "1")) {
      return;
    }
    KanasReporter.reportCustomStatWithValue(eventType, desc, false);
  }
}
