// Stand-in for the TK script engine's bridge context, com.zalnedex.core.bridge.TKJSContext: outside
// engine code that no registry serves and that is not rebuilt here. The host hands one to
// HostEnvironment.getStringWithCallback; no script engine stands behind it.
package com.zalnedex.core.bridge;

public class TKJSContext {
}
