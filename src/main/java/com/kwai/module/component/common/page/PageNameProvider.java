/*
 * A page implements this to give its name and its needNewActId answer; page parameters default to
 * null and page data setup defaults to a no-op.
 */
package com.kwai.module.component.common.page;

import android.os.Bundle;

public interface PageNameProvider {
    default Bundle getPageParam() {
        return null;
    }

    boolean needNewActId();

    String getPageName();

    default public void initPageData() {

    }

}
