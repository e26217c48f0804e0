package com.zalmevik.base.tracker.page;

import android.os.Bundle;

/**
 * A page that supplies the parameters sent with its page reports.
 */
public interface PageParamProvider {
    Bundle getPageParam();
}
