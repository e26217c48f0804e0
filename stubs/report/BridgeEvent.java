// Stand-in for the Tachikoma (TK) engine's record of the bundle a recorded call came from, report.BridgeEvent:
// part of an outside engine that no registry serves and that is not rebuilt here (the engine hands it to
// FaraDayDataManager's record calls).
package report;

public class BridgeEvent {
    public String bundleId;
    public int bundleVersionCode;
}
