/*
 * Contract for supplying a page's name, Bundle parameters and a show-on-create flag.
 */
package app.analytics;

import android.os.Bundle;

public interface PageInfoProvider {
    String getPageName();
    Bundle getPageParam();
    boolean isPageShowOnCreated();
}
