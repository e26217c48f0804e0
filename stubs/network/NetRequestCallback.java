// Stand-in for the Tachikoma (TK) engine's network type network.NetRequestCallback: told about an engine request as it is sent. Part of an outside engine
// that no registry serves and that is not rebuilt here; the host request interfaces name it and the
// stand-in engine sends no request, so it has no members.
package network;

public interface NetRequestCallback {
}
