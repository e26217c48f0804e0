// Stand-in for the outside Yoda web-container kernel's cookie store. The web container is not
// rebuilt: syncing its cookies before a face check has nothing to sync.
package com.kwai.yoda.kernel.cookie;

public final class YodaCookie {
    public static final YodaCookie f = new YodaCookie();

    private YodaCookie() {
    }

    /** Syncs the container's cookies; with no container there is nothing to sync. */
    public void y() {
    }
}
