// Stand-in for the hot-patch SDK (com.kwai.robust), which no registry serves: the class object of
// this type is the marker that PatchProxy returns when no patch handled a call.
package com.kwai.robust;

public final class PatchProxyResult {
    private PatchProxyResult() {
    }
}
