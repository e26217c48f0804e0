/*
 * Builds logging values for web pages: a ClientEvent.UrlPackage made from a page string, and a web
 * view label chosen by a flag. Static callers reach the logic through the shared companion Helper.
 * createUrlPackage and resolveWebViewName first let PatchProxy supply a result, and run their own
 * body only when PatchProxy returns the PatchProxyResult.class sentinel.
 */
package app.eventbus;

import com.kuaishou.protobuf.log.event.nano.ClientEvent;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoggerUtil {

    public static final String TAG = "LoggerUtil";
    /**
     * The single Helper behind every static entry point. The marker constructor only delegates to
     * the no-argument one.
     */
    public static final Helper companion = new Helper(null);

    public static final class Helper {

        public Helper() {
        }

        public Helper(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @JvmStatic
        @Nullable
        public final ClientEvent.UrlPackage createUrlPackage(@Nullable String str) {
            Object applyOneRefs = PatchProxy.applyOneRefs(str, this, Helper.class, "1");
            if (applyOneRefs != PatchProxyResult.class) {
                return (ClientEvent.UrlPackage) applyOneRefs;
            }
            // A null or empty page yields null, not a package with a blank page.
            if (str == null || str.length() == 0) {
                return null;
            }
            // Otherwise the package gets the Azeroth2 identity, a fixed pageType and the page
            // string exactly as given.
            ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
            urlPackage.identity = Azeroth2.I.y().i();
            urlPackage.pageType = 2;
            urlPackage.page = str;
            return urlPackage;
        }

        @JvmStatic
        @NotNull
        public final String webViewName(boolean z) {
            return z ? "KSWebView" : "WebView";
        }
    }

    @JvmStatic
    @NotNull
    public static final String resolveWebViewName(boolean z) {
        // applyOneRefs is consulted only when isSupport returns true; otherwise the call goes
        // straight to the companion.
        if (PatchProxy.isSupport(LoggerUtil.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Boolean.valueOf(z), null,
                    LoggerUtil.class, "2");
            if (applyOneRefs != PatchProxyResult.class) {
                return (String) applyOneRefs;
            }
        }
        return companion.webViewName(z);
    }
}
