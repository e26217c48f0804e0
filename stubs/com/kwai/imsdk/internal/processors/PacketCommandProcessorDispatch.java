package com.kwai.imsdk.internal.processors;

import android.os.Message;

import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.imsdk.internal.constants.KwaiConstants;

import log.LogUtils2;

/**
 * Stand-in for the IM SDK's packet dispatch (part of the in-process IM SDK stand-in): a message
 * whose what is a CommandMessageProcessorCode and whose obj is the packet goes to the processor of
 * that code. Codes without a processor in the SDK (channel push, pass-through) are logged.
 */
public final class PacketCommandProcessorDispatch {
    private static final String TAG = "PacketCommandProcessorDispatch";

    private PacketCommandProcessorDispatch() {
    }

    public static void handlePacketCommand(Message msg) {
        if (msg == null || !(msg.obj instanceof PacketData)) {
            return;
        }
        PacketCommandProcessor processor = processorFor(msg.what);
        if (processor == null) {
            LogUtils2.warnTagged(TAG, "no processor for code " + msg.what);
            return;
        }
        processor.setPacketData((PacketData) msg.obj);
        processor.execute();
    }

    static PacketCommandProcessor processorFor(int code) {
        switch (code) {
            case CommandMessageProcessorCode.MSG_PROCESS_PUSH_MESSAGE:
                return new PushCommandProcessor().setTargetType(KwaiConstants.TARGET_TYPE_SINGLE);
            case CommandMessageProcessorCode.MSG_PROCESS_PUSH_GROUP_MESSAGE:
                return new PushCommandProcessor().setTargetType(KwaiConstants.TARGET_TYPE_GROUP);
            case CommandMessageProcessorCode.MSG_PROCESS_SESSION:
                return new MessageSessionCommandProcessor();
            case CommandMessageProcessorCode.MSG_PROCESS_READ:
                return new ReadCommandProcessor();
            case CommandMessageProcessorCode.MSG_PROCESS_GROUP_READ:
                return new ReadCommandProcessor().setGroupType(true);
            case CommandMessageProcessorCode.MSG_PROCESS_PULL_OLD:
                return new PullOldCommandProcessor().setTargetType(KwaiConstants.TARGET_TYPE_SINGLE);
            case CommandMessageProcessorCode.MSG_PROCESS_GROUP_PULL_OLD:
                return new PullOldCommandProcessor().setTargetType(KwaiConstants.TARGET_TYPE_GROUP);
            case CommandMessageProcessorCode.MSG_PROCESS_CHANNEL_PULL_OLD:
                return new PullOldCommandProcessor().setTargetType(KwaiConstants.TARGET_TYPE_CHANNEL);
            case CommandMessageProcessorCode.MSG_PROCESS_PUSH_SYNC_SESSION:
                return new PushSyncSessionCommandProcessor();
            case CommandMessageProcessorCode.MSG_PROCESS_CHANNEL_BASIC_INFO_CHANGED:
                return new ChannelBasicInfoChangedCommandProcessor();
            case CommandMessageProcessorCode.MSG_PROCESS_PUSH_DATA_UPDATE:
                return new PushDataUpdateCommandProcessor();
            case CommandMessageProcessorCode.MSG_PROCESS_PUSH_SESSION_TAG_SYNC:
                return new PushSyncSessionTagCommandProcessor();
            case CommandMessageProcessorCode.MSG_PROCESS_PUSH_SESSION_VALIDATE:
                return new PushSessionValidateProcessor();
            case CommandMessageProcessorCode.MSG_PROCESS_PUSH_IM_CLOUD_TASK:
                return new PushTaskCommandProcessor();
            case CommandMessageProcessorCode.MSG_PROCESS_GROUP_READ_INFO_GET:
            case CommandMessageProcessorCode.MSG_PROCESS_PUSH_GROUP_MESSAGE_READ_INFO:
                return new GroupReadInfoProcessor();
            default:
                return null;
        }
    }
}
