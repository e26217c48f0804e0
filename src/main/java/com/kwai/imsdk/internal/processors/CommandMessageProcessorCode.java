/*
 * Maps the command strings of incoming packets to small integer codes that select a processor.
 * mapCommandToProcessorCode matches the exact, case-sensitive string against a fixed set of
 * commands. Any other string yields 0, which none of the constants use, so 0 can be read as "no
 * processor".
 */
package com.kwai.imsdk.internal.processors;

import androidx.annotation.RestrictTo;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * 处理器使用的值
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CommandMessageProcessorCode {
    /**
     * The codes are distinct integers from 1 to 18, and several commands map to a code each in the
     * switch below.
     */
    public static final int MSG_PROCESS_PUSH_MESSAGE           = 1;
    public static final int MSG_PROCESS_PUSH_GROUP_MESSAGE     = 2;
    public static final int MSG_PROCESS_SESSION                = 3;
    public static final int MSG_PROCESS_READ                   = 4;
    public static final int MSG_PROCESS_GROUP_READ             = 5;
    public static final int MSG_PROCESS_GROUP_PULL_OLD         = 6;
    public static final int MSG_PROCESS_PULL_OLD               = 7;
    public static final int MSG_PROCESS_PUSH_SYNC_SESSION      = 8;
    public static final int MSG_PROCESS_PUSH_CHANNEL_MESSAGE   = 9;
    public static final int MSG_PROCESS_CHANNEL_PULL_OLD       = 10;
    public static final int MSG_PROCESS_CHANNEL_BASIC_INFO_CHANGED       = 11;
    public static final int MSG_PROCESS_PUSH_DATA_UPDATE       = 12;
    public static final int MSG_PROCESS_PUSH_MESSAGE_PASS_THROUGH = 13;
    public static final int MSG_PROCESS_PUSH_SESSION_TAG_SYNC  = 14;
    public static final int MSG_PROCESS_PUSH_SESSION_VALIDATE  = 15;
    public static final int MSG_PROCESS_PUSH_IM_CLOUD_TASK  = 16;
    public static final int MSG_PROCESS_GROUP_READ_INFO_GET = 17;
    public static final int MSG_PROCESS_PUSH_GROUP_MESSAGE_READ_INFO = 18;

    public static int mapCommandToProcessorCode(String command) {
        Object result = PatchProxy.applyOneRefs(command, null, CommandMessageProcessorCode.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // A null command throws NullPointerException from the string switch, so callers must pass
        // a non-null value.
        switch (command) {
            // String cases compare whole strings, so "Push.Message.PassThrough" never lands in the
            // "Push.Message" case, even though one is a prefix of the other.
            case "Push.Message.PassThrough":
                return MSG_PROCESS_PUSH_MESSAGE_PASS_THROUGH;
            case "Push.Message":
                return MSG_PROCESS_PUSH_MESSAGE;
            case "Push.Group.Message":
                return MSG_PROCESS_PUSH_GROUP_MESSAGE;
            // This is the same command string that Operations.forMessageSession uses to build its
            // keys.
            case "Message.Session":
                return MSG_PROCESS_SESSION;
            case "Message.Read":
                return MSG_PROCESS_READ;
            case "Message.PullOld":
                return MSG_PROCESS_PULL_OLD;
            case "Message.Group.PullOld":
                return MSG_PROCESS_GROUP_PULL_OLD;
            case "Push.SyncSession":
                return MSG_PROCESS_PUSH_SYNC_SESSION;
            case "Push.SyncSessionTag":
                return MSG_PROCESS_PUSH_SESSION_TAG_SYNC;
            case "Push.Channel.Message":
                return MSG_PROCESS_PUSH_CHANNEL_MESSAGE;
            case "Message.Channel.PullOld":
                return MSG_PROCESS_CHANNEL_PULL_OLD;
            case "Push.Channel.BasicInfo.Changed":
                return MSG_PROCESS_CHANNEL_BASIC_INFO_CHANGED;
            case "Push.DataUpdate":
                return MSG_PROCESS_PUSH_DATA_UPDATE;
            case "Push.InvalidSession":
                return MSG_PROCESS_PUSH_SESSION_VALIDATE;
            case "Push.ImCloud.Task":
                return MSG_PROCESS_PUSH_IM_CLOUD_TASK;
            // This string and "Push.GroupMessageReadInfo" below are also the dataSource values
            // that GroupReadInfoProcessor.processPacketData switches on to choose a parser.
            case "Message.Group.ReadInfoGet":
                return MSG_PROCESS_GROUP_READ_INFO_GET;
            case "Push.GroupMessageReadInfo":
                return MSG_PROCESS_PUSH_GROUP_MESSAGE_READ_INFO;
            default:
                // An unknown command, including the empty string, falls through to here.
                return 0;
        }
    }
}
