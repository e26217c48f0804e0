package com.kwai.stentor.AsrProduct;

/** Stand-in for the speech SDK's (stentor) JSON settings read by AsrV2.setJsonConfig. */
public class AsrJSonConfigEntry {
    public int asrAudioPackDuration;
    public int asrTimeoutEndPacket;
    public int asrTimeoutVadSession;
}
