package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Music, user and operator are sub-messages; check the has-methods, because unset ones return
 * default instances rather than null. getPickIdBytes gives the UTF-8 bytes of the same value as
 * getPickId.
 */
public interface UnpickMusicMsgOrBuilder extends
        MessageOrBuilder {

    /**
     * <pre>
     * 歌曲信息
     * </pre>
     */
    boolean hasMusic();
    /**
     * <pre>
     * 歌曲信息
     * </pre>
     */
    ProtoBriefMusic getMusic();
    /**
     * <pre>
     * 歌曲信息
     * </pre>
     */
    ProtoBriefMusicOrBuilder getMusicOrBuilder();

    /**
     * <pre>
     * 点歌人信息
     * </pre>
     */
    boolean hasUser();
    /**
     * <pre>
     * 点歌人信息
     * </pre>
     */
    ProtoBriefUser getUser();
    /**
     * <pre>
     * 点歌人信息
     * </pre>
     */
    ProtoBriefUserOrBuilder getUserOrBuilder();

    /**
     * <pre>
     * 操作者信息
     * </pre>
     */
    boolean hasOperator();
    /**
     * <pre>
     * 操作者信息
     * </pre>
     */
    ProtoBriefUser getOperator();
    /**
     * <pre>
     * 操作者信息
     * </pre>
     */
    ProtoBriefUserOrBuilder getOperatorOrBuilder();

    /**
     * <pre>
     *点歌id
     * </pre>
     */
    String getPickId();
    /**
     * <pre>
     *点歌id
     * </pre>
     */
    ByteString
    getPickIdBytes();
}
