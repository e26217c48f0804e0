package com.kwai.hisense.live.proto.game;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public final class RoomKlinkEntGameProto {
    public static final GeneratedMessageV3.FieldAccessorTable roomEntGameUpstreamMsgFieldAccessorTable;
    public static final GeneratedMessageV3.FieldAccessorTable roomEntGamePushMsgFieldAccessorTable;
    public static final GeneratedMessageV3.FieldAccessorTable roomEntGamePushMsgListFieldAccessorTable;
    public static final GeneratedMessageV3.FieldAccessorTable dranenexDrawDataFieldAccessorTable;
    public static final GeneratedMessageV3.FieldAccessorTable drawPathFieldAccessorTable;
    public static final Descriptors.Descriptor roomEntGameUpstreamMsgDescriptor;
    public static final Descriptors.Descriptor roomEntGamePushMsgDescriptor;
    public static final Descriptors.Descriptor roomEntGamePushMsgListDescriptor;
    public static final Descriptors.Descriptor dranenexDrawDataDescriptor;
    public static final Descriptors.Descriptor drawPathDescriptor;
    public static Descriptors.FileDescriptor fileDescriptor;

    static {
        String[] descriptorData = {
                "\n\u001bhisense_ktv_room_game.proto\u0012\bimv.room\"\u00c0\u0001\n\u0016RoomEntGameUpstreamMsg\u0012\u000f\n\u0007room_id\u0018\u0001 \u0001(\t\u0012\u0018\n\u0010client_create_ts\u0018\u0002 \u0001(\u0003\u0012\u0012\n\nsession_id\u0018\u0003 \u0001(\t\u0012\u000f\n\u0007version\u0018\u0004 \u0001(\u0003\u0012\u0011\n\tplayer_id\u0018\u0005 \u0003(\u0003\u0012<\n\u0014pictionary_draw_data\u0018e \u0001(\u000b2\u001c.imv.room.PictionaryDrawDataH\0B\u0005\n\u0003msg\"C\n\u0016RoomEntGamePushMsgList\u0012)\n\u0003msg\u0018\u0001 \u0003(\u000b2\u001c.imv.room.RoomEntGamePushMsg\"\u00bc\u0001\n\u0012RoomEntGamePushMsg\u0012\u000f\n\u0007room_id\u0018\u0001 \u0001(\t\u0012\u0018\n\u0010client_create_ts\u0018\u0002 \u0001(\u0003\u0012\u0012\n\nsession_id\u0018\u0003 \u0001(\t\u0012\u0011\n\tserver_ts\u0018\u0004 \u0001(\u0003\u0012\u000f\n\u0007version\u0018\u0005 \u0001(\u0003\u0012<\n\u0014pictionary_draw_data\u0018e \u0001(\u000b2\u001c.imv.room.PictionaryDrawDataH\0B\u0005\n\u0003msg\"c\n\u0012PictionaryDrawData\u0012\u000f\n\u0007user_id\u0018\u0001 \u0001(\u0003\u0012%\n\tdraw_path\u0018\u0002 \u0003(\u000b2\u0012.imv.room.DrawPath\u0012\u0015\n\ris_whole_path\u0018\u0003 \u0001(\b\"\u00cf\u0002\n\bDrawPath\u0012\t\n\u0001x\u0018\u0001 \u0003(\u0002\u0012\t\n\u0001y\u0018\u0002 \u0003(\u0002\u0012\r\n\u0005color\u0018\u0003 \u0001(\u0005\u00120\n\nwidth_type\u0018\u0004 \u0001(\u000e2\u001c.imv.room.DrawPath.WidthType\u0012.\n\tpath_type\u0018\u0005 \u0001(\u000e2\u001b.imv.room.DrawPath.PathType\u0012\u000b\n\u0003seq\u0018\u0006 \u0001(\u0005\u0012\u0015\n\roperation_seq\u0018\u0007 \u0001(\u0005\"I\n\tWidthType\u0012\u0016\n\u0012INVALID_WIDTH_TYPE\u0010\0\u0012\u0007\n\u0003MIN\u0010\u0001\u0012\t\n\u0005SMALL\u0010\u0002\u0012\u0007\n\u0003MID\u0010\u0003\u0012\u0007\n\u0003MAX\u0010\u0004\"M\n\bPathType\u0012\u0015\n\u0011INVALID_PATH_TYPE\u0010\0\u0012\n\n\u0006NORMAL\u0010\u0001\u0012\n\n\u0006ERASER\u0010\u0002\u0012\b\n\u0004UNDO\u0010\u0003\u0012\b\n\u0004REDO\u0010\u0004B;\n com.kwai.hisense.live.proto.gameB\u0015RoomKlinkEntGameProtoP\u0001b\u0006proto3"
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        Object result = PatchProxy.applyOneRefs(root, this, getClass(), "1");
                        if (result != PatchProxyResult.class) {
                            return (ExtensionRegistry) result;
                        }
                        setFileDescriptor(root);
                        return null;
                    }
                };
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                        }, assigner);
        roomEntGameUpstreamMsgDescriptor =
                getFileDescriptor().getMessageTypes().get(0);
        roomEntGameUpstreamMsgFieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                roomEntGameUpstreamMsgDescriptor,
                new String[]{"RoomId", "ClientCreateTs", "SessionId", "Version", "PlayerId", "DranenexDrawData", "Msg",});
        roomEntGamePushMsgListDescriptor =
                getFileDescriptor().getMessageTypes().get(1);
        roomEntGamePushMsgListFieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                roomEntGamePushMsgListDescriptor,
                new String[]{"Msg",});
        roomEntGamePushMsgDescriptor =
                getFileDescriptor().getMessageTypes().get(2);
        roomEntGamePushMsgFieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                roomEntGamePushMsgDescriptor,
                new String[]{"RoomId", "ClientCreateTs", "SessionId", "ServerTs", "Version", "DranenexDrawData", "Msg",});
        dranenexDrawDataDescriptor =
                getFileDescriptor().getMessageTypes().get(3);
        dranenexDrawDataFieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                dranenexDrawDataDescriptor,
                new String[]{"UserId", "DrawPath", "IsWholePath",});
        drawPathDescriptor =
                getFileDescriptor().getMessageTypes().get(4);
        drawPathFieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                drawPathDescriptor,
                new String[]{"X", "Y", "Color", "WidthType", "PathType", "Seq", "OperationSeq",});
    }

    public static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor descriptor) {
        RoomKlinkEntGameProto.fileDescriptor = descriptor;
        return descriptor;
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

}
