// Stand-in for the Tachikoma (TK) engine's event source (tkevent.TKEventSource): part of an outside engine that
// no registry serves and that is not rebuilt here. TKByteCode.recordEvent only passes it through.
package tkevent;

public interface TKEventSource {
}
