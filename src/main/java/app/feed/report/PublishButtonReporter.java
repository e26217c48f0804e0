/*
 * Reports a PUBLISH_DYNAMIC_BUTTON operation event unless a patch hook handles the call first.
 */
package app.feed.report;

import com.kwai.robust.PatchProxy;

import app.analytics.KanasReporter;

public class PublishButtonReporter {
    public static void reportPublishButton() {
    if (!PatchProxy.applyVoid(null, null, PublishButtonReporter.class, "1")) {
      KanasReporter.reportOperationTask("PUBLISH_DYNAMIC_BUTTON");
    }
  }
}
