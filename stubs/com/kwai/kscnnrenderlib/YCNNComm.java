// Stand-in for the face-model render engine's native bridge (com.kwai.kscnnrenderlib, outside code, not served):
// the engine is not rebuilt, so it reports no main versions ("").
package com.kwai.kscnnrenderlib;

public final class YCNNComm {
    private YCNNComm() {
    }

    public static String YCNNGetMainVersion() {
        return "";
    }

    public static String Face3DGetMainVersion() {
        return "";
    }
}
