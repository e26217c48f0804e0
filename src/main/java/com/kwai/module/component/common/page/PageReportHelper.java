/*
 * Static wrappers that forward a page name, optionally with a Bundle, to PageReporter.INSTANCE,
 * dropping null or empty names so the reporter never receives them.
 */
package com.kwai.module.component.common.page;

import android.os.Bundle;
import android.text.TextUtils;

import com.kwai.report.model.PageReporter;

public class PageReportHelper {

  public static final String TAG = "PageReportHelper";

  public static void setCurrentPage(final String pageName) {
    if (TextUtils.isEmpty(pageName)) {
      return;
    }
    PageReporter.INSTANCE.setCurrentPage(pageName);
  }


  /**
   * Only the name is checked; the bundle is passed on as given, null included.
   */
  public static void setCurrentPage(final String pageName, final Bundle bundle) {
    if (TextUtils.isEmpty(pageName)) {
      return;
    }
    PageReporter.INSTANCE.setCurrentPage(pageName, bundle);
  }

  public static void reportPhotoOrVideoShow() {

  }
}
