// Stand-in for the TK engine's bundle error reporting (tkerror.PkFragmentBuilder, a shortened name in the
// outside engine): part of an outside engine that no registry serves and that is not rebuilt here. For an
// error that a bundle raised: sceneType writes it to the TK log, feedIdx hands it to the app's reporter
// (ExceptionReporter2) with the bundle and the error's unique id.
package tkerror;

import app.diagnostic.ExceptionReporter2;
import bridge.BridgeEvent;
import zalnedex.log.ZalnedexLog;

public final class PkFragmentBuilder {

    private PkFragmentBuilder() {
    }

    public static void sceneType(Throwable e, BridgeEvent bundle, String uniqueId) {
        ZalnedexLog.error("Container", "TKError", bundle.bundleId + " " + bundle.version + ", " + uniqueId, e);
    }

    public static void feedIdx(Throwable e, BridgeEvent bundle, String uniqueId) {
        ExceptionReporter2.reportError(-1, bundle.bundleId, e, uniqueId);
    }
}
