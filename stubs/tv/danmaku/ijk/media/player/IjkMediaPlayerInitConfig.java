/*
 * Stand-in for the ijk media player's set-up (tv.danmaku.ijk.media.player.IjkMediaPlayerInitConfig), which no
 * registry serves. The player's native libraries are not here, so init loads nothing: it keeps the context.
 */
package tv.danmaku.ijk.media.player;

import android.content.Context;

public final class IjkMediaPlayerInitConfig {
    private static volatile Context sContext;

    private IjkMediaPlayerInitConfig() {
    }

    public static void init(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }
}
