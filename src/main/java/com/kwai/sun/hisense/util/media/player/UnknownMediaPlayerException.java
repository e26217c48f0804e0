/*
 * Carries a player's what and extra codes; what 1 and extra 2 give the message what:1 extra:2.
 */
package com.kwai.sun.hisense.util.media.player;

/**
 * 未知的播放器异常
 */
public class UnknownMediaPlayerException extends Exception {
    public int what, extra;

    public UnknownMediaPlayerException(int what, int extra) {
        super("what:" + what + " extra:" + extra);
        this.what = what;
        this.extra = extra;
    }
}
