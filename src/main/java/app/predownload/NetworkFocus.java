/*
 * Wraps a NetworkFlags mask in focusHost, built through the of factory, which offers the call to
 * PatchProxy first. toString renders the mask with describeFlags, so a mask of 1 prints as
 * "NetworkFocus{mFocusHost=[LAUNCH]}".
 */
package app.predownload;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class NetworkFocus {

    /**
     * Public and writable, so the mask can change after construction without going through of.
     */
    public int focusHost = 0;

    public NetworkFocus(int networkFocus) {
        this.focusHost = networkFocus;
    }

    public static NetworkFocus of(int networkFocus) {
        if (PatchProxy.isSupport(NetworkFocus.class)) {
            Object result = PatchProxy.applyOneRefs(networkFocus, null, NetworkFocus.class, "1");
            if (result != PatchProxyResult.class) {
                return (NetworkFocus) result;
            }
        }
        return new NetworkFocus(networkFocus);
    }

    public int getFocusHost() {
        return this.focusHost;
    }

    @Override
    public String toString() {
        Object result = PatchProxy.apply(null, this, NetworkFocus.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return "NetworkFocus{mFocusHost=" + NetworkFlags.describeFlags(this.focusHost) + '}';
    }
}
