// Stand-in for the Tachikoma (TK) engine's network type com.zalnedex.core.component.network.TKNetErrorInfo: the error of a failed engine request. Part of an outside engine
// that no registry serves and that is not rebuilt here; the host request interfaces name it and the
// stand-in engine sends no request, so it has no members.
package com.zalnedex.core.component.network;

public class TKNetErrorInfo {
}
