/*
 * Stand-in for the analytics SDK's page record (com.kwai.kanas.page.PageRecord), which is not in
 * src/main/java and no registry serves: the page that Kanas holds as current.
 */
package com.kwai.kanas.page;

import android.os.Bundle;

public class PageRecord {
    public final String name;
    public final String identity;
    public final Bundle params;

    public PageRecord(String name, String identity, Bundle params) {
        this.name = name;
        this.identity = identity;
        this.params = params;
    }
}
