/*
 * Runnable wrapper so startGame on a GameFaceDance can be passed wherever a Runnable is expected.
 */
package com.velbeno.plugin.magicemoji.filter.game;

class GameFaceDanceRunnable implements Runnable {
    final GameFaceDance dance;

    GameFaceDanceRunnable(GameFaceDance gameFaceDance) {
        this.dance = gameFaceDance;
    }

    @Override
    public void run() {
        this.dance.startGame();
    }
}
