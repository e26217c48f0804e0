package com.kwai.imsdk.internal.processors;

import com.kwai.chat.kwailink.data.PacketData;

/**
 * Stand-in for the IM SDK's base of its packet processors (part of the in-process IM SDK stand-in):
 * a processor is given one packet (its sub-business comes with it) and then executes on it.
 */
public abstract class PacketCommandProcessor {

    public PacketData mPacketData;
    public String mSubBiz;
    /** The target type of the packet's messages, for processors that serve several. */
    public int mTargetType;

    public PacketCommandProcessor setPacketData(PacketData packetData) {
        mPacketData = packetData;
        mSubBiz = packetData == null ? null : packetData.getSubBiz();
        return this;
    }

    public abstract void execute();

    /** Runs the step; an exception from it is logged and goes no further. */
    public void safeRun(Runnable step) {
        try {
            step.run();
        } catch (RuntimeException e) {
            android.util.Log.e(getClass().getSimpleName(), "process failed", e);
        }
    }
}
