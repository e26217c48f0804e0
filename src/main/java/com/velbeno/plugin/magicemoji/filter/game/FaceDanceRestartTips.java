/*
 * Scene callback that clears any report sprite and then adds a restart_tips sprite to the dance's
 * root layer, positioned at 240, 360.
 */
package com.velbeno.plugin.magicemoji.filter.game;

import org.wysaid.c.b.e;
import org.wysaid.c.b.g;

class FaceDanceRestartTips implements e {
    final GameFaceDance dance;

    FaceDanceRestartTips(GameFaceDance gameFaceDance) {
        this.dance = gameFaceDance;
    }

    @Override
    public void a(g node, long time) {
        // The check lets this run when no report exists; nulling the field keeps later calls from
        // reaching the old sprite.
        if (this.dance.reportSprite != null) {
            this.dance.reportSprite.c();
            this.dance.reportSprite = null;
        }

        org.wysaid.f.a_2 texture = this.dance.getTexture("restart_tips");
        org.wysaid.e.d effect = org.wysaid.e.d.a(texture, null, this.dance.imageFilter.a, this.dance.imageFilter.b, false);
        effect.a(1, 4, 4);
        effect.a(4.0d, false);
        effect.a(0);
        g tips = new g(effect, 200.0f, 33.0f);
        tips.a(texture.b, ((float) texture.c) / 4.0f);
        tips.c(240.0f, 360.0f);
        this.dance.rootLayer.a(tips, 20);
    }
}
