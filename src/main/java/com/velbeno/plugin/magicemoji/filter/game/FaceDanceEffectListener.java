/*
 * Listener built around one effect object; whichever of its two callbacks fires, the effect's a
 * method is called with 0 in both cases.
 */
package com.velbeno.plugin.magicemoji.filter.game;

import org.wysaid.c.a.c;
import org.wysaid.c.a.i;

class FaceDanceEffectListener extends i {
    final org.wysaid.e.d effect;
    final GameFaceDance dance;

    FaceDanceEffectListener(GameFaceDance gameFaceDance, org.wysaid.e.d effect) {
        this.dance = gameFaceDance;
        this.effect = effect;
    }

    @Override
    public void a(c animation) {
        this.effect.a(0);
    }

    @Override
    public void b(c animation) {
        this.effect.a(0);
    }
}
