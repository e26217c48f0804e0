/*
 * Listener whose a callback calls c on one sprite group, hands the group to the dance's release
 * method and removes it from activeSprites, so the dance stops tracking it.
 */
package com.velbeno.plugin.magicemoji.filter.game;

import org.wysaid.c.a.c;
import org.wysaid.c.a.i;

class FaceDanceRemover extends i {
    final org.wysaid.c.b.g group;
    final GameFaceDance dance;

    FaceDanceRemover(GameFaceDance gameFaceDance, org.wysaid.c.b.g group) {
        super();
        this.dance = gameFaceDance;
        this.group = group;
    }

    @Override
    public void a(c animation) {
        this.group.c();
        this.dance.release(this.group);
        this.dance.activeSprites.remove(this.group);
    }
}
