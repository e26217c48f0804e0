/*
 * Listener that holds one effect; callbacks a and b both pass 0 to the effect's a method, so
 * either event acts on it the same way.
 */
package com.velbeno.plugin.magicemoji.filter.game;

import org.wysaid.c.a.c;
import org.wysaid.c.a.i;

class FaceDanceEffectCallback extends i {
    final org.wysaid.e.d effect;
    final GameFaceDance dance;

    FaceDanceEffectCallback(GameFaceDance gameFaceDance, org.wysaid.e.d effect) {
        super();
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
