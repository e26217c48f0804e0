/*
 * Stand-in for the Hodor download engine's debug snapshot (outside code, not served): the network
 * monitor's view that the player debug overlay shows. No engine runs, so it has seen no network.
 */
package com.kwai.video.hodor.debuginfo.model;

public class HodorDebugInfo {

    public String networkCurrentNetStatus = "unknown";
    public boolean networkIsConnected;
    public boolean networkIsWifi;
    public String networkMonitorSpeedStatus = "unknown";
}
