/*
 * Builds the protobuf file descriptor for the bubble enums during class initialization and keeps
 * it in a static field, where the enum classes of this package look it up. The static block gives
 * the serialized descriptor to the protobuf runtime. The runtime parses it with no dependency
 * files and passes the result to an assigner, which stores it through setFileDescriptor. An enum
 * calling a getter here therefore triggers this class's initialization first and then reads the
 * built descriptor.
 */
package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Holds the file descriptor built from {@code bubble_common.proto}.
 */
public final class ImvBubbleCommonProto {

  /**
   * Stores the descriptor in the shared static field and returns the same object, so the caller
   * can use it inline.
   */
  public static Descriptors.FileDescriptor
      setFileDescriptor(Descriptors.FileDescriptor fileDescriptor) {
    ImvBubbleCommonProto.fileDescriptor = fileDescriptor;
    return fileDescriptor;
  }

  public static  com.google.protobuf.Descriptors.FileDescriptor
      fileDescriptor;
  public static Descriptors.FileDescriptor getFileDescriptor() {
    return fileDescriptor;
  }

  /** The same file descriptor, under the name that two of the enum classes call. */
  public static Descriptors.FileDescriptor getDescriptor() {
    return fileDescriptor;
  }
  static {
    String[] descriptorData = {
        "\n\023bubble_common.proto\022\nimv.bubble*\026\n\nBub" +
            "bleType\022\010\n\004DUET\020\000*E\n\020BubbleGameStatus\022\020\n\014" +
            "PREPARE_GAME\020\000\022\020\n\014PLAYING_GAME\020\001\022\r\n\tGAME" +
            "_OVER\020\002*\213\001\n\021LeaveBubbleReason\022\n\n\006NORMAL" +
            "\020\000\022\021\n\rKLINK_OFFLINE\020\001\022\025\n\021HEARTBEAT_OFFLI" +
            "NE\020\002\022\024\n\020KICK_OFF_BY_HOST\020\003\022\030\n\024KICK_OFF_B" +
            "Y_OPERATOR\020\004\022\020\n\014AUDIT_REJECT\020\005*\211\001\n\021Close" +
            "BubbleReason\022\024\n\020NORMAL_GAME_OVER\020\000\022\020\n\014AUD" +
            "IT_FORBID\020\001\022\022\n\016INVALID_STATUS\020\002\022\020\n\014SOME" +
            "ONE_LEFT\020\003\022\014\n\010TOO_LONG\020\004\022\030\n\024SOMEONE_JOIN" +
            "_TIMEOUT\020\005*K\n\023BubbleDelayTaskType\022\035\n\031UNK" +
            "NOWN_BUBBLE_DELAY_TASK\020\000\022\025\n\021CHECK_SING_S" +
            "TATUS\020\001*:\n\020BubbleSingStatus\022\013\n\007WAITING\020\000\022" +
            "\013\n\007SINGING\020\001\022\014\n\010FINISHED\020\002B=\n#com.hisens" +
            "e.features.ktv.duet.protoB\024ImvBubbleCom" +
            "monProtoP\001b\006proto3"
    };
    // Unless PatchProxy supplies a result other than the PatchProxyResult.class sentinel, the
    // callback records the built root and returns null, so no extension registry is applied to the
    // file.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
      @Override
      public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        Object result = PatchProxy.applyOneRefs(root, this, getClass(), "1");
        if (result != PatchProxyResult.class) {
          return (ExtensionRegistry) result;
        }
        ImvBubbleCommonProto.setFileDescriptor(root);
        return null;
      }
    };
    // The empty array means the file depends on no other descriptors. The assigner runs inside
    // this call, so unless patched, fileDescriptor is set before the static block ends.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
  }
}
