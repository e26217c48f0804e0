package com.kuaishou.imv.proto.room;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public final class RoomPrileTecTaskProto {
    public static Descriptors.FileDescriptor fileDescriptor;
    public static final Descriptors.Descriptor roomPkBoostMomentInfoDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable roomPkBoostMomentInfoFieldAccessorTable;
    public static final Descriptors.Descriptor roomPkStageInfoDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable roomPkStageInfoFieldAccessorTable;
    public static final Descriptors.Descriptor roomPkStageTaskInfoDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable roomPkStageTaskInfoFieldAccessorTable;

    public static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor descriptor) {
        fileDescriptor = descriptor;
        return descriptor;
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    static {
        String[] descriptorData = {"\n\u0017room_live_pk_task.proto\u0012\bimv.room\"~\n\u0013RoomPkStageTaskInfo\u00120\n\ttask_type\u0018\u0001 \u0001(\u000e2\u001d.imv.room.RoomPkStageTaskType\u0012\u0013\n\u000bscore_ratio\u0018\u0002 \u0001(\t\u0012\u0010\n\bprogress\u0018\u0003 \u0001(\u0004\u0012\u000e\n\u0006target\u0018\u0004 \u0001(\u0004\"]\n\u0015RoomPkBoostMomentInfo\u0012\u001a\n\u0012boost_task_success\u0018\u0001 \u0001(\b\u0012\u0013\n\u000bscore_ratio\u0018\u0002 \u0001(\t\u0012\u0013\n\u000bboost_score\u0018\u0003 \u0001(\u0004\"\u00bb\u0002\n\u000fRoomPkStageInfo\u0012$\n\u0005stage\u0018\u0001 \u0001(\u000e2\u0015.imv.room.RoomPkStage\u0012\u001c\n\u0014stage_elapsed_millis\u0018\u0002 \u0001(\u0004\u0012\u0019\n\u0011stage_left_millis\u0018\u0003 \u0001(\u0004\u0012$\n\u001cstage_start_hint_keep_millis\u0018\u0004 \u0001(\u0004\u00126\n\u000fstage_task_info\u0018\u0006 \u0001(\u000b2\u001d.imv.room.RoomPkStageTaskInfo\u0012:\n\u0011boost_moment_info\u0018\u0007 \u0001(\u000b2\u001f.imv.room.RoomPkBoostMomentInfo\u0012\u0019\n\u0011enable_stage_task\u0018\b \u0001(\b\u0012\u0014\n\fstage_effect\u0018\t \u0001(\t*\u0093\u0001\n\u000bRoomPkStage\u0012\u0011\n\rUNKNOWN_STAGE\u0010\u0000\u0012\u0014\n\u0010FIRST_GIFT_STAGE\u0010\u0001\u0012\u0018\n\u0014FIRST_GIFT_END_STAGE\u0010\u0002\u0012\u0014\n\u0010BOOST_TASK_STAGE\u0010\u0003\u0012\u0016\n\u0012BOOST_MOMENT_STAGE\u0010\u0004\u0012\u0013\n\u000fBOOST_END_STAGE\u0010\u0005*U\n\u0013RoomPkStageTaskType\u0012\u0010\n\fUNKNOWN_TASK\u0010\u0000\u0012\u000e\n\nFIRST_GIFT\u0010\u0001\u0012\u000e\n\nSENDER_CNT\u0010\u0002\u0012\f\n\bPK_SCORE\u0010\u0003B4\n\u001bcom.kuaishou.imv.proto.roomB\u0013RoomLivePkTaskProtoP\u0001b\u0006proto3"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                // The patch key is this anonymous class itself
                Object result = PatchProxy.applyOneRefs(root, this, getClass(), "1");
                if (result != PatchProxyResult.class) {
                    return (ExtensionRegistry) result;
                }
                RoomPrileTecTaskProto.setFileDescriptor(root);
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        Descriptors.Descriptor descriptor = getFileDescriptor().getMessageTypes().get(0);
        roomPkStageTaskInfoDescriptor = descriptor;
        roomPkStageTaskInfoFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor, new String[]{"TaskType", "ScoreRatio", "Progress", "Target"});
        Descriptors.Descriptor descriptor2 = getFileDescriptor().getMessageTypes().get(1);
        roomPkBoostMomentInfoDescriptor = descriptor2;
        roomPkBoostMomentInfoFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor2, new String[]{"BoostTaskSuccess", "ScoreRatio", "BoostScore"});
        Descriptors.Descriptor descriptor3 = getFileDescriptor().getMessageTypes().get(2);
        roomPkStageInfoDescriptor = descriptor3;
        roomPkStageInfoFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor3, new String[]{"Stage", "StageElapsedMillis", "StageLeftMillis", "StageStartHintKeepMillis", "StageTaskInfo", "BoostMomentInfo", "EnableStageTask", "StageEffect"});
    }
}
