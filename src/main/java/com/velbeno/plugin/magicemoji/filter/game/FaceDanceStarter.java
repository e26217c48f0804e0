/*
 * Scene callback that ignores its node and time arguments and starts the game on the dance that
 * built it.
 */
package com.velbeno.plugin.magicemoji.filter.game;

import org.wysaid.c.b.e;
import org.wysaid.c.b.g;

class FaceDanceStarter implements e {
    final GameFaceDance dance;

    FaceDanceStarter(GameFaceDance gameFaceDance) {
        this.dance = gameFaceDance;
    }

    @Override
    public void a(g node, long time) {
        this.dance.startGame();
    }
}
