package com.kwai.hisense.live.proto.common;

/**
 * Read-only view shared by SingScore and its Builder, so code can read values from either one.
 */
public interface SingScoreOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    /**
     * <pre>
     * 歌词索引
     * </pre>
     *
     * <code>int64 sentence_index = 1;</code>
     * @return The sentenceIndex.
     */
    long getSentenceIndex();

    /**
     * <pre>
     * 句子分数
     * </pre>
     *
     * <code>int64 sentence_score = 2;</code>
     * @return The sentenceScore.
     */
    long getSentenceScore();
}
