package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;
import java.util.Map;

/**
 * Read-only view shared by the game-info message and its builder. Unset numbers read as zero.
 * getPlayerStatusOrThrow and getVoteCandidateOrThrow throw IllegalArgumentException for a uid
 * missing from the map; use the OrDefault forms when absence is normal. The deprecated
 * getPlayerStatus and getVoteCandidate return the same maps as their Map-suffixed forms. Only game
 * result and current user have has-methods; when unset, their getters return the default instance
 * rather than null. Indexed getters need 0 <= index < the matching count.
 */
public interface UndercoverGameInfoOrBuilder extends
        MessageOrBuilder {

    /**
     * <pre>
     *游戏状态
     * </pre>
     */
    int getStatus();

    /**
     * <pre>
     *状态剩余毫秒
     * </pre>
     */
    long getStatusRemainMs();

    /**
     * <pre>
     *回合数
     * </pre>
     */
    int getRoundNum();

    /**
     * <pre>
     *用户状态
     * </pre>
     */
    int getPlayerStatusCount();
    /**
     * <pre>
     *用户状态
     * </pre>
     */
    boolean containsPlayerStatus(
            long key);
    /**
     * Use {@link #getPlayerStatusMap()} instead.
     */
    @Deprecated
    Map<Long, Integer> getPlayerStatus();
    /**
     * <pre>
     *用户状态
     * </pre>
     */
    Map<Long, Integer> getPlayerStatusMap();
    /**
     * <pre>
     *用户状态
     * </pre>
     */

    int getPlayerStatusOrDefault(
            long key,
            int defaultValue);
    /**
     * <pre>
     *用户状态
     * </pre>
     */

    int getPlayerStatusOrThrow(
            long key);

    /**
     * <pre>
     *玩家选票
     * </pre>
     */
    int getVoteCandidateCount();
    /**
     * <pre>
     *玩家选票
     * </pre>
     */
    boolean containsVoteCandidate(
            long key);
    /**
     * Use {@link #getVoteCandidateMap()} instead.
     */
    @Deprecated
    Map<Long, UndercoverVotedInfo> getVoteCandidate();
    /**
     * <pre>
     *玩家选票
     * </pre>
     */
    Map<Long, UndercoverVotedInfo> getVoteCandidateMap();
    /**
     * <pre>
     *玩家选票
     * </pre>
     */

    UndercoverVotedInfo getVoteCandidateOrDefault(
            long key,
            UndercoverVotedInfo defaultValue);
    /**
     * <pre>
     *玩家选票
     * </pre>
     */

    UndercoverVotedInfo getVoteCandidateOrThrow(
            long key);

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
     *联排用户数
     * </pre>
     */
    int getJointPlayerCnt();

    /**
     * <pre>
     *公式房用户数
     * </pre>
     */
    int getNormalPlayerCnt();

    /**
     * <pre>
     *卧底玩家id
     * </pre>
     */
    List<Long> getUndercoverUidList();
    /**
     * <pre>
     *卧底玩家id
     * </pre>
     */
    int getUndercoverUidCount();
    /**
     * <pre>
     *卧底玩家id
     * </pre>
     */
    long getUndercoverUid(int index);

    /**
     * <pre>
     *剩余卧底数
     * </pre>
     */
    int getUndercoverLivingCnt();

    /**
     * <pre>
     *正常人剩余人数
     * </pre>
     */
    int getNormalPlayerLivingCnt();

    /**
     * <pre>
     * 卧底人数
     * </pre>
     */
    int getUndercoverCnt();

    /**
     * <pre>
     * 游戏最终结果
     * </pre>
     */
    boolean hasGameResult();
    /**
     * <pre>
     * 游戏最终结果
     * </pre>
     */
    UndercoverGameResult getGameResult();
    /**
     * <pre>
     * 游戏最终结果
     * </pre>
     */
    UndercoverGameResultOrBuilder getGameResultOrBuilder();

    /**
     * <pre>
     * 会话id
     * </pre>
     */
    String getSessionId();
    /**
     * <pre>
     * 会话id
     * </pre>
     */
    ByteString
    getSessionIdBytes();

    /**
     * <pre>
     *会话剩余麦位
     * </pre>
     */
    int getRemainSeatCnt();

    /**
     * <pre>
     *当前主持人
     * </pre>
     */
    boolean hasCurrentUser();
    /**
     * <pre>
     *当前主持人
     * </pre>
     */
    BasicUserProto getCurrentUser();
    /**
     * <pre>
     *当前主持人
     * </pre>
     */
    BasicUserProtoOrBuilder getCurrentUserOrBuilder();

    /**
     * <pre>
     * pk轮数
     * </pre>
     */
    int getDrawRoundNum();

    /**
     * <pre>
     * 平票情况下，pk的用户
     * </pre>
     */
    List<BasicUserProto>
    getDrawPkUserList();
    /**
     * <pre>
     * 平票情况下，pk的用户
     * </pre>
     */
    BasicUserProto getDrawPkUser(int index);
    /**
     * <pre>
     * 平票情况下，pk的用户
     * </pre>
     */
    int getDrawPkUserCount();
    /**
     * <pre>
     * 平票情况下，pk的用户
     * </pre>
     */
    List<? extends BasicUserProtoOrBuilder>
    getDrawPkUserOrBuilderList();
    /**
     * <pre>
     * 平票情况下，pk的用户
     * </pre>
     */
    BasicUserProtoOrBuilder getDrawPkUserOrBuilder(
            int index);

    /**
     * There is no has-method for this flag, so an unset value reads as false and cannot be told
     * apart from an explicit false.
     */
    boolean getCreatorJoint();

    /**
     * <pre>
     *最小的游戏开始人数
     * </pre>
     */
    int getMinPlayerCnt();
}
