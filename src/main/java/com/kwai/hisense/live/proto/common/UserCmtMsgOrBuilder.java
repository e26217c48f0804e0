/*
 * Read-only view of a comment message. The commenting user and the skin are optional sub-messages
 * with has checks, the comment text comes as a String or as raw bytes, and there are three int
 * fields.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface UserCmtMsgOrBuilder extends
    MessageOrBuilder {

    boolean hasCmtUser();

    ProtoBriefUser getCmtUser();

    ProtoBriefUserOrBuilder getCmtUserOrBuilder();

    String getCmtContent();

    ByteString
    getCmtContentBytes();

    boolean hasCmtSkin();

    ProtoCmtSkin getCmtSkin();

    ProtoCmtSkinOrBuilder getCmtSkinOrBuilder();

    int getRollResult();

    int getCmtType();

    int getFingerPlayResult();
}
