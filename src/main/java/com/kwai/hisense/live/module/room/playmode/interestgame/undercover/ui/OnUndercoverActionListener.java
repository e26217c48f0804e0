/*
 * Callback contract for the five player actions in the undercover game: join, cancel join, start,
 * stop speaking and finish.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui;

public interface OnUndercoverActionListener {
    // 准备游戏
    void joinGame();

    // 取消准备
    void cancelJoinGame();

    // 开始游戏
    void startGame();

    // 发言者停止发言
    void stopSpeaking();

    // 结束游戏
    void finishGame();

}
