package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Final result view, readable from both the message and its builder. Undercover and normal users
 * are separate lists that are empty when unset. The indexed getters need 0 <= index < the matching
 * count. The words here are separate fields from the identically named ones on the game info.
 */
public interface UndercoverGameResultOrBuilder extends
        MessageOrBuilder {

    /**
     * <pre>
     *卧底胜利
     * </pre>
     */
    boolean getUndercoverWin();

    /**
     * <pre>
     * 卧底词
     * </pre>
     */
    String getUndercoverWord();
    /**
     * <pre>
     * 卧底词
     * </pre>
     */
    ByteString
    getUndercoverWordBytes();

    /**
     * <pre>
     * 正常人词
     * </pre>
     */
    String getNormalWord();
    /**
     * <pre>
     * 正常人词
     * </pre>
     */
    ByteString
    getNormalWordBytes();

    /**
     * <pre>
     *卧底角色信息
     * </pre>
     */
    List<BasicUserProto>
    getUndercoverUserList();
    /**
     * <pre>
     *卧底角色信息
     * </pre>
     */
    BasicUserProto getUndercoverUser(int index);
    /**
     * <pre>
     *卧底角色信息
     * </pre>
     */
    int getUndercoverUserCount();
    /**
     * <pre>
     *卧底角色信息
     * </pre>
     */
    List<? extends BasicUserProtoOrBuilder>
    getUndercoverUserOrBuilderList();
    /**
     * <pre>
     *卧底角色信息
     * </pre>
     */
    BasicUserProtoOrBuilder getUndercoverUserOrBuilder(
            int index);

    /**
     * <pre>
     * 正常人信息
     * </pre>
     */
    List<BasicUserProto>
    getNormalUserList();
    /**
     * <pre>
     * 正常人信息
     * </pre>
     */
    BasicUserProto getNormalUser(int index);
    /**
     * <pre>
     * 正常人信息
     * </pre>
     */
    int getNormalUserCount();
    /**
     * <pre>
     * 正常人信息
     * </pre>
     */
    List<? extends BasicUserProtoOrBuilder>
    getNormalUserOrBuilderList();
    /**
     * <pre>
     * 正常人信息
     * </pre>
     */
    BasicUserProtoOrBuilder getNormalUserOrBuilder(
            int index);
}
